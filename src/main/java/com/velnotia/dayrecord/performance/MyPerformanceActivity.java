/*
 * Lists the user's performance records and lets them filter the list by year.
 * requestPerformanceList sends the employee id with the current year and month, and the reply is
 * parsed with Gson into performanceAllList. The distinct years collected from that list feed a
 * popup, whose choice replaces the shown list with that year's records. Every display update goes
 * through refreshListView. It shows an empty-data stub, or inflates the recycler once and then
 * only updates its adapter. Tapping a row opens MyPerformanceDetailActivity with the record at
 * that position in performanceShowList.
 */
package com.velnotia.dayrecord.performance;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.FlexibleRecycleView;
import com.velnotia.dayrecord.performance.adapter.MyPerformanceAdapter;
import com.velnotia.dayrecord.performance.bean.MyPerformanceBean;
import com.velnotia.dayrecord.performance.view.PopUpWindowSelect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的绩效
 */
public class MyPerformanceActivity extends BaseActivity {
    private static final String TAG = "MyPerformanceActivity";
    /**
     * Captured once when the activity is created, so the year and month sent are those at creation
     * time.
     */
    private Calendar mCalendar = Calendar.getInstance();
    FlexibleRecycleView recyclerView;
    private MyPerformanceAdapter performanceListAdapter;
    /**
     * Anchor view passed to the year popup.
     */
    @BindView(R.id.relative_spinner) FrameLayout relative_spinner;
    private PopUpWindowSelect yearSelectPopUpWindow;
    /**
     * Each year appears once, in the order first seen in performanceAllList; the popup lists them
     * in this order.
     */
    private ArrayList<String> performanceYearList;
    private ArrayList<MyPerformanceBean.EmployeeDetailListBean> performanceAllList;//所有绩效数据
    /**
     * The list currently shown in the recycler, either all data or the chosen year.
     */
    private ArrayList<MyPerformanceBean.EmployeeDetailListBean> performanceShowList;
    /**
     * True until the recycler has been inflated and its adapter created, so that work happens only
     * once.
     */
    private boolean firstLoadData;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyPerformanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_performance;
    }

    @Override
    protected void start() {
        // Both lists must exist before the request, because every reply path, including errors,
        // reads performanceAllList.
        performanceAllList = new ArrayList<>();
        performanceYearList = new ArrayList<>();
        setTileBar();
        initData();
    }

    private void setTileBar() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.myperformance_title));
        setRightIcon(R.drawable.more);

    }

    private void initData() {
        firstLoadData = true;
        requestPerformanceList();  //请求我的绩效列表
    }

    private void requestPerformanceList() {
        HashMap<String, Object> params = new HashMap<>();
        NLog.i("requestPerformanceList:  employeeId:" + RP.user_info.user_name);
        // Calendar.MONTH is zero-based, so March gives 2 and is sent as "3".
        String nowYear = "" + mCalendar.get(Calendar.YEAR);
        String nowMonth = "" + (mCalendar.get(Calendar.MONTH) + 1);
        // The employee id sent is RP.user_info.user_name.
        params.put("employeeId", RP.user_info.user_name);
        params.put("year", nowYear);
        params.put("month", nowMonth);
        requestProjectList(params);
    }

    private void requestProjectList(HashMap<String, Object> params) {
        // Expected shape is RSP_BODY.replyInformation.responseType. A missing key throws
        // JSONException, which shows a message and refreshes the screen with the loaded data.
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_myPerformance_list, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.shortToast("错误:" + errorMessage.toString());

            }

            @Override
            public void onSuccess(String responseData) {
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    NLog.i("MyPerformanceActivity:onSuccess responseData:" + responseData);
                    JSONObject RSPBodyObject = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformationObject = RSPBodyObject.getJSONObject("replyInformation");
                    String responseType = replyInformationObject.getString("responseType");
                    // Any responseType other than "N" shows the server's responseMessage. If that
                    // key is missing, the JSONException branch handles it instead.
                    if (responseType.equals("N")) {   //请求正常
                        MyPerformanceBean perforBean = new Gson().fromJson(RSPBodyObject.toString(), MyPerformanceBean.class);
                        // Results are appended, not replaced, so a second request would add
                        // duplicates to the list and the year filter.
                        performanceAllList.addAll(perforBean.getEmployeeDetailList());
                        //提取筛选的内容
                        for (int i = 0; i < performanceAllList.size(); i++) {
                            // The contains check keeps years unique; a list of 2023, 2024, 2023
                            // gives two years.
                            if (!performanceYearList.contains(performanceAllList.get(i).getYear())) {
                                performanceYearList.add(performanceAllList.get(i).getYear());
                            }
                        }
                        refreshListView(performanceAllList);   //更新界面展示列表
                    } else {  //请求异常
                        // The screen is still refreshed, which shows the empty layout when nothing
                        // was loaded.
                        ToastUtils.longToast(replyInformationObject.getString("responseMessage"));
                        refreshListView(performanceAllList);   //更新界面展示列表
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.shortToast("错误:" + e.getMessage());
                    refreshListView(performanceAllList);   //更新界面展示列表
                }
            }
        });
    }

    /**
     * 后台请求到数据后显示数据
     */
    private void refreshListView(final ArrayList<MyPerformanceBean.EmployeeDetailListBean> datas) {

        // View work is posted to the UI thread, so this method can be called from the HTTP
        // callback whatever thread that runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty list, such as a year with no records or a failed first load, shows the
                // no-data stub instead of the recycler.
                if (datas.size() < 1) {
                    showNoDataLayout();
                } else {
                    showRecycleView(datas);
                }
            }
        });

    }

    private void showNoDataLayout() {
        NLog.i("MyPerformanceActivity:showNoDataLayout ");
        // The ViewStub replaces itself with its layout on inflate.
        ViewStub stub = findViewById(R.id.layout_no_data);
        stub.inflate();
    }


    private void showRecycleView(ArrayList<MyPerformanceBean.EmployeeDetailListBean> datas) {
        NLog.i("MyPerformanceActivity:showRecycleView  firstLoadData:" + firstLoadData);
        // Kept in sync with what the adapter shows, because row clicks index into this list.
        performanceShowList = datas;
        // The recycler lives inside a ViewStub, so it and the adapter are created on the first
        // non-empty result only.
        if (firstLoadData) {   //第一次加载数据才初始化   往后会直接更新数据
            firstLoadData = false;
            initRecycleView(datas);
        }

        // Runs after initRecycleView because the adapter is null until then.
        performanceListAdapter.update(datas);
    }

    private void initRecycleView(ArrayList<MyPerformanceBean.EmployeeDetailListBean> datas) {
        ViewStub expandableStub = findViewById(R.id.layout_recycle_view);
        // Inflating the stub makes R.id.recycleView findable, so the lookup must come after this
        // call.
        expandableStub.inflate();
        recyclerView = findViewById(R.id.recycleView);
        // Lets RecyclerView skip a relayout when only the item contents change.
        recyclerView.setHasFixedSize(true);   //保持 RecyclerView 的 size 是固定的
        initListViewAdapter(datas);
    }

    private void initListViewAdapter(final ArrayList<MyPerformanceBean.EmployeeDetailListBean> datas) {
        performanceListAdapter = new MyPerformanceAdapter(this);//“我的绩效列表”Adapter
        performanceListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // A row tap also closes an open year popup.
                if (null != yearSelectPopUpWindow && yearSelectPopUpWindow.isShow()) {
                    yearSelectPopUpWindow.dismissWindow();
                }
                // Position is checked against performanceShowList because the click reports an
                // adapter position. After a year filter, that list holds only the chosen year's
                // rows.
                if (null != performanceShowList && performanceShowList.size() > 0 && position > -1 && position < performanceShowList.size()) {
                    MyPerformanceDetailActivity.startActivity(MyPerformanceActivity.this, performanceShowList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(performanceListAdapter);
        performanceListAdapter.update(datas); //刷新数据
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.topbar_btn_right:
                showYearSelectDialog();
                break;


        }
    }


    private void showYearSelectDialog() {
        //绩效列表时 右侧多选显示
        NLog.i("showYearSelectDialog");
        // With no years, which means nothing was loaded, a toast is shown instead of the popup.
        if (performanceYearList.size() > 0) {
            // The right icon toggles the popup: a second tap closes it.
            if (null != yearSelectPopUpWindow && yearSelectPopUpWindow.isShow()) {
                yearSelectPopUpWindow.dismissWindow();
            } else {

                // The popup is built once and holds a reference to performanceYearList.
                if (null == yearSelectPopUpWindow) {
                    PopUpWindowSelect.ItemClickCallback callback = new PopUpWindowSelect.ItemClickCallback() {
                        @Override
                        public void onGetItem(String year) {
                            // The title shows the chosen year; the shown list then holds only that
                            // year's records.
                            setTitle(getString(R.string.myperformance_title) + "-" + year); //更新标题
                            //展示选择年份绩效
                            ArrayList<MyPerformanceBean.EmployeeDetailListBean> chooseYearPerformanceList = getPerformanceListBy(year);
                            refreshListView(chooseYearPerformanceList);
                        }
                    };
                    yearSelectPopUpWindow = new PopUpWindowSelect(this, performanceYearList, relative_spinner, callback);
                }
                yearSelectPopUpWindow.showpopUpWindow();

            }
        } else {
            toast("没有查到绩效内容可筛选~");
        }
    }


    //获取选择年的绩效
    private ArrayList<MyPerformanceBean.EmployeeDetailListBean> getPerformanceListBy(String year) {
        // Returns a new list and leaves performanceAllList untouched, so another year can be
        // chosen later from the full data.
        ArrayList<MyPerformanceBean.EmployeeDetailListBean> chooseYearList = new ArrayList<>();
        //所有的数据筛选
        for (int i = 0; i < performanceAllList.size(); i++) {
            // Years are compared as strings, so they match only when written exactly the same.
            if (year.equals(performanceAllList.get(i).getYear())) {
                chooseYearList.add(performanceAllList.get(i));
            }
        }
        return chooseYearList;
    }

    private void backPrePage() {
        finish();
    }


}
