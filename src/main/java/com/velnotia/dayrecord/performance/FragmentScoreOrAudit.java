/*
 * Shows one tab of paged employee performance records for a project and month chosen in the
 * hosting PerformanceScoreOrAuditActivity, and lets the user tick rows and submit a bulk score or
 * bulk approval for them. requestData binds the views, then initData waits for the activity's
 * project list and starts a page-1 query. callOkHttp posts that query, and parseResponseData
 * merges the reply into performanceScoreList before refreshContent switches between the list and
 * the empty layout. The fields startPage, post_type and requestType carry paging and request kind
 * from each request to its callback. The activity type passed to newInstance decides whether
 * requests and bulk actions take the scoring form or the approval form.
 */
package com.velnotia.dayrecord.performance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performance.adapter.PerformanceFragmentListViewItemAdapter;
import com.velnotia.dayrecord.performance.bean.PerformanceBean;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentScoreOrAudit extends BaseFragment {

    /**
     * 每页加载条数
     */
    private static final String size = "10";


    CusRecycleView recyclerView;
    PerformanceFragmentListViewItemAdapter listViewItemAdapter;

    XRefreshView xRefreshView;
    /**
     * One-based page number: reset to 1 for a reload, raised before each load-more request and
     * lowered again when that request fails.
     */
    int startPage = 1;


    private static final String TAG = "FragmentScoreOrAudit";
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";

    //审核 待审核
    private static final int TYPE_AUDIT_QUERY = 0;
    //审核 已审核
    private static final int TYPE_AUDIT_PASS = 1;

    //未评分 / 待审核
    public static final int TYPE_NOHANDLE = 0;
    //已评分 / 已审核
    public static final int TYPE_HANDLED = 1;
    //已退回
    public static final int TYPE_BACK = 2;

    //每个fragment只有一种pageType
    private int mType;

    //从PerformanceScoreOrAuditActivity传过来的，决定加载评分or审批界面
    private static String mInActivityType;

    private View rootView;

    /**
     * Rows shown by the adapter; a reload clears it and each page appends to it, and the check
     * flags set on its beans decide which employees a bulk action sends.
     */
    private ArrayList<PerformanceBean.AllEmployeeListBean> performanceScoreList;


    //0：列表查询；1：一键评分或一键审核
    private int requestType;

    private static final int POST_REFRESH = 0;
    private static final int POST_MORE = 1;
    /**
     * Set only by list requests, so a bulk action's reply or failure is handled according to the
     * most recent list request.
     */
    private int post_type;
    private RelativeLayout relative_all_no_data;
    /**
     * Integer form of the grade state sent in the last scoring query, copied onto a bean when its
     * detail screen opens; approval queries never assign it, so it stays 0 in that mode.
     */
    private int isGrade;


    /**
     * Stores the tab index (TYPE_NOHANDLE, TYPE_HANDLED or TYPE_BACK) and the activity type in the
     * arguments bundle that onCreate reads back.
     */
    public static FragmentScoreOrAudit newInstance(int type, String activityType) {
        NLog.i("FragmentScoreOrAudit:newInstance==type:"+type);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putString(ACTIVITY_TYPE, activityType);
        FragmentScoreOrAudit fragmentScoreOrAudit = new FragmentScoreOrAudit();
        fragmentScoreOrAudit.setArguments(bundle);
        return fragmentScoreOrAudit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_score;
    }

    @Override
    public void requestData() {
        NLog.i("FragmentScoreOrAudit:requestData==mType:"+mType);
        initRecycleView();
        initData();
    }

    public void initData() {
        NLog.i("FragmentScoreOrAudit:initData==mType:"+mType);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check repeats every 50 ms on the main looper until the activity reports that
                // its project list has been requested. A detached fragment (null activity) ends
                // the check without re-posting.
                if (getActivity() == null) {
                    return;
                }
                boolean hasRequestProjeceList = getActivity()==null?false:((PerformanceScoreOrAuditActivity)getActivity()).hasRequestProjeceList;
                NLog.i("FragmentScoreOrAudit:handler Runnable==hasRequestProjeceList:"+hasRequestProjeceList);
                if (hasRequestProjeceList) {
                    ProjectInfo info = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedProjectInfo();
                    // A null selected project means there is nothing to query, so the empty layout
                    // is shown instead of sending a request.
                    if(info!=null){
                        // POST_REFRESH makes the reply clear the list before adding page 1, so a
                        // reload replaces rows instead of appending to them.
                        post_type=POST_REFRESH;
                        startPage = 1;
                        requestData(mType, startPage + "");
                    }else{
                        //没有项目
                        showNoDataLayout();
                    }
                } else {
                    NLog.i("FragmentScoreOrAudit:handler check again ==hasRequestProjeceList:"+hasRequestProjeceList);
                    handler.postDelayed(this, 50);
                }
            }
        });
    }

    /**
     * Empties the shared list in place, so the adapter's list only changes when showRecycleView
     * later passes it the list again.
     */
    private void resetList() {
        NLog.i("FragmentScoreOrAudit:resetList==mType:"+mType);
        if(performanceScoreList!=null){
            performanceScoreList.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance, which always supplies both arguments.
        mType = getArguments().getInt(ARG_TYPE);
        mInActivityType = getArguments().getString(ACTIVITY_TYPE);
        NLog.i("FragmentScoreOrAudit:onCreate==mType:"+mType+";mInActivityType:"+mInActivityType);
    }

    @Override
    protected void start(View rootView) {
        NLog.i("FragmentScoreOrAudit:start==");
        this.rootView = rootView;
        // A new empty list each time the view is started, so rows from an earlier view are not
        // kept.
        performanceScoreList =  new ArrayList<PerformanceBean.AllEmployeeListBean>();
    }

    private void initRecycleView() {
        xRefreshView = (XRefreshView) rootView.findViewById(R.id.xRefreshListView);
        recyclerView = (CusRecycleView) rootView.findViewById(R.id.recycleView);
        relative_all_no_data = (RelativeLayout) rootView.findViewById(R.id.relative_all_no_data);
        // The views are looked up from rootView here, not in start(), so all later calls that
        // touch them need requestData to have run first.
        recyclerView.setHasFixedSize(true);
        initListView();
        initListViewAdapter();
    }

    private void initListView() {
        NLog.i("FragmentScoreOrAudit:initListView==");
        showXRefreshView(true);
        // Pull-to-refresh is off, so pages change only through the load-more listener below or a
        // call to initData.
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        //设置下拉刷新
        xRefreshView.setPullRefreshEnable(false);
        //设置上拉加载
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                NLog.i("FragmentScoreOrAudit:onRefresh==");
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                NLog.i("FragmentScoreOrAudit:onLoadMore==");
                //加载更多
                post_type=POST_MORE;
                // The page is raised before the request is sent; onFailure lowers it again for
                // list requests, so the next load-more asks for the same page.
                startPage++;
                requestData(mType, startPage +"");
            }

        });
    }

    public void showXRefreshView(boolean show){
        xRefreshView.setVisibility(show?View.VISIBLE:View.GONE);
    }

    private void initListViewAdapter() {
        NLog.i("FragmentScoreOrAudit:initListViewAdapter==mType:"+mType);
        listViewItemAdapter = new PerformanceFragmentListViewItemAdapter(getActivity(), mType);
        listViewItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // A negative position is ignored; goToDetailActivity also checks the position
                // against the list size.
                if (position > -1) {
                    //跳转到PerformanceScoreOrAuditDetailActivity
                    goToDetailActivity(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(listViewItemAdapter);
    }

    private void goToDetailActivity(int position) {
        // Nothing happens on an empty list or an out-of-range position, so a click cannot reach a
        // row the list no longer holds.
        if (performanceScoreList != null && performanceScoreList.size() > 0) {
            if(position<performanceScoreList.size()){
                PerformanceBean.AllEmployeeListBean b = performanceScoreList.get(position);
                String time = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedDate();
                ProjectInfo projectInfo = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedProjectInfo();
                // The year and month on the bean are replaced with the activity's current
                // selection, for example "2017-08" giving year "2017" and month "08", so the
                // detail screen opens for the period currently shown.
                if(!TextUtils.isEmpty(time)){
                    String[] times = time.split("-");
                    //年月取activity中所选的日期
                    b.setYear(times[0]);
                    b.setMonth(times[1]);
                }
                if(projectInfo!=null){
                    b.setProjectNo(projectInfo.getProjectNo());
                    b.setProjectName(projectInfo.getProjectName());
                }
                NLog.i("FragmentScoreOrAudit:goToDetailActivity isGrade:"+isGrade);
                // In scoring mode this is the grade value sent in the last list query; in approval
                // mode it is still the default 0.
                b.setIsGrade(isGrade);
                PerformanceScoreOrAuditDetailActivity.startActivityForResult((PerformanceScoreOrAuditActivity) getActivity(), mInActivityType, b,ActivityCodeManager.SCOREORAUDIT_FRAGMENT_REQUEST_DETAIL);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs when the tab's visibility hint changes, so the activity's select-all layout follows
        // the current state of this tab's list.
        super.setUserVisibleHint(isVisibleToUser);
        NLog.i("FragmentScoreOrAudit:setUserVisibleHint==");
        setLayoutAllCheckVisibility();
    }


    private void setLayoutAllCheckVisibility() {
        NLog.i("FragmentScoreOrAudit:setLayoutAllCheckVisibility=getActivity()="+getActivity());
        if(getActivity()!=null){
            // The select-all layout is shown only while this tab has at least one row.
            if (performanceScoreList != null && performanceScoreList.size() > 0) {
                ((PerformanceScoreOrAuditActivity) getActivity()).setLayoutAllCheckVisibility(true);
            } else {
                ((PerformanceScoreOrAuditActivity) getActivity()).setLayoutAllCheckVisibility(false);
            }
        }
    }


    private void requestData(int type, String startPage) {
        NLog.i("FragmentScoreOrAudit:requestData==type:"+type+";mInActivityType:"+mInActivityType+";startPage:"+startPage);
        requestScorePerformanceData(type, startPage);
    }


    private void requestScorePerformanceData(int type, String startPage) {
        // Maps the tab index to the string sent to the server: 0 becomes "0", 1 becomes "1" and 2
        // becomes "2"; any other value sends no request.
        switch (type) {
            case TYPE_NOHANDLE:
                requestPerformanceData("0", startPage);
                break;
            case TYPE_HANDLED:
                requestPerformanceData("1", startPage);
                break;
            case TYPE_BACK:
                requestPerformanceData("2", startPage);
                break;
        }
    }

    private void requestPerformanceData(String type, String startPage) {
        NLog.i("FragmentScoreOrAudit:requestPerformanceData type:"+type);
        String time = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedDate();
        ProjectInfo projectInfo = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedProjectInfo();
        String year ="";
        String month ="";
        // A selected date such as "2017-08" gives year "2017" and month "08"; an empty or null
        // date leaves both as empty strings.
        if(!TextUtils.isEmpty(time)){
            String[] times = time.split("-");
            year = times[0];
            month = times[1];
        }
        String projectNo = "";
        if (projectInfo !=null){
            projectNo = projectInfo.getProjectNo();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectNo", projectNo);
        map.put("year", year);
        map.put("month", month);
        // Scoring mode filters by grade state through "isGrade" and query type "1", while approval
        // mode filters by "status" with query type "2"; both use the same tab code, and only
        // scoring keeps it in isGrade.
        if (PerformanceScoreOrAuditActivity.TYPE_SCORE.equals(mInActivityType)) {
            map.put("queryType", "1");
            map.put("isGrade", type);
            isGrade = Integer.parseInt(type);
        } else {
            map.put("queryType", "2");
            map.put("status",type);
        }
        map.put("employeeId", RP.user_info.user_name);
        // "begin" is the one-based page number, for example "3" for the third load, not a row
        // offset.
        map.put("begin", startPage);
        map.put("pageSize", size);
        // Zero tells parseResponseData to treat the reply as a page of rows.
        requestType = 0;
        callOkHttp(RP.urls.url_sz_performance_score, map);
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    public static String[] getTitles(String inActivityType){
        NLog.i("FragmentScoreOrAudit:getTitles=inActivityType="+inActivityType);
        // Array positions match the tab codes: index 0 is the unhandled tab, 1 the handled tab and
        // 2 the returned tab, with scoring or approval wording picked by the activity type.
        return PerformanceScoreOrAuditActivity.TYPE_SCORE.equals(inActivityType)?new String[]{"未评分","已评分","已退回"}:new String[]{"待审核","已审核","已退回"};
    }


    public void checkAll() {
        NLog.i("FragmentScoreOrAudit:checkAll");
        if (performanceScoreList != null && performanceScoreList.size() > 0) {
            for (PerformanceBean.AllEmployeeListBean bean : performanceScoreList) {
                bean.setCheck(true);
            }
            // The adapter is told to redraw every row from 0 to size with payload 1.
            listViewItemAdapter.updateItem(performanceScoreList,0,performanceScoreList.size(),Integer.valueOf(1));
        }
    }

    public void reverseCheck() {
        NLog.i("FragmentScoreOrAudit:reverseCheck");
        if (performanceScoreList != null && performanceScoreList.size() > 0) {
            for (PerformanceBean.AllEmployeeListBean bean : performanceScoreList) {
                // Flips each row's flag, so rows that were checked become unchecked and the rest
                // become checked.
                if (bean.isCheck()) {
                    bean.setCheck(false);
                } else {
                    bean.setCheck(true);
                }
            }
            listViewItemAdapter.updateItem(performanceScoreList,0,performanceScoreList.size(),Integer.valueOf(1));
        }
    }

    public void oneButtonPass() {
        NLog.i("FragmentScoreOrAudit:oneButtonPass==");
        // An empty list does nothing and shows no message; a list with no ticked rows shows a
        // toast instead of a dialog.
        if (performanceScoreList != null && performanceScoreList.size() > 0) {
            if(!checkCanSubmit()){
                //不可提交
                ToastUtils.shortToast("请选择要通过的项！");
                return;
            }
            //必须选择1项或一项以上否则不予提交
            if(PerformanceScoreOrAuditActivity.TYPE_SCORE.equals(mInActivityType)){
                //评分  弹出评分框
                showEditDialog(R.layout.dialog_edit_performance);
            }else{
                //审批 二次确定
                showAuditConfirmDialog();
            }
        }
    }

    /**
     * 检查是否可以进行一键通过操作
     * @return 是否可以进行一键通过操作
     */
    private boolean checkCanSubmit() {
        // Returns true as soon as the count reaches one or more; for example three rows with one
        // ticked give a count of 1 and allow the submit.
        int checkCount = 0;
        for (PerformanceBean.AllEmployeeListBean bean : performanceScoreList) {
            if (bean.isCheck()) {
                checkCount++;
            }
        }
        return checkCount >= 1 ? true : false;
    }


    public void showEditDialog(int id) {
        NLog.i("FragmentScoreOrAudit:showEditDialog==");
        if(getActivity()!=null){
            // Each of the three fields opens the score picker when tapped, and the confirm action
            // reads their text in the order work completion rate, work contribution, special
            // bonus.
            View v = LayoutInflater.from(getActivity()).inflate(id, null);
            final TextView edit1 = (TextView) v.findViewById(R.id.edit1);
            final TextView edit2 = (TextView) v.findViewById(R.id.edit2);
            final TextView edit3 = (TextView) v.findViewById(R.id.edit3);
            setOnclickListener(edit1);
            setOnclickListener(edit2);
            setOnclickListener(edit3);
            ((PerformanceScoreOrAuditActivity) getActivity()).showConfirmDialog("一键评分", v, new BaseActivity.ConfirmListener() {
                @Override
                public void onConfirm() {
                    oneButtonScore(edit1.getText().toString(), edit2.getText().toString(), edit3.getText().toString());
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void setOnclickListener(final TextView tvItemScore) {
        // The picker works in hundredths: a maximum of 0.1 times 100 rounds to 10 and a minimum of
        // 0.00 times 100 gives 0, so the picker offers whole numbers 0 to 10.
        double actionRoleMaxScore = Double.parseDouble("0.1") * 100;
        double actionRoleMinScore = Double.parseDouble("0.00") * 100;
        DecimalFormat format = new DecimalFormat("#");
        final int max = Integer.parseInt(format.format(actionRoleMaxScore));
        final int min = Integer.parseInt(format.format(actionRoleMinScore));
        tvItemScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentScoreOrAudit.this.showAlertDialog(getActivity(), max, min, tvItemScore);
            }
        });
    }

    private void showAlertDialog(Context mContext, int max, int min, final TextView view) {
        final int[]curValue=new int[1];//匿名内部类中无法修改局部变量，用长度为一的数组保存选中值
        View v = LayoutInflater.from(mContext).inflate(R.layout.choose_point, null);
        final NumberPicker np = (NumberPicker) v.findViewById(R.id.np);
        // The picker stores an integer k but displays k/100, for example 10 as "0.1" and 3 as
        // "0.03".
        np.setMaxValue(max);
        np.setMinValue(min);
        np.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value == 0) {
                    return "0";
                }
                return value/100F + "";
            }
        });
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                curValue[0]=newVal;
            }
        });
        final String title="请选择绩效分数";
        if(getActivity()!=null){
            ((PerformanceScoreOrAuditActivity) getActivity()).showConfirmDialog(title, v, new BaseActivity.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // A picker value of 0 writes "0.00"; otherwise the last changed value is
                    // divided by 100 and shown with two decimals, so 7 becomes "0.07".
                    if (np.getValue() == 0) {
                        view.setText("0.00");
                    }else{
                        DecimalFormat format = new DecimalFormat("0.00");
                        view.setText(format.format(curValue[0]/100d));
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 对选中的人员进行一键评分
     * @param workCompletionRate 工作完成率
     * @param workContribution 工作贡献分
     * @param specialAddScore 特色加分
     */
    private void oneButtonScore(String workCompletionRate, String workContribution, String specialAddScore) {
        String time = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedDate();
        ProjectInfo projectInfo = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedProjectInfo();
        String year ="";
        String month ="";
        if(!TextUtils.isEmpty(time)){
            String[] times = time.split("-");
            year = times[0];
            month = times[1];
        }
        String projectNo = "";
        if (projectInfo !=null){
            projectNo = projectInfo.getProjectNo();
        }
        ArrayList<HashMap<String,Object>> list = new ArrayList<>();
        // Builds one entry for each checked row; project, year and month come from the activity's
        // current selection and are the same for every entry.
        for (PerformanceBean.AllEmployeeListBean bean : performanceScoreList) {
            if (bean.isCheck()) {
                HashMap<String,Object> subMap = new HashMap<>();
                subMap.put("projectNo",projectNo);
                subMap.put("employeeId", bean.getEmployeeId());
                subMap.put("year", year);
                subMap.put("month", month);
                // The grader's id and name are both taken from the signed-in user in RP.user_info.
                subMap.put("gradeId", RP.user_info.user_name);
                subMap.put("gradeName", RP.user_info.user_name2);
                subMap.put("status", "1");
                subMap.put("specialRemark", "");    //特色加分备注说明
                subMap.put("remark", "");   //评分备注说明
                // Each text is parsed as a double, so a field showing "0.05" is sent as 0.05.
                subMap.put("workCompletionRate", Double.parseDouble(workCompletionRate));  //工作完成率
                subMap.put("workContribution", Double.parseDouble(workContribution));    //工作贡献分
                subMap.put("specialAddScore", Double.parseDouble(specialAddScore));   //特色加分
                list.add(subMap);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        // The entries are sent as a single JSON string in one form field, not as separate
        // parameters.
        map.put("performanceInfoList", JsonUtil.getInstance().toJson(list));
        // One marks this as a bulk action, so a successful reply reloads page 1 through initData
        // instead of appending rows.
        requestType = 1;
        callOkHttp(RP.urls.url_sz_saveAllScore, map);
    }


    /**
     * 仅审批时才会调用
     */
    private void showAuditConfirmDialog() {
        if(getActivity()!=null){
            ((PerformanceScoreOrAuditActivity) getActivity()).showConfirmDialog("确定一键审核通过吗？", new BaseActivity.ConfirmListener() {
                @Override
                public void onConfirm() {
                    oneButtonAudit();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void oneButtonAudit() {
        String time = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedDate();
        ProjectInfo projectInfo = ((PerformanceScoreOrAuditActivity) getActivity()).getSelectedProjectInfo();
        String year ="";
        String month ="";
        if(!TextUtils.isEmpty(time)){
            String[] times = time.split("-");
            year = times[0];
            month = times[1];
        }
        String projectNo = "";
        if (projectInfo !=null){
            projectNo = projectInfo.getProjectNo();
        }
        ArrayList<HashMap<String,Object>> list = new ArrayList<>();
        for (PerformanceBean.AllEmployeeListBean bean : performanceScoreList) {
            // As with scoring, only checked rows are sent, each marked approved "Y" with the same
            // fixed result text.
            if(bean.isCheck()){
                HashMap<String,Object> subMap =new HashMap<>();
                subMap.put("projectNo",projectNo);
                subMap.put("year",year);
                subMap.put("month",month);
                subMap.put("employeeId",bean.getEmployeeId());
                subMap.put("judgeId",RP.user_info.user_name);
                subMap.put("judgeName",RP.user_info.user_name2);
                subMap.put("approved","Y");
                subMap.put("examineResult","同意");
                list.add(subMap);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("approveInfoList", JsonUtil.getInstance().toJson(list));
        // Sends the bulk approval; the reply takes the same path as a bulk score.
        requestType = 1;
        callOkHttp(RP.urls.url_sz_saveAllAudit, map);
    }

    private void callOkHttp(String url, HashMap<String, Object> map) {
        OkHttpUtils.get(FragmentScoreOrAudit.this).postAsynHttp(url, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                NLog.i("FragmentScoreOrAudit:onFailure  post_type:" + post_type);
                // A reload failure only shows a toast and leaves the views unchanged; a load-more
                // failure also rolls back startPage, but only for list requests, and then redraws.
                if (post_type == POST_REFRESH) {
                    ToastUtils.longToast("页面刷新失败，请稍后重试！");
                }else{
                    ToastUtils.longToast("错误:" + error);
                    if (requestType == 0) {
                        startPage--;
                        refreshContent();
                    }
                }
            }

            @Override
            public void onSuccess(String responseData) {
                // All parsing and view updates happen in parseResponseData, including the reload
                // after a bulk action.
                parseResponseData(responseData);
            }
        });
    }

    private void parseResponseData(String responseData) {
        try {
            NLog.i("FragmentScoreOrAudit:onSuccess  post_type:" + post_type);
            // The list is cleared before the reply is parsed, so if the reply on a reload is an
            // error or invalid JSON, the empty layout is shown.
            if (post_type == POST_REFRESH) {
                resetList();
            }
            JSONObject json = new JSONObject(responseData);
            NLog.i("FragmentScoreOrAudit:onSuccess responseData:" + responseData);
            JSONObject body = json.getJSONObject("RSP_BODY");
            JSONObject re = body.getJSONObject("replyInformation");
            // responseType "N" is the branch that reads the body; any other value shows the
            // server's responseMessage as a toast.
            if (re.getString("responseType").equals("N")) {
                NLog.i("FragmentScoreOrAudit:onSuccess requestType:" + requestType + ";isDataLoaded:" + isDataLoaded);
                if (requestType==0) {
                    PerformanceBean performanceBean = JsonUtil.getInstance().fromJson(body.toString(), PerformanceBean.class);
                    // An empty page after page 1 only shows a "no more" toast; an empty page 1
                    // adds nothing, and refreshContent then shows the empty layout.
                    if (performanceBean.getAllEmployeeList().size() <1 && startPage>1) {
                        ToastUtils.longToast("没有更多了~");
                    } else {
                        performanceScoreList.addAll(performanceBean.getAllEmployeeList());
                    }
                    refreshContent();
                } else {
                    //一键评分或一键审核返回，刷新界面
                    initData();
                }

            } else {
                ToastUtils.longToast(re.getString("responseMessage"));
                refreshContent();
            }
        } catch (JSONException e) {
            // Invalid JSON still redraws, so a load-more footer that is running is stopped
            // whenever the list has rows.
            e.printStackTrace();
            refreshContent();
        }
    }

    private void refreshContent() {
        NLog.i("FragmentScoreOrAudit:refreshContent");
        // A null or empty list shows the empty layout; otherwise the rows are shown. In both cases
        // the activity's select-all layout is then updated.
        if (performanceScoreList == null || performanceScoreList.size() < 1) {
            showNoDataLayout();
        } else {
            showRecycleView();
        }
        setLayoutAllCheckVisibility();
    }


    private void showNoDataLayout() {
        NLog.i("FragmentScoreOrAudit:showNoDataLayout relative_all_no_data:"+relative_all_no_data);
        // View.post runs the change on the UI thread, so the callbacks can call this whatever
        // thread they run on.
        relative_all_no_data.post(new Runnable() {
            @Override
            public void run() {
                relative_all_no_data.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
            }
        });

    }

    private void showRecycleView() {
        NLog.i("FragmentScoreOrAudit:showRecycleView xRefreshView:"+xRefreshView);
        xRefreshView.post(new Runnable() {
            @Override
            public void run() {
                relative_all_no_data.setVisibility(View.GONE);
                xRefreshView.setVisibility(View.VISIBLE);
                // Ends any running load-more footer before the adapter gets the updated list.
                xRefreshView.stopLoadMore();
                xRefreshView.setHideFooterWhenComplete(false);
                //刷新列表数据
                listViewItemAdapter.update(performanceScoreList);
            }
        });

    }


    @Override
    public void onClick(View view) {

    }

    private void test(){
        // Passes a fixed reply through the same parsing path as a real response.
        parseResponseData(getTestData());
    }

    private String getTestData(){
        // The fixed reply has the shape parseResponseData reads: RSP_BODY with a replyInformation
        // whose responseType is "N", and an allEmployeeList of one row.
        return "{\"RSP_HEAD\":{\"TRAN_SUCCESS\":\"1\"},\"RSP_BODY\":{\"employeeId\":\"test\",\"queryType\":\"1\",\"totalRows\":1,\"isGrade\":\"0\",\"allEmployeeList\":[{\"employeeId\":\"test.user\",\"deptName\":\"ITO-测试团队\",\"idNo\":\"000000000000000000\",\"totalScore\":0.30,\"gradeId\":null,\"remark\":null,\"status\":null,\"judgeId\":null,\"isGrade\":0,\"projectManagerId\":null,\"projectManager\":null,\"workContribution\":0.10,\"specialRemark\":null,\"isFormal\":\"2\",\"employeeTypeName\":\"技术人员\",\"employeeName\":\"测试员工\",\"gradeName\":null,\"month\":\"08\",\"year\":\"2017\",\"judgeName\":null,\"examineAble\":\"0\",\"specialAddScore\":0.10,\"workCompletionRate\":0.10,\"examineRole\":null}],\"pageSize\":10,\"projectNo\":\"RD-09-0060-01\",\"begin\":0,\"startTime\":\"1503651734464\",\"month\":\"08\",\"year\":\"2017\",\"totalPages\":1,\"replyInformation\":{\"responseMessage\":\"交易成功！\",\"responseCode\":\"CISP00000000\",\"responseType\":\"N\"}}}\n";
    }

}
