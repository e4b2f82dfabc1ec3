/*
 * Shows one employee's settings for a project and lets the user change them. The employee,
 * position list, grade list and project number come from the launching Intent. The current values
 * are fetched from the server and put into the text views. Each settings row opens a choice popup,
 * a number dialog or the template list screen. The template choice travels through the shared
 * RP.user_info fields chenckingTemplateNo3 and checkingTemplateName3, which onResume and
 * requestSave read. Network success results reach the views only through the Handler: what 1 is an
 * error text, 2 is loaded details and 3 is a saved record.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.BottomPopupOption;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.performanceSystem.bean.GradeInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PostInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonDetailsActivity extends BaseActivity {

    @BindView(R.id.relative_person_status) RelativeLayout relative_person_status; //"人员状态"
    @BindView(R.id.tv_person_group) TextView tv_person_group; //"人员班组"
    @BindView(R.id.tv_person_status) TextView tv_person_status; //"人员状态"
    @BindView(R.id.relative_person_type) RelativeLayout relative_person_type; //"人员补贴类型"
    @BindView(R.id.tv_person_type) TextView tv_person_type; //变"人员补贴类型"
    @BindView(R.id.relative_template_name) RelativeLayout relative_template_name; //"考勤模板名称"
    @BindView(R.id.tv_template_name) TextView tv_template_name; //变"考勤模板"
    @BindView(R.id.relative_position_typename) RelativeLayout relative_position_typename; //"岗位名称"
    @BindView(R.id.tv_positionTypeName) TextView tv_positionTypeName; //变"岗位名称"
    @BindView(R.id.relative_person_grade) RelativeLayout relative_person_grade; //"等级"
    @BindView(R.id.tv_person_grade) TextView tv_person_grade; //变"等级"
    @BindView(R.id.relative_person_price) RelativeLayout relative_person_price; //"单价"
    @BindView(R.id.tv_person_price) TextView tv_person_price; //变"单价"
    @BindView(R.id.btn_save) Button btn_save;

    //intent传递过来的数据
    private PersonInfo personInfo;
    private String projectNo;
    /**
     * Source of the position names offered in the position popup, in order, so popup position i is
     * postInfos entry i.
     */
    private ArrayList<PostInfo> postInfos;
    /**
     * Source of the grade names offered in the grade popup, in the same index order as the popup
     * items.
     */
    private ArrayList<GradeInfo> gradeInfos;
    /**
     * One popup instance is reused for all four choice lists; each show replaces its items and its
     * item listener.
     */
    private BottomPopupOption bottomPopupOption;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_details;
    }

    @Override
    protected void start() {
        //获取从上一个页面传递过来的数据：
        Intent intent = getIntent();
        // personInfo is read straight away for the title and later for employeeId in both
        // requests, so the extra must be present.
        personInfo = (PersonInfo) intent.getSerializableExtra("PersonInfo");
        postInfos = (ArrayList<PostInfo>) intent.getSerializableExtra("postInfos");//岗位
        gradeInfos = (ArrayList<GradeInfo>) intent.getSerializableExtra("gradeInfos");//等级信息
        projectNo = intent.getStringExtra("projectNo");

        setTitle(personInfo.name+"的设置");
        setLeftIcon(R.drawable.icon_btn_back);

        //考勤模板
        relative_template_name.setOnClickListener(this);
        //员工状态
        relative_person_status.setOnClickListener(this);
        //补贴类型
        relative_person_type.setOnClickListener(this);
        //岗位类型
        relative_position_typename.setOnClickListener(this);
        //等级
        relative_person_grade.setOnClickListener(this);
        //单价
        relative_person_price.setOnClickListener(this);

        bottomPopupOption = new BottomPopupOption(this);

        btn_save.setOnClickListener(this);

        // These shared fields outlive this screen. Clearing them before the query keeps an earlier
        // employee's template from being shown by onResume or sent by requestSave until the
        // details response sets them again.
        RP.user_info.chenckingTemplateNo3 = null;
        RP.user_info.checkingTemplateName3 = null;
        //查询人员的信息
        requestDetails();

    }

    /**
     * 请求人员的信息
     */
    private void requestDetails(){
        HashMap<String, Object> params = new HashMap<>();
        // The query identifies the employee by project number, with employeeId sent as loginName.
        params.put("projectNo", projectNo);
        params.put("loginName", personInfo.employeeId);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_employee_tempate_info, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String message) {
                // Failures are shown directly from the callback, not through the Handler.
                toast("错误："+message.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message message = new Message();
                    // responseType "N" is treated as success here: employeeInfo is parsed into a
                    // PersonInfo and sent as what 2. Any other value sends the server's
                    // responseMessage as what 1.
                    if (replyInformation.getString("responseType").equals("N")){
                        Gson gson = new Gson();
                        PersonInfo response_personInfo = gson.fromJson(RSP_BODY.getJSONObject("employeeInfo").toString(), PersonInfo.class);
                        message.what = 2;
                        message.obj = response_personInfo;
                    }else {
                        message.what = 1;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    // A malformed response only logs the trace; no message is sent, so the views
                    // keep whatever text they already had.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The top bar left button closes the screen without saving anything.
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.relative_template_name:
                // The template list opens only when StringUtil.isNull reports a project number. No
                // result is awaited; the chosen name is picked up later by onResume from the
                // shared fields.
                if (!StringUtil.isNull(projectNo)){
                    //添加考勤模板
                    Intent intent1 = new Intent(PersonDetailsActivity.this,TemplateListActivity.class);
                    intent1.putExtra("addTemplate","3");
                    intent1.putExtra("projectNo",projectNo);
                    startActivity(intent1);
                }else {
                    ToastUtils.longToast("项目信息为空，无法获取考勤模板");
                }
                break;

            case R.id.relative_person_status://人员的状态:人员角色,(实施人员，咨询人员，技术人员，人月外包人员)

                ArrayList<String> list1 = new ArrayList<>();
                // Four fixed role names; type 0 makes a pick write into tv_person_status.
                list1.add("实施人员");list1.add("咨询人员");list1.add("技术人员");list1.add("人月外包人员");

                bottomPopupShow(list1,0);

                break;
            case R.id.relative_person_type: //人员的补贴类型： (外地出差项目补贴，本市驻场/公司内部项目补贴，上海唐镇补贴，人员池补贴)

                ArrayList<String> list2 = new ArrayList<>();
                // Four fixed subsidy names; type 1 makes a pick write into tv_person_type.
                list2.add("外地出差项目补贴");list2.add("本市驻场/公司内部项目补贴");list2.add("上海唐镇补贴");list2.add("人员池补贴");

                bottomPopupShow(list2,1);

                break;
            case R.id.relative_position_typename://岗位
                ArrayList<String> list3 = new ArrayList<>();
                // Names are added in list order so the clicked position maps back to the same
                // PostInfo index.
                for (int i = 0; i < postInfos.size() ; i++) { //往list里装岗位名字
                    list3.add(postInfos.get(i).positionTypeName);
                }
                bottomPopupShow(list3,2);
                break;
            case R.id.relative_person_grade://等级
                ArrayList<String> list4 = new ArrayList<>();
                // Same index mapping as the position list, using each GradeInfo's grade text.
                for (int i = 0; i < gradeInfos.size() ; i++) { //往list里装等级内容
                    list4.add(gradeInfos.get(i).grade);
                }
                bottomPopupShow(list4,3);
                break;
            case R.id.relative_person_price: //手动输入单价
                MyDialog.Builder builder = new MyDialog.Builder(PersonDetailsActivity.this);
                builder.setTitle("请输入单价");
                View inflate = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                builder.setContentView(inflate);
                final EditText edit_in = (EditText) inflate.findViewById(R.id.edit_in);
                edit_in.setHint("请输入人员单价");
                // TYPE_CLASS_NUMBER without a decimal flag gives a digits-only keyboard.
                edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }) .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The price label changes only on confirm; confirming an empty field sets
                        // an empty price.
                        tv_person_price.setText(edit_in.getText().toString());
                    }
                }).create().show();
                break;
            case R.id.btn_save:

                final MyDialog.Builder builder1 = new MyDialog.Builder(PersonDetailsActivity.this);
                builder1.setTitle("温馨提示");
                builder1.setMessage("确定更新员工信息");
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }) .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestSave is asynchronous, so the dialog closes at once and the
                        // outcome arrives later through the Handler.
                        requestSave();
                        dialog.dismiss();
                    }
                }).create().show();

                break;

        }
    }

    private void requestSave(){
        HashMap<String, Object> params = new HashMap<>();
        // Sends whatever the labels currently show, whether it was loaded from the server or
        // picked here. The template number comes from the shared field and is null if no template
        // was loaded or chosen.
        params.put("employeeTypeName",tv_person_status.getText().toString());
        params.put("subsidyName",tv_person_type.getText().toString());
        params.put("chenckingTemplateNo",RP.user_info.chenckingTemplateNo3);
        params.put("grade",tv_person_grade.getText().toString());
        params.put("positionTypeName",tv_positionTypeName.getText().toString());
        params.put("price",tv_person_price.getText().toString());
        params.put("employeeId",personInfo.employeeId);
        params.put("projectNo",projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_save_employee, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String message) {
                toast("错误："+message.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message message = new Message();
                    // On success, what 3 carries no object; the Handler only needs the code to
                    // toast and close.
                    if (replyInformation.getString("responseType").equals("N")){
                        message.what = 3;
                    }else {
                        message.what = 1;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike requestDetails, a parse failure here still reports to the user
                    // through what 1 with a fixed text.
                    handler.obtainMessage(1, "更新结果无法识别，请刷新后确认").sendToTarget();
                }
            }
        });
    }
    /**
     * 弹出底部选择框，选中后写入对应的文本
     * @param list 选项
     * @param type 0状态，1补贴类型，2岗位，3等级，4单价
     */
    private void bottomPopupShow(final ArrayList<String> list, final int type){
        bottomPopupOption.setItemText(list);
        bottomPopupOption.setWindowAlpa(true);
        bottomPopupOption.showPopupWindow();
        // The listener is replaced on every show, so the list and type of the latest show decide
        // which label is written.
        bottomPopupOption.setItemClickListener(new BottomPopupOption.OnPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {

                bottomPopupOption.dismiss();
                // The loop only matches position against each index, so the net effect is
                // list.get(position) when position is in range. For example, position 2 in the
                // role list writes "技术人员" into tv_person_status. A position outside the list
                // writes nothing.
                for (int i = 0; i <list.size() ; i++) {
                    if (position == i) {
                        if (type == 0){
                            tv_person_status.setText(list.get(position));
                        }else if (type == 1){
                            tv_person_type.setText(list.get(position));
                        }else if (type == 2){
                            tv_positionTypeName.setText(list.get(position));
                        }else if (type == 3){
                            tv_person_grade.setText(list.get(position));
                        }else if (type == 4){
                            tv_person_price.setText(list.get(position));
                        }
                    }
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on that thread's looper. Views can therefore be updated here even when the callbacks
     * run elsewhere.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://失败——toast提示
                    String str_error = (String) msg.obj;
                    toast(str_error);
                    break;

                case 2://获取信息
                    PersonInfo info = (PersonInfo) msg.obj;
                    // Null fields in the response leave the current label text unchanged rather
                    // than clearing it.
                    if (info.groupName!=null)tv_person_group.setText(info.groupName);
                    if (info.employeeTypeName!=null)tv_person_status.setText(info.employeeTypeName);
                    if (info.subsidyName!=null)tv_person_type.setText(info.subsidyName);
                    if (info.checkingTemplateName!=null)tv_template_name.setText(info.checkingTemplateName);
                    if (info.positionTypeName!=null)tv_positionTypeName.setText(info.positionTypeName);
                    if (info.grade!=null)tv_person_grade.setText(info.grade);
                    if (info.price!=null)tv_person_price.setText(info.price);

                    // The loaded template number and name are kept in the shared fields.
                    // requestSave then resends the current template unless another one is picked,
                    // and onResume keeps showing its name.
                    RP.user_info.chenckingTemplateNo3 = info.chenckingTemplateNo;
                    RP.user_info.checkingTemplateName3 = info.checkingTemplateName;
                    break;

                case 3://保存成功

                    toast("更新个人配置成功！");
                    // The screen closes after a successful save, so the edited values are not
                    // reloaded here.
                    finish();

                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after the template
        // list. It copies the shared template name into the label. While the field is still null
        // from start, setText(null) shows an empty label.
        tv_template_name.setText(RP.user_info.checkingTemplateName3);

    }
}
