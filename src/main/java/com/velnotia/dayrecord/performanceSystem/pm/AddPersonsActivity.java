/*
 * Collects a set of people plus one shared set of attributes, and posts them to a project group on
 * the server. `start` reads the project, post, grade and group lists from the launching intent and
 * wires each settings row. Each row fills its label from a bottom popup, a number dialog or a
 * chooser activity, and `onActivityResult` adds the chosen people and the chosen group. On save,
 * after the checks and a confirm dialog, `requestAddPersons` builds one entry per person from the
 * labels' current text and posts it. `handler` then shows the outcome and closes the screen on
 * success. The template name shown is read from `RP.user_info` on every `onResume`.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.BottomPopupOption;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.bean.GradeInfo;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PostInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.AddPersonRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPersonsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.relative_person_group) RelativeLayout relative_person_group;
    @BindView(R.id.relative_person_grade) RelativeLayout relative_person_grade;
    @BindView(R.id.relative_person_price) RelativeLayout relative_person_price;
    @BindView(R.id.relative_person_type) RelativeLayout relative_person_type;
    @BindView(R.id.relative_person_status) RelativeLayout relative_person_status;
    @BindView(R.id.relative_template_name) RelativeLayout relative_template_name;
    @BindView(R.id.relative_position_typename) RelativeLayout relative_position_typename;
    @BindView(R.id.tv_person_group) TextView tv_person_group;
    @BindView(R.id.tv_person_grade) TextView tv_person_grade;
    @BindView(R.id.tv_person_price) TextView tv_person_price;
    @BindView(R.id.tv_person_type) TextView tv_person_type;
    @BindView(R.id.tv_person_status) TextView tv_person_status;
    @BindView(R.id.tv_template_name) TextView tv_template_name;
    @BindView(R.id.tv_positionTypeName) TextView tv_positionTypeName;
    /**
     * Project passed by the caller. When it is absent, `projectNo` stays null, the template name
     * is never shown, and the template row refuses to open.
     */
    private ProjectInfo infos;
    private String projectNo;
    @BindView(R.id.recycler_names) CusRecycleView recycler_names;
    private AddPersonRecyclerAdapter addPersonRecyclerAdapter;
    private ArrayList<PostInfo> postInfos;
    private ArrayList<GradeInfo> gradeInfos;
    private ArrayList<GroupInfo> groups;
    /**
     * Holds the group list last returned by `ChooseGroupActivity`. It is reassigned on each
     * result.
     */
    private ArrayList<GroupInfo> backInfos;
    private BottomPopupOption bottomPopupOption;
    private ArrayList<PersonInfo> personInfos;
    private ArrayList<PersonInfo> personInfos_ischeck;
    /**
     * Number of the chosen group, sent as groupNo. It stays empty until a group result marks one.
     */
    String CGroupNo = "";
    @Override
    protected void start() {
        Intent intent = getIntent();
        infos = (ProjectInfo) intent.getSerializableExtra("infos");
        if (infos != null) {
            projectNo = infos.getProjectNo();
        }
        // These lists are used as given by the caller. The grade and position rows build their
        // popup items from them, and `groups` goes back to `ChooseGroupActivity`.
        postInfos = (ArrayList<PostInfo>) intent.getSerializableExtra("postInfos");
        gradeInfos = (ArrayList<GradeInfo>) intent.getSerializableExtra("gradeInfos");
        groups = (ArrayList<GroupInfo>) intent.getSerializableExtra("groups");
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("添加人员");
        setRightIcon(R.mipmap.submmit);
        relative_person_grade.setOnClickListener(this);
        relative_person_group.setOnClickListener(this);
        relative_person_price.setOnClickListener(this);
        relative_person_status.setOnClickListener(this);
        relative_position_typename.setOnClickListener(this);
        relative_template_name.setOnClickListener(this);
        relative_person_type.setOnClickListener(this);
        // Shows the chosen people as a three-column grid.
        recycler_names.setGridLayoutManager(true, 3);
        personInfos = new ArrayList<>();
        recycler_names.addItemDecoration(new SpacesItemDecoration(10));
        // The adapter shares `personInfos`, so adding or removing entries and then calling
        // `notifyDataSetChanged` is all that is needed to update the grid.
        addPersonRecyclerAdapter = new AddPersonRecyclerAdapter(personInfos);
        recycler_names.setAdapter(addPersonRecyclerAdapter);
        addPersonRecyclerAdapter.setOnItemClickListener(new AddPersonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a person drops them from the selection by the position the adapter
                // reports.
                personInfos.remove(position);
                addPersonRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImgClick(View v, int position) {
                Intent intent = new Intent(AddPersonsActivity.this, FindPersonActivity.class);
                intent.putExtra("come","2");
                // The request code is matched in onActivityResult.
                startActivityForResult(intent, ActivityCodeManager.ADDPERSON_ACTIVITY_REQUEST_FIND_PERSON);
            }
        });
        // One popup is reused by every picker. Each `bottomPopupShow` call replaces its items and
        // its click listener.
        bottomPopupOption = new BottomPopupOption(this);
        backInfos = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_persons;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a template name stored in `RP.user_info` while
        // another screen was open shows up here.
        initData();
    }

    private void initData() {
        if (infos != null) {
            tv_template_name.setText(RP.user_info.checkingTemplateName2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Top bar button ids are handled in this same switch.
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right: //保存
                // Save checks run in order: at least one person, then a group. The group check
                // passes once the label holds any text other than that placeholder, such as a
                // chosen group name.
                if (personInfos.size()<=0){
                    toast("请选择要添加的人员！");
                    return;
                }
                if (tv_person_group.getText().toString().equals("选择分组")){
                    toast("请选择分组！");
                    return;
                }
                // Only the positive button sends the request. Cancel just closes the dialog.
                MyDialog.Builder b1 = new MyDialog.Builder(AddPersonsActivity.this);
                b1.setTitle("提示");
                b1.setMessage("确定添加人员到此分组吗？");
                b1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestAddPersons();
                    }
                }).create().show();


                break;
            case R.id.relative_person_group:
                // Passes the current CGroupNo so the chooser can mark it. The request code is
                // handled in onActivityResult.
                Intent intent = new Intent(this, ChooseGroupActivity.class);
                intent.putExtra("CGroupNo",CGroupNo);
                intent.putExtra("groups", groups);
                intent.putExtra("projectNo", projectNo);
                startActivityForResult(intent, ActivityCodeManager.ADDPERSON_ACTIVITY_REQUEST_GROUP);
                break;
            case R.id.relative_person_grade:
                // Grade names are listed in `gradeInfos` order, so the popup index matches the
                // list index.
                ArrayList<String> grades = new ArrayList<>();
                for (int i = 0; i < gradeInfos.size(); i++) {
                    grades.add(gradeInfos.get(i).grade);
                }
                // The second argument picks the label to fill: 0 status, 1 subsidy type, 2
                // position type, 3 grade.
                bottomPopupShow(grades, 3);
                break;
            case R.id.relative_person_price:
                MyDialog.Builder b2 = new MyDialog.Builder(AddPersonsActivity.this);
                b2.setTitle("请输入单价");
                View v2 = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
                b2.setContentView(v2);
                EditText edit_in = (EditText) v2.findViewById(R.id.edit_in);
                edit_in.setHint("请输入人员单价");
                // Digits only, with no sign or decimal point.
                edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
                b2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The typed digits are copied as text. An empty field leaves the price
                        // label empty.
                        tv_person_price.setText(edit_in.getText().toString());
                    }
                }).create().show();
                break;
            case R.id.relative_person_status:
                // A fixed list of four status names, written into `tv_person_status` when picked.
                ArrayList<String> statuss = new ArrayList<>();
                statuss.add("实施人员");
                statuss.add("咨询人员");
                statuss.add("技术人员");
                statuss.add("人月外包人员");
                bottomPopupShow(statuss, 0);
                break;
            case R.id.relative_person_type:
                ArrayList<String> types = new ArrayList<>();
                types.add("外地出差项目补贴");
                types.add("本市驻场/公司内部项目补贴");
                types.add("上海唐镇补贴");
                types.add("人员池补贴");
                bottomPopupShow(types, 1);
                break;
            case R.id.relative_position_typename:
                ArrayList<String> positions = new ArrayList<>();
                for (int i = 0; i < postInfos.size(); i++) {
                    positions.add(postInfos.get(i).positionTypeName);
                }
                bottomPopupShow(positions, 2);
                break;
            //模板信息
            case R.id.relative_template_name:
                // The template chooser is started without a result. The choice comes back through
                // `RP.user_info` and `initData`.
                if (!StringUtil.isNull(projectNo)) {
                    Intent intent_template = new Intent(this, TemplateListActivity.class);
                    intent_template.putExtra("addTemplate", "2");
                    intent_template.putExtra("projectNo", projectNo);
                    startActivity(intent_template);
                } else {
                    ToastUtils.longToast("项目信息为空，无法获取考勤模板");
                }
                break;
        }
    }

    /***
     * @Description 添加人员到分组
     */
    private void requestAddPersons() {
        // Every person gets the same attributes, read from the labels at send time. A label never
        // set sends whatever text it shows. The template number comes from `RP.user_info`.
        // `employeeInfo` is sent as one JSON string, not as nested fields. For example, two chosen
        // people give a JSON array of two objects with seven keys each.
        HashMap<String, Object> addPerson = new HashMap<>();
        ArrayList<HashMap<String,Object>> personList = new ArrayList<>();
        for (PersonInfo info:personInfos){
            HashMap<String,Object> personInfo = new HashMap<>();
            personInfo.put("employeeId",info.employeeId);
            personInfo.put("employeeTypeName",tv_person_status.getText().toString());
            personInfo.put("subsidyName",tv_person_type.getText().toString());
            personInfo.put("chenckingTemplateNo",RP.user_info.chenckingTemplateNo2);
            personInfo.put("grade",tv_person_grade.getText().toString());
            personInfo.put("positionTypeName",tv_positionTypeName.getText().toString());
            personInfo.put("price",tv_person_price.getText().toString());
            personList.add(personInfo);
        }
        String employeeInfo = new Gson().toJson(personList);
        NLog.i(employeeInfo);

        // `groupNo` is `CGroupNo`, which is set only when a group result marks a group.
        addPerson.put("projectNo", projectNo);
        addPerson.put("groupNo", CGroupNo);
        addPerson.put("employeeInfo", employeeInfo);
        // `onSuccess` passes its outcome through `handler` instead of touching views or finishing
        // directly.
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_addemployeeinfo, addPerson, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject replyOB = json.getJSONObject("RSP_BODY").getJSONObject("replyInformation");
                    // `what` 2 means success. `what` 1 carries the text to show in `obj`.
                    Message message = new Message();
                    // Only responseType "N" counts as success. Any other value shows
                    // responseMessage. A missing key throws JSONException, which is shown to the
                    // user as an error.
                    if (replyOB.getString("responseType").equals("N")) {
                        message.what = 2;

                    } else {
                        message.what = 1;
                        message.obj = replyOB.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors use the same `what` 1 path as a server-side refusal, with the
                    // exception text as the message.
                    handler.obtainMessage(1, "错误：" + e.getMessage()).sendToTarget();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on
     * that thread's looper. Code 1 shows `msg.obj` as text, code 2 shows success and closes the
     * screen, and other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String messages = (String) msg.obj;
                    toast(messages);
                    break;
                case 2:
                    toast("添加人员成功！");
                    finish();
                    break;
            }
        }
    };



    /**
     * 底部弹出菜单
     */

    private void bottomPopupShow(final ArrayList<String> list, final int type) {
        // `list` and `type` are captured by the listener below, so each show call decides which
        // label the next pick fills.
        bottomPopupOption.setItemText(list);
        bottomPopupOption.setWindowAlpa(true);
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(new BottomPopupOption.OnPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup closes before the label is set. The loop only acts where `i` equals
                // the tapped position, so it writes `list.get(position)` at most once.
                bottomPopupOption.dismiss();
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        if (type == 0) {
                            tv_person_status.setText(list.get(position));
                        } else if (type == 1) {
                            tv_person_type.setText(list.get(position));
                        } else if (type == 2) {
                            tv_positionTypeName.setText(list.get(position));
                        } else if (type == 3) {
                            tv_person_grade.setText(list.get(position));
                        }else if (type == 4) {
                            tv_person_price.setText(list.get(position));
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the group and person selections stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityCodeManager.ADDPERSON_ACTIVITY_REQUEST_GROUP: //选择分组
                    // Replaces the contents of `groups` in place with the returned list, so the
                    // next chooser launch sends the updated marks. If no group is marked,
                    // `CGroupNo` and the label keep their old values. If several are marked, the
                    // last one in list order wins.
                    backInfos.clear();
                    backInfos = (ArrayList<GroupInfo>) data.getSerializableExtra("backInfos");
                    if (backInfos != null && backInfos.size() > 0) {
                        groups.clear();
                        groups.addAll(backInfos);
                        for (GroupInfo info : groups) {
                            if (info.isGroupNo) {
                                CGroupNo = info.groupNo;
                                tv_person_group.setText(info.groupName);
                            }
                        }
                    }
                    break;
                case ActivityCodeManager.ADDPERSON_ACTIVITY_REQUEST_FIND_PERSON: //选择添加的人员
                    // Chosen people are appended to the current selection, so picking the same
                    // person twice lists them twice.
                    personInfos_ischeck = (ArrayList<PersonInfo>) data.getSerializableExtra("personInfos");
                    personInfos.addAll(personInfos_ischeck);
                    addPersonRecyclerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
