/*
 * Shows one day's attendance statistics for a selected project: a count and percentage of
 * clocked-in staff, four proportional bars, and an expandable list of groups and their people.
 * start() puts today's date in the label and requests the project list. When that list arrives,
 * the handler selects the first project and requests attendance for the label's date. The
 * attendance reply fills groupInfos and triggers the summary pass. Network callbacks only parse
 * replies into the shared lists and post numbered messages; the handler applies each result to the
 * views, and choosing a project or a date re-runs the attendance query.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyExpandableListView;
import com.velnotia.dayrecord.common_views.MyProgressView;
import com.velnotia.dayrecord.performance.view.PopUpWindowProjectList;
import com.velnotia.dayrecord.performance.view.PopUpWindowProjectList.ItemClickCallback;
import com.velnotia.dayrecord.performanceSystem.MyChecking.adapter.CheckingStatisticRecyclerAdapter;
import com.velnotia.dayrecord.performanceSystem.MyChecking.adapter.MyExpandableListViewAdapter;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ReportInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the layout hook, the start() entry point, the shared click
 * listener and the top-bar helpers used below.
 */
public class CheckingStatisticsActivity extends BaseActivity {


    /**
     * Expandable list of groups; each child row opens that person's report for the date currently
     * in the label.
     */
    @BindView(R.id.people_expand)
    MyExpandableListView people_expand;


    @BindView(R.id.img_spinner_title)
    ImageView img_spinner_title;

    @BindView(R.id.tv_ch_date)
    TextView tv_ch_date;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    /**
     * Handed to the list adapter as a container view; this class does not use it directly.
     */
    @BindView(R.id.container_statistics)
    FrameLayout container_statistics;

    /**
     * 顶部统计view
     **/
    @BindView(R.id.flow_prgress_view)
    MyProgressView flow_prgress_view;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.view_qingjia)
    View view_qingjia;
    @BindView(R.id.view_queqin)
    View view_queqin;
    @BindView(R.id.view_kuanggong)
    View view_kuanggong;
    @BindView(R.id.view_over)
    View view_over;
    @BindView(R.id.tv_qj)
    TextView tv_qj;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_kg)
    TextView tv_kg;
    @BindView(R.id.tv_over)
    TextView tv_over;


    /**
     * Created once with the activity, so the date picker always opens on the month the activity
     * was created, not on the month last picked.
     */
    private Calendar mCalendar = Calendar.getInstance();

    private CheckingStatisticRecyclerAdapter checkingStatisticRecyclerAdapter;

    /**
     * Holds a reference to groupInfos and is refreshed in place, so the list must be mutated
     * rather than replaced.
     */
    private MyExpandableListViewAdapter adapter;

    /**
     * Today's date string, used only to fill the date label at start.
     */
    private String today;
    /**
     * Zero-padded day and month from the last picker selection; they are rebuilt on every pick.
     */
    private String choose_day;
    private String choose_month;
    /**
     * Project whose projectNo requestDatas sends; it is first set in case 3 of the handler and
     * later by the popup callback.
     */
    private ProjectInfo selectedProjectInfo;
    /**
     * Set when the user opens the project list before the projects have loaded, so the list opens
     * as soon as they arrive.
     */
    private boolean isClickedProjectListWindow;


    /**
     * Popup listing all_projectInfos; it is rebuilt each time the project list is loaded.
     */
    private PopUpWindowProjectList orgPopUpWindow;
    /**
     * Search field in the top bar, bound only when showInputSearch runs; the keyboard-hiding
     * branch of onClick relies on it being set.
     */
    private EditText inputSearch;
    /**
     * True once at least one project has loaded, which lets showProjectSpinner reuse the popup
     * instead of reloading.
     */
    private boolean isGetOrgData;


    private ArrayList<ProjectInfo> searchInfos;
    /**
     * Every project returned for this login, in server order; the first one becomes the default
     * selection.
     */
    private ArrayList<ProjectInfo> all_projectInfos;
    private ArrayList<ReportInfo> reportInfos;
    /**
     * Attendance groups for the selected project and date, shared by the adapter and the summary
     * pass in the handler.
     */
    private ArrayList<GroupInfo> groupInfos;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics_checking;
    }

    @Override
    protected void start() {
        setTitle("考勤统计");
        setLeftIcon(R.drawable.icon_btn_back);
        all_projectInfos = new ArrayList<>();
        reportInfos = new ArrayList<>();
        groupInfos = new ArrayList<>();
        searchInfos = new ArrayList<>();
        // The adapter needs groupInfos to exist, so this runs after the lists are created.
        initExpentView();
        tv_ch_date.setOnClickListener(this);
        //顶部统计view初始化
        tv_no.setText("0/0");
        // Initial date shown in the label.
        today = DateUtil.getStringDate();
        tv_ch_date.setText(today);


        // The attendance query cannot run yet; it starts from the handler once a project has been
        // chosen.
        requestProjectNames();
    }

    /**
     * Builds the expandable list on the shared groupInfos list and wires child clicks to the
     * report screen.
     */
    private void initExpentView() {
        adapter = new MyExpandableListViewAdapter(this, container_statistics, groupInfos);
        people_expand.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyExpandableListViewAdapter.OnItemClickListener() {
            @Override
            public void onitemClick(View view, int childPosition, int groupPosition) {
                // The report opens with the date currently shown in tv_ch_date.
                RePortActivity.startActivity(CheckingStatisticsActivity.this, tv_ch_date.getText().toString(), groupInfos.get(groupPosition).groupNameList.get(childPosition));
            }
        });

    }

    private void initRecycler() {
    }


    /**
     * Loads the project list for the current login in one request: page 1 with a page size of
     * 1000, and no further pages are fetched. On success the list is replaced and message 3 is
     * posted; a non-"N" response type or a parse error posts message 1 with text to toast.
     */
    private void requestProjectNames() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", RP.user_info.user_name);
        params.put("begin", "1");
        params.put("pageSize", "1000");
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_pm, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.shortToast("错误:" + error.toString());
            }

            @Override
            public void onSuccess(String jsonStr) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(jsonStr);
                    JSONObject rsp_body = jsonObject1.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = rsp_body.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        // Clearing first means a repeat load, for example after the user opens the
                        // list, does not duplicate projects.
                        all_projectInfos.clear();
                        JSONArray json_array = rsp_body.getJSONArray("projectInfo");
                        for (int i = 0; i < json_array.length(); i++) {
                            Gson gson = new Gson();
                            ProjectInfo projectInfo = gson.fromJson(json_array.get(i).toString(), ProjectInfo.class);
                            all_projectInfos.add(projectInfo);
                        }

                        message.what = 3;

                    } else {
                        message.what = 1;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    // The views are not touched here; the handler applies the result.
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message errorMessage = new Message();
                    errorMessage.what = 1;
                    errorMessage.obj = "错误:" + e.getMessage();
                    handler.sendMessage(errorMessage);
                }
            }
        });
    }

    /**
     * Queries attendance for selectedProjectInfo on the date shown in tv_ch_date, so callers must
     * update the label before calling. If no projects are loaded it toasts and returns without a
     * request. On success groupInfos is replaced and message 2 is posted; an empty list or a parse
     * error still posts 2 after clearing, so the screen shows zeros instead of stale data.
     */
    private void requestDatas() {
        HashMap<String, Object> params = new HashMap<>();
        // A non-empty project list means case 3 has already set selectedProjectInfo to its first
        // entry.
        if (all_projectInfos.size() > 0) {
            params.put("projectNo", selectedProjectInfo.projectNo);
        } else {
            toast("项目列表为空");
            return;
        }
        // The date text is sent as shown, in the zero-padded form the picker writes.
        params.put("queryDate", tv_ch_date.getText().toString());
        params.put("loginName", RP.user_info.user_name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_attendance_ri, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.shortToast("错误:" + error.toString());
            }

            @Override
            public void onSuccess(String jsonStr) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(jsonStr);
                    JSONObject rsp_body = jsonObject1.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = rsp_body.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        JSONArray json_array = rsp_body.getJSONArray("attendanceInfos");
                        // An empty attendance list clears the previous groupInfos from the screen
                        // and toasts the server message.
                        if (json_array.length() > 0) {
                            groupInfos.clear();
                            for (int i = 0; i < json_array.length(); i++) {
                                Gson gson = new Gson();
                                GroupInfo groupInfo = gson.fromJson(json_array.get(i).toString(), GroupInfo.class);
                                groupInfos.add(groupInfo);
                            }
                            message.what = 2;
                        } else {
                            groupInfos.clear();
                            // Message 2 is queued before the message-1 toast, so the list and
                            // counters reset before the server message appears.
                            handler.sendEmptyMessage(2);
                            message.what = 1;
                            message.obj = replyInformation.getString("responseMessage");
                        }
                    } else {
                        message.what = 1;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    groupInfos.clear();
                    handler.sendEmptyMessage(2);
                    Message errorMessage = new Message();
                    errorMessage.what = 1;
                    errorMessage.obj = "错误:" + e.getMessage();
                    handler.sendMessage(errorMessage);
                }
            }
        });
    }

    /**
     * Applies network results to the views: 1 toasts the text in obj, 2 redraws the list and
     * summary from groupInfos, 3 handles a loaded project list, and 4 handles search results. A
     * Handler built without a Looper posts to the thread that constructed it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.shortToast((String) msg.obj);
                    break;
                case 2:
                    adapter.refresh(groupInfos);
                    // Counts are per person, and one person can fall in several categories, such
                    // as clocked in and also overtime.
                    int allcount = 0;//全员总数
                    int xiuxicount = 0;//未打卡总数
                    int qjcount = 0;//请假总数
                    int qqcount = 0;//缺勤总数
                    int kgcount = 0;//旷工总数
                    int jbcount = 0;//加班总数
                    int dakacount = 0;//打卡总数

                    for (int i = 0; i < groupInfos.size(); i++) {
                        List<ReportInfo> groupInfoList = groupInfos.get(i).groupNameList;
                        // allcount sums the sizes of all groups, for example groups of 4 and 5
                        // give 9.
                        allcount += groupInfoList.size();
                        for (ReportInfo reportInfo : groupInfoList) {
                            // Each category is found either by a substring of workStatus or by a
                            // field that is not the string "0".
                            if (reportInfo.workStatus.contains("打卡"))
                                dakacount++;
                            if (!reportInfo.leaveTime.equals("0"))
                                qjcount++;
                            if (!reportInfo.lessMini.equals("0"))
                                qqcount++;
                            if (reportInfo.workStatus.contains("旷工"))
                                kgcount++;
                            if (!reportInfo.overTime.equals("0"))
                                jbcount++;
                        }
                    }
                    String all = dakacount + "/" + allcount;
                    // The length of the clocked-in count in characters; for "7/9" this is 1, so
                    // only the "7" gets the blue span.
                    int index = (dakacount + "").length();
                    // xiuxicount is everyone not counted as clocked in, for example 9 - 7 = 2, and
                    // it is the scale for the four bars below.
                    xiuxicount = allcount - dakacount;
                    SpannableStringBuilder style = new SpannableStringBuilder(all);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0076FF")), 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_no.setText(style);
                    // A zero count skips the division, which also covers an empty groupInfos where
                    // allcount is 0.
                    if (dakacount == 0) {
                        flow_prgress_view.setmShowProgress(0);
                    } else {
                        // The percentage is truncated rather than rounded by cutting the float's
                        // text at the dot: 7/9 gives "77.77778", so the view shows 77.
                        String s = ((float) dakacount / (float) allcount * 100) + "";
                        String[] split = s.split("\\.");
                        flow_prgress_view.setmShowProgress(Integer.parseInt(split[0] + ""));
                    }

                    // Each bar is count / xiuxicount × 80 dp: 1 of 2 gives 40 dp before conversion
                    // with UIUtil.dip2px. When xiuxicount is 0 the width is set to 0 to avoid
                    // dividing by zero.
                    ViewGroup.LayoutParams layoutParams_qj = view_qingjia.getLayoutParams();
                    if (xiuxicount > 0)
                        layoutParams_qj.width = UIUtil.dip2px((float) qjcount / (float) xiuxicount * 80);
                    else
                        layoutParams_qj.width = 0;
                    view_qingjia.setLayoutParams(layoutParams_qj);
                    // The label shows the raw count, while the bar shows its share.
                    tv_qj.setText(qjcount + "");

                    ViewGroup.LayoutParams layoutParams_qq = view_queqin.getLayoutParams();
                    if (xiuxicount > 0)
                        layoutParams_qq.width = UIUtil.dip2px((float) qqcount / (float) xiuxicount * 80);
                    else
                        layoutParams_qq.width = 0;
                    view_queqin.setLayoutParams(layoutParams_qq);
                    tv_qq.setText(qqcount + "");


                    ViewGroup.LayoutParams layoutParams_kg = view_kuanggong.getLayoutParams();
                    if (xiuxicount > 0)
                        layoutParams_kg.width = UIUtil.dip2px((float) kgcount / (float) xiuxicount * 80);
                    else
                        layoutParams_kg.width = 0;
                    view_kuanggong.setLayoutParams(layoutParams_kg);
                    tv_kg.setText(kgcount + "");


                    ViewGroup.LayoutParams layoutParams_ob = view_over.getLayoutParams();
                    if (xiuxicount > 0)
                        layoutParams_ob.width = UIUtil.dip2px((float) jbcount / (float) xiuxicount * 80);
                    else
                        layoutParams_ob.width = 0;
                    view_over.setLayoutParams(layoutParams_ob);
                    tv_over.setText(jbcount + "");
                    break;
                // A loaded project list selects the first project, shows its name in the title
                // spinner, queries its attendance and builds the popup whose callback switches
                // projects. If the user opened the list before loading finished, the popup is
                // shown right away. An empty list toasts that there is no data or no permission.
                case 3:
                    if (all_projectInfos != null && all_projectInfos.size() > 0) {
                        selectedProjectInfo = all_projectInfos.get(0);
                        // From here on showProjectSpinner reuses this popup instead of requesting
                        // the list again.
                        isGetOrgData = true;
                        setTopbarSpinner(all_projectInfos.get(0).getProjectName());
                        requestDatas();

                        ItemClickCallback callback = new ItemClickCallback() {
                            @Override
                            public void onGetItem(ProjectInfo projectInfo) {
                                // The callback resets the arrow, updates the title, and only then
                                // re-queries with the new project.
                                dissmisAnimation();
                                setTopbarSpinner(projectInfo.getProjectName());
                                selectedProjectInfo = projectInfo;
                                requestDatas();
                            }
                        };
                        orgPopUpWindow = new PopUpWindowProjectList(CheckingStatisticsActivity.this, all_projectInfos, layout_title, callback);
                        if (isClickedProjectListWindow)
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    orgPopUpWindow.showpopUpWindow();
                                    showAnimation();
                                }
                            });

                    } else {
                        toast("没有数据,您没有查看权限!");
                    }

                    break;
                // Shows the project spinner when searchInfos has entries, otherwise toasts that
                // there is no data.
                case 4:
                    if (searchInfos != null && searchInfos.size() > 0) {
                        showProjectSpinner();
                        ItemClickCallback callback = new ItemClickCallback() {
                            @Override
                            public void onGetItem(ProjectInfo projectInfo) {
                                dissmisAnimation();
                                selectedProjectInfo = projectInfo;
                                requestDatas();
                            }
                        };

                    } else {
                        ToastUtils.shortToast("没有数据");
                    }

                    break;
            }
        }
    };

    /**
     * Shared click handler for the top bar, the title spinner and the date label.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            // The right button switches the top bar into search mode, and its text becomes the
            // cancel action handled in the next case.
            case R.id.topbar_btn_right:
                setRightText("取消");
                showInputSearch();
                break;
            // Cancels the search: restores the title to the selected project and the search icon,
            // hides the keyboard, and clears the pending-open flag.
            case R.id.topbar_tv_right:
                setTopbarSpinner(selectedProjectInfo.getProjectName());
                setRightIcon(R.drawable.search_statistics);
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) inputSearch.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);// 软件盘键盘服务
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.inputSearch.getWindowToken(), 0);
                }
                isClickedProjectListWindow = false;
                break;
            // The arrow, its container and the title text all toggle the same project list.
            case R.id.img_spinner_title:
            case R.id.linear_sp:
            case R.id.tv_spinner_title:
                showProjectSpinner();
                break;
            //时间
            case R.id.tv_ch_date:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 选择项目
     */
    private void showProjectSpinner() {
        NLog.i("showProjectSpinner");
        if (orgPopUpWindow != null && orgPopUpWindow.isShow()) {
            orgPopUpWindow.dismissWindow();
            dissmisAnimation();
            return;
        }
        if (isGetOrgData) {
            if (orgPopUpWindow != null) {
                orgPopUpWindow.showpopUpWindow();
                showAnimation();
                return;
            }
        }
        isClickedProjectListWindow = true;
        requestProjectNames();
    }

    /**
     * Opens a single-date picker in a centred dialog. A pick writes a zero-padded date to the
     * label, re-runs the attendance query, and closes the dialog.
     */
    private void showDatePicker() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its content is set; setContentView on its window then
        // replaces the default content with the picker.
        dialog.show();
        final DatePicker picker = new DatePicker(context);
        // Calendar months start at 0, while the picker takes months from 1.
        picker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setFestivalDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String data) {
                // The picker reports a date as year-month-day without padding; a month of "3"
                // becomes "03", while a day of "12" is kept as is.
                String[] split = data.split("-");
                if (split[1].length() == 1) {
                    choose_month = "0" + split[1];
                } else {
                    choose_month = split[1];
                }
                if (split[2].length() == 1) {
                    choose_day = "0" + split[2];
                } else {
                    choose_day = split[2];
                }
                tv_ch_date.setText(split[0] + "-" + choose_month + "-" + choose_day);
                // The label is updated first because requestDatas reads its date from the label.
                requestDatas();
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Rotates the title arrow by -180 degrees about its centre over 500 ms; setFillAfter keeps the
     * final angle after the animation ends.
     */
    private void showAnimation() {
        img_spinner_title.setImageResource(R.drawable.xiala);

        RotateAnimation animation_show = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        animation_show.setFillAfter(true);
        animation_show.setDuration(500);
        img_spinner_title.startAnimation(animation_show);
    }

    /**
     * The reverse turn of +180 degrees with the other arrow image, used whenever the popup closes
     * or a project is picked.
     */
    private void dissmisAnimation() {
        img_spinner_title.setImageResource(R.drawable.shangla);
        RotateAnimation animation_disapear = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        animation_disapear.setFillAfter(true);
        animation_disapear.setDuration(500);
        img_spinner_title.startAnimation(animation_disapear);
    }

    /**
     * Binds the top-bar search field after setInputSearch, left-aligns it and shows the keyboard
     * while it has focus, then focuses it. A search action from the keyboard calls requestSearch
     * with the current text.
     */
    private void showInputSearch() {
        setInputSearch("");
        inputSearch = (EditText) findViewById(R.id.topbar_input_search);

        inputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputSearch.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                    InputMethodManager imm = (InputMethodManager) inputSearch
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputSearch, 0);
                } else {
                    inputSearch.setGravity(Gravity.CENTER);
                }
            }

        });

        // Focus is requested after the listener is attached, so the keyboard opens at once.
        showSoftInputFromWindow();
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    requestSearch(inputSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Public entry for re-running the attendance query with the current project and label date.
     */
    public void refreshData() {
        requestDatas();
    }

    /**
     * Makes the search field focusable and takes focus; inputSearch must already be bound by
     * showInputSearch.
     */
    public void showSoftInputFromWindow() {
        inputSearch.setFocusable(true);
        inputSearch.setFocusableInTouchMode(true);
        inputSearch.requestFocus();
    }


    /**
     * Walks all_projectInfos and tests each project name against the input with String.contains.
     */
    private void requestSearch(String input) {
        for (ProjectInfo projectInfo : this.all_projectInfos) {
            String projectName = projectInfo.getProjectName();
            boolean contains = projectName.contains(input);
        }
    }


}
