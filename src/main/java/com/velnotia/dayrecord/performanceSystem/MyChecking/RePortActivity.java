/*
 * Shows one employee's attendance report for one month. It reads a date string and a ReportInfo
 * from the launching Intent, derives the attendance month (dates after the 25th roll into the next
 * month), requests that month's daily records, and fills a list and a summary of effective, leave,
 * late/early, absent and overtime days. Network callbacks parse the JSON and post Messages to the
 * activity's handler, which makes every screen update: what 1 shows a toast, 2 carries the month's
 * records and 3 follows a project query. Tapping a row stores its position, queries the employee's
 * projects and, on success, opens CardListActivity for that row. start must call initData before
 * requestDetails, because the handler and the click path use the lists and adapter that initData
 * creates.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyProgressView;
import com.velnotia.dayrecord.common_views.MyRecyclerView;
import com.velnotia.dayrecord.performanceSystem.MyChecking.adapter.MyCheckingReportRecyclerAdapter;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ReportInfo;
import com.velnotia.dayrecord.performanceSystem.checking.CardListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月份点卡报告
 */
public class RePortActivity extends BaseActivity {
    //拼月份数据String
    private String new_month;
    //月份数据String
    private String data;
     //刷卡数据
    private  ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    //项目信息数据
    private  ArrayList<ProjectInfo> projectInfos;
    //该员工刷卡信息记录
    private  ArrayList<ReportInfo> reportInfos ;
    //报告信息Adapter
    private MyCheckingReportRecyclerAdapter myCheckingReportRecyclerAdapter;
    /**
     * Employee passed in by startActivity. Its name goes into the title, and its loginName is the
     * employee id sent in both requests and passed to the card list.
     */
    private ReportInfo person_reportInfo;
    /**
     * Attendance month (1 to 12) and year that start derives from the date string. They stay 0
     * when the string has fewer than three dash-separated parts.
     */
    private  int init_month;
    private  int init_year;
    //当前recycler点击的Item
    private  int clickPosition;


    @BindView(R.id.recycler_report)
    MyRecyclerView recycler_report;
    @BindView(R.id.flow_prgress_view)
    MyProgressView flow_prgress_view;
    /**
     * Handed to the report adapter's constructor together with the list.
     */
    @BindView(R.id.container_statistics)
    FrameLayout container_statistics;
    /**
     * The four horizontal bars whose widths the handler scales by each category's share of the
     * effective days.
     */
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
     * Shows "effective days/total records", with the effective count coloured blue.
     */
    @BindView(R.id.tv_no)
    TextView tv_no;




    /**
     * Stores the date under "data" and the bean under "reportInfo". start reads back exactly these
     * keys, so both names must change together. The date is expected as year-month-day separated
     * by "-".
     */
    public static void startActivity(Context context, String data, ReportInfo bean) {
        Intent intent = new Intent(context, RePortActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putSerializable("reportInfo", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_port;
    }

    @Override
    protected void start() {

        Intent intent = getIntent();
        data= intent.getStringExtra("data");
        person_reportInfo = (ReportInfo) intent.getSerializableExtra("reportInfo");
        // Example: "2019-12-28" has day 28 > 25 and month 12, so it becomes year 2020, month 1.
        // "2019-06-10" stays 2019, month 6.
        String[] arr_str = data.split("-");
        if (arr_str.length>2){
            if (Integer.parseInt(arr_str[2])>25){
                //日期超过25号时按下一个月统计
                if (Integer.parseInt(arr_str[1])==12){
                    init_year =  Integer.parseInt(arr_str[0])+1;
                    init_month =1;
                }else{
                    init_month =  Integer.parseInt(arr_str[1])+1;
                    init_year =  Integer.parseInt(arr_str[0]);
                }
            }else {
                init_month =  Integer.parseInt(arr_str[1]);
                init_year =  Integer.parseInt(arr_str[0]);
            }

        }


        // The month is not zero-padded here, so the title reads like name + "2020-1月份考勤报告".
        setTitle(person_reportInfo.name+init_year+"-"+init_month+"月份考勤报告");
        setLeftIcon(R.drawable.icon_btn_back);
        initData();
        requestDetails();
    }




    //初始化数据
    private void initData() {
        // reportInfos is the same list instance handed to the adapter. The handler therefore
        // refills it in place with clear/addAll instead of replacing it, so the adapter sees the
        // new rows.
        projectInfos = new ArrayList<>();
        pushCardTimesInfos = new ArrayList<>();
        reportInfos = new ArrayList<>();
        myCheckingReportRecyclerAdapter = new MyCheckingReportRecyclerAdapter(this,container_statistics,reportInfos);
        recycler_report.setAdapter(myCheckingReportRecyclerAdapter);
        //设置点卡监听
        myCheckingReportRecyclerAdapter.setOnItemClickListener(new MyCheckingReportRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //记录点击位置并查询项目信息
                clickPosition = position;
                requestProject();
            }

        });
    }


    /*
   根据输入的月份查询该月考勤明细信息
    */

    private  void  requestDetails(){
        // Pads single-digit months, e.g. 6 becomes "06", giving the month parameter 201906. Month
        // 12 stays "12".
        if (init_month<10){
            new_month = "0"+init_month;
        }else {
            new_month = ""+init_month;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeId", person_reportInfo.loginName);
        params.put("month", init_year+new_month);
        //格式为201906
        OkHttpUtils.get()
                .postAsynHttp(RP.urls.url_sz_query_attendance, params, new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.shortToast("错误:" + errorMsg.toString());
                    }
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                            JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                            Message msg = new Message();
                            ArrayList<ReportInfo> reportInfos1 = new ArrayList<>();
                            //根据返回类型判断请求是否成功
                            if (replyInformation.getString("responseType").equals("N")) {
                                JSONArray jsonArray = RSP_BODY.getJSONArray("employeeInfos");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into a JSON string and
                                    // mapped onto ReportInfo by Gson, one object per day record.
                                    ReportInfo reportInfo = new Gson().fromJson(jsonArray.get(i).toString(), ReportInfo.class);
                                    reportInfos1.add(reportInfo);
                                }
                                msg.what = 2;
                                msg.obj = reportInfos1;
                            } else {
                                msg.what = 1;
                                msg.obj = replyInformation.getString("responseMessage");
                            }
                            // The parsed list travels in msg.obj. All list and view updates happen
                            // in handleMessage, not in this callback.
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Missing keys or malformed JSON take the same what = 1 toast path,
                            // prefixed with "错误:".
                            handler.obtainMessage(1, "错误:" + e.getMessage()).sendToTarget();
                        }

                    }
                });

    }

    //跳转到该用户该日期考勤卡信息
    private  void toCardListActivity(){
        // Date and project number come from the clicked row in reportInfos, so clickPosition must
        // still index the current list. The employee is identified by loginName under the key
        // "user_name".
        Intent intent = new Intent(RePortActivity.this, CardListActivity.class);
        intent.putExtra("date", reportInfos.get(clickPosition).attendanceDate);
        intent.putExtra("projectNo", reportInfos.get(clickPosition).projectNo);
        intent.putExtra("user_name", person_reportInfo.loginName);
        startActivity(intent);
    }

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the activity. Messages posted from the network callbacks are handled there.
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
                    //获取到该月的考勤数据，进行数据填充
                    ArrayList<ReportInfo> new_reportInfos = (ArrayList<ReportInfo>) msg.obj;
                    // Replaces the contents in place, so a repeated request never leaves old days
                    // in the list.
                    reportInfos.clear();
                    reportInfos.addAll(new_reportInfos);
                    myCheckingReportRecyclerAdapter.notifyDataSetChanged();

                    int qingjia_day = 0;
                    int queqin_day = 0;
                    int kuanggong_day = 0;
                    int over_day = 0;
                    int xiuxi_day = 0;

                    //填充报告数据
                    for (ReportInfo info : reportInfos) {
                        if (info.workStatus.contains("休息")){
                            xiuxi_day+=1;
                        }else if (info.workStatus.contains("请假")){
                            qingjia_day +=1;
                        }else if (info.workStatus.contains("迟到") || info.workStatus.contains("早退")){
                            queqin_day +=1;
                        }else if (info.workStatus.contains("旷工")){
                            kuanggong_day +=1;
                        }else if (info.workStatus.contains("加班")){
                            over_day +=1;
                        }
                    }
                    // Example: 30 records with 8 rest days gives "22/30".
                    String temp = (reportInfos.size() - xiuxi_day)+"/"+reportInfos.size();
                    //设置有效文字颜色
                    int pos = reportInfos.size() - xiuxi_day;
                    // posLen is the digit count of the effective days ("22" gives 2), so the blue
                    // span covers exactly that leading number.
                    int posLen = ("" + pos).length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(temp);
                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FF0076FF"));
                    builder.setSpan(blueSpan,0,posLen,Spannable
                            .SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_no.setText(builder);


                    //百分比
                    if (pos<=0){
                        flow_prgress_view.setmShowProgress(0);
                    }else{
                        float per = ((float) pos/(float)reportInfos.size())*100;
                        // Truncates rather than rounds: 22/30*100 = 73.33334 splits at the dot to
                        // "73", and 100.0 gives 100.
                        String[] percent = ("" + per).split("\\.");
                        flow_prgress_view.setmShowProgress(Integer.parseInt("" + percent[0]));
                    }
                    //按照比例设置视图宽度
                    //请假视图
                    ViewGroup.LayoutParams paramqj = view_qingjia.getLayoutParams();
                    if (pos<=0){
                        paramqj.width = 0;
                    }else{
                        paramqj.width = UIUtil.dip2px(((float) qingjia_day / (float) pos) * 80);
                    }
                    view_qingjia.setLayoutParams(paramqj);
                    tv_qj.setText(""+qingjia_day);
                    //迟到早退视图
                    ViewGroup.LayoutParams paramqq = view_queqin.getLayoutParams();
                    if (pos<=0){
                        paramqq.width = 0;
                    }else{
                        paramqq.width = UIUtil.dip2px(((float) queqin_day / (float) pos) * 80);
                    }
                    view_queqin.setLayoutParams(paramqq);
                    tv_qq.setText(""+queqin_day);
                    //旷工视图
                    ViewGroup.LayoutParams paramkg = view_kuanggong.getLayoutParams();
                    if (pos<=0){
                        paramkg.width = 0;
                    }else{
                        paramkg.width = UIUtil.dip2px(((float) kuanggong_day / (float) pos) * 80);
                    }
                    view_kuanggong.setLayoutParams(paramkg);
                    tv_kg.setText(""+kuanggong_day);
                    //加班视图
                    ViewGroup.LayoutParams paramover = view_over.getLayoutParams();
                    if (pos==0){
                        paramover.width = 0;
                    }else{
                        paramover.width = UIUtil.dip2px(((float) over_day / (float) pos) * 80);
                    }
                    view_over.setLayoutParams(paramover);
                    tv_over.setText(""+over_day);

                    break;
                // Sent by requestProject once projectInfos has been refilled. It opens the card
                // list for the clicked row.
                case 3:
                    //获取到员工项目数据
                    toCardListActivity();
                    break;


                case 4:
                    //跳转到该用户该日期考勤卡信息
                    toCardListActivity();
                    break;


            }

        }
    };


    /**
     * Only the top bar's left button is handled, and it closes the screen. Other ids fall through
     * with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
        }
    }




    /**
     * @description 查询员工项目信息
     */
    private void requestProject() {
        // This endpoint takes the same loginName under the key "employeeNo", not "employeeId".
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeNo",person_reportInfo.loginName);
        OkHttpUtils.get()
                .postAsynHttp(RP.urls.url_sz_employee_pi, params, new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.shortToast("错误:" + errorMsg.toString());
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                            JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                            Message msg = new Message();
                            //根据返回类型判断请求是否成功
                            if (replyInformation.getString("responseType").equals("N")) {
                                JSONArray jsonArray = RSP_BODY.getJSONArray("projectList");
                                // Cleared before refilling, so repeated taps do not pile up
                                // projects from earlier responses.
                                projectInfos.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ProjectInfo projectInfo = new Gson().fromJson(jsonArray.get(i).toString(), ProjectInfo.class);
                                    projectInfos.add(projectInfo);
                                }
                                msg.what = 3;
                            } else {
                                msg.what = 1;
                                msg.obj = replyInformation.getString("responseMessage");
                            }
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.obtainMessage(1, "错误:" + e.getMessage()).sendToTarget();
                        }

                    }
                });
    }

    /**
     * @description 跳转到刷卡详情
     */
    private void requestCardList(ProjectInfo projectInfo) {
        // Forwards to toCardListActivity, which takes the date and project number from the clicked
        // row in reportInfos.
        toCardListActivity();
    }

}
