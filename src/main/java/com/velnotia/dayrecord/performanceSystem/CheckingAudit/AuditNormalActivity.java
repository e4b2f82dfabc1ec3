/*
 * Shows one check-in record passed in by the caller and lets an auditor approve it, send it back
 * with a reason, or revoke a send-back, each after a confirming MyDialog. start() reads the
 * CheckInInfo and list position from the intent, fills the bound views and adjusts the layout by
 * checkInType. onClick opens the dialogs, whose positive buttons call requestSubmit with a check
 * flag. requestSubmit posts the record asynchronously and passes the parsed server reply to
 * handler as a message; handler either toasts the server text or returns the position with
 * RESULT_OK and finishes. auditInfo and childP are set in start() and read by every later step, so
 * start() must run first.
 */
package com.velnotia.dayrecord.performanceSystem.CheckingAudit;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正常签到
 */
public class AuditNormalActivity extends BaseActivity {

    /**
     * Record under audit, taken from the "checkInItem" extra; requestSubmit copies its ids, group,
     * project, date and uuid into the request.
     */
    private CheckInInfo auditInfo;
    @BindView(R.id.linear_0)
    LinearLayout linear_0;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.relative_sendBack)
    RelativeLayout relative_sendBack;
    @BindView(R.id.relative_submit)
    RelativeLayout relative_submit;
    /**
     * List position the caller passed under "position", 0 when the extra is absent; it is handed
     * back unchanged in the result intent.
     */
    private int childP;
    @BindView(R.id.tv_over_work_pay)
    TextView tv_over_work_pay;
    @BindView(R.id.tv_back_info1)
    TextView tv_back_info1;
    @BindView(R.id.tv_back_info2)
    TextView tv_back_info2;
    @BindView(R.id.tv_work_info)
    TextView tv_work_info;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.status)
    TextView status;

    @Override
    protected void start() {
        Intent intent = getIntent();
        // A missing extra leaves auditInfo null and the setTitle call below throws, so callers
        // must always put a record under this key.
        auditInfo = (CheckInInfo) intent.getSerializableExtra("checkInItem");
        childP = intent.getIntExtra("position", 0);
        TextView address = (TextView) findViewById(R.id.tv_address);
        TextView card_time = (TextView) findViewById(R.id.card_time);
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(auditInfo.getEmployeeName() + "的签到");

        // checkInType picks the layout: 2 hides linear_0; 3 also hides it and shows the revoke row
        // linear_2 and both return-reason texts; 1 keeps linear_0. Any other value leaves the
        // layout as inflated.
        int type = auditInfo.checkInType;
        if(type==2){
            linear_0.setVisibility(View.GONE);
        }else if(type==3){
            linear_0.setVisibility(View.GONE);
            linear_2.setVisibility(View.VISIBLE);
            tv_back_info1.setVisibility(View.VISIBLE);
            tv_back_info2.setVisibility(View.VISIBLE);

            // The return-reason text gets a bottom margin of UIUtil.dip2px(80) pixels; the cast
            // only holds while tv_back_info2 sits inside a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tv_back_info2.getLayoutParams();
            lp.bottomMargin = UIUtil.dip2px(80);
            tv_back_info2.setLayoutParams(lp);

        }else if(type==1){
            // For type 1 the same margin goes to tv_work_info instead, with the same LinearLayout
            // requirement on its parent.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tv_work_info.getLayoutParams();
            lp.bottomMargin = UIUtil.dip2px(80);
            tv_work_info.setLayoutParams(lp);
        }

        address.setText(auditInfo.getPunchplace());
        card_time.setText(auditInfo.getPunchcardTime());
        tv_over_work_pay.setText("加班费 "+auditInfo.getOvertimePay());
        // A null employeeStatus shows the fixed text 驻场; any other value is shown as it is.
        if (auditInfo.employeeStatus == null){
            status.setText("驻场");
        }else {
            status.setText(auditInfo.employeeStatus);
        }
        // The return reason is set for every type, but only type 3 makes its view visible here.
        tv_back_info2.setText(auditInfo.returnReason);
        tv_work_info.setText(auditInfo.workinfo);

        //监听点击事件
        linear_2.setOnClickListener(this);
        relative_sendBack.setOnClickListener(this);
        relative_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing here never calls setResult, so the caller gets RESULT_CANCELED and no
            // position.
            case R.id.topbar_btn_left:
                finish();
                break;
            //退回撤销
            case R.id.linear_2:
                // Revoking a send-back posts check flag 2 with an empty reason, the same request
                // the approve button sends.
                MyDialog.Builder linear_2_builder = new MyDialog.Builder(AuditNormalActivity.this);
                linear_2_builder.setTitle("提示");
                linear_2_builder.setMessage("确定撤销退回吗？");
                linear_2_builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestSubmit("2","");
                    }
                }).create().show();
                break;
            //退回
            case R.id.relative_sendBack:
                MyDialog.Builder relative_sendBack_builder = new MyDialog.Builder(AuditNormalActivity.this);
                relative_sendBack_builder.setTitle("请填写退回理由");
                // The dialog body is an inflated edit box; edit_in is final so the positive-button
                // listener can read its text later.
                View layout = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                relative_sendBack_builder.setContentView(layout);
                final EditText edit_in = (EditText) layout.findViewById(R.id.edit_in);
                relative_sendBack_builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field toasts a prompt and returns before dismissing or sending;
                        // a reason made only of spaces is not empty and is sent.
                        if(edit_in.getText().toString().equals("")){
                            toast("请填写退回理由！");
                            return;
                        }
                        dialog.dismiss();
                        //post请求参数"退回" + returnReason
                        requestSubmit("3",edit_in.getText().toString());
                    }
                }).create().show();

                break;
            //通过
            case R.id.relative_submit:
                // Approval asks for confirmation, then posts flag 2 with an empty reason; the
                // request is started before the dialog is dismissed.
                MyDialog.Builder relative_submit_builder = new MyDialog.Builder(AuditNormalActivity.this);
                relative_submit_builder.setTitle("提示");
                relative_submit_builder.setMessage("您确定通过审核？");
                relative_submit_builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("通过", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //post请求参数"审核通过"
                        requestSubmit("2","");
                        dialog.dismiss();
                    }
                }).create().show();
                break;

        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main thread; requestSubmit's reply handling routes its outcome here. Message 1 toasts
     * msg.obj as a String; 3 and 4 both put childP under "position" in a new result intent, set
     * RESULT_OK and finish, differing only in the toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //显示服务端返回的信息
                case 1:
                    String obj = (String) msg.obj;
                    toast(obj);
                    break;
                //考勤处理完成
                case 3:
                    toast("考勤处理完成！");
                    Intent checkIntent = new Intent();
                    Bundle checkBundle = new Bundle();
                    checkBundle.putInt("position", childP);
                    checkIntent.putExtras(checkBundle);
                    // The caller gets back the position it passed in.
                    setResult(RESULT_OK, checkIntent);
                    finish();
                    break;
                //撤销成功
                case 4:
                    toast("撤销退回成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", childP);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }

        ;
    };

    /**
     * Wraps one map of the record's employee, group, project, date and uuid plus checkFlag and
     * returnReason in a list, and sends it as a JSON string in the single parameter punchCardList.
     * For example, a send-back with reason "late" yields punchCardList = [{..., "checkFlag":"3",
     * "returnReason":"late", ...}], while approval yields "checkFlag":"2", "returnReason":"".
     */
    private void requestSubmit(String checkFlag, String returnReason) {
        ArrayList<Map> list = new ArrayList<Map>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("employeeId", auditInfo.getEmployeeId()); // 员工ID
        map.put("employeeName", auditInfo.getEmployeeName()); // 员工名称
        //审核标志:2-审核通过,3-退回
        map.put("checkFlag", checkFlag);
        map.put("returnReason", returnReason);
        map.put("groupNo", auditInfo.getGroupNo());
        map.put("projectNo",auditInfo.getProjectNo());
        map.put("punchcardDate",auditInfo.getPunchcardDate());
        map.put("uuid",auditInfo.getUuid());

        list.add(map);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("punchCardList", new Gson().toJson(list));
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_all_audit, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // The failure text is toasted with an 错误： prefix; nothing reaches handler, so the
                // screen stays open for another try.
                toast("错误：" + errorMessage.toString());
            }

            @Override
            public void onSuccess(String responseJson) {
                try {
                    // The reply must contain RSP_BODY.replyInformation with a responseType; "N"
                    // becomes message 3 and any other value becomes message 1 carrying
                    // responseMessage.
                    JSONObject jsonObject = new JSONObject(responseJson);
                    JSONObject obj = jsonObject.getJSONObject("RSP_BODY").
                            getJSONObject("replyInformation");
                    Message msg = new Message();
                    String responseType = obj.getString("responseType");
                    if (responseType.equals("N")) {
                        msg.what = 3;
                    } else {
                        msg.what = 1;
                        msg.obj = obj.getString("responseMessage");
                    }
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or any missing key lands here and shows a fixed text asking
                    // the user to refresh and confirm the audit result; the screen stays open.
                    handler.obtainMessage(1, "服务器返回数据异常，请刷新后确认审核结果！").sendToTarget();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The @BindView ids above are looked up in this layout, so each of them must exist in it.
        return R.layout.activity_audit_normal;

    }
}
