/*
 * Shows one field (外勤) check-in passed in the Intent, with its project name and number, work
 * content and a list of punch records. start() fills the views. It hides the return-reason part
 * for check-in types 1 and 2 and shows it for type 3. Tapping the submit area asks for
 * confirmation, and then requestUpDateCard posts the check-in's uuid. The reply becomes a handler
 * message, and code 5 returns the row position as RESULT_OK and closes the screen, while
 * requetCardList and code 4 refill and redraw the punch list from the server.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * 我的外勤签到详情页
 */

public class MyCheckingOutActivity extends BaseActivity {
    @BindView(R.id.tv_work_info)
    TextView tv_work_info;
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.projectNo)
    TextView projectNo;
    @BindView(R.id.back_info)
    TextView back_info;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.relative_submit1)
    RelativeLayout relative_submit1;
    @BindView(R.id.audit_times_recycler)
    MyRecyclerView audit_times_recycler;//审核次数
    @BindView(R.id.mySpinner)
    MySpinner mySpinner;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.linear_work_info)
    LinearLayout linear_work_info;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    /**
     * Row position from the "position" extra, or 0 if it is absent; message 5 sends it back so the
     * caller can locate the resubmitted row.
     */
    private int childP;
    /**
     * The check-in being shown; its uuid and punch date feed the two requests.
     */
    private CheckInInfo auditInfo;
    private ArrayList<ProjectInfo> projectInfos;
    private ProjectInfo projectInfo;
    /**
     * Records shown by the adapter; seeded with the check-in's own punch and replaced wholesale by
     * requetCardList.
     */
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    private AuditCardTimesRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_checking_out;
    }

    @Override
    protected void start() {
        Intent intent = getIntent();
        // A missing "checkInItem" extra leaves auditInfo null, and the getter call two lines below
        // then throws NullPointerException.
        auditInfo = (CheckInInfo) intent.getSerializableExtra("checkInItem");
        childP = intent.getIntExtra("position", 0);
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(auditInfo.getEmployeeName() + "的外勤签到");
        tv_work_info.setText(auditInfo.workinfo);
        back_info.setText(auditInfo.returnReason);
        //设置项目名称与编号
        projectName.setText(auditInfo.getProjName());
        projectNo.setText(auditInfo.getProjectNo());
        pushCardTimesInfos = new ArrayList<>();
        // Seeding one record from the check-in's time and place means the list is never empty on
        // first display.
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
                tv_reason.setVisibility(View.GONE);
                back_info.setVisibility(View.GONE);
                break;
            case 3:
                //显示退回理由
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) back_info.getLayoutParams();
                params.bottomMargin = UIUtil.dip2px(80);
                back_info.setLayoutParams(params);
                linear_2.setVisibility(View.VISIBLE);
                tv_work_info.setTextColor(Color.parseColor("#4A90E2"));
                tv_reason.setVisibility(View.VISIBLE);
                back_info.setVisibility(View.VISIBLE);
                break;
        }

        // relative_submit1 is the only view given this activity as click listener here.
        relative_submit1.setOnClickListener(this);
        projectInfos = new ArrayList<>();
    }

    /**
     * Bound to the constructing thread's Looper, so results posted from network callbacks update
     * views there; code 1 toasts msg.obj, 4 redraws the list, and 5 reports success and finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    toast(str);
                    break;
                case 4:
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    toast("重新提交成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", childP);//退回的行
                    intent.putExtras(bundle);
                    // The result must be set before finish() for the caller to receive the
                    // position.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                NLog.e("MyDestroy");
                finish();
                break;
            case R.id.relative_submit1:
                // The resubmit request is sent only from onConfirm; onCancel does nothing, so the
                // screen stays as it is.
                showConfirmDialog("确定重新提交？", new BaseActivity.ConfirmListener() {
                    @Override
                    public void onConfirm() {//重新提交打卡信息
                        requestUpDateCard();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_work_info:
                TextDialog("请输入工作内容", tv_work_info);
                break;
        }
    }

    //重新提交打卡信息
    private void requestUpDateCard() {
        HashMap<String, Object> params = new HashMap<>();
        // The uuid alone identifies the check-in to resubmit.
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
                    // A missing RSP_BODY or replyInformation key throws JSONException, which the
                    // catch below swallows.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("replyInformation");
                    Message msg = new Message();
                    // Any responseType other than "N" shows the server's responseMessage through
                    // code 1 instead of closing the screen.
                    if (jsonObject2.getString("responseType").equals("N")) {
                        msg.what = 5;
                    } else {
                        msg.what = 1;
                        msg.obj = jsonObject2.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    // After a parse error no message is posted, so the screen neither closes nor
                    // shows anything.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Free-text dialog: 确定 copies the typed text into tv, even when it is empty, and 取消 changes
     * nothing.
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

    //根据项目编号获取刷卡信息
    private void requetCardList(String projId) {
        // Request keys are employeeId, taken from RP.user_info.user_name, the passed project
        // number, and the check-in's punch date.
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeId", RP.user_info.user_name);
        params.put("projectNo", projId);
        params.put("punchCardDate", auditInfo.getPunchcardDate());
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_normal_card_list, params, new OkHttpUtils.RequestCallback() {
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
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("cardList");
                        // The list is cleared before refilling, so the seeded record disappears,
                        // and an empty cardList leaves no rows.
                        pushCardTimesInfos.clear();
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            // Gson maps each element's JSON text onto PushCardTimesInfo by field
                            // name.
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

}
