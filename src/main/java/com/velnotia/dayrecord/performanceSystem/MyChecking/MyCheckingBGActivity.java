/*
 * Shows one employee's work report, passed in by the launching Intent as a CheckInInfo, and lets
 * the user resubmit it. start() reads the record and its list position, seeds the punch-time list
 * with the record's own punch time and place, and shows or hides sections by checkInType. The
 * dialog helpers write new values only into their TextViews, and requestUpDateCard sends just the
 * record's uuid. Network callbacks turn each reply into a Message code for the handler: 5 means
 * the resubmit succeeded, 1 carries a server message to toast, and 4 means the punch-card list was
 * refreshed.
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
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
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

public class MyCheckingBGActivity extends BaseActivity {
    @BindView(R.id.linear_bg)
    LinearLayout linear_bg;
    @BindView(R.id.linear_work_info)
    LinearLayout linear_work_info;
    @BindView(R.id.myspinner)
    MySpinner myspinner;
    @BindView(R.id.linear_1)
    LinearLayout linear_1;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.relative_1)
    RelativeLayout relative_1;
    @BindView(R.id.relative_over_work_time)
    RelativeLayout relative_over_work_time;
    @BindView(R.id.relative_bg_times)
    RelativeLayout relative_bg_times;
    @BindView(R.id.relative_submit1)
    RelativeLayout relative_submit1;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.back_info)
    TextView back_info;
    private ArrayList<ProjectInfo> projectInfos;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_Overwork_time)
    TextView tv_Overwork_time;
    @BindView(R.id.bg_time)
    TextView bg_time;
    @BindView(R.id.bg_info)
    TextView bg_info;
    @BindView(R.id.tv_over_work_pay)
    TextView tv_over_work_pay;
    @BindView(R.id.normal_over_times)
    TextView normal_over_times;
    @BindView(R.id.punsh_card_time)
    TextView punsh_card_time;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_work_info)
    TextView tv_work_info;
    /**
     * The record on screen, read once in start(). Every displayed value comes from it, and so do
     * the uuid for resubmission and the punch date for the card-list query.
     */
    private CheckInInfo auditInfo;
    @BindView(R.id.audit_times_recycler)
    MyRecyclerView audit_times_recycler;
    /**
     * Backing rows for audit_times_recycler, handed to the adapter in start(). requetCardList
     * refills this list in place before the handler calls notifyDataSetChanged.
     */
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    @BindView(R.id.tv_card_list_title)
    TextView tv_card_list_title;
    /**
     * List position received from the caller (0 if absent). It is handed back unchanged in the
     * success result.
     */
    private int childP;
    private AuditCardTimesRecyclerAdapter adapter;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.linear_normal)
    LinearLayout linear_normal;

    @Override
    protected void start() {
        Intent intent = getIntent();
        // The caller must supply "checkInItem", because every later line in this method
        // dereferences auditInfo.
        auditInfo = (CheckInInfo) intent.getSerializableExtra("checkInItem");
        childP = intent.getIntExtra("position", 0);
        setTitle(auditInfo.getEmployeeName() + "的报工");
        setLeftIcon(R.drawable.icon_btn_back);
        pushCardTimesInfos = new ArrayList<>();
        // Seeds one row from the record itself, so the recycler shows the record's own punch time
        // and place before any list query runs.
        PushCardTimesInfo pushCardTimesInfo = new PushCardTimesInfo();
        pushCardTimesInfo.punchCardTime = auditInfo.getPunchcardTime();
        pushCardTimesInfo.punchPlace = auditInfo.getPlace();
        pushCardTimesInfos.add(pushCardTimesInfo);
        adapter = new AuditCardTimesRecyclerAdapter(pushCardTimesInfos);
        audit_times_recycler.setAdapter(adapter);
        // Types 1 and 2 show relative_1 and hide linear_2, the reason label and the return info.
        // Type 3 shows linear_2 with tappable overtime and work-content fields plus the return
        // reason, and greys out the date. Any other value leaves the layout's defaults.
        switch (auditInfo.checkInType) {
            case 1:
            case 2:
                relative_1.setVisibility(View.VISIBLE);
                linear_2.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                back_info.setVisibility(View.GONE);
                break;
            case 3:
                linear_2.setVisibility(View.VISIBLE);
                linear_1.setVisibility(View.GONE);
                relative_1.setVisibility(View.GONE);
                tv_date.setTextColor(Color.parseColor("#C6C6C6"));
                // These two click listeners are registered only for type 3, which is the layout
                // where linear_2 is visible.
                normal_over_times.setOnClickListener(this);
                tv_work_info.setOnClickListener(this);
                tv_work_info.setTextColor(Color.parseColor("#4A90E2"));
                tv_reason.setVisibility(View.VISIBLE);
                back_info.setVisibility(View.VISIBLE);
                break;
        }
        relative_submit1.setOnClickListener(this);
        projectInfos = new ArrayList<>();

        linear_2.setOnClickListener(this);

        tv_over_work_pay.setText("加班费 " + auditInfo.getOvertimePay());
        if (auditInfo.employeeStatus != null) {
            tv_status.setText(auditInfo.employeeStatus);
        }
        // "满勤" is a label shown as it is. Any other value is treated as an hour count and gets the
        // 小时 suffix, so "8" becomes "8小时". The picker in chBGTimes formats values the same way.
        if (auditInfo.getBaogongtime().equals("满勤")) {
            bg_time.setText(auditInfo.getBaogongtime());
        } else {
            bg_time.setText(auditInfo.getBaogongtime() + "小时");
        }
        tv_project_name.setText(auditInfo.getProjName());
        tv_date.setText(auditInfo.getPunchcardDate());
        punsh_card_time.setText(auditInfo.getPunchcardTime());
        bg_info.setText(auditInfo.workinfo);

        // A missing or empty overtime shows "0小时" rather than a bare suffix. A value such as "2"
        // shows as "2小时".
        if (null == auditInfo.getOvertime() || auditInfo.getOvertime().equals("")) {
            tv_Overwork_time.setText("0小时");
        } else {
            tv_Overwork_time.setText(auditInfo.getOvertime() + "小时");
        }
        back_info.setText(auditInfo.returnReason);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mychecking_bg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                // 返回
                this.finish();
                break;
            // Sends the resubmit request; the handler returns the result and closes on success.
            case R.id.relative_submit1:
                requestUpDateCard();
                break;
            // The dialog writes the entered hours into tv_Overwork_time, and nothing here sends
            // them to the server.
            case R.id.relative_over_work_time:
                ChooseTimeDialog("请输入加班时长", tv_Overwork_time);
                break;
            case R.id.relative_bg_times:
                chBGTimes(bg_time);
                break;
            case R.id.bg_info:
                TextDialog("请输入报工说明", bg_info);
                break;
            case R.id.normal_over_times:
                ChooseTimeDialog("请输入加班时长", normal_over_times);
                break;
            case R.id.tv_work_info:
                TextDialog("请输入工作内容", tv_work_info);
                break;
        }
    }

    /**
     * Posts {uuid} to url_sz_up_card. The reply is read as RSP_BODY.replyInformation. A
     * responseType of "N" counts as success (code 5), and any other value toasts responseMessage
     * (code 1). If a key is missing, org.json throws JSONException, which is only printed, so the
     * screen stays as it was.
     */
    private void requestUpDateCard() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", auditInfo.getUuid());
        String url = RP.urls.url_sz_up_card;
        // The callbacks do not touch the screen's views themselves. They post a Message, and the
        // handler applies the result.
        OkHttpUtils.get().postAsynHttp(url, hashMap,
                new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String error) {
                        toast("错误：" + error.toString());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject bodyInfo = jsonObject.getJSONObject("RSP_BODY");
                            JSONObject information = bodyInfo.getJSONObject("replyInformation");
                            Message message = new Message();
                            // "N" is the success marker. Every other responseType is handled as a
                            // failure whose text is in responseMessage.
                            if (information.getString("responseType").equals("N")) {
                                message.what = 5;
                            } else {
                                message.what = 1;
                                message.obj = information.getString("responseMessage");
                            }
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Applies results posted by the network callbacks. It is created with the no-argument
     * constructor during activity construction, so it handles messages on the thread that built
     * the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // Code 4 follows a successful card-list query. A non-empty list refreshes the
                    // adapter and shows the title and recycler, while an empty list hides both.
                    if (pushCardTimesInfos.size() > 0) {
                        adapter.notifyDataSetChanged();
                        tv_card_list_title.setVisibility(View.VISIBLE);
                        audit_times_recycler.setVisibility(View.VISIBLE);
                    } else {
                        tv_card_list_title.setVisibility(View.GONE);
                        audit_times_recycler.setVisibility(View.GONE);
                    }
                    break;
                // Code 5 returns childP under "position" with RESULT_OK, so the caller can find
                // the resubmitted row, and then closes the screen.
                case 5:
                    toast("重新提交成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", childP);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 1:
                    String str = (String) msg.obj;
                    toast(str);
                    break;
            }
        }
    };


    /**
     * Opens a text-entry dialog whose confirm button copies the typed text as it is, including an
     * empty string, into the given TextView. Cancel leaves that view unchanged.
     */
    private void TextDialog(String title, TextView textView) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        View view1 = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(view1);
        EditText edit_info = view1.findViewById(R.id.edit_in);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(edit_info.getText().toString());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Same dialog as TextDialog, but with a number-only keyboard and the 小时 suffix added on
     * confirm. An input of 3 gives "3小时", and an empty input gives "小时" on its own.
     */
    private void ChooseTimeDialog(String title, TextView textView) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);
        View view1 = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(view1);
        EditText edit_in = view1.findViewById(R.id.edit_in);
        edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(edit_in.getText().toString() + "小时");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Offers a picker of "1" to "12" plus "满勤", with index 0 ("1") preselected. On confirm it
     * formats the choice the same way start() formats the stored hours: "4" becomes "4小时" and "满勤"
     * stays bare.
     */
    private void chBGTimes(TextView textView) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("请选择报工时长");
        View view1 = getLayoutInflater().inflate(R.layout.mydialog_bg_time, null);
        builder.setContentView(view1);
        PickerView pickerView = view1.findViewById(R.id.picker);
        ArrayList<String> timesList = new ArrayList<>();
        timesList.add("1");
        timesList.add("2");
        timesList.add("3");
        timesList.add("4");
        timesList.add("5");
        timesList.add("6");
        timesList.add("7");
        timesList.add("8");
        timesList.add("9");
        timesList.add("10");
        timesList.add("11");
        timesList.add("12");
        timesList.add("满勤");
        pickerView.setData(timesList);
        pickerView.setSelected(0);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (pickerView.getSelected().equals("满勤")) {
                    textView.setText(pickerView.getSelected());
                } else {
                    textView.setText(pickerView.getSelected() + "小时");
                }
            }
        });
        builder.create().show();
    }

    /**
     * Queries the current user's punch cards (employeeId from RP.user_info.user_name) for the
     * given project on the record's punch date. On "N" it rebuilds pushCardTimesInfos from the
     * RSP_BODY cardList array by parsing each entry with Gson, then posts code 4. Other replies
     * post code 1 with the server message.
     */
    private void requetCardList(String projectNo) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("employeeId", RP.user_info.user_name);
        hashMap.put("projectNo", projectNo);
        hashMap.put("punchCardDate", auditInfo.getPunchcardDate());
        String url = RP.urls.url_sz_query_normal_card_list;
        OkHttpUtils.get().postAsynHttp(url, hashMap,
                new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onFailure(String error) {
                        toast("错误：" + error.toString());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject bodyInfo = jsonObject.getJSONObject("RSP_BODY");
                            JSONObject information = bodyInfo.getJSONObject("replyInformation");
                            Message message = new Message();
                            if (information.getString("responseType").equals("N")) {
                                JSONArray arrayCardList = bodyInfo.getJSONArray("cardList");
                                // Clearing first drops the seeded row and any earlier results, so
                                // a repeated query does not duplicate rows.
                                pushCardTimesInfos.clear();
                                for (int i = 0; i < arrayCardList.length(); i++) {
                                    Gson gson = new Gson();
                                    PushCardTimesInfo info = gson.fromJson(arrayCardList.get(i).toString(), PushCardTimesInfo.class);
                                    pushCardTimesInfos.add(info);
                                }
                                message.what = 4;
                            } else {
                                message.what = 1;
                                message.obj = information.getString("responseMessage");
                            }
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
