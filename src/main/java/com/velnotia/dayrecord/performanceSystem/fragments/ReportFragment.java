/*
 * Shows one month of attendance for the logged-in user: a month label, a per-day list, a
 * worked-days ratio with a progress view, and four bars for leave, late-or-early, absence and
 * overtime. start runs initData, which builds the list and adapter and picks the first month;
 * requestData delegates to requestDetails, which posts that month to the attendance service, and
 * choosing a month in the picker dialog calls requestDetails again. The network callbacks only
 * parse JSON and post Messages, and the handler then changes the list and views. Tapping a day, or
 * a type-3 or type-4 message, opens CardListActivity for the entry at clickPosition.
 */
package com.velnotia.dayrecord.performanceSystem.fragments;

import butterknife.BindView;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseFragment;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//报表
public class  ReportFragment extends BaseFragment {
    @BindView(R.id.tv_ch_date)
    TextView tv_ch_date;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_qj)
    TextView tv_qj;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_kg)
    TextView tv_kg;
    @BindView(R.id.tv_over)
    TextView tv_over;
    @BindView(R.id.view_qingjia)
    View view_qingjia;
    @BindView(R.id.view_queqin)
    View view_queqin;
    @BindView(R.id.view_kuanggong)
    View view_kuanggong;
    @BindView(R.id.view_over)
    View view_over;
    @BindView(R.id.recycler_report)
    MyRecyclerView recycler_report;
    @BindView(R.id.container_statistics)
    FrameLayout container_statistics;
    @BindView(R.id.flow_prgress_view)
    MyProgressView flow_prgress_view;
    private MyCheckingReportRecyclerAdapter myCheckingReportRecyclerAdapter;
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    private ArrayList<ProjectInfo> projectInfos;
    /**
     * Index into reportInfos of the last tapped row; it stays 0 until a row is tapped, and
     * toCardListActivity reads it.
     */
    private int clickPosition;
    private ArrayList<ReportInfo> reportInfos;
    /**
     * Year and month chosen by initData to fill the date label before any picker use.
     */
    private int  init_year ;
    private int init_month;
    private String today;
    /**
     * Two-digit month built by requestDetails, such as "03", used to form the request parameter.
     */
    private String new_month;
    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the fragment.
     * what 1 toasts the String in obj, 2 replaces the report list and redraws the summary, and 3
     * or 4 open the card list.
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
                    ArrayList<ReportInfo> reportInfos1 = (ArrayList<ReportInfo>) msg.obj;
                    // The list handed to the adapter is refilled in place rather than replaced,
                    // then the adapter is notified.
                    reportInfos.clear();
                    reportInfos.addAll(reportInfos1);
                    myCheckingReportRecyclerAdapter.notifyDataSetChanged();
                    int restDays = 0,
                            leaveDays = 0,
                            lateOrEarlyDays = 0,
                            absentDays = 0,
                            overtimeDays = 0;
                    // Each day lands in at most one bucket: the checks run in this order and the
                    // first substring match wins, so a status with both 休息 and 加班 counts only as
                    // rest, and a status matching none is counted nowhere yet still counts as a
                    // working day.
                    for (ReportInfo reportInfo : reportInfos) {
                        if (reportInfo.workStatus.contains("休息")) {
                            restDays += 1;
                        } else if(reportInfo.workStatus.contains("请假")){
                            leaveDays+=1;
                        }else if(reportInfo.workStatus.contains("迟到")||reportInfo.workStatus.contains("早退")){
                            lateOrEarlyDays+=1;
                        }else if(reportInfo.workStatus.contains("旷工")){
                            absentDays+=1;
                        }else if(reportInfo.workStatus.contains("加班")){
                            overtimeDays+=1;
                        }
                    }
                    // Working days are all returned days minus rest days; 30 entries with 8 rest
                    // days give 22, shown as "22/30".
                    int totalWorkDay = reportInfos.size() - restDays;
                    int totalDays = reportInfos.size();

                    String allDays = totalWorkDay + "/" + totalDays;

                    // Same value as totalWorkDay; it drives the colour span, the progress and
                    // every bar width below.
                    int allCnt = reportInfos.size()-restDays;

                    // The span covers only the digits before the slash: for "22/30" the index is
                    // 2, so "22" is coloured.
                    int index = ("" + allCnt).length();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allDays);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0076FF")), 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_no.setText(spannableStringBuilder);
                    // With no working days the progress is 0, which also keeps the divisions below
                    // from dividing by zero.
                    if (allCnt<=0){
                        flow_prgress_view.setmShowProgress(0);
                    }else {
                        // 22 / 30 * 100 gives 73.333336; splitting its text on "." keeps "73", so
                        // the value is truncated, not rounded.
                        float percent = (allCnt / (float) totalDays) * 100;
                        String[] split = (percent + "").split("\\.");
                        if (split.length>0)
                            flow_prgress_view.setmShowProgress(Integer.parseInt(""+split[0]));
                    }

                    //休假
                    ViewGroup.LayoutParams layoutParams = view_qingjia.getLayoutParams();
                    // Bar width is the share of working days scaled to at most 80 dp, since no
                    // count can exceed allCnt; 2 leave days out of 20 give 8 dp before dip2px.
                    layoutParams.width = allCnt<=0?0: UIUtil.dip2px(((float)leaveDays/ (float)allCnt*80));
                    view_qingjia.setLayoutParams(layoutParams);
                    tv_qj.setText(""+leaveDays);

                    //迟到早退
                    ViewGroup.LayoutParams layoutParams1 = view_queqin.getLayoutParams();
                    layoutParams1.width = allCnt<=0?0: UIUtil.dip2px(((float)lateOrEarlyDays/(float)allCnt*80) );
                    view_queqin.setLayoutParams(layoutParams1);
                    tv_qq.setText(""+lateOrEarlyDays);

                    //旷工
                    ViewGroup.LayoutParams layoutParams2 = view_kuanggong.getLayoutParams();
                    layoutParams2.width = allCnt<=0?0: UIUtil.dip2px(((float)absentDays/(float)allCnt*80) );
                    view_kuanggong.setLayoutParams(layoutParams2);
                    tv_kg.setText(""+absentDays);

                    //加班
                    ViewGroup.LayoutParams layoutParams3 = view_over.getLayoutParams();
                    // Same rule as the other bars, written as a non-zero test, so zero working
                    // days give a zero width.
                    layoutParams3.width = allCnt!=0?UIUtil.dip2px(((float)overtimeDays/(float)allCnt*80)) : 0;
                    view_over.setLayoutParams(layoutParams3);
                    tv_over.setText(""+overtimeDays);
                    break;

                // Both message types open the card list; type 3 comes from requestProject with no
                // obj.
                case 3:
                case 4:
                    toCardListActivity();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void requestData() {
        requestDetails();
    }

    private void requestDetails() {
        // The label holds "yyyy-MM" text from initData or the picker; an empty label returns
        // before any request is sent.
        String chDate = tv_ch_date.getText().toString();
        if (chDate.isEmpty()) {
            return;
        }
        String s[] = chDate.split("-");
        // Pads a one-digit month, so "2024-3" gives "03".
        if (s[1].length()==1){
            new_month="0"+s[1];
        }else {
            new_month=s[1];
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", RP.user_info.user_name);
        // The month goes to the service as year and month with no separator, such as "202403".
        map.put("month", s[0]  +new_month);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_attendance, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                ToastUtils.shortToast("错误:" + e.toString());
            }

            @Override
            public void onSuccess(String responses) {
                try {
                    // The response is read as RSP_BODY holding replyInformation and, on success,
                    // employeeInfos.
                    JSONObject reponseJson = new JSONObject(responses).getJSONObject("RSP_BODY");
                    JSONObject reply = reponseJson.getJSONObject("replyInformation");
                    Message message = new Message();
                    ArrayList<ReportInfo> reportInfoArrayList = new ArrayList<>();
                    // A responseType of "N" is treated as success here; any other value sends the
                    // server's responseMessage to be toasted.
                    if (reply.getString("responseType").equals("N")) {
                        JSONArray jsonArray = reponseJson.getJSONArray("employeeInfos");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into JSON text and mapped onto
                            // ReportInfo by Gson.
                            ReportInfo reportInfo = new Gson().fromJson(jsonArray.get(i).toString(), ReportInfo.class);
                            reportInfoArrayList.add(reportInfo);
                        }
                        message.what = 2;
                        message.obj = reportInfoArrayList;
                    } else {
                        message.what = 1;
                        message.obj = reply.getString("responseMessage");
                    }
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors also reach the user as a type-1 toast on the handler's thread.
                    handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
                }
            }
        });
    }

    private void requestCardList(ProjectInfo o) {
        toCardListActivity();
    }

    @Override
    protected void start(View view) {
        // Runs setup only while the fragment is attached, since initData needs getActivity for the
        // adapter.
        if (isAdded()) {
            initData();
        }
    }

    private void initData() {
        pushCardTimesInfos = new ArrayList<>();
        reportInfos = new ArrayList<>();
        // The adapter gets reportInfos, the list the handler later refills.
        myCheckingReportRecyclerAdapter = new MyCheckingReportRecyclerAdapter(getActivity(), container_statistics, reportInfos);
        recycler_report.setAdapter(myCheckingReportRecyclerAdapter);

        today =  new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String s[] = today.split("-");
        if (s.length > 2) {
            int day= Integer.parseInt(s[2]);
            // After the 25th the report starts from the next month, with December rolling to
            // January of the next year: "2024-12-28" gives "2025-01", while "2024-05-10" gives
            // "2024-05".
            if (day > 25) {
                if (Integer.parseInt(s[1])==12){
                    init_year= Integer.parseInt(s[0])+1;
                    init_month=1;
                }else {
                    init_month= Integer.parseInt(s[1])+1;
                    init_year= Integer.parseInt(s[0]);
                }
            } else {
                init_month= Integer.parseInt(s[1]);
                init_year= Integer.parseInt(s[0]);
            }
        }
        // Zero-pads the month so the label keeps the "yyyy-MM" form that requestDetails splits.
        if (init_month < 10) {
            tv_ch_date.setText(init_year + "-0" + init_month);
        } else {
            tv_ch_date.setText(init_year + "-" + init_month);
        }
        // Routes label taps to onClick, which opens the month picker.
        tv_ch_date.setOnClickListener(this);
        myCheckingReportRecyclerAdapter.setOnItemClickListener(new MyCheckingReportRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the tapped index before navigating, since toCardListActivity reads the
                // field, not an argument.
                clickPosition = position;
                toCardListActivity();
            }
        });
    }

    /**
     * Loads the employee's projects into projectInfos and, on success, sends a type-3 message that
     * opens the card list; JSON errors here are only printed.
     */
    private void requestProject() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeNo", RP.user_info.user_name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_employee_pi, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                ToastUtils.shortToast("错误:" + e.toString());
            }

            @Override
            public void onSuccess(String responses) {
                // The project list is rebuilt on every successful reply, before parsing begins.
                projectInfos = new ArrayList<>();
                try {
                    JSONObject reponseJson = new JSONObject(responses).getJSONObject("RSP_BODY");
                    JSONObject reply = reponseJson.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (reply.getString("responseType").equals("N")) {
                        JSONArray jsonArray = reponseJson.getJSONArray("projectList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProjectInfo projectInfo = new Gson().fromJson(jsonArray.get(i).toString(), ProjectInfo.class);
                            projectInfos.add(projectInfo);
                        }
                        message.what = 3;
                    } else {
                        message.what = 1;
                        message.obj = reply.getString("responseMessage");
                    }
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the attendance date and project number of the entry at clickPosition to the card list
     * screen.
     */
    private void toCardListActivity() {
        Intent intent = new Intent(baseContext, CardListActivity.class);
        intent.putExtra("date", reportInfos.get(clickPosition).attendanceDate);
        intent.putExtra("projectNo",reportInfos.get(clickPosition).projectNo);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ch_date:
                showDatePicker2();
                break;
        }
    }

    private void showDatePicker2() {
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        // The picker spans January 1 of last year to December 31 of next year; in 2024 that is
        // 2023-01-01 to 2025-12-31.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year=selectedDate.get(Calendar.YEAR);
        startDate.set(year-1, 0, 1);
        endDate.set(year + 1, 11, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted with a two-digit month, written to the label, and
                // the report is fetched again for it.
                String chDate = new SimpleDateFormat("yyyy-MM").format(date);
                tv_ch_date.setText(chDate);
                requestDetails();
            }
        })
                .setType(new boolean[]{true,true,false,false,false,false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择年月")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0XFFE60012)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","时","分","秒")//年月日时分秒标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

}
