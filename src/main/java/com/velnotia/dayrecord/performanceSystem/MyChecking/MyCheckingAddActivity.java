/*
 * Shows one supplementary punch-card record passed in through the launching Intent and lets the
 * user resubmit it. start reads the record, decides which panels are visible and editable from
 * checkInType and the template type, seeds the punch list with the record's own time and place,
 * and fills the text views. Edit taps open dialogs that write straight back into the text views.
 * Choosing a project in the spinner fetches that day's punch list, and the submit button posts the
 * record's uuid after a confirmation. Both network success callbacks only build a Message for
 * handler, which toasts errors, refreshes the list, or returns the position to the caller and
 * finishes.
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
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.MyScrollview;
import com.velnotia.dayrecord.common_views.MySpinner;
import com.velnotia.dayrecord.common_views.PickerView;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.adapters.AuditCardTimesRecyclerAdapter;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCheckingAddActivity extends BaseActivity{

    @BindView(R.id.mySpinner)
    MySpinner mySpinner;
    @BindView(R.id.add_card_recycler)
    CusRecycleView add_card_recycler;
    @BindView(R.id.relative_submit1)
    RelativeLayout relative_submit1;
    @BindView(R.id.relative_bg_times)
    RelativeLayout relative_bg_times;
    @BindView(R.id.relative_over_time)
    RelativeLayout relative_over_time;
    @BindView(R.id.tv_normal_times)
    TextView tv_normal_times;
    @BindView(R.id.normal_over_times)
    TextView normal_over_times;
    @BindView(R.id.normal_data)
    TextView normal_data;
    @BindView(R.id.normal_info)
    TextView normal_info;
    @BindView(R.id.tv_over_work_pay)
    TextView tv_over_work_pay;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.bg_add_time)
    TextView bg_add_time;
    @BindView(R.id.bg_times)
    TextView bg_times;
    @BindView(R.id.Overwork_time)
    TextView Overwork_time;
    @BindView(R.id.bg_info)
    TextView bg_info;
    @BindView(R.id.tv_card_list_title)
    TextView tv_card_list_title;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.linear_2)
    LinearLayout linear_2;
    @BindView(R.id.linear_normal)
    LinearLayout linear_normal;
    @BindView(R.id.linear_project_name)
    LinearLayout linear_project_name;
    @BindView(R.id.my_checking_bg)
    LinearLayout my_checking_bg;
    /** 获取到的项目列表*/
    private ArrayList<ProjectInfo> projectInfos;
    private ArrayList<String> spinner_list;
    /** 传过来的补打卡项*/
    private CheckInInfo auditInfo;
    /** 补打卡记录*/
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    /**
     * Holds the same list object as pushCardTimesInfos, so requetCardList refills that list in
     * place and then asks handler to notify; assigning a new list to the field would detach it
     * from the view.
     */
    private AuditCardTimesRecyclerAdapter adapter;
    /** 所选的项目信息*/
    private ProjectInfo projectInfo;
    /** 领导审核返回意见*/
    @BindView(R.id.back_info)
    TextView back_info;
    /** 返回该项定位*/
    private int childP;
    @BindView(R.id.relative_1)
    RelativeLayout relative_1;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mychecking_add;
    }

    @Override
    protected void start() {

            //获取传过来的补打卡项
            Intent intent = getIntent();
            // The caller must put a CheckInInfo under "checkInItem"; without it auditInfo is null
            // and the setTitle call below throws a NullPointerException.
            auditInfo = (CheckInInfo) intent.getSerializableExtra("checkInItem");
            // The position is only echoed back in the result built by handler case 5; it defaults
            // to 0 when the extra is absent.
            childP = intent.getIntExtra("position",0);

            setTitle(auditInfo.getEmployeeName()+"的补打卡");
            setLeftIcon(R.drawable.icon_btn_back);

            // Types 1 and 2 are read-only: no edit listeners are attached and the reason and
            // return-opinion views are hidden. A type other than 1, 2 or 3 matches neither branch
            // and keeps the layout's default visibility.
            if (auditInfo.checkInType == 1 || auditInfo.checkInType == 2){
                linear_2.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                back_info.setVisibility(View.GONE);
            }else if (auditInfo.checkInType == 3){
                tv_normal_times.setVisibility(View.VISIBLE);
                normal_over_times.setVisibility(View.VISIBLE);
                linear_2.setVisibility(View.VISIBLE);
                mySpinner.setVisibility(View.VISIBLE);
                linear_project_name.setVisibility(View.GONE);
                // The params are read, changed and passed back through setLayoutParams, which
                // requests a new layout; changing the object alone would not.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                params.topMargin = UIUtil.dip2px(50);
                scrollView.setLayoutParams(params);
                relative_1.setVisibility(View.GONE);

                // Edit listeners are attached only for type 3. The tappable fields all get one
                // text color, and bg_add_time, which has no listener, gets another.
                normal_over_times.setOnClickListener(this);
                normal_info.setOnClickListener(this);
                relative_bg_times.setOnClickListener(this);
                relative_over_time.setOnClickListener(this);
                bg_info.setOnClickListener(this);
                bg_info.setTextColor(Color.parseColor("#4A90E2"));
                bg_times.setTextColor(Color.parseColor("#4A90E2"));
                Overwork_time.setTextColor(Color.parseColor("#4A90E2"));
                bg_add_time.setTextColor(Color.parseColor("#C6C6C6"));
                normal_info.setTextColor(Color.parseColor("#4A90E2"));

                tv_reason.setVisibility(View.VISIBLE);
                back_info.setVisibility(View.VISIBLE);

            }

            // getTemplateTypeName must not be null. The literal "普通" selects the linear_normal
            // panel, and any other value selects my_checking_bg; the same test further down
            // decides which of the two panels' text views get filled.
            if (auditInfo.getTemplateTypeName().equals("普通")){
                linear_normal.setVisibility(View.VISIBLE);
                my_checking_bg.setVisibility(View.GONE);

                // Only an editable record with the "普通" template gets the 80dp bottom margin on
                // back_info.
                if (auditInfo.checkInType == 3){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) back_info.getLayoutParams();
                    params.bottomMargin = UIUtil.dip2px(80);
                    back_info.setLayoutParams(params);
                }
            }else {
                linear_normal.setVisibility(View.GONE);
                my_checking_bg.setVisibility(View.VISIBLE);
            }

            // The list starts with a single entry built from the record itself, so the adapter
            // shows the record's own punch before any project is chosen.
            pushCardTimesInfos = new ArrayList<>();
            PushCardTimesInfo cardTimesInfo = new PushCardTimesInfo();
            cardTimesInfo.punchCardTime = auditInfo.getPunchcardTime();
            cardTimesInfo.punchPlace = auditInfo.getPlace();
            pushCardTimesInfos.add(cardTimesInfo);
            adapter = new AuditCardTimesRecyclerAdapter(pushCardTimesInfos);
            add_card_recycler.setAdapter(adapter);

            // 设置事件
            relative_submit1.setOnClickListener(this);
            spinner_list = new ArrayList<>();
            projectInfos = new ArrayList<>();
            // Choosing a project switches to the linear_normal panel whatever the template type
            // is, then reloads the punch list for that project.
            mySpinner.setOnItemChooseListener(new MySpinner.OnItemChooseListener() {
                @Override
                public void onItemChoose(View v, int position) {
                    // position must be a valid index into projectInfos, which has to hold the
                    // projects in the same order as the spinner's entries.
                    projectInfo = projectInfos.get(position);
                    linear_normal.setVisibility(View.VISIBLE);
                    my_checking_bg.setVisibility(View.GONE);
                    tv_normal_times.setVisibility(View.VISIBLE);
                    normal_over_times.setVisibility(View.VISIBLE);
                    //请求打卡时间列表
                    requetCardList(projectInfo.projectNo);
                }
            });

        //填充数据
        tv_over_work_pay.setText("加班费 "+auditInfo.getOvertimePay());
        // A null employeeStatus is shown as "驻场"; any other value, including an empty one, is
        // shown as is.
        if (auditInfo.employeeStatus == null){
            status.setText("驻场");
        }else {
            status.setText(auditInfo.employeeStatus);
        }
        bg_add_time.setText(auditInfo.getPunchcardDate());
        // normal_data receives the punch time, not the date; requetCardList later sends the part
        // of this text before its first space as the date.
        normal_data.setText(auditInfo.getPunchcardTime());

        //填充时间补打卡
        if (auditInfo.getTemplateTypeName().equals("普通")){
            normal_over_times.setText(auditInfo.getOvertime()+"小时");
            if (pushCardTimesInfos.size() > 0){
                tv_card_list_title.setVisibility(View.VISIBLE);
            }else {
                tv_card_list_title.setVisibility(View.VISIBLE);
            }
            normal_info.setText(auditInfo.workinfo);
        }else{
            //填充报工 加班补打卡
            if (auditInfo.getBaogongtime().equals("满勤")){
                bg_times.setText(auditInfo.getBaogongtime());
            }else {
                bg_times.setText(auditInfo.getBaogongtime()+"小时");
            }

            Overwork_time.setText(auditInfo.getOvertime()+"小时");
            bg_info.setText(auditInfo.workinfo);
        }

        // back_info is filled for every type, but it is only visible where start did not hide it.
        back_info.setText(auditInfo.returnReason);
    }


    @Override
    public void onClick(View v) {
        // The edit-field branches can only fire for checkInType 3, since start registers those
        // views only in that case.
        switch (v.getId()){
            case R.id.relative_submit1:
                // 重新提交
                MyDialog.Builder mydialog = new MyDialog.Builder(this);
                mydialog.setTitle("提示");
                mydialog.setMessage("确定重新提交吗？");
                mydialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestUpDateCard();
                            }
                        }).create().show();


                break;
            case R.id.normal_over_times:
                ChooseTimeDialog("请选择加班时长",normal_over_times);
                break;
            case R.id.normal_info:
                TextDialog("请输入补打卡说明",normal_info);
                break;
            case R.id.relative_over_time:
                ChooseTimeDialog("请选择加班时长",Overwork_time);
                break;
            case R.id.bg_info:
                TextDialog("请输入报工说明",bg_info);
                break;
            case R.id.relative_bg_times:
                chBGTimes(bg_times);
                break;
            case R.id.topbar_btn_left:
                finish();
                break;
        }
    }

    /**
     * Offers 1 to 12 hours plus "满勤", preselects the first entry, and writes the choice into tv on
     * confirm. Cancel leaves tv unchanged.
     */
    private void chBGTimes(final TextView tv) {
        MyDialog.Builder mydialog = new MyDialog.Builder(this);
        mydialog.setTitle("请选择报工时长");
        View v = getLayoutInflater().inflate(R.layout.mydialog_bg_time,null);
        mydialog.setContentView(v);
        final PickerView pickerView = (PickerView) v.findViewById(R.id.picker);
        ArrayList<String> list=new ArrayList<String>();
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
        //绑定数据
        pickerView.setData(list);
        //选中指状态
        pickerView.setSelected(0);
        mydialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                       // For example, picking "8" writes "8小时", while picking "满勤" writes it
                       // without a suffix.
                       if (pickerView.getSelected().equals("满勤")){
                           tv.setText(pickerView.getSelected());
                       }else {
                           tv.setText(pickerView.getSelected()+"小时");
                       }
                    }
                }).create().show();
    }

    /** 提交信息填写 dialog*/
    private void TextDialog(String title,final TextView tv) {
        // On confirm the typed text is copied into tv verbatim, even if it is empty. Cancel keeps
        // the old value.
        MyDialog.Builder mydialog = new MyDialog.Builder(this);
        mydialog.setTitle(title);
        View v = getLayoutInflater().inflate(R.layout.mydialog_edittext,null);
        mydialog.setContentView(v);
        final EditText edit_info = (EditText) v.findViewById(R.id.edit_in);
        mydialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv.setText(edit_info.getText().toString());
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /** 选择时间 dialog*/
    private void ChooseTimeDialog(String title,final TextView tv) {
        MyDialog.Builder mydialog = new MyDialog.Builder(this);
        mydialog.setTitle(title);
        View v = getLayoutInflater().inflate(R.layout.mydialog_edittext,null);
        mydialog.setContentView(v);
        final EditText edit_in = (EditText) v.findViewById(R.id.edit_in);
        // Restricting input to numbers means the saved value is digits followed by "小时";
        // confirming with nothing typed writes just "小时".
        edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
        mydialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv.setText(edit_in.getText().toString()+"小时");
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Created while the activity is built on the main thread, so it runs messages there. The
     * success callbacks send results here so the view updates happen on that thread. what 1
     * carries the server's message in obj, 4 means pushCardTimesInfos was refilled, and 5 means
     * the resubmission succeeded.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String str = (String) msg.obj;
                    toast(str);
                    break;
                case 4:
                    // 刷新打卡时间
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    // 重新提交成功
                    toast("重新提交成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Returns the position received in start with RESULT_OK; the caller reads it
                    // back under "position". The activity then closes.
                    bundle.putInt("position",childP);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    };

    /** 请求打卡时间列表*/
    private void requetCardList(String projectNo) {
        HashMap<String,Object> map = new HashMap<>();
        // The logged-in user's user_name is sent as employeeId, and the project number comes from
        // the spinner choice.
        map.put("employeeId",RP.user_info.user_name);
        map.put("projectNo",projectNo);
        // For a punch time like "day time", only "day" is sent. With no space in the text, the
        // whole text is sent.
        map.put("punchCardDate",normal_data.getText().toString().split(" ")[0]);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_normal_card_list, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误："+error.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // The reply is read from RSP_BODY.replyInformation. A responseType of "N" is
                    // handled as success, and any other value sends responseMessage to handler for
                    // a toast.
                    JSONObject jObj = new JSONObject(json).getJSONObject("RSP_BODY");
                    JSONObject obj = jObj.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (obj.getString("responseType").equals("N")){
                        // 获取打卡时间列表
                        JSONArray jsonArray = jObj.getJSONArray("cardList");
                        // The shared list is cleared and refilled here before handler case 4
                        // notifies the adapter; an empty cardList leaves the list view empty.
                        pushCardTimesInfos.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Gson gson = new Gson();
                            // Each array element is turned back into text and mapped by Gson onto
                            // the fields of PushCardTimesInfo.
                            PushCardTimesInfo pushCardTimesInfo = gson.fromJson(jsonArray.get(i).toString(),PushCardTimesInfo.class);
                            pushCardTimesInfos.add(pushCardTimesInfo);
                        }
                        msg.what = 4;
                    }else {
                        msg.what = 1;
                        msg.obj = obj.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 重新提交补打卡记录*/
    private void requestUpDateCard() {
        HashMap<String,Object> map = new HashMap<>();
        // Only the record's uuid is sent; the values edited in the dialogs are not part of this
        // request.
        map.put("uuid",auditInfo.getUuid());
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_up_card, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误："+error.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jObj = new JSONObject(json).getJSONObject("RSP_BODY");
                    JSONObject obj = jObj.getJSONObject("replyInformation");
                    Message msg = new Message();
                    // As in requetCardList, "N" means success; here it leads to handler case 5,
                    // which returns the result and closes the activity.
                    if (obj.getString("responseType").equals("N")){
                        msg.what = 5;
                    }else {
                        msg.what = 1;
                        msg.obj = obj.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
