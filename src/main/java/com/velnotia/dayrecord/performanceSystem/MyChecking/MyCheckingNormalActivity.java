/*
 * Shows the detail of one ordinary check-in that the launching screen passes in the Intent, and
 * lets the user change some of the shown values through small dialogs. start() copies fields of
 * the CheckInInfo into the views and seeds the punch list with the check-in's own time and place.
 * It then shows or hides the overtime and return-reason parts according to checkInType. The dialog
 * helpers only rewrite the text of the TextView they are given. The two network helpers parse the
 * server reply in their callbacks and post a message code to handler, which does the UI work: 1
 * shows an error text, 4 redraws the punch list, and 5 returns the row position as RESULT_OK and
 * closes the screen.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.MyRecyclerView;
import com.velnotia.dayrecord.common_views.MyScrollview;
import com.velnotia.dayrecord.common_views.MySpinner;
import com.velnotia.dayrecord.common_views.PickerView;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.adapters.AuditCardTimesRecyclerAdapter;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的签到详情页
 */

public class MyCheckingNormalActivity extends BaseActivity {
    @BindView(R.id.bg_info)
    TextView bg_info;
    @BindView(R.id.normal_over_times)
    TextView normal_over_times;
    @BindView(R.id.bg_add_time)
    TextView bg_add_time;
    @BindView(R.id.bg_times)
    TextView bg_times;
    @BindView(R.id.tv_work_info)
    TextView tv_work_info;
    @BindView(R.id.Overwork_time)
    TextView Overwork_time;
    @BindView(R.id.tv_over_work_pay)
    TextView tv_over_work_pay;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.punsh_card_time)
    TextView punsh_card_time;
    @BindView(R.id.tv_punsh_card_time)
    TextView tv_punsh_card_time;
    @BindView(R.id.back_info)
    TextView back_info;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_normal_times)
    TextView tv_normal_times;
    @BindView(R.id.relative_submit1)
    RelativeLayout relative_submit1;
    @BindView(R.id.relative_bg_times)
    RelativeLayout relative_bg_times;
    @BindView(R.id.relative_over_time)
    RelativeLayout relative_over_time;
    @BindView(R.id.audit_times_recycler)
    MyRecyclerView audit_times_recycler;//审核次数
    @BindView(R.id.mySpinner)
    MySpinner mySpinner;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.linear_work_info)
    LinearLayout linear_work_info;
    @BindView(R.id.linear_1)
    LinearLayout linear_1;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.linear_normal)
    LinearLayout linear_normal;
    @BindView(R.id.my_checking_bg)
    LinearLayout my_checking_bg;
    @BindView(R.id.relative_1)
    RelativeLayout relative_1;
    /**
     * Row position read from the "position" extra, or 0 if it is absent; it is handed back
     * unchanged in the result when message 5 arrives, so the caller can find the returned row.
     */
    private int childP;
    /**
     * The check-in shown on this screen, set once in start(); the requests read its uuid and punch
     * date from it.
     */
    private CheckInInfo auditInfo;
    private ArrayList<ProjectInfo> projectInfos;
    private ProjectInfo projectInfo;
    /**
     * Punch records shown in audit_times_recycler; it starts with one entry built from the
     * check-in, and requetCardList clears and refills it.
     */
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    private AuditCardTimesRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mychecking_normal;
    }

    @Override
    protected void start() {
        // The caller must put a CheckInInfo under "checkInItem"; if that extra is missing the cast
        // yields null, and the first getter call below throws NullPointerException.
        Intent intent = getIntent();
        auditInfo = (CheckInInfo) intent.getSerializableExtra("checkInItem");
        childP = intent.getIntExtra("position", 0);
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(auditInfo.getEmployeeName() + "的签到");
        tv_over_work_pay.setText("加班费 " + auditInfo.getOvertimePay());
        // A null employeeStatus falls back to the fixed label 驻场 rather than showing the server
        // value.
        if (auditInfo.employeeStatus == null){
            status.setText("驻场");
        }else {
            status.setText(auditInfo.employeeStatus);
        }
        tv_work_info.setText(auditInfo.workinfo);
        //设置打卡时间
        punsh_card_time.setText(auditInfo.getPunchcardTime());
        //设置加班时长
        normal_over_times.setText(auditInfo.getOvertime() + "小时");
        bg_add_time.setText(auditInfo.getPunchcardDate());
        back_info.setText(auditInfo.returnReason);
        // One record is built from the check-in itself, so the list shows its punch time and place
        // even when no server list is loaded.
        pushCardTimesInfos = new ArrayList<>();
        PushCardTimesInfo pushCardTimesInfo = new PushCardTimesInfo();
        pushCardTimesInfo.punchCardTime = auditInfo.getPunchcardTime();//单次打卡时间
        pushCardTimesInfo.punchPlace = auditInfo.getPlace();//单次打卡地址
        pushCardTimesInfos.add(pushCardTimesInfo);
        adapter = new AuditCardTimesRecyclerAdapter(pushCardTimesInfos);
        audit_times_recycler.setAdapter(adapter);
        //设置checkInType打卡状态
        switch (auditInfo.checkInType) {
            case 1:
            case 2:
                linear_2.setVisibility(View.GONE);//整个布局隐藏
                tv_normal_times.setVisibility(View.GONE);//加班时长隐藏
                normal_over_times.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                back_info.setVisibility(View.GONE);
                break;
            case 3:
                //显示打卡时间、实际加班时长和退回理由
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) back_info.getLayoutParams();
                params.bottomMargin = UIUtil.dip2px(80);
                back_info.setLayoutParams(params);
                tv_punsh_card_time.setVisibility(View.VISIBLE);
                punsh_card_time.setVisibility(View.VISIBLE);
                tv_normal_times.setVisibility(View.VISIBLE);
                normal_over_times.setVisibility(View.VISIBLE);
                linear_2.setVisibility(View.VISIBLE);
                // Only type 3 colours the work content blue; types 1 and 2 keep the layout's
                // colour.
                tv_work_info.setTextColor(Color.parseColor("#4A90E2"));
                tv_reason.setVisibility(View.VISIBLE);
                back_info.setVisibility(View.VISIBLE);
                break;
        }
        // These four views send their clicks to onClick below, each to its own case.
        relative_submit1.setOnClickListener(this);
        relative_bg_times.setOnClickListener(this);
        relative_over_time.setOnClickListener(this);
        bg_info.setOnClickListener(this);
        projectInfos = new ArrayList<>();
    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity, so
     * work that network callbacks post through it runs on that thread; codes 1, 4 and 5 are the
     * only ones handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For code 1, msg.obj carries the server's responseMessage text.
                    String str = (String) msg.obj;
                    toast(str);
                    break;
                case 4:
                    // Code 4 follows a refill of pushCardTimesInfos and makes the adapter redraw
                    // every row.
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    toast("重新提交成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", childP);//退回的行
                    intent.putExtras(bundle);
                    // setResult has to come before finish() for the caller to receive RESULT_OK
                    // together with the position extra.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Here the submit area only closes the screen and sets no result, so the caller sees
            // RESULT_CANCELED.
            case R.id.relative_submit1:
                finish();
                break;
            case R.id.bg_info:
                TextDialog("请输入报工说明", bg_info);
                break;
            case R.id.relative_bg_times:
                //选择报工时长
                chBGTimes(bg_times);
                break;
            case R.id.relative_over_time:
                ChooseTimeDialog("请输入加班时长", Overwork_time);
                break;
            case R.id.tv_work_info:
                TextDialog("请输入工作内容", tv_work_info);
                break;
            case R.id.normal_over_times:
                ChooseTimeDialog("请选择加班时长", normal_over_times);
                break;
            case R.id.topbar_btn_left:
                NLog.e("MyDestroy");
                finish();
                break;
        }
    }

    /**
     * Opens a picker with 13 choices, 1 to 12 hours plus 满勤, and writes the choice into tv. For
     * example, choosing "5" writes "5小时", while choosing 满勤 writes the word alone with no hour
     * suffix.
     */
    private void chBGTimes(final TextView tv) {
        final MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("请选择报工时长");
        final View mydialog_bg_time = getLayoutInflater().inflate(R.layout.mydialog_bg_time, null);
        builder.setContentView(mydialog_bg_time);
        final PickerView pickerView = (PickerView) mydialog_bg_time.findViewById(R.id.picker);
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("1");
        stringArrayList.add("2");
        stringArrayList.add("3");
        stringArrayList.add("4");
        stringArrayList.add("5");
        stringArrayList.add("6");
        stringArrayList.add("7");
        stringArrayList.add("8");
        stringArrayList.add("9");
        stringArrayList.add("10");
        stringArrayList.add("11");
        stringArrayList.add("12");
        stringArrayList.add("满勤");
        pickerView.setData(stringArrayList);
        pickerView.setSelected(0);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (pickerView.getSelected().equals("满勤")) {
                                    tv.setText(pickerView.getSelected());
                                } else {
                                    tv.setText(pickerView.getSelected() + "小时");
                                }
                            }
                        }).create().show();
    }

    /**
     * Free-text dialog: 确定 writes whatever was typed into tv, including an empty string, and 取消
     * leaves tv unchanged.
     */
    private void TextDialog(String title, final TextView tv) {
        final MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        final View mydialog_edit_time = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(mydialog_edit_time);
        final EditText edit_info = (EditText) mydialog_edit_time.findViewById(R.id.edit_in);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv.setText(edit_info.getText().toString());
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Uses the same dialog layout as TextDialog, but the typed number gets "小时" appended. Entering
     * 3 gives "3小时", and an empty entry gives "小时" alone.
     */
    private void ChooseTimeDialog(String title, final TextView tv) {
        final MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        final View mydialog_edit_time = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(mydialog_edit_time);
        final EditText edit_in = (EditText) mydialog_edit_time.findViewById(R.id.edit_in);
        // TYPE_CLASS_NUMBER without the decimal flag allows digits only, so a value such as 1.5
        // cannot be typed.
        edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv.setText(edit_in.getText().toString() + "小时");
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    //根据项目编号获取刷卡信息
    private void requetCardList(String projId) {
        // Sends RP.user_info.user_name as employeeId, the given project number, and the check-in's
        // punch date; on success the returned card list replaces the punch list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeId", RP.user_info.user_name);
        params.put("projectNo", projId);
        params.put("punchCardDate", auditInfo.getPunchcardDate());
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_normal_card_list, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                // The failure text is shown at once in a toast without going through handler.
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // The reply must hold RSP_BODY, containing replyInformation with responseType
                    // and responseMessage, plus cardList on the data path; a missing key throws
                    // JSONException.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("replyInformation");
                    Message msg = new Message();
                    // Only responseType "N" takes the data path; any other value becomes code 1
                    // carrying responseMessage.
                    if (jsonObject2.getString("responseType").equals("N")) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("cardList");
                        // Clearing first drops the seeded record, so an empty cardList leaves the
                        // list empty.
                        pushCardTimesInfos.clear();
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            // Each array element is turned back into JSON text and mapped onto
                            // PushCardTimesInfo by Gson through matching field names.
                            PushCardTimesInfo info = new Gson().fromJson(jsonArray1.get(i).toString(), PushCardTimesInfo.class);
                            pushCardTimesInfos.add(info);
                        }
                        msg.what = 4;
                    } else {
                        msg.what = 1;
                        msg.obj = jsonObject2.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //重新提交打卡信息
    private void requestUpDateCard() {
        // Sends only the check-in's uuid; on success, code 5 closes the screen and returns the row
        // position.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", auditInfo.getUuid());
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_up_card, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject2.getString("responseType").equals("N")) {
                        msg.what = 5;
                    } else {
                        msg.what = 1;
                        msg.obj = jsonObject2.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
