/*
 * Shows a weekly-report list for one of four roles, taken from the "currentRole" intent extra;
 * that role decides the title, floating-button icon, adapter, endpoint and backing list used by
 * every switch below. Startup works out the week that contains today, then initData() makes the
 * first request. Every list request goes through callOKHttpForRequest() with the shared
 * requestCallback, which parses a JSON array into the role's list (clearing it first when
 * post_type is POST_REFRESH) and then shows either the list or the no-data layout. Pulling up
 * calls loadMoreList() and the date picker calls requestData(); both step the shared
 * mCalendarClone and dq_date anchors. A staff commit borrows the same callback with requestType
 * set to POST_COMMIT, then updates only the committed item.
 */
package com.velnotia.dayrecord.weekly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.andview.refreshview.XRefreshView;
import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRVLinearLayoutManager;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportAdapter;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportPlatformAdapter;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportProjectAdapter;
import com.velnotia.dayrecord.weekly.bean.MPlatformLog;
import com.velnotia.dayrecord.weekly.bean.MProWeeklyInfo;
import com.velnotia.dayrecord.weekly.bean.WeekRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most behaviour branches on currentRole, and the same mutable anchors (mCalendarClone, dq_date,
 * data1/data2, post_type, requestType) are shared by refresh, load-more, date picking and commit,
 * so the order of calls matters.
 */
public class WeeklyReportActivity extends BaseActivity {
    /*周报角色类型*/
    public static final String ROLE_STAFF = "staff";
    /**
     * These role values pick a branch in every switch; the two project roles share mProjectRecords
     * and projectReportListAdapter and differ only in adapter mode and endpoint.
     */
    public static final String ROLE_PROJECT_MANAGER = "projectManager";
    public static final String ROLE_PROJECT_SUM = "projectSum";
    public static final String ROLE_PLATFORM_SUM = "platformSum";

    private static final String TAG = "WeeklyReportActivity";
    /*请求接口类型：查询员工周报、提交周报*/
    private static final String POST_DAYRECORD = "dayrecord";
    /**
     * requestType is POST_COMMIT only while the commit callback runs; any other value, including
     * the initial null, sends a response down the list-parsing path.
     */
    private static final String POST_COMMIT = "commit";
    /*加载更多*/
    private static final int POST_MORE = 1;
    /*刷新*/
    private static final int POST_REFRESH = 0;

    /**
     * Replaced in start() by the intent extra; every switch compares against the ROLE_ constants
     * and has no default branch.
     */
    private String currentRole = "";

    /**
     * These are static, so every instance of the activity shares them. data1/data2 hold the Sunday
     * and Saturday of the week being requested, filled by getFirstAndLastOfWeek() or
     * getLastWeek().
     */
    private static String data1 = "", data2 = "", startDate = "", endDate = "", projectRequestDate = "";

    @BindView(R.id.relative_all_no_data)
    RelativeLayout relative_all_no_data;
    @BindView(R.id.recyclerview)
    CusRecycleView recyclerView;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;//上下啦刷新控件
    @BindView(R.id.fab)
    FloatingActionButton floatingButton;

    /**
     * One list per role kind. Only the list for currentRole is filled; the callback appends to it,
     * and resetList() clears it on refresh.
     */
    private List<WeekRecord> mStaffRecords = new ArrayList<>(); // 员工周报的列表
    private List<MProWeeklyInfo> mProjectRecords = new ArrayList<>();//项目周报
    private List<MPlatformLog> mPlatFormRecords = new ArrayList<>();//平台周报

    /**
     * Captured when the activity is built; initDate() clones it, so each reset returns to that
     * moment rather than to a newly read clock.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Paging cursor. For staff and platform it is kept on day 1 of a month, so loadMoreList() can
     * step back a month by subtracting one day. For project roles it moves back in 35-day steps.
     */
    private Calendar mCalendarClone;

    private WeeklyReportAdapter staffReportListAdapter;
    private WeeklyReportProjectAdapter projectReportListAdapter;
    private WeeklyReportPlatformAdapter weeklyReportPlatformAdapter;

    /**
     * Left at its default 0 (POST_REFRESH) for the first load, because initData() never sets it.
     */
    private int post_type;//区分刷新与加载

    /**
     * Set to POST_DAYRECORD only by requestStaffRecordList(); project and platform requests leave
     * it as it is.
     */
    private String requestType;//当前请求接口的类型

    /**
     * Makes initData() load staff and platform lists only once; project roles ignore it and reload
     * on each call.
     */
    boolean isfirst = true;

    /**
     * The record whose item is updated in place, set by a commit click or by an edit result;
     * partialRefreshItem() reads it.
     */
    private WeekRecord currentCommitStaff;
    private MProWeeklyInfo currentCommitProInfo;
    private boolean toRequestProjectRecord = false;//开始加载项目列表

    /**
     * Month bounds set by initDate(), used only for the first platform request.
     */
    private String first_start_date = "";
    private String first_end_date = "";
    /**
     * Anchor date for staff week paging, in yyyy-MM-dd. It starts at today and moves to each
     * requested week's Sunday.
     */
    private String dq_date = "";

    /**
     * 以指定角色打开周报页面
     */
    public static void startActivity(final Context activity, String currentRole) {
        // The role is sent under the "currentRole" key, which start() reads back.
        Intent intent = new Intent(activity, WeeklyReportActivity.class);
        intent.putExtra("currentRole", currentRole);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_report;
    }

    @Override
    protected void start() {
        // Order matters: the role must be set before the title, icon and adapter switches run, and
        // the adapter must exist before any response arrives.
        currentRole = getIntent().getStringExtra("currentRole");
        setLeftIcon(R.drawable.icon_btn_back);
        setContentTitle();
        initView();
        initFloatButtonBackground();
        initAdapter();
        // Today's week is computed into data1/data2 before initData(), because the first staff
        // request sends those fields.
        dq_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        getFirstAndLastOfWeek(dq_date);
        initData();
    }

    /**
     * 初始化悬浮按钮
     */
    private void initFloatButtonBackground() {
        // Only staff gets the icon_floatbutton image; every other role gets the selector drawable.
        if (ROLE_STAFF.equals(currentRole)) {
            floatingButton.setImageResource(R.drawable.icon_floatbutton);
        } else {
            floatingButton.setImageResource(R.drawable.dx_ic_selector);
        }
    }

    private void setContentTitle() {
        // With no default branch, a role outside the four constants leaves the title unchanged.
        switch (currentRole) {
            case ROLE_STAFF:
                setTitle(getString(R.string.main_function_item_01));
                break;
            case ROLE_PROJECT_MANAGER:
                setTitle(getString(R.string.main_function_item_03));
                break;
            case ROLE_PROJECT_SUM:
                setTitle(getString(R.string.main_function_item_04));
                break;
            case ROLE_PLATFORM_SUM:
                setTitle(getString(R.string.main_function_item_06));
                break;
        }
    }

    /**
     * 初始化recyclerView view
     */
    private void initView() {
        floatingButton.setOnClickListener(this);
        // Only pull-up loading is wired; pull-down refresh is turned off, which is why onRefresh()
        // is empty.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPullRefreshEnable(false);
        showXRefreshView(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movements of 5 px or less in either direction leave the button as it is, so
                // small jitters do not toggle it.
                int offset = 5;
                if (dy > offset) {
                    floatingButton.hide();
                } else if (dy < -offset) {
                    floatingButton.show();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast assumes the list uses a CusRVLinearLayoutManager; any other layout
                // manager would throw ClassCastException here.
                int lastVisibleItemPosition = ((CusRVLinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                checkShowFloatButton(newState, lastVisibleItemPosition);
            }
        });

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // Empty because pull refresh is disabled in initView().
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Fires when the user pulls past the list's end; paging direction and range come
                // from loadMoreList().
                loadMoreList();
            }
        });
    }

    /**
     * 检查是否显示悬浮按钮
     *
     * @param newState                列表滚动状态
     * @param lastVisibleItemPosition 最后一个可见item的位置
     */
    private void checkShowFloatButton(int newState, int lastVisibleItemPosition) {
        // Shows the button again once scrolling stops on the last item. It compares against the
        // adapter for the role, which must already exist, so initAdapter() has to run first.
        switch (currentRole) {
            case ROLE_STAFF:
                if (isEnableShow(newState, lastVisibleItemPosition, staffReportListAdapter.getItemCount())) {
                    floatingButton.show();
                }

                break;
            case ROLE_PLATFORM_SUM:
                if (isEnableShow(newState, lastVisibleItemPosition, weeklyReportPlatformAdapter.getItemCount())) {
                    floatingButton.show();
                }

                break;
            case ROLE_PROJECT_SUM:
            case ROLE_PROJECT_MANAGER:
                if (isEnableShow(newState, lastVisibleItemPosition, projectReportListAdapter.getItemCount())) {
                    floatingButton.show();
                }

                break;
        }
    }

    /**
     * 显示RecyclerView
     *
     * @param showListView 是否显示
     */
    public void showXRefreshView(boolean showListView) {
        // GONE removes the view from layout entirely, rather than only hiding it.
        xRefreshView.setVisibility(showListView ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化ListView适配器
     */
    private void initAdapter() {
        // Creates exactly one adapter, matching the role; the other adapter fields stay null.
        switch (currentRole) {
            case ROLE_STAFF:
                initStaffListAdapter();
                break;
            case ROLE_PROJECT_MANAGER:
                initProjectListAdapter(ROLE_PROJECT_MANAGER);
                break;
            case ROLE_PROJECT_SUM:
                initProjectListAdapter(ROLE_PROJECT_SUM);
                break;
            case ROLE_PLATFORM_SUM:
                initPlatFormListAdapter();
                break;
        }
    }

    private void initStaffListAdapter() {
        staffReportListAdapter = new WeeklyReportAdapter(context);
        staffReportListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {

                // The bounds check skips clicks whose position is stale against mStaffRecords, for
                // example after a refresh cleared the list.
                if (null != mStaffRecords && position > -1 && position < mStaffRecords.size()) {
                    // The edit screen returns through onActivityResult() under the staff-edit
                    // request code.
                    WeeklyReportEditActivity.startActivityForResult(WeeklyReportActivity.this, mStaffRecords.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(staffReportListAdapter);
    }

    private void initPlatFormListAdapter() {
        weeklyReportPlatformAdapter = new WeeklyReportPlatformAdapter(context);
        recyclerView.setAdapter(weeklyReportPlatformAdapter);
    }

    private void initProjectListAdapter(String currentRole) {
        // The same adapter class serves both project roles; the role string passed in selects its
        // mode.
        projectReportListAdapter = new WeeklyReportProjectAdapter(context, currentRole);
        recyclerView.setAdapter(projectReportListAdapter);
    }

    /**
     * 加载更多
     */
    private void loadMoreList() {

        // Tells the callback to append rather than clear, and to show "no more" instead of "no
        // records" when the result is empty.
        post_type = POST_MORE;

        if (ROLE_STAFF.equals(currentRole) || ROLE_PLATFORM_SUM.equals(currentRole)) {//当前列表需要加载更多的角色
            // The cursor sits on day 1 of a month. Minus one day gives the previous month's last
            // day; for example, from the 1st of March this gives the last day of February as
            // endDate. Setting DATE to 1 then gives February 1st as startDate and leaves the
            // cursor there for the next call.
            mCalendarClone.add(Calendar.DAY_OF_YEAR, -1);
            endDate = (String) DateFormat.format("yyyy-MM-dd", mCalendarClone);
            mCalendarClone.set(Calendar.DATE, 1);
            startDate = (String) DateFormat.format("yyyy-MM-dd", mCalendarClone);

            if (ROLE_STAFF.equals(currentRole)) {

                // Staff pages by week, not month: getLastWeek() fills data1/data2 with the
                // Sunday–Saturday range seven days before dq_date.
                getLastWeek(dq_date);

                requestStaffRecordList(data1, data2);

                // Moving dq_date to that week's Sunday after the request makes the next load-more
                // step back one more week.
                dq_date = data1;

            } else {
                requestPlatFormRecordList(new String[]{startDate, endDate});
            }

        } else {
            //项目
            mCalendarClone.add(Calendar.DATE, -35);
            // Steps back five weeks. The date is built without zero padding, for example year-3-7,
            // unlike the yyyy-MM-dd strings used elsewhere.
            projectRequestDate = mCalendarClone.get(Calendar.YEAR) + "-" + (mCalendarClone.get(Calendar.MONTH) + 1) + "-" + mCalendarClone.get(Calendar.DAY_OF_MONTH);
            if (ROLE_PROJECT_SUM.equals(currentRole)) {//项目汇总
                requestProjectRecordSum(projectRequestDate);
            } else {
                requestProjectRecordList(projectRequestDate);
            }
        }
    }

    /***
     * 切换特殊日期
     * @param formatDate 选中的日期
     */
    private void requestData(String formatDate) {

        // A picked date replaces the list, so the callback clears it before adding results.
        post_type = POST_REFRESH;

        if (ROLE_STAFF.equals(currentRole) || ROLE_PLATFORM_SUM.equals(currentRole)) {//个人

            // Only dates shaped like digits-digits-digits with a four-digit year get through;
            // anything else is ignored for staff and platform.
            Pattern pattern = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

            if (!pattern.matcher(formatDate).matches()) {

                return;
            }

            // The picked date becomes the new staff paging anchor.
            dq_date = formatDate;

            String[] values = formatDate.split("-");

            int year = Integer.parseInt(values[0]);

            int month = Integer.parseInt(values[1]);

            // The cursor is already on day 1, so setting the year and month cannot overflow into
            // the next month. Adding one month and subtracting one day gives that month's last
            // day.
            mCalendarClone.set(Calendar.YEAR, year);
            mCalendarClone.set(Calendar.MONTH, month - 1);
            mCalendarClone.set(Calendar.DATE, 1);
            String monthStart = (String) DateFormat.format("yyyy-MM-dd", mCalendarClone);//startDate

            mCalendarClone.add(Calendar.MONTH, 1);
            mCalendarClone.add(Calendar.DAY_OF_YEAR, -1);

            String monthEnd = (String) DateFormat.format("yyyy-MM-dd", mCalendarClone);//endDate


            if (ROLE_STAFF.equals(currentRole)) {

                // Staff asks for the Sunday–Saturday week that contains the picked date; the month
                // bounds computed above go unused in this branch.
                getFirstAndLastOfWeek(dq_date);

                requestStaffRecordList(data1, data2);

            } else {
                // Platform asks for the whole month of the picked date.
                requestPlatFormRecordList(new String[]{monthStart, monthEnd});
                toRequestProjectRecord = true;
            }

            // Puts the cursor back on day 1 of the picked month, the state loadMoreList() expects.
            mCalendarClone.set(Calendar.DATE, 1);

        } else {

            // For project roles the cursor moves to the exact picked day, so the next load-more
            // goes 35 days back from it. A date that fails the pattern leaves the cursor alone but
            // is still sent in the request.
            if (Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}").matcher(formatDate).matches()) {
                String[] parts = formatDate.split("-");
                mCalendarClone.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            }

            if (ROLE_PROJECT_SUM.equals(currentRole)) {
                requestProjectRecordSum(formatDate);
            } else {
                requestProjectRecordList(formatDate);
            }


        }
    }

    private void initData() {

        if (ROLE_STAFF.equals(currentRole) || ROLE_PLATFORM_SUM.equals(currentRole)) {
            // Staff and platform load only on the first call. Platform uses the current month's
            // bounds, and staff uses today's week already held in data1/data2.
            if (isfirst) {
                initDate();
                if (ROLE_STAFF.equals(currentRole)) {
                    requestStaffRecordList(data1, data2);
                } else {
                    requestPlatFormRecordList(new String[]{first_start_date, first_end_date});
                }
                isfirst = false;
            }
        } else {
            // initDate() sets projectRequestDate to the captured date, so project roles always
            // start from that day.
            initDate();
            if (ROLE_PROJECT_SUM.equals(currentRole)) {
                requestProjectRecordSum(projectRequestDate);
            } else {
                requestProjectRecordList(projectRequestDate);
            }
        }
    }

    /**
     * 默认处理日期
     */
    private void initDate() {
        // The cursor is reset from the captured calendar, which undoes any paging done so far.
        mCalendarClone = (Calendar) mCalendar.clone();
        if (ROLE_STAFF.equals(currentRole) || ROLE_PLATFORM_SUM.equals(currentRole)) {
            // Day 1 plus one month minus one day gives the month's last day; for example, in a
            // 30-day month the range is day 1 to day 30. The cursor ends back on day 1.
            mCalendarClone.set(Calendar.DATE, 1);
            first_start_date = (String) DateFormat.format("yyyy-MM-dd", mCalendarClone);//startDate

            mCalendarClone.add(Calendar.MONTH, 1);
            mCalendarClone.add(Calendar.DAY_OF_YEAR, -1);

            first_end_date = (String) DateFormat.format("yyyy-MM-dd", mCalendarClone);//endDate

            mCalendarClone.set(Calendar.DATE, 1);

        } else {
            // Unpadded year-month-day of the captured date, the same format loadMoreList() builds.
            projectRequestDate = mCalendarClone.get(Calendar.YEAR) + "-" + (mCalendarClone.get(Calendar.MONTH) + 1) + "-" + mCalendarClone.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * 请求项目周报列表
     *
     * @param projectRequestDate 查询日期
     */
    private void requestProjectRecordList(String projectRequestDate) {
        HashMap<String, Object> parmas = new HashMap<>();
        // Sends the user id from RP.user_info with the week date and a weekCount of "-5". It also
        // stores the date in the static field so later calls can reuse it.
        parmas.put("userId", RP.user_info.user_id);
        parmas.put("currentWeekDate", projectRequestDate);
        parmas.put("weekCount", "-5");
        WeeklyReportActivity.projectRequestDate = projectRequestDate;
        callOKHttpForRequest(RP.pro_weekly.query_pro_name_url, parmas, requestCallback);
    }

    /**
     * 项目汇总
     *
     * @param date 查询日期
     */
    private void requestProjectRecordSum(String date) {
        HashMap<String, Object> parmas = new HashMap<>();
        // The summary endpoint gets the same date as both week start and week end.
        parmas.put("weekStart", date);
        parmas.put("weekEnd", date);
        callOKHttpForRequest(RP.pro_weekly.query_week_by_plat, parmas, requestCallback);

    }

    //平台
    private void requestPlatFormRecordList(String[] times) {
        HashMap<String, Object> parmas = new HashMap<>();
        // times[0] is the range start and times[1] the end; the array must have at least two
        // elements.
        parmas.put("weekStart", times[0]);
        parmas.put("weekEnd", times[1]);
        callOKHttpForRequest(RP.urls.url_departlog_list, parmas, requestCallback);
    }

    private void requestStaffRecordList(String startDate, String endDate) {

        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("startDate", startDate);
        parmas.put("endDate", endDate);
        // Marks the response for the list path and records the range in the static start/end
        // fields. Load-more reuses these names, so this overwrites the month bounds it computed
        // just before.
        requestType = POST_DAYRECORD;
        WeeklyReportActivity.endDate = endDate;
        WeeklyReportActivity.startDate = startDate;
        callOKHttpForRequest(RP.urls.url_weekrecord_list, parmas, requestCallback);

    }

    /**
     * 通过OKHttp请求
     *
     * @param url         请求地址
     * @param parmas      请求参数
     * @param rCallback 请求结果回调
     */
    private void callOKHttpForRequest(String url, HashMap<String, Object> parmas, OkHttpUtils.RequestCallback rCallback) {
        // The request is asynchronous; results arrive in the callback, which is why the UI updates
        // below go through runOnUiThread or post.
        OkHttpUtils.get(this).postAsynHttp(url, parmas, rCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 刷新RecyclerView
     */
    private void refreshContent() {

        // Shows the list for the current role, or the no-data layout when that list is empty.
        switch (currentRole) {
            case ROLE_STAFF:
                refresh(mStaffRecords);
                break;
            case ROLE_PLATFORM_SUM:
                refresh(mPlatFormRecords);
                break;
            case ROLE_PROJECT_SUM:
            case ROLE_PROJECT_MANAGER:
                refresh(mProjectRecords);
                break;
        }
    }

    /***
     * 刷新
     */
    private void refresh(List records) {
        // A non-empty list also stops the load-more footer, inside updateRecyclerView(). After an
        // empty load-more the list keeps its old items, so this branch still runs.
        if (!records.isEmpty()) {

            updateRecyclerView();

        } else {

            showNoDataLayout();
        }
    }

    /*显示无数据*/
    private void showNoDataLayout() {
        // The visibility change is posted to the view, because the callback may not run on the UI
        // thread.
        relative_all_no_data.post(new Runnable() {
            @Override
            public void run() {
                relative_all_no_data.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
            }
        });

    }

    /***
     * 更新ListView
     */
    private void updateRecyclerView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRefreshView.setVisibility(View.VISIBLE);
                relative_all_no_data.setVisibility(View.GONE);
                // Ends any load-more animation and keeps the footer visible, so the user can pull
                // again.
                xRefreshView.stopLoadMore();
                xRefreshView.setHideFooterWhenComplete(false);
                switch (currentRole) {
                    case ROLE_STAFF:
                        staffReportListAdapter.update(mStaffRecords);
                        break;
                    case ROLE_PLATFORM_SUM:
                        weeklyReportPlatformAdapter.update(mPlatFormRecords);
                        break;
                    case ROLE_PROJECT_MANAGER:
                    case ROLE_PROJECT_SUM:
                        projectReportListAdapter.update(mProjectRecords);
                        break;
                }
            }
        });
    }

    /**
     * 拦截RecyclerView中的多个点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.week_edit:
                // The clicked view carries its MProWeeklyInfo in its tag; the result comes back
                // under the project-edit request code.
                WeeklyReportProjectEditActivity.startActivityForResult(this, (MProWeeklyInfo) v.getTag());
                break;
            case R.id.fab:
                // The date picker opens only when enableShow() returns true.
                if (enableShow()) {
                    showDatePicker();
                }
                break;
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.dx_img_commit:
                WeekRecord weekRecord = (WeekRecord) v.getTag();
                // A missing tag or empty content stops the commit with a toast, so no request is
                // sent.
                if (null == weekRecord || StringUtil.isNull(weekRecord.getContent())) {
                    ToastUtils.shortToast("请您先填写周报内容,再提交！");
                    return;
                }
                // Stored before the request so the success path knows which item to mark as no
                // longer editable.
                currentCommitStaff = (WeekRecord) v.getTag();
                commitStaffReport((WeekRecord) v.getTag());
                break;
        }
    }

    /**
     * 显示时间选取器
     */
    private void showDatePicker() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is replaced, and the picker starts on the
        // cursor's year and month; the month is 1-based, hence the +1.
        dialog.show();
        DatePicker picker = new DatePicker(context);
        picker.setDate(mCalendarClone.get(Calendar.YEAR), mCalendarClone.get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setFestivalDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The picked string goes through requestData(), which checks its shape before
                // using it.
                requestData(date.toString());
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The picker replaces the dialog's whole content view, filling the width.
        window.setContentView(picker, lp);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 提交员工周日志
     */
    private void commitStaffReport(WeekRecord dateLog) {
        StringBuilder sb = new StringBuilder();
        for (WeekRecord.DateAndLogsBean dateAndLogsBean : dateLog.getDateAndLogs()) {
            sb.append(dateAndLogsBean.getWorkHour());
            sb.append("@");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("logRecordDate", dateLog.getStartDate() + "@" + dateLog.getEndDate());
        params.put("logContents", dateLog.getContent());
        params.put("workHours", sb.substring(0, sb.length() - 1));
        params.put("typeName", 2);

        //发送请求
        callOKHttpForRequest(RP.urls.url_dayrecord_commit, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // requestCallback.onSuccess is a synchronized method of that same object, so
                // holding its monitor here keeps any other response from running while requestType
                // is POST_COMMIT. The finally block puts it back to POST_DAYRECORD even if parsing
                // throws.
                synchronized (requestCallback) {
                    requestType = POST_COMMIT;
                    try {
                        requestCallback.onSuccess(result);
                    } finally {
                        requestType = POST_DAYRECORD;
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failure goes through the shared handler, which branches on post_type rather
                // than on the commit.
                requestCallback.onFailure(errMsg);
            }
        });
    }

    /**
     * Handles every list request and, through the commit wrapper, the commit. Which branch runs
     * depends on requestType, and whether the list is cleared or appended to depends on post_type.
     */
    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {

        @Override
        public synchronized void onSuccess(String result) {
            NLog.i(TAG + ":onSuccess:" + result);
            // A commit counts as successful only when errorMessage equals "success". In that case
            // the cursor is reset to the current month and the committed item is marked as no
            // longer editable in place. Any other answer changes nothing.
            if (POST_COMMIT.equals(requestType)) {//提交成功
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("success".equals(jsonObject.getString("errorMessage"))) {
                        initDate();
                        currentCommitStaff.setIfEdit("false");
                        partialRefreshItem();//item 局部更新
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    JSONArray array = new JSONArray(result);
                    // Clearing before the empty check means a refresh that returns nothing empties
                    // the list, which then shows the no-data layout.
                    if (post_type == POST_REFRESH) {
                        resetList();
                    }
                    if (array.length() > 0) {
                        switch (currentRole) {
                            case ROLE_STAFF:
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    WeekRecord weekRecord = JsonUtil.getInstance().fromJson(jsonObject.toString(), WeekRecord.class);
                                    mStaffRecords.add(weekRecord);
                                }
                                break;
                            case ROLE_PROJECT_MANAGER:
                            case ROLE_PROJECT_SUM:
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    MProWeeklyInfo projectWkInfo = JsonUtil.getInstance().fromJson(jsonObject.toString(), MProWeeklyInfo.class);
                                    mProjectRecords.add(projectWkInfo);
                                }
                                break;
                            case ROLE_PLATFORM_SUM:
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    MPlatformLog platFomWkInfo = JsonUtil.getInstance().fromJson(jsonObject.toString(), MPlatformLog.class);
                                    mPlatFormRecords.add(platFomWkInfo);
                                }
                                break;


                        }
                    } else {
                        // The toast tells an empty refresh apart from reaching the end while
                        // paging.
                        if (post_type == POST_REFRESH) {
                            ToastUtils.shortToast("没有查到相关周报记录~");//没有数据
                        } else {
                            ToastUtils.shortToast("没有更多了~");
                        }

                    }

                    // Runs after both empty and non-empty results, so the footer always stops or
                    // the no-data layout appears.
                    refreshContent();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String errMsg) {
            // On a failed refresh, whatever list is already held is shown again. On a failed
            // load-more, only the footer stops and the list is kept.
            if (post_type == POST_REFRESH) {
                ToastUtils.longToast("页面刷新失败，请稍后重试！");
                refreshContent();
            } else {
                ToastUtils.longToast("错误:" + errMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                });

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent, such as a back press, change nothing.
        if (null == data) return;
        switch (requestCode) {

            case ActivityCodeManager.WEEKLYREPORT_ACTIVITY_REQUEST_STAFF_EDIT://员工周报编辑返回
                // The edit screen returns the whole record under "weekRecord", including the list
                // position it was opened from.
                currentCommitStaff = (WeekRecord) data.getSerializableExtra("weekRecord");
                partialRefreshItem();

                break;

            case ActivityCodeManager.WEEKLYREPORT_ACTIVITY_REQUEST_PROJECT_EDIT://项目周报编辑返回
                // The project edit returns its record under "pro_info".
                currentCommitProInfo = (MProWeeklyInfo) data.getSerializableExtra("pro_info");
                partialRefreshItem();
                break;
        }
    }

    /**
     * 局部更新员工周报或项目周报的item
     */
    private void partialRefreshItem() {
        int position = -1;

        switch (currentRole) {
            case ROLE_STAFF:
                // Only content, edit flag and daily logs are copied into the existing entry at the
                // returned position; its other fields stay as loaded. The adapter redraws only
                // that position.
                position = currentCommitStaff.getPosition();
                for (int i = 0; i < mStaffRecords.size(); i++) {
                    if (position == i) {
                        mStaffRecords.get(i).setContent(currentCommitStaff.getContent());
                        mStaffRecords.get(i).setIfEdit(currentCommitStaff.getIfEdit());
                        mStaffRecords.get(i).setDateAndLogs(currentCommitStaff.getDateAndLogs());
                    }
                }
                staffReportListAdapter.updateItem(mStaffRecords, position, WeeklyReportAdapter.REFRESH_DAYRECORD_CONTENT);
                break;
            case ROLE_PROJECT_MANAGER:
            case ROLE_PROJECT_SUM:
                // The returned object replaces the entry whole and gets status "200". If the
                // position is outside the list, nothing is replaced, but the adapter update still
                // runs.
                position = currentCommitProInfo.getPosition();

                for (int i = 0; i < mProjectRecords.size(); i++) {
                    if (position == i) {
                        mProjectRecords.set(i, currentCommitProInfo);
                        mProjectRecords.get(i).setStatus("200");
                    }
                }

                projectReportListAdapter.update(mProjectRecords, position);
                break;
        }
    }

    /**
     * 恢复列表，重新添加
     */
    private void resetList() {

        // Only the current role's list is cleared; the others are never filled.
        switch (currentRole) {
            case ROLE_STAFF:
                if (mStaffRecords != null && mStaffRecords.size() > 0) {
                    mStaffRecords.clear();
                }
                break;
            case ROLE_PLATFORM_SUM:
                if (mPlatFormRecords != null && mPlatFormRecords.size() > 0) {
                    mPlatFormRecords.clear();
                }
                break;
            case ROLE_PROJECT_SUM:
            case ROLE_PROJECT_MANAGER:
                if (!mProjectRecords.isEmpty()) {
                    mProjectRecords.clear();
                }
                break;
        }

    }

    public void getFirstAndLastOfWeek(String date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd")
                    .parse(date));

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the offset moves back to
            // Sunday. For a Wednesday (4) the offset is 1 − 4 = −3; adding 6 then gives Saturday.
            // A date that fails to parse leaves data1/data2 unchanged.
            int a = cal.get(Calendar.DAY_OF_WEEK) == 1 ? 0 : 1 - cal
                    .get(Calendar.DAY_OF_WEEK);
            cal.add(Calendar.DAY_OF_WEEK, a);
            data1 = new SimpleDateFormat("yyyy-MM-dd").format(cal
                    .getTime());

            // 计算本周结束日期
            cal.add(Calendar.DAY_OF_WEEK, 6);
            data2 = new SimpleDateFormat("yyyy-MM-dd").format(cal
                    .getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void getLastWeek(String date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd")
                    .parse(date));
            // Going back seven days first, then to that Sunday, gives the whole week before the
            // one that contains the given date.
            cal.add(Calendar.DATE, -7);
            int a = cal.get(Calendar.DAY_OF_WEEK) == 1 ? 0 : 1 - cal
                    .get(Calendar.DAY_OF_WEEK);
            cal.add(Calendar.DAY_OF_WEEK, a);
            data1 = new SimpleDateFormat("yyyy-MM-dd").format(cal
                    .getTime());

            // 计算上周结束日期
            cal.add(Calendar.DAY_OF_WEEK, 6);
            data2 = new SimpleDateFormat("yyyy-MM-dd").format(cal
                    .getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否允许显示悬浮按钮：滚动停止且已到列表底部
     *
     * @param newState                列表滚动状态
     * @param lastVisibleItemPosition 最后一个可见item的位置
     * @param itemCount               item总数
     * @return 是否显示
     */
    private boolean isEnableShow(int newState, int lastVisibleItemPosition, int itemCount) {
        // For example, with 10 items the button reappears only when scrolling has stopped and
        // position 9 is the last one visible.
        return newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == itemCount;
    }
}
