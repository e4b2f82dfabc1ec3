/*
 * Shows one submitted work record received through the "checkInItem" extra and lets the reviewer
 * approve it, send it back with a reason, or cancel an earlier send-back. Cancelling a send-back
 * also approves the record. Each action first asks for confirmation in a dialog and then calls
 * requestSubmit. requestSubmit wraps the record in a one-element JSON list and posts it
 * asynchronously. The network callback reports back only through handler. On success the handler
 * returns the caller's "position" extra as the activity result and closes the screen. On failure
 * it shows the server's message as a toast.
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
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditBGActivity extends BaseActivity {

    /**
     * List position read from the "position" extra, default 0. It is passed back unchanged in the
     * success result so the caller can tell which row was handled.
     */
    private int childP;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.bg_time)
    TextView bg_time;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_back_info2)
    TextView tv_back_info2;
    @BindView(R.id.bg_info)
    TextView bg_info;
    @BindView(R.id.tv_back_info1)
    TextView tv_back_info1;
    @BindView(R.id.tv_over_work_pay)
    TextView tv_over_work_pay;
    @BindView(R.id.tv_Overwork_time)
    TextView tv_Overwork_time;
    @BindView(R.id.relative_sendBack)
    RelativeLayout relative_sendBack;
    @BindView(R.id.relative_submit)
    RelativeLayout relative_submit;
    @BindView(R.id.linear_0)
    LinearLayout linear_0;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;

    /**
     * Record being reviewed, taken from the "checkInItem" extra. start reads its fields with no
     * null check, so the extra must be present.
     */
    private CheckInInfo auditInfo;

    /**
     * Built with the no-argument constructor while the activity is created, so messages from the
     * network callback are handled on that thread. what 3 means the audit succeeded. what 1
     * carries an error text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success returns RESULT_OK with the original position in a Bundle and finishes.
                // The caller is expected to have started this screen for a result.
                case 3:
                    toast("考勤处理完成！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", childP);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // obj is either the server's responseMessage or the fixed parse-failure text sent
                // from the catch block.
                case 1:
                    String error = (String) msg.obj;
                    toast(error);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_bg;
    }

    /**
     * checkInType 2 hides linear_0. checkInType 3 also shows linear_2 and both send-back reason
     * views, which makes the cancel-send-back action reachable. Any other type keeps the layout's
     * default visibility.
     */
    @Override
    protected void start() {
        Intent intent = getIntent();
        auditInfo = (CheckInInfo) intent.getSerializableExtra("checkInItem");
        childP = intent.getIntExtra("position", 0);
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(auditInfo.getEmployeeName() + "的报工");
        if (auditInfo.checkInType == 2) {
            linear_0.setVisibility(View.GONE);
        } else if (auditInfo.checkInType == 3) {
            linear_0.setVisibility(View.GONE);
            linear_2.setVisibility(View.VISIBLE);

            tv_back_info1.setVisibility(View.VISIBLE);
            tv_back_info2.setVisibility(View.VISIBLE);

        }
        tv_over_work_pay.setText("加班费 " + auditInfo.getOvertimePay());
        if (auditInfo.employeeStatus != null) {
            tv_status.setText(auditInfo.employeeStatus);
        }
        // equals is called on the work time, so it must be non-null. The literal "满勤" is shown as
        // is. Any other value gets an hours suffix, so "8" becomes "8小时".
        if (auditInfo.getBaogongtime().equals("满勤")) {
            bg_time.setText(auditInfo.getBaogongtime());
        } else {
            bg_time.setText(auditInfo.getBaogongtime() + "小时");
        }
        tv_data.setText(auditInfo.getPunchcardDate());
        bg_info.setText(auditInfo.workinfo);
        // Null and empty overtime both show "0小时". A value such as "2.5" shows as "2.5小时".
        if (auditInfo.getOvertime() != null && !auditInfo.getOvertime().equals("")) {
            tv_Overwork_time.setText(auditInfo.getOvertime() + "小时");
        } else {
            tv_Overwork_time.setText("0小时");
        }

        // The reason text is always set, but the views that show it are made visible only in the
        // type-3 branch above.
        tv_back_info2.setText(auditInfo.returnReason);
        relative_sendBack.setOnClickListener(this);
        relative_submit.setOnClickListener(this);
        linear_2.setOnClickListener(this);
    }

    /**
     * Each dialog button maps to a checkFlag. linear_2 sends "2" with the stored returnReason.
     * relative_sendBack sends "3" with the typed reason. relative_submit sends "2" with an empty
     * reason. The top-bar back button just finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_2:
                final MyDialog.Builder builder = new MyDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定撤销退回吗？(撤销直接通过审核)");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        requestSubmit("2", auditInfo.returnReason);
                    }
                }).create().show();
                break;
            case R.id.relative_sendBack:
                final MyDialog.Builder builder2 = new MyDialog.Builder(this);
                builder2.setTitle("请填写退回理由");
                View contentView = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                builder2.setContentView(contentView);
                final EditText edit_in = (EditText) contentView.findViewById(R.id.edit_in);
                builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An empty reason gets a toast and no request is made. dismiss is not
                        // called on this branch, so the reviewer can keep typing.
                        if (edit_in.getText().toString().equals("")) {
                            toast("请填写退回理由！");
                        } else {
                            dialogInterface.dismiss();
                            requestSubmit("3", edit_in.getText().toString());
                        }

                    }
                }).create().show();
                break;
            case R.id.relative_submit:
                final MyDialog.Builder builder1 = new MyDialog.Builder(this);
                builder1.setTitle("提示");
                builder1.setMessage("您确定通过审核？");
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestSubmit("2", "");
                        dialogInterface.dismiss();
                    }
                }).create().show();
                break;
            case R.id.topbar_btn_left:
                finish();
                break;
        }
    }

    /**
     * Builds the body expected by url_sz_all_audit, the same endpoint the batch screen uses. The
     * body is a JSON array of record maps, here holding only this record with the chosen flag and
     * reason. Gson serializes the array into the single form field "punchCardList".
     */
    private void requestSubmit(String checkFlag, String returnReason) {
        ArrayList<HashMap<String, Object>> new_punchCardList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("employeeId", auditInfo.getEmployeeId());
        map.put("employeeName", auditInfo.getEmployeeName());
        map.put("checkFlag", checkFlag);
        map.put("returnReason", returnReason);
        map.put("groupNo", auditInfo.getGroupNo());
        map.put("projectNo", auditInfo.getProjectNo());
        map.put("punchcardDate", auditInfo.getPunchcardDate());
        map.put("uuid", auditInfo.getUuid());
        new_punchCardList.add(map);

        final HashMap<String, Object> postParams = new HashMap<>();
        String punchCardList_post = new Gson().toJson(new_punchCardList);
        NLog.i("AuditBGActivity requestSubmit new_punchCardList:" + punchCardList_post);
        postParams.put("punchCardList", punchCardList_post);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_all_audit, postParams, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorInfo) {
                // Transport failures are toasted directly from the callback instead of going
                // through handler.
                toast("错误：" + errorInfo.toString());
            }

            @Override
            public void onSuccess(String body) {
                try {
                    // The reply is read from RSP_BODY.replyInformation. A missing key throws
                    // JSONException and goes to the catch block.
                    JSONObject response = new JSONObject(body);
                    JSONObject rep_body = response.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = rep_body.getJSONObject("replyInformation");
                    Message message = new Message();
                    String responseType = replyInformation.getString("responseType");
                    // Only responseType "N" counts as success and produces what 3. Any other value
                    // becomes what 1 with the server's responseMessage.
                    if (responseType.equals("N")) {
                        message.what = 3;
                    } else {
                        message.what = 1;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    // A body that does not parse as expected is logged and reported to the user
                    // through the handler.
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(1, "服务器返回数据异常！"));
                }
            }
        });
    }
}
