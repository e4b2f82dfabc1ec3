/*
 * Lets an employee report hours worked on one project, either for a single day or for a date
 * range, and sends each step to a server through OkHttpUtils. start() fills the screen from the
 * ProjectInfo passed in the intent and calls requestDetails(); the submit button stays disabled
 * until that reply arrives. Each network callback parses the RSP_BODY/replyInformation envelope
 * and passes a Message to the shared handler, which does the view work: code 1 toasts an error, 2
 * fills the work note and enables submit, 3 opens the overtime confirmation, and 4 shows the
 * success dialog whose button closes the activity. A single-day report runs checkBaoPunchCard,
 * then showOverTimeDialog, then requestCard, while the batch path goes straight from the range
 * dialog to one request.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import butterknife.BindView;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.PickerView;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.WifiInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  BaogongCheckingActivity  extends BaseActivity {

    @BindView(R.id.pm_name)
    TextView pm_name;//项目名称
    @BindView(R.id.pm_no)
    TextView pm_no;//项目编号
    /**
     * Shows today in the long Chinese form for display only; the date actually sent always comes
     * from punchDate.
     */
    @BindView(R.id.card_data)
    TextView card_data;
    /**
     * Holds the day being reported as yyyy-MM-dd, which checkBaoPunchCard and requestCard send as
     * punchCardDate; it starts as today and is rewritten by the date picker.
     */
    @BindView(R.id.punchDate)
    TextView punchDate;//日期
    /**
     * Its text is either "N小时" or "满勤" as written by the duration picker, and every request turns
     * it back into a number by mapping 满勤 to FULLWORKTIMES or stripping 小时.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;//选择的报工时间
    @BindView(R.id.relative_baoGongTime)
    RelativeLayout relative_baoGongTime;//报工时长
    @BindView(R.id.work_info)
    TextView work_info;//报工说明
    @BindView(R.id.push_card)
    Button push_card;//提交审核

    String over_work_time = "";
    /**
     * Created only in handler case 4, so the btn_know click that dismisses it can only happen
     * after a successful submission.
     */
    private MyDialog.Builder builder_know;//报工成功的提示
    private ProjectInfo projectInfo;
    /**
     * new_month, new_day and new_date are scratch values for the date picker listener; today is
     * set once in start() and seeds both ends of the batch range.
     */
    private String new_month,new_day,new_date,today ;//日期字符串
    /**
     * Hours sent in place of the 满勤 label by checkBaoPunchCard, requestCard and
     * oneButton2BaoPunchCard, and shown as "8小时" in the overtime dialog.
     */
    private static String FULLWORKTIMES = "8";//满勤时长
    private Calendar mCalendar;
    {
        // Captured once when the activity instance is built, so every date picker opens on the
        // month that was current at that moment, not the month of the last pick.
        mCalendar = Calendar.getInstance();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_baogong_checking;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    protected void start() {
        //初始化view
        projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        // The ProjectInfo must arrive in the intent under the key "projectInfo"; its projectNo is
        // reused by every request this screen makes.
        pm_name.setText(projectInfo.projectName);
        pm_no.setText(projectInfo.projectNo);
        SimpleDateFormat sdf_time_week = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String punch_date = sdf_time_week.format(curDate);
        card_data.setText(punch_date);

        // This yyyy-MM-dd form is what the server receives and what compare_date parses, so
        // anything written into punchDate must keep it.
        today = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        punchDate.setText(today);
        // Tapping the date opens showDatePicker, which overwrites punchDate with a zero-padded
        // yyyy-MM-dd string.
        punchDate.setOnClickListener(this);
        setLeftIcon(R.drawable.icon_btn_back);//设置左侧图标
        setTitle("移动考勤");//设置标题
        setRightText("批量报工");

        requestDetails();//请求服务器数据
        relative_baoGongTime.setOnClickListener(this);
        push_card.setOnClickListener(this);
        work_info.setOnClickListener(this);
        // Submitting stays off until requestDetails succeeds; handler case 2 turns it on and swaps
        // its background, so a failed or rejected details request leaves it disabled.
        push_card.setEnabled(false);
    }
    private void requestDetails(){
        // Sends employee id and project number and, on a success reply, builds a map with the
        // parsed WifiInfo list and the first project entry's workInfo for handler case 2. Either
        // key is left out when the reply lacks that node, and a JSON parse error is only logged,
        // so no message reaches the handler.
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", RP.user_info.user_name);//用户id
        map.put("projectNo", projectInfo.projectNo);
        OkHttpUtils.get()
                .postAsynHttp(RP.urls.url_sz_pi_by_employee, map, new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String error) {
                        toast("错误：" + error.toString());
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject root_jsonObject = new JSONObject(response);
                            JSONObject jsonObject = root_jsonObject
                                    .getJSONObject("RSP_BODY");//data节点
                            JSONObject jsonObject_Response_Type = jsonObject
                                    .getJSONObject("replyInformation");
                            Message message = new Message();
                            // Only a responseType of N is handled as success, here and in every
                            // callback below; any other value sends responseMessage to case 1 as a
                            // toast.
                            if ((jsonObject_Response_Type.getString("responseType"))
                                    .equals("N")) {
                                HashMap<String, Object> mapInfo = new HashMap<>();
                                if (jsonObject.has("wifiList")){
                                    JSONArray jsonArray = jsonObject.getJSONArray("wifiList");
                                    ArrayList<WifiInfo> wifiInfoArrayList =  new ArrayList<WifiInfo>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each wifiList element is turned back into JSON text and
                                        // read by Gson, giving one WifiInfo per entry in the
                                        // server's order.
                                        WifiInfo wifiInfo = new Gson().fromJson(jsonArray.get(i).toString(), WifiInfo.class);
                                        wifiInfoArrayList.add(wifiInfo);
                                    }
                                    mapInfo.put("wifiInfos", wifiInfoArrayList);
                                }
                                if (jsonObject.has("projectInfo")){
                                    JSONArray jsonArray = jsonObject.getJSONArray("projectInfo");
                                    if (jsonArray.length()>0){
                                        ProjectInfo projectInfo = new Gson().fromJson(jsonArray.get(0).toString(), ProjectInfo.class);
                                        // Only the first projectInfo entry is read. optString
                                        // falls back to null when workInfo is absent; a JSON null
                                        // can come through as the text "null", which case 2 also
                                        // treats as empty.
                                        mapInfo.put("workInfo", jsonArray.getJSONObject(0).optString("workInfo", null));
                                    }
                                }

                                message.what = 2;
                                message.obj = mapInfo;
                            } else {
                                message.what = 1;
                                message.obj = jsonObject_Response_Type
                                        .getString("responseMessage");
                            }
                            // The result is handed to the handler rather than applied to views
                            // inside the callback.
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click this activity registers, including btn_know from the success
        // dialog, which both closes that dialog and finishes the activity.
        switch (v.getId()){
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_tv_right:
                // The top bar text set to 批量报工 in start() opens the date range dialog.
                oneButton2BaoPunchCardDialog();
                break;
            case  R.id.punchDate:
                showDatePicker(punchDate);
                break;
            case  R.id.push_card:
                checkBaoPunchCard();
                break;
            case R.id.btn_know:
                builder_know.DialogDismiss();
                finish();
                break;
            case R.id.relative_baoGongTime:
                // Builds the duration picker each time the row is tapped, so no picker state
                // survives between openings.
                MyDialog.Builder builder = new MyDialog.Builder(this);
                builder.setTitle("请选择报工时长"); // 设置Dialog标题
                View dialog_view = getLayoutInflater().inflate(
                        R.layout.mydialog_bg_time, null);
                builder.setContentView(dialog_view);// 设置Dialog内容
                final PickerView picker=(PickerView) dialog_view.findViewById(R.id.picker);

                // Offers whole hours 1 through 12 plus 满勤; item 0 is preselected, so confirming
                // without scrolling writes "1小时".
                ArrayList<String> list=new ArrayList<>();
                list.add("1");
                list.add("2");
                list.add("3");
                list.add("4");
                list.add("5");
                list.add("6");
                list.add("7");
                list.add("8");
                list.add("9");
                list.add("10");
                list.add("11");
                list.add("12");
                list.add("满勤");
                picker.setData(list);
                picker.setSelected(0);//选中第0项
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {// 设置依次排列的按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only these two shapes ever reach tv_time: picking 5 gives "5小时", which
                        // the requests strip back to "5", while 满勤 is stored bare so it can be
                        // matched exactly.
                        if (picker.getSelected().equals("满勤")){
                            tv_time.setText(picker.getSelected());
                        }else{
                            tv_time.setText(picker.getSelected()+"小时");
                        }
                    }
                }).create().show();
                break;
            case R.id.work_info:
                // TextDialog writes the entered text straight into work_info, which requestCard
                // and oneButton2BaoPunchCard send as workInfo.
                TextDialog("请输入报工说明", work_info);
                break;
            default:
                break;
        }
    }

    //判断报工基础信息是否完善
    private void checkBaoPunchCard() {
        // First step of a single-day report: sends date and reported hours so the server can
        // answer with that day's overtime, which handler case 3 shows for confirmation before
        // anything is saved.
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", RP.user_info.user_name);// 用户id
        map.put("projectNo", projectInfo.projectNo);// 编号
        map.put("punchCardDate", punchDate.getText().toString());// 日期
        NLog.i("BaogongCheckInActivity checkBaoPunchCard:"+tv_time.getText());
        // The same mapping used in every request: "满勤" becomes FULLWORKTIMES and, for example,
        // "5小时" becomes "5".
        if (tv_time.getText().toString().equals("满勤")){
            map.put("baoGongTime", FULLWORKTIMES);//满勤时长
        }else{
            map.put("baoGongTime", tv_time.getText().toString().replace("小时", ""));// 报工时长
        }

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_bao_punch_check_over_time, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject root_jsonObject = new JSONObject(response);
                    JSONObject jsonObject = root_jsonObject
                            .getJSONObject("RSP_BODY");// data节点
                    JSONObject jsonObject_Response_Type = jsonObject
                            .getJSONObject("replyInformation");
                    Message message = new Message();
                    if ((jsonObject_Response_Type.getString("responseType"))
                            .equals("N")) {
                        // An empty overTime is replaced by "0" before parsing, and the number
                        // travels in arg1 so case 3 needs no object.
                        String overTime = StringUtil.isNull(jsonObject.getString("overTime")) ? "0" : jsonObject.getString("overTime");
                        message.what = 3;
                        message.arg1=Integer.parseInt(overTime);
                    } else {
                        message.what = 1;
                        message.obj = jsonObject_Response_Type
                                .getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure here reaches the user as a toast through case 1 instead of
                    // being only logged.
                    handler.obtainMessage(1, "数据解析失败").sendToTarget();
                }
            }
        });
    }

    /**
     * Built as a field initializer, so it binds to the looper of the thread constructing the
     * activity, the main thread; every view update after a network reply goes through it, selected
     * by message code.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj carries either the server's responseMessage or a local error text such
                    // as the parse-failure message.
                    String response_message = (String) msg.obj;
                    toast(response_message);
                    break;
                case 2:
                    // Expects the map built in requestDetails; a missing key makes get return
                    // null, which the workInfo check below handles.
                    HashMap<String,Object> mapInfo = (HashMap<String, Object>) msg.obj;

                    ArrayList<WifiInfo> wifiInfos = (ArrayList<WifiInfo>) mapInfo.get("wifiInfos");
                    String workInfo = (String) mapInfo.get("workInfo");

                    if (workInfo!=null&&!workInfo.equals("null")) {
                        work_info.setText(workInfo);
                    } else {
                        work_info.setText("");
                    }

                    // Enabling submit here is what lets checkBaoPunchCard run at all, since
                    // push_card is the only trigger for it.
                    push_card.setEnabled(true);
                    push_card.setBackgroundResource(R.drawable.icon_punch_card);

                    break;
                case 3:
                    // Reached only from checkBaoPunchCard; the overtime hours come from arg1, not
                    // obj.
                    int overTime =msg.arg1;
                    showOverTimeDialog(overTime);
                    break;
                case 4:
                    // Sent by both submission paths on success; btn_know is routed to onClick,
                    // which dismisses builder_know and finishes the activity.
                    builder_know = new MyDialog.Builder(BaogongCheckingActivity.this);
                    View dialog_view_Know = getLayoutInflater().inflate(
                            R.layout.mydialog_card_ok, null);
                    builder_know.setContentView(dialog_view_Know);// 设置Dialog内容

                    Button btn_know = (Button) dialog_view_Know.findViewById(R.id.btn_know);// 我知道
                    TextView tv_message = (TextView) dialog_view_Know.findViewById(R.id.tv_message);// 内容
                    tv_message.setText("报工成功！");
                    btn_know.setOnClickListener(BaogongCheckingActivity.this);
                    //界面已结束时不再显示对话框
                    if (!BaogongCheckingActivity.this.isFinishing())
                        builder_know.create().show();
                    break;
            }
        }

    };

    /**
     * 是否加班提示
     * @param overTime
     */
    private void showOverTimeDialog(final int overTime) {
        // Confirmation step of a single-day report showing the date, the hours as they will be
        // counted and the server's overtime figure; only 确定提交 goes on to requestCard.
        final MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("提示"); // 设置Dialog标题
        View dialog_view = getLayoutInflater().inflate(
                R.layout.mydialog_piliang_baogong, null);
        TextView tv_date = (TextView) dialog_view.findViewById(R.id.tv_date);
        TextView tv_bg = (TextView) dialog_view.findViewById(R.id.tv_bg);
        TextView tv_over_time = (TextView) dialog_view.findViewById(R.id.tv_Overtime);
        tv_date.setText(punchDate.getText().toString());
        if (tv_time.getText().toString().equals("满勤")){
            // 满勤 is displayed as the numeric hours it will be submitted as, so the user sees "8小时"
            // rather than the label.
            tv_bg.setText(FULLWORKTIMES+"小时");
        }else{
            tv_bg.setText(tv_time.getText().toString());
        }


        tv_over_time.setText(overTime+"小时");
        builder.setContentView(dialog_view);// 设置Dialog内容
        builder.setPositiveButton("确定提交",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The overtime passed on is the server's value from checkBaoPunchCard, not
                        // user input; an arg1 of 2 is sent as the text "2".
                        requestCard(""+overTime);//发起单次报工
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 请求报工数据
     */
    private void requestCard(String overTime) {
        // Saves one day's report with the same employee, project, date and hours used in the
        // check, plus the note, an empty punchPlace, puncCardFlag 1 and the confirmed overtime.
        // Success leads to case 4; a parse error is only logged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", RP.user_info.user_name);// 用户id
        map.put("projectNo", projectInfo.projectNo);
        map.put("punchPlace", ""); // 打卡地点
        map.put("punchCardDate", punchDate.getText().toString());// 报工日期
        map.put("workInfo", work_info.getText().toString());// 报工说明
        map.put("puncCardFlag", "1");
        if (tv_time.getText().toString().equals("满勤")){
            map.put("baoGongTime", FULLWORKTIMES);// 报工时长
        }else{
            map.put("baoGongTime", tv_time.getText().toString().replace("小时", ""));// 报工时长
        }

        map.put("overTime", overTime); // 加班时长
        OkHttpUtils.get()
                .postAsynHttp(RP.urls.url_sz_insert_bao_punch, map,
                        new OkHttpUtils.RequestCallback() {
                            @Override
                            public void onFailure(String error) {
                                toast("错误：" + error.toString());
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject root_jsonObject = new JSONObject(
                                            response);
                                    JSONObject jsonObject = root_jsonObject
                                            .getJSONObject("RSP_BODY");// data节点
                                    JSONObject jsonObject_Response_Type = jsonObject
                                            .getJSONObject("replyInformation");
                                    Message message = new Message();
                                    if ((jsonObject_Response_Type
                                            .getString("responseType"))
                                            .equals("N")) {
                                        message.what = 4;
                                    } else {
                                        message.what = 1;
                                        message.obj = jsonObject_Response_Type
                                                .getString("responseMessage");
                                    }
                                    handler.sendMessage(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * 批量报工
     */
    private void oneButton2BaoPunchCardDialog() {
        // Collects a start and an end date, both defaulting to today; each field opens
        // showDatePicker, which writes a padded yyyy-MM-dd string into it.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("请选择报工日期"); // 设置Dialog标题
        // 设置内容区域为自定义View
        View dialog_view = getLayoutInflater().inflate(
                R.layout.dialog_onebutton_bao_punch, null);
        builder.setContentView(dialog_view);
        final TextView date_start = (TextView) dialog_view
                .findViewById(R.id.date_start);// 开始时间
        final TextView date_end = (TextView) dialog_view
                .findViewById(R.id.date_end);// 结束时间
        date_end.setText(today);
        date_start.setText(today);
        date_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(date_start);
            }
        });
        date_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(date_end);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {// 设置依次排列的按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("提交报工", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 先判断日期是否合适
                        if (compare_date(date_start.getText().toString(),
                                date_end.getText().toString())) {
                            oneButton2BaoPunchCard(date_start.getText()
                                            .toString(), date_end.getText().toString());
                            dialog.dismiss();
                        } else {
                            toast("请选择正确的日期！");
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * 一键报工数据请求
     */
    private void oneButton2BaoPunchCard(String startDateStr, String endDateStr) {
        // Submits one request covering the whole range with the hours from tv_time and the current
        // note. overTime is fixed at "0" and no overtime check runs first; success shows the same
        // case 4 dialog as a single-day report.
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", RP.user_info.user_name);// 用户id
        map.put("projectNo", projectInfo.projectNo);
        map.put("startDateStr", startDateStr);
        map.put("endDateStr", endDateStr);
        if (tv_time.getText().toString().equals("满勤")){
            map.put("baoGongTime", FULLWORKTIMES);// 报工时长
        }else{
            map.put("baoGongTime", tv_time.getText().toString().replace("小时", ""));// 报工时长
        }
        map.put("punchPlace", ""); // 打卡地点
        map.put("workInfo", work_info.getText().toString());// 报工说明
        map.put("overTime", "0");
        map.put("puncCardFlag", "1");
        OkHttpUtils.get()
                .postAsynHttp(RP.urls.url_sz_insert_bao_punchs, map,
                        new OkHttpUtils.RequestCallback() {
                            @Override
                            public void onFailure(String error) {
                                toast("错误：" + error.toString());
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject root_jsonObject = new JSONObject(
                                            response);
                                    JSONObject jsonObject = root_jsonObject
                                            .getJSONObject("RSP_BODY");// data节点
                                    JSONObject jsonObject_Response_Type = jsonObject
                                            .getJSONObject("replyInformation");
                                    Message message = new Message();
                                    if ((jsonObject_Response_Type
                                            .getString("responseType"))
                                            .equals("N")) {
                                        message.what = 4;
                                    } else {
                                        message.what = 1;
                                        message.obj = jsonObject_Response_Type
                                                .getString("responseMessage");
                                    }
                                    handler.sendMessage(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // As in checkBaoPunchCard, an unreadable reply is reported to
                                    // the user through case 1.
                                    handler.obtainMessage(1, "数据解析失败").sendToTarget();
                                }
                            }
                        });
    }

    /**
     * 添加加班
     */
    private void addOverTime() {
        if (work_info.getText().toString().equals("")) {
            toast("请先填写报工说明");
        } else {
            MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setTitle("请输入加班时长"); // 设置Dialog标题
            // 设置内容区域为自定义View
            View dialog_view = getLayoutInflater().inflate(
                    R.layout.mydialog_edittext, null);
            builder.setContentView(dialog_view);
            // 加班时长输入框
            final EditText edit_in_right = (EditText) dialog_view
                    .findViewById(R.id.edit_in);
            edit_in_right.setHint("加班只提交当日报工");
            edit_in_right.setInputType(InputType.TYPE_CLASS_NUMBER);

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {// 设置依次排列的按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("提交加班", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    over_work_time = edit_in_right.getText().toString();
                    requestAddOverTime();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 请求加班数据
     */
    private void requestAddOverTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", RP.user_info.user_name);// 用户id
        map.put("projectNo", projectInfo.projectNo);
        map.put("punchPlace", ""); // 打卡地点
        map.put("workInfo", work_info.getText().toString());// 报工说明
        map.put("puncCardFlag", "1");
        if (tv_time.getText().toString().equals("满勤")){
            map.put("baoGongTime", "满勤");// 报工时长
        }else{
            map.put("baoGongTime", tv_time.getText().toString().replace("小时", ""));// 报工时长
        }

        if (over_work_time == null || over_work_time.equals("")) {
            map.put("overTime", "0");
        } else {
            map.put("overTime", over_work_time);
        }
        OkHttpUtils.get()
                .postAsynHttp(RP.urls.url_sz_insert_punch, map,
                        new OkHttpUtils.RequestCallback() {
                            @Override
                            public void onFailure(String error) {
                                toast("错误：" + error.toString());
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject root_jsonObject = new JSONObject(
                                            response);
                                    JSONObject jsonObject = root_jsonObject
                                            .getJSONObject("RSP_BODY");// data节点
                                    JSONObject jsonObject_Response_Type = jsonObject
                                            .getJSONObject("replyInformation");
                                    Message message = new Message();
                                    if ((jsonObject_Response_Type
                                            .getString("responseType"))
                                            .equals("N")) {
                                        message.what = 4;
                                    } else {
                                        message.what = 1;
                                        message.obj = jsonObject_Response_Type
                                                .getString("responseMessage");
                                    }
                                    handler.sendMessage(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    // 输入弹框
    private void TextDialog(String title, final TextView tv) {
        // Generic text prompt: confirming copies the field into tv even when it is empty, so
        // clearing the field clears the target, while 取消 leaves tv unchanged. The field starts
        // blank rather than showing tv's current text.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title); // 设置Dialog标题
        // 设置内容区域为自定义View
        View dialog_view = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(dialog_view);
        final EditText edit_info = (EditText) dialog_view
                .findViewById(R.id.edit_in);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {// 设置依次排列的按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {// 设置依次排列的按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(edit_info.getText().toString());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /*****
     * 时间选择器
     *******/
    private void showDatePicker(final TextView   tv) {
        // show() comes first so the AlertDialog has already set up its own window; replacing the
        // window content afterwards puts the picker in place of the default layout instead of
        // being overwritten.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        DatePicker picker = new DatePicker(this);
        // Calendar.MONTH counts from 0 while the picker takes 1 to 12, hence the +1.
        picker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setTodayDisplay(true);
        picker.setHolidayDisplay(false);
        picker.setFestivalDisplay(false);
        picker.setDeferredDisplay(false);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                //截取date
                final  String[] ss=date.split("-");
                if(ss.length==3){
                    if (ss[1].length()==1){
                        new_month="0"+ss[1];
                    }
                    else{
                        new_month=ss[1];
                    }
                    if (ss[2].length()==1){
                        new_day="0"+ss[2];
                    }
                    else{
                        new_day=ss[2];
                    }
                    new_date=ss[0]+"-"+new_month+"-"+new_day;
                }
                tv.setText(new_date);
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The picker fills the dialog's width and takes only the height it needs, centred on
        // screen.
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 得到截止日期-开始日期的天数
     *
     * @param startTime
     * @param endTime
     * @param format
     * @return
     */
    public long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long diff;

        // 获得两个时间的毫秒时间差异
        try {
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            // 计算差多少天
            return diff / nd;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*****
     * 比较2个字符串时间
     ***********/
    @SuppressLint("SimpleDateFormat")
    public static boolean compare_date(String DATE1, String DATE2) {

        // Parses both strings as yyyy-MM-dd and returns false only when the first date is strictly
        // later than the second; equal or earlier dates give true. If either string fails to
        // parse, the exception is logged and the method falls through to true.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return false;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }
}
