/*
 * Hosts a tabbed pager of FragmentScoreOrAudit pages in either score or audit mode, chosen by the
 * "inType" extra. The pager is built first, then a project list is requested for the signed-in
 * user; the first project returned becomes the selection, and a popup list is built for later
 * choices. Public getters expose the selected project and the selected month to other code, and
 * changing either one marks every page unloaded and reloads the current page. The select-all,
 * reverse and pass bar appears only on the first page, and the pager height is recomputed whenever
 * that bar changes. hasRequestProjeceList is raised once the project request ends in any way, or
 * when the activity finishes.
 */
package com.velnotia.dayrecord.performance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.NKTabView;
import com.velnotia.dayrecord.main.adapter.FragmentAdapter;
import com.velnotia.dayrecord.performance.view.PopUpWindowProjectList;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 进入打分或核定成绩页面入口 */
public class PerformanceScoreOrAuditActivity extends BaseActivity {

    /**
     * The two values accepted for inType; initViews and initViewPager treat any value other than
     * TYPE_SCORE as audit mode.
     */
    public static final String TYPE_SCORE = "score";
    public static final String TYPE_AUDIT = "audit";

    /**
     * Stays empty until start() reads the extra. A missing extra yields null, which also falls
     * into audit mode because TYPE_SCORE.equals(null) is false.
     */
    String inType = "";

    @BindView(R.id.all_check_layout)
    LinearLayout all_check_layout;
    @BindView(R.id.tablayout_performance)
    NKTabView tablayout_performance;
    @BindView(R.id.viewpager_performance)
    ViewPager viewpager_performance;
    @BindView(R.id.check_all)
    TextView check_all;
    @BindView(R.id.check_reverse_all)
    TextView check_reverse_all;
    @BindView(R.id.check_submit)
    TextView check_submit;
    /**
     * True only after a non-empty project list has arrived; showProjectSpinner uses it to decide
     * between reusing the popup and requesting the list again.
     */
    private boolean isGetOrgData;


    FragmentAdapter pagerAdapter;
    @BindView(R.id.relative_spinner)
    LinearLayout relative_spinner;



    /**
     * Null until the first non-empty list arrives, and replaced by a new popup on each later
     * successful request.
     */
    private PopUpWindowProjectList orgPopUpWindow;

    /**
     * Remembers that the project title was tapped before the list was ready, so the popup opens as
     * soon as it is built.
     */
    private boolean isClickedProjectListWindow;
    /**
     * Null until the first project list arrives; refreshProjectNumText is the only place that sets
     * it.
     */
    private ProjectInfo selectedProjectInfo;

    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Starts at the current month, e.g. a calendar in July 2018 gives "2018-07", and is rewritten
     * only by formatAndSetSelectedDate.
     */
    private String selectedDate = DateFormat.format("yyyy-MM", mCalendar).toString();
    public boolean hasRequestProjeceList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_score_or_audit;
    }

    @Override
    protected void start() {
        inType = getIntent().getStringExtra("inType");

        initViews();

        // The request is sent after initViews so that the pager and relative_spinner exist by the
        // time the reply builds the popup.
        initAndShowProjectListWindow();
    }

    /**
     * @param inType  "score" 打分 or "audit" 核定
     */
    public static void startActivity(Context context, String inType) {
        Intent intent = new Intent(context,PerformanceScoreOrAuditActivity.class);
        intent.putExtra("inType",inType);
        context.startActivity(intent);
    }

    private void initViews() {
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.drawable.icon_floatbutton);

        if (TYPE_SCORE.equals(inType)) {
            setTitle(getString(R.string.performance_score_title));
        } else {
            setTitle(getString(R.string.performance_audit_title));
        }
        int transparent = getResources().getColor(R.color.transparent);
        relative_spinner.setBackgroundColor(transparent);

        UIUtil.setDrawableWithView(R.drawable.one_button_pass, new Rect(0, 0, 20, 20), check_submit, 1);


        initViewPager();
    }

    private ArrayList<Fragment> mFragments;
    private void initViewPager() {
        mFragments = new ArrayList<>();
        // Page order matters: index 0 is the unhandled page, which is the only one that shows the
        // bulk-action bar; in score mode a third page for returned items follows at index 2.
        FragmentScoreOrAudit fragment_score_one = FragmentScoreOrAudit.newInstance(FragmentScoreOrAudit.TYPE_NOHANDLE, inType);
        FragmentScoreOrAudit fragment_score_two = FragmentScoreOrAudit.newInstance(FragmentScoreOrAudit.TYPE_HANDLED, inType);
        mFragments.add(fragment_score_one);
        mFragments.add(fragment_score_two);
        if (TYPE_SCORE.equals(inType)) {
            FragmentScoreOrAudit fragment_score_three = FragmentScoreOrAudit.newInstance(FragmentScoreOrAudit.TYPE_BACK, inType);
            mFragments.add(fragment_score_three);
        }

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        viewpager_performance.setAdapter(pagerAdapter);
        if (TYPE_SCORE.equals(inType)) {
            // A limit of 3 keeps all three score pages alive; audit mode keeps the pager's default
            // limit.
            viewpager_performance.setOffscreenPageLimit(3);
        }

        // The titles come from the same inType, so their count should match the two or three
        // fragments added above.
        String[] tabtitles = FragmentScoreOrAudit.getTitles(inType);
        tablayout_performance.setTabTitleList(tabtitles);
        tablayout_performance.setupWithViewPager(viewpager_performance);
    }


    /**在 UI 线程上显示或隐藏全选操作栏*/
    public void setLayoutAllCheckVisibility(final boolean isShowAllCheck) {
        // Views may only be touched on the main thread, so calls from other threads are posted
        // through runOnUiThread.
        if (ToastUtils.isMainThread()){
            checkLayoutVisibility(isShowAllCheck);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkLayoutVisibility(isShowAllCheck);
                }
            });
        }
    }

    private void checkLayoutVisibility(boolean isShowAllCheck) {
        int currentPageItem = viewpager_performance.getCurrentItem();//获取当前页面 index
        NLog.i("checkLayoutVisibility ==currentPageItem:" + currentPageItem + ";all_check_layout:" + all_check_layout);
        // The argument matters only on page 0; on any other page the bar is hidden whatever is
        // passed.
        if (currentPageItem == 0) {
            if (all_check_layout != null) {
                if (isShowAllCheck) {
                    all_check_layout.setVisibility(View.VISIBLE);
                } else {
                    all_check_layout.setVisibility(View.GONE);
                }
            }
        } else {
            if (all_check_layout != null) all_check_layout.setVisibility(View.GONE);
        }
        // The bar's visibility changes the space left for the pager, so its height is recomputed
        // on every call.
        setViewPagerHeightByScrollView();
    }

    /**
     * 根据屏幕高度减去顶部栏、页签、边距（第一页还有底部按钮栏）计算 ViewPager 的高度
     */
    public void setViewPagerHeightByScrollView() {
        NLog.i("setViewPagerHeightByScrollView");
        int currentPageItem = viewpager_performance.getCurrentItem();
        ViewGroup.LayoutParams params = viewpager_performance.getLayoutParams();
        int screenHeight = UIUtil.getScreen("height");//屏幕高度
        int topButtonHeight = UIUtil.dip2px(84);//顶部栏高度 84dip
        int tabLayoutHeight = tablayout_performance.getMeasuredHeight();
        int margin = UIUtil.dip2px(18f);
        if (currentPageItem == 0) {
            int buttonLayoutHeight = UIUtil.dip2px(50);//按钮高度 50dip
            // Example with converted sizes top 252px, buttons 150px, tabs 120px and margin 54px on
            // a 1920px screen: page 0 gets 1920-252-150-120-54 = 1344px and other pages 1494px.
            // getMeasuredHeight is 0 if the tabs have not been measured yet.
            params.height = screenHeight - topButtonHeight - buttonLayoutHeight - tabLayoutHeight - margin;
        } else {
            params.height = screenHeight - topButtonHeight - tabLayoutHeight - margin;
        }

        viewpager_performance.setLayoutParams(params);
    }

    private void initAndShowProjectListWindow() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeNo", RP.user_info.user_name);
        // Sends the current user's name as employeeNo together with the fixed query type.
        map.put("queryType", "1");//查询类型1
        requestProjectList(map);
    }

    private void requestProjectList(HashMap<String, Object> json) {
        callOKHttp(RP.urls.url_sz_employee_pi, json);
    }

    private void callOKHttp(String url, HashMap<String, Object> map) {

        OkHttpUtils.get().postAsynHttp(url, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String failMsg) {
                // The request is marked finished even when it fails, so the flag does not stay
                // false.
                hasRequestProjeceList = true;
                ToastUtils.shortToast("错误:" + failMsg.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyObject = body.getJSONObject("replyInformation");
                    // A missing key anywhere in this chain throws JSONException, which the catch
                    // below turns into a toast and also raises the flag.
                    if (replyObject.getString("responseType").equals("N")) {//返回正确
                        ArrayList<ProjectInfo> list = new ArrayList<>();
                        // When projectList is absent the list stays empty and the empty-list toast
                        // is shown instead.
                        if (body.has("projectList")) {
                            JSONArray array = body.getJSONArray("projectList");
                            for (int i = 0; i < array.length(); i++) {
                                ProjectInfo info = JsonUtil.getInstance().fromJson(array.get(i).toString(), ProjectInfo.class);
                                list.add(info);
                            }
                        }

                        if (list.size() > 0) {
                            isGetOrgData = true;
                            // isGetOrgData turns true before the popup is created on the UI
                            // thread, which is why showProjectSpinner also checks the popup for
                            // null.
                            checkShowProjectSpinner(list);
                        } else {
                            ToastUtils.longToast("项目列表为空");
                        }
                    } else {
                        ToastUtils.longToast(replyObject.getString("responseMessage"));
                    }
                    // Raised on the UI thread, after checkShowProjectSpinner has selected the first
                    // project, so the pages never see the flag without the selection.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hasRequestProjeceList = true;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error sets the flag directly and skips the posted runnable above.
                    hasRequestProjeceList = true;
                    ToastUtils.shortToast("错误:" + e.getMessage());
                }
            }
        });
    }

    private void checkShowProjectSpinner(final ArrayList<ProjectInfo> projectInfos) {
        // Null or empty input does nothing, so the earlier selection and popup are kept.
        if (projectInfos != null && projectInfos.size() > 0) {
            NLog.i("checkShowProjectSpinner projectInfos:" + projectInfos.size());
            runOnUiThread(new Runnable() {//注意必须在UI线程更新页面
                @Override
                public void run() {
                    // The first project is selected without calling refreshViewPager, so pages are
                    // not reloaded at this step.
                    refreshProjectNumText(projectInfos.get(0));
                    PopUpWindowProjectList.ItemClickCallback callback = new PopUpWindowProjectList.ItemClickCallback() {
                        @Override
                        public void onGetItem(ProjectInfo projectInfo) {
                            refreshProjectNumText(projectInfo);
                            refreshViewPager();
                        }
                    };
                    orgPopUpWindow = new PopUpWindowProjectList(PerformanceScoreOrAuditActivity.this, projectInfos, relative_spinner, callback);

                    // The popup opens here only if a tap arrived before the list did; otherwise it
                    // waits for the next tap.
                    if (isClickedProjectListWindow) orgPopUpWindow.showpopUpWindow();

                }
            });
        }
    }

    private void refreshProjectNumText(ProjectInfo info) {
        selectedProjectInfo = info;
        // The project name is shown through BaseActivity's top bar spinner text.
        setTopbarSpinner(info.getProjectName());
    }

    @Override
    @OnClick({R.id.topbar_btn_left, R.id.topbar_btn_right, R.id.linear_sp, R.id.img_spinner_title, R.id.tv_spinner_title, R.id.check_all, R.id.check_reverse_all, R.id.check_submit})
    public void onClick(View view) {
        // The container, the title and the arrow icon all open the same project popup.
        switch (view.getId()) {
            //点击【项目信息】
            case R.id.linear_sp:
            case R.id.tv_spinner_title:
            case R.id.img_spinner_title:
                showProjectSpinner();
                break;
            case R.id.topbar_btn_right:
                showDatePicker();
                break;
            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.check_all:
                //全选
                checkAll();
                break;
            case R.id.check_reverse_all:
                //反选
                reverseCheck();
                break;
            case R.id.check_submit:
                //一键通过
                oneButtonPass();
                break;
            default:
                break;
        }
    }

    private void refreshViewPager() {
        NLog.i("refreshViewPager");
        // Every page's loaded flag is cleared, but only the current page's initData is called
        // here.
        for (Fragment fragment : mFragments) {
            ((FragmentScoreOrAudit) fragment).setDataLoaded(false);
        }
        getCurrentFragment().initData();
    }

    private void checkAll() {
        getCurrentFragment().checkAll();
    }

    private void reverseCheck() {
        getCurrentFragment().reverseCheck();
    }

    private void oneButtonPass() {
        getCurrentFragment().oneButtonPass();
    }

    private void showProjectSpinner() {
        NLog.i("showProjectSpinner");
        // A second tap closes an open popup instead of opening another.
        if(orgPopUpWindow != null && orgPopUpWindow.isShow()) {
            orgPopUpWindow.dismissWindow();
        } else {
            // Without data or a popup, the tap is remembered and the list is requested again.
            if(isGetOrgData && orgPopUpWindow != null) {
                orgPopUpWindow.showpopUpWindow();
            } else {
                isClickedProjectListWindow = true;
                initAndShowProjectListWindow();
            }
        }
    }

    private void showDatePicker() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        DatePicker picker = new DatePicker(context);
        // Calendar.MONTH is zero-based and the picker is given a one-based month, hence the +1.
        picker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setFestivalDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                formatAndSetSelectedDate(date.toString());
                dialog.dismiss();
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    private void formatAndSetSelectedDate(String date) {
        // Dates that do not match are ignored, leaving selectedDate unchanged and skipping the
        // refresh.
        String pattern = "\\d{4}-\\d{1,2}-\\d{1,2}";
        if (date.matches(pattern)) {
            //按照2018-07-09的格式拆分
            String[] arrayDate = date.split("-");
            // For example "2018-7-9" splits into year 2018 and month 7; the day part is not used.
            int year = Integer.parseInt(arrayDate[0]);
            int month = Integer.parseInt(arrayDate[1]);
            //先设为每月的1号，避免月份天数不足时跳到下个月
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month - 1);
            //selectedDate 格式为 yyyy-MM
            selectedDate = DateFormat.format("yyyy-MM", mCalendar).toString();
            refreshViewPager();
        }
    }

    /**
     * Casts whatever the adapter returns for the current index; every page added in initViewPager
     * is a FragmentScoreOrAudit.
     */
    private FragmentScoreOrAudit getCurrentFragment(){
        int currentPageItem = viewpager_performance.getCurrentItem();
        NLog.i("refreshViewPager ==currentPageItem:" + currentPageItem);
        return (FragmentScoreOrAudit) pagerAdapter.getItem(currentPageItem);
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public ProjectInfo getSelectedProjectInfo() {
        return selectedProjectInfo;
    }

    private void backPrePage() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        NLog.i("PerformanceScoreOrAuditActivity:finish");
        // The flag is also raised when the activity closes, even if the project request never
        // finished.
        hasRequestProjeceList = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NLog.i("PerformanceScoreOrAuditActivity:onActivityResult");
        // Every returning result reloads the current page, whatever its request or result code.
        refreshViewPager();
    }
}
