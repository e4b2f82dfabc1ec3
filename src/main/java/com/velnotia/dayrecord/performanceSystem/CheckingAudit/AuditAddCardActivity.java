/*
 * Shows one employee's supplementary punch-card record, received through the intent, so a reviewer
 * can pass it, return it with a reason or revoke a return. start reads the CheckInInfo and a row
 * position, then picks which buttons and panels are visible from checkInType and the template name
 * before filling in the text. Each action button opens a confirm dialog whose positive choice
 * calls requestSubmit. requestSubmit posts a one-record JSON list and routes the parsed reply to
 * handler. A reply that handler treats as success finishes the screen with RESULT_OK and the same
 * position, and any other reply shows a toast.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditAddCardActivity extends BaseActivity {

    @BindView(R.id.bg_times)
    TextView bg_times;
    @BindView(R.id.Overwork_time)
    TextView Overwork_time;
    @BindView(R.id.bg_info)
    TextView bg_info;
    @BindView(R.id.bg_add_time)
    TextView bg_add_time;
    @BindView(R.id.normal_info)
    TextView normal_info;
    @BindView(R.id.normal_data)
    TextView normal_data;
    @BindView(R.id.reason_bg)
    TextView reason_bg;
    @BindView(R.id.normal_back)
    TextView normal_back;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tv_over_work_pay)
    TextView tv_over_work_pay;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_card_list_title)
    TextView tv_card_list_title;
    @BindView(R.id.tv_back_bg_title)
    TextView tv_back_bg_title;
    @BindView(R.id.tv_normal_back_title)
    TextView tv_normal_back_title;
    @BindView(R.id.linear_normal)
    LinearLayout linear_normal;
    @BindView(R.id.audit_add_bg)
    LinearLayout audit_add_bg;
    @BindView(R.id.linear_0)
    LinearLayout linear_0;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.relative_sendBack)
    RelativeLayout relative_sendBack;
    @BindView(R.id.relative_submit)
    RelativeLayout relative_submit;
    @BindView(R.id.relative_submit1)
    RelativeLayout relative_submit1;
    /**
     * Read from the "checkInItem" extra; start assumes it is present, since a null value throws at
     * the setTitle call.
     */
    private CheckInInfo auditInfo;
    /**
     * Defaults to 0 when the "position" extra is missing, and is handed back unchanged in the
     * result intent.
     */
    private int childP;
    @Override
    protected void start() {
        Intent intent=getIntent();
        auditInfo= (CheckInInfo) intent.getSerializableExtra("checkInItem");
        childP=intent.getIntExtra("position",0);

        TextView tv_address= (TextView) findViewById(R.id.tv_address);
        TextView tv1= (TextView) findViewById(R.id.card_time);

        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(auditInfo.getEmployeeName()+"的补打卡");
        // checkInType is 1 for a first submission, 2 for normal and 3 for a returned record. Type
        // 1 keeps the pass/return buttons (linear_0); a returned record offers the revoke (linear_2).
        int checkInType = auditInfo.checkInType;
        // Type 1 falls through both branches and keeps the layout's default visibility.
        if (checkInType == 2) {//正常
            linear_0.setVisibility(View.GONE);

        }else if( checkInType == 3){//退回
            linear_0.setVisibility(View.GONE);
            linear_2.setVisibility(View.VISIBLE);
        }
            //============================================


                  //审批流程  设置
        if(auditInfo.getTemplateTypeName().equals("普通")){
            linear_normal.setVisibility(View.VISIBLE);
            audit_add_bg.setVisibility(View.GONE);
            if (checkInType ==1 ) {//第一次
                tv_normal_back_title.setVisibility(View.GONE);
                normal_back.setVisibility(View.GONE);
                // The 80dp bottom margin goes on whichever field ends the panel: normal_info when
                // the return reason is hidden for type 1, normal_back when it is shown for type 3.
                // Type 2 and the other panel set no margin.
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) normal_info.getLayoutParams();
                mLayoutParams.bottomMargin= UIUtil.dip2px(80);
                normal_info.setLayoutParams(mLayoutParams);
            }else if( checkInType == 2){ //正常
                tv_normal_back_title.setVisibility(View.GONE);
                normal_back.setVisibility(View.GONE); }
            else if (checkInType == 3){ //退打卡
                tv_normal_back_title.setVisibility(View.VISIBLE);
                normal_back.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) normal_back.getLayoutParams();
                mLayoutParams.bottomMargin=UIUtil.dip2px(80);
                normal_back.setLayoutParams(mLayoutParams);
            }

        }else{
            linear_normal.setVisibility(View.GONE);
            audit_add_bg.setVisibility(View.VISIBLE);
            // In this panel only the return-reason title and text change with checkInType; types 1
            // and 2 hide both and type 3 shows them.
            if (checkInType ==1 ) {//第一次
              tv_back_bg_title.setVisibility(View.GONE);
                reason_bg.setVisibility(View.GONE);
            }else if( checkInType == 2){ //正常
                tv_back_bg_title.setVisibility(View.GONE);
                reason_bg.setVisibility(View.GONE); }
            else if(checkInType == 3){ //退打卡
                tv_back_bg_title.setVisibility(View.VISIBLE);
                reason_bg.setVisibility(View.VISIBLE); }


        }
        //============================================
        //============公共部分========================
        tv_address.setText(auditInfo.getPunchplace());
        tv1.setText(auditInfo.getPunchcardTime());
        tv_over_work_pay.setText("加班费 "+auditInfo.getOvertimePay());

        //============公共部分========================
        if (auditInfo.getTemplateTypeName().equals("普通")){
            normal_info.setText(auditInfo.workinfo);
            normal_data.setText(auditInfo.getPunchcardTime());
            normal_back.setText(auditInfo.returnReason);
        }else{
            // The value "满勤" is shown as is; anything else gets the hours suffix, for example "8"
            // becomes "8小时". A null value throws on equals.
            if(auditInfo.getBaogongtime().equals("满勤")){
                bg_times.setText(auditInfo.getBaogongtime());
            }else {
                bg_times.setText(auditInfo.getBaogongtime()+"小时");
            }
                // A null or empty overtime shows "0小时"; "2.5" shows "2.5小时".
                if (auditInfo.getOvertime() != null && !auditInfo.getOvertime().equals("")) {
                    Overwork_time.setText(auditInfo.getOvertime() + "小时");
                } else {
                    Overwork_time.setText("0小时");
                }
            bg_info.setText(auditInfo.workinfo);
            bg_add_time.setText(auditInfo.getPunchcardTime());
            reason_bg.setText(auditInfo.returnReason);

        }

        //===============================
        relative_submit.setOnClickListener(this);
        relative_sendBack.setOnClickListener(this);
        relative_submit1.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_add;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_sendBack:
                MyDialog.Builder builder4 = new MyDialog.Builder(this);
                builder4.setTitle("请填写退回理由");
                View view = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                builder4.setContentView(view);
                final EditText edit_in= (EditText) view.findViewById(R.id.edit_in);
                builder4.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only an exact empty string is refused; a reason of spaces passes the
                        // check and is sent as typed.
                        if ( edit_in.getText().toString().equals("")){
                            toast("请填写退回理由！");
                        }else{
                            dialog.dismiss();
                            // Returning sends checkFlag "3" together with the typed reason.
                            requestSubmit("3",edit_in.getText().toString());

                        }

                    }
                }).create().show();



                break;
            case R.id.relative_submit:
                MyDialog.Builder builder3 = new MyDialog.Builder(AuditAddCardActivity.this);
                builder3.setTitle("提示");
                builder3.setMessage("您确定通过审核？");
                builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("通过", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing sends checkFlag "2" with an empty reason; here the request
                        // starts before the dialog closes, and the order does not change what is
                        // sent.
                        requestSubmit("2","");
                       dialog.dismiss();


                    }
                }).create().show();

                break;
            case R.id.relative_submit1:
                MyDialog.Builder builder2 = new MyDialog.Builder(AuditAddCardActivity.this);
                builder2.setTitle("提示");
                builder2.setMessage("确定撤销退回吗？");
                builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The revoke confirmation sends the same checkFlag "2" and empty reason as
                        // the pass button, so the request body is the same.
                        requestSubmit("2","");
                    }
                }).create().show();

                break;

            case  R.id.topbar_btn_left:
                finish();
                break;
        }
    }



    /**
     * checkFlag is the only per-action value besides returnReason; every other field comes from
     * auditInfo.
     */
    private void requestSubmit(final String  checkFlag,String returnReason){

        List<HashMap<String,String>> arrayList=new ArrayList<>();
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("employeeId",auditInfo.getEmployeeId());
        hashMap.put("employeeName",auditInfo.getEmployeeName());
        hashMap.put("checkFlag",checkFlag);//审核状态 2:正常; 3:不正常
        hashMap.put("returnReason",returnReason);//退回理由
        hashMap.put("groupNo",auditInfo.getGroupNo());
        hashMap.put("projectNo",auditInfo.getProjectNo());
        hashMap.put("punchcardDate",auditInfo.getPunchcardDate());
        hashMap.put("uuid",auditInfo.getUuid());
        // The server takes a list even for one record, so the single map is wrapped in a list.
        arrayList.add(hashMap);
        HashMap<String,Object> authMap = new HashMap<>();
        Gson mGson= new Gson();
        // Gson turns the list into a JSON array string holding one object, such as
        // [{"checkFlag":"2",...}], and that string is sent as the value of the form field
        // punchCardList.
        String punchCardList = mGson.toJson(arrayList);
        authMap.put("punchCardList",punchCardList);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_all_audit, authMap, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                // Network failures only show a toast; the screen stays open and nothing is sent to
                // the handler.
                toast("错误："+ e.toString());
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing RSP_BODY or replyInformation throws JSONException. The catch below
                    // logs it and shows an error message, and the screen stays open.
                    JSONObject obj2= jsonObject.getJSONObject("RSP_BODY").getJSONObject("replyInformation");
                    Message msg=new Message();
                    // A responseType of "N" is what counts as success here (what 3); any other
                    // value shows the server's responseMessage (what 1).
                    if (obj2.getString("responseType").equals("N")) {
                        msg.what=3;
                    }else{
                        msg.what=1;
                        msg.obj=obj2.getString("responseMessage");
                    }

                    // Results go through the handler rather than touching the UI here, so the
                    // toast and finish run on the thread the handler was created on.
                    handler.sendMessage(msg);



                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg=new Message();
                    msg.what=1;
                    // Parse failures reuse the what 1 path with a fixed message in place of a
                    // server text.
                    msg.obj="数据解析错误";
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is bound
     * to that thread's Looper, the main thread for an Activity.
     */
    Handler handler = new Handler(){
        //覆写该方法接收数据
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // what 1 always carries a String in obj, from either the server reply or the
                    // parse-error text.
                    String responseMessage= (String) msg.obj;
                    toast(responseMessage);
                    break;
                case 3:

                    toast("考勤处理完成！");

                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    // The caller gets back the position it passed in, so it can find which row was
                    // handled.
                    bundle.putInt("position",childP);
                    intent.putExtras(bundle);

                    setResult(RESULT_OK,intent);


                    finish();
                    break;
                case 4://撤销

                    toast("撤销退回成功！");


                    Intent intent1=new Intent();
                    Bundle bundle1=new Bundle();
                    bundle1.putInt("position",childP);
                    intent1.putExtras(bundle1);

                    setResult(RESULT_OK,intent1);




                    finish();
                    break;
            }
        }
    };
}
