/*
 * Shows a project's groups and lets the user manage them. Role groups appear in a recycler; member
 * groups and their employees appear in an expandable list. Dialogs set or revoke a group leader,
 * move or delete a member, and add a role group. start() reads the ProjectInfo extra and wires one
 * adapter to each list, and onResume calls requestPeoPleInfo to refill all lists from the server.
 * Every request callback parses RSP_BODY.replyInformation, where responseType "N" takes the
 * success branch, and reaches the views only through a Message to handler. Member actions address
 * employees by (parentP, position) indexes into groupInfos_person, captured at click time and
 * reused when the response arrives.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.MyExpandableListView;
import com.velnotia.dayrecord.common_views.MyRecyclerView;
import com.velnotia.dayrecord.performanceSystem.bean.GradeInfo;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PostInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.checking.ProjectTwoCodeActivity;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.MyExpandableListViewAdapter;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.PeopleManagmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the two add icons registered in start() and for the top bar ids listed in
 * onClick.
 */
public class PeopleManagementActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_add) ImageView img_add;


    @BindView(R.id.img_add_position) ImageView img_add_position;
    @BindView(R.id.recycle_role) MyRecyclerView recycle_role;
    @BindView(R.id.people_expand) MyExpandableListView people_expand;
    /**
     * Role groups parsed from roleList, shown by peopleManagmentAdapter in recycle_role;
     * requestRole appends newly created roles here.
     */
    private ArrayList<GroupInfo>  groupInfos;
    /**
     * Member groups parsed from groupNameList, each holding an employeeList. Shown by the
     * expandable adapter, and indexed as parentP by every member action.
     */
    private ArrayList<GroupInfo>  groupInfos_person;
    private PeopleManagmentAdapter peopleManagmentAdapter;
    private MyExpandableListViewAdapter adapter;
    /**
     * Post and grade lists are filled by requestPeoPleInfo and only forwarded as extras to
     * PersonDetailsActivity and AddPersonsActivity.
     */
    private ArrayList<PostInfo> postInfos;
    private ArrayList<GradeInfo> gradeInfos;

    private String                projectNo;
    private String                come_projectName;
    private ProjectInfo infos;

    ImageButton btn_right;



    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper and runs the view updates there. The HTTP callbacks only send it a Message.
     */
    Handler       handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Sent after a full reload, so both the member groups and the role groups are
                // redrawn.
                case 1:
                    adapter.refresh(groupInfos_person);
                    peopleManagmentAdapter.notifyDataSetChanged();
                    break;
                // Sent after a member action succeeds; obj carries the success text, and the
                // expandable list is redrawn from the already updated groupInfos_person.
                case 2:
                    String s = (String) msg.obj;
                    toast(s);
                    adapter.refresh(groupInfos_person);
                    break;
                // Sent whenever the server answers with a responseType other than "N"; only the
                // server's responseMessage is shown and no list is redrawn.
                case 3:
                    String str = (String) msg.obj;
                    toast(str);
                    break;
                // Sent by requestRole after it has appended the new role to groupInfos.
                case 5:
                    toast("添加分组成功!");
                    peopleManagmentAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_management;
    }

    @Override
    protected void start() {
        // Requires a ProjectInfo under the "infos" extra; without it infos is null and the next
        // line throws.
        infos = (ProjectInfo) getIntent().getSerializableExtra("infos");
        projectNo = infos.getProjectNo();
        come_projectName = infos.getProjectName();

        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("项目分组");
        setRightIcon(R.drawable.ic_erweima);

        img_add.setOnClickListener(this);
        img_add_position.setOnClickListener(this);

        // Both lists are created once here and later cleared and refilled in place, never
        // replaced. The objects handed to the adapters therefore stay the ones the request
        // callbacks change.
        groupInfos = new ArrayList<GroupInfo>();
        peopleManagmentAdapter = new PeopleManagmentAdapter(groupInfos);
        recycle_role.setAdapter(peopleManagmentAdapter);

        groupInfos_person = new ArrayList<GroupInfo>();
        adapter = new MyExpandableListViewAdapter(groupInfos_person);
        people_expand.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyExpandableListViewAdapter.OnItemClickListener() {
            @Override
            public void onSetClick(View v, final int position, final int parentP) {
                // Confirming calls requestSet with the same indexes; cancelling only dismisses.
                MyDialog.Builder dialog = new MyDialog.Builder(PeopleManagementActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("确定设置为组长吗？");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestSet(position, parentP);
                    }
                });
                dialog.create().show();
            }

            @Override
            public void onMoveClick(View v, final int position, final int parentP) {
                MyDialog.Builder dialog = new MyDialog.Builder(PeopleManagementActivity.this);
                dialog.setTitle("提示");

                View layout_dialog =getLayoutInflater().inflate(R.layout.choose_group_spinner,null);
                dialog.setContentView(layout_dialog);

                // The spinner lists group names in the same order as groupInfos_person, so a name
                // can be mapped back to its index.
                String[] groups = new String[groupInfos_person.size()];
                final Spinner spinner_groups = (Spinner) layout_dialog.findViewById(R.id.spinner_groups);
                for (int i = 0; i < groupInfos_person.size(); i++) {
                    groups[i] = groupInfos_person.get(i).groupName;
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                        (PeopleManagementActivity.this, R.layout.item_spinselect, groups);
                arrayAdapter.setDropDownViewResource(R.layout.item_dialogspinselect);
                spinner_groups.setAdapter(arrayAdapter);

                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    // Index of the target group, kept as a field of this listener and starting at
                    // 0 until a name matches.
                    private int to_parentP;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Members whose isHeadmen is "1" are refused here, before any request is
                        // sent.
                        if(groupInfos_person.get(parentP).employeeList.get(position).isHeadmen.equals("1")){
                            toast("组长不能移动！");
                        }else {
                            String choose=(String)spinner_groups.getSelectedItem();
                            // The loop has no break, so with duplicate names the last match wins.
                            // For example, with names ["A","B","A"] and "A" chosen, to_parentP
                            // ends as 2.
                            for(int i=0;i<groupInfos_person.size();i++){
                                if (groupInfos_person.get(i).groupName.equals(choose)){
                                    to_parentP=i;
                                }
                            }
                            // On success groupInfos_person is left unchanged; the member shows
                            // under its new group only after requestPeoPleInfo reloads, which
                            // onResume triggers.
                            requestMovePerson(position, parentP,to_parentP);
                        }

                    }
                });
                dialog.create().show();
            }

            @Override
            public void onDeleteClick(View v, final int position, final int parentP) {
                MyDialog.Builder dialog = new MyDialog.Builder(PeopleManagementActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("确定删除成员吗？");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A leader cannot be deleted; the user must first make someone else
                        // leader. The dialog is dismissed in both branches.
                        if(groupInfos_person.get(parentP).employeeList.get(position).isHeadmen.equals("1")){
                            toast("组长不允许删除，请先更换组长！");
                        }else {
                            requestDelete(position,parentP);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }

            @Override
            public void onitemClick(View v, int position, int parentP) {
                // Opens the member's detail screen with the member, the post and grade lists and
                // projectNo. onResume then reloads the lists when this screen returns.
                Intent intent = new Intent(PeopleManagementActivity.this, PersonDetailsActivity.class);
                intent.putExtra("PersonInfo", groupInfos_person.get(parentP).employeeList.get(position));
                intent.putExtra("postInfos", postInfos);
                intent.putExtra("gradeInfos", gradeInfos);
                intent.putExtra("projectNo", projectNo);
                startActivity(intent);
            }
            @Override
            public void onDeleteLeaderClick(View v, final int position, final int parent) {
                MyDialog.Builder dialog = new MyDialog.Builder(PeopleManagementActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("确定撤销此人组长职务吗？");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLeader(position,parent);
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }

        });

        // These must exist before requestPeoPleInfo runs, because its callback clears and refills
        // them.
        postInfos = new ArrayList<>();
        gradeInfos = new ArrayList<>();
        people_expand.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                NLog.e(""+position);
                // Returning false leaves the long click unconsumed, so the list's default handling
                // still runs after the position is logged.
                return false;
            }
        });

        people_expand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Collapses the adapter's expanded state on every group tap. Returning false lets
                // the list still perform its own expand or collapse of the tapped group.
                adapter.shrinkAll();
                return false;
            }
        });

    }

    /**
     * Revokes the leader role of the employee at (parent, position), sending projectNo, the
     * group's groupNo and the employeeId.
     */
    private void deleteLeader(final int position, final int parent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectNo",projectNo);
        params.put("groupNo",groupInfos_person.get(parent).groupNo);
        params.put("employeeId",groupInfos_person.get(parent).employeeList.get(position).employeeId);


        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_caner_leader, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        // Only the entry whose index equals position is changed, to "0". The other
                        // members keep their flags, so the group may then have no leader locally.
                        for (int i = 0; i < groupInfos_person.get(parent).employeeList.size(); i++) {
                            if (i == position) {
                                groupInfos_person.get(parent).employeeList.get(i).isHeadmen = "0";
                            }
                        }
                        msg.what = 2;
                        msg.obj = "撤销组长成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    // A JSONException in parsing skips this send, so neither a toast nor a refresh
                    // follows.
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The groupNo sent is the target group's, while employeeId comes from the source group at
     * (parentP, position).
     */
    private void requestMovePerson(final int position, final int parentP, final int to_parentP) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("groupNo",groupInfos_person.get(to_parentP).groupNo);
        params.put("employeeId",groupInfos_person.get(parentP).employeeList.get(position).employeeId);
        params.put("projectNo",projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_moveemployee, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        msg.what = 2;
                        msg.obj = "移动组员成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestDeleteManager(String groupName) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("groupName",groupName);
        params.put("projectNo",projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delgroup, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        String groupName = RSP_BODY.getString("groupName");
                        msg.what = 6;
                        msg.obj = groupName;
                    } else {
                        msg.what = 1;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the employee by projectNo and employeeId only; no group number is sent.
     */
    private void requestDelete(final int position ,final int parentP) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("projectNo",projectNo);
        params.put("employeeId",groupInfos_person.get(parentP).employeeList.get(position).employeeId);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delete_employee, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        // Removes by index, so position must still point at the same member when
                        // the response arrives. For example, with members [a, b, c] and position
                        // 1, b is removed and c moves to index 1.
                        groupInfos_person.get(parentP).employeeList.remove(position);
                        msg.what = 2;
                        msg.obj="删除组员成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Makes the employee at (parentP, position) leader of that group.
     */
    private void requestSet(final int position, final int parentP) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("groupNo",groupInfos_person.get(parentP).groupNo);
        params.put("employeeId",groupInfos_person.get(parentP).employeeList.get(position).employeeId);
        params.put("projectNo",projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_setleader, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg=new Message();
                    if (replyInformation.getString("responseType").equals("N")){
                        // Mirrors the change locally: the chosen index gets "1" and every other
                        // member of the group gets "0". For example, with three members and
                        // position 1 the flags become "0","1","0", so at most one leader per group
                        // is shown.
                        for(int i=0;i<groupInfos_person.get(parentP).employeeList.size();i++){
                            if(i == position){
                                groupInfos_person.get(parentP).employeeList.get(i).isHeadmen="1";
                            }else {
                                groupInfos_person.get(parentP).employeeList.get(i).isHeadmen="0";
                            }
                        }
                        msg.what=2;
                        msg.obj="设置组长成功！";
                    }else {
                        msg.what=3;
                        msg.obj=replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reloads everything each time the screen comes back, for example after returning from
     * AddPersonsActivity or PersonDetailsActivity, so changes made there appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestPeoPleInfo();
    }

    /**
     * Fetches the whole screen's data for projectNo in one request. The response must carry
     * roleList, groupNameList, postList and gradeList; a missing array throws JSONException, and
     * no message is sent.
     */
    private void requestPeoPleInfo() {
        HashMap<String,Object> params=new HashMap<>();
        params.put("projectNo",projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_check_employee, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg=new Message();
                    if (replyInformation.getString("responseType").equals("N")){
                        JSONArray roleList = RSP_BODY.getJSONArray("roleList");
                        // Each list is cleared before refilling, so repeated onResume calls
                        // replace the data instead of appending duplicates.
                        groupInfos.clear();

                        for(int i=0;i<roleList.length();i++){
                            GroupInfo groupInfo = new Gson().fromJson(roleList.get(i).toString(), GroupInfo.class);
                            groupInfos.add(groupInfo);
                        }
                        JSONArray groupNameList = RSP_BODY.getJSONArray("groupNameList");
                        groupInfos_person.clear();
                        for(int i=0;i<groupNameList.length();i++){
                            GroupInfo groupInfo = new Gson().fromJson(groupNameList.get(i).toString(), GroupInfo.class);
                            groupInfos_person.add(groupInfo);
                        }
                        // Groups without members arrive with a null employeeList. Replacing it
                        // with an empty list lets the member actions and adapters call size() and
                        // get() without a null check.
                        for(int i=0;i<groupInfos_person.size();i++){
                            if(groupInfos_person.get(i).employeeList==null){
                                groupInfos_person.get(i).employeeList=new ArrayList<>();
                            }
                        }
                        // 给岗位列表赋值
                        JSONArray postList = RSP_BODY.getJSONArray("postList");
                        postInfos.clear();
                        for(int i=0;i<postList.length();i++){
                            PostInfo postInfo = new Gson().fromJson(postList.get(i).toString(), PostInfo.class);
                            postInfos.add(postInfo);
                        }

                        JSONArray gradeList = RSP_BODY.getJSONArray("gradeList");
                        gradeInfos.clear();
                        for(int i=0;i<gradeList.length();i++){
                            GradeInfo gradeInfo = new Gson().fromJson(gradeList.get(i).toString(), GradeInfo.class);
                            gradeInfos.add(gradeInfo);
                        }

                        // No obj is set because case 1 only redraws.
                        msg.what=1;
                    }else {
                        msg.what=3;
                        msg.obj=replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // The top bar cases close the screen or open ProjectTwoCodeActivity with the same
        // ProjectInfo.
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                ProjectTwoCodeActivity.startActivity(this, infos);
                break;
            case R.id.img_add_position:
                // These three labels are the only values the spinner offers; requestRole maps each
                // one to a groupGrade code.
                final String[] items = {"助理权限", "管理权限", "监管权限"};
                MyDialog.Builder addRole_dialog = new MyDialog.Builder(PeopleManagementActivity.this);
                addRole_dialog.setTitle("增加监管角色");
                View addRoleView = getLayoutInflater().inflate(R.layout.add_position_dialog, null);
                addRole_dialog.setContentView(addRoleView);
                final EditText role_name_eidt = (EditText) addRoleView.findViewById(R.id.role_name_eidt);
                final Spinner spinner_dialog = (Spinner) addRoleView.findViewById(R.id.spinner_dialog);
                ArrayAdapter adapter_dialog = new ArrayAdapter(this, android.R.layout.simple_spinner_item, items);
                spinner_dialog.setAdapter(adapter_dialog);
                role_name_eidt.setHint("请填写角色名称");
                addRole_dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String rank = (String) spinner_dialog.getSelectedItem();
                        NLog.i(rank);
                        String role_name = role_name_eidt.getText().toString();
                        // An empty role name stops here with a toast; only a non-empty name and a
                        // selected label reach requestRole.
                        if (rank == null || role_name == null || rank.equals("") || role_name.equals("")) {
                            toast("请您正确填写角色名称！");
                            return;
                        } else {
                            requestRole(rank,role_name);
                        }

                    }
                }).create().show();
                break;
            case R.id.img_add:
                // Builds lightweight copies holding only groupName, groupNo and a member count, so
                // the member lists themselves are not sent. PersonN0 is 0 when employeeList is
                // null, and otherwise its size; for example, a group with 4 employees sends 4.
                ArrayList<GroupInfo> groups = new ArrayList<>();
                //将总分组数据遍历传过去
                for(int i=0;i<groupInfos_person.size();i++){
                    GroupInfo groupInfo=new GroupInfo();
                    groupInfo.groupName=groupInfos_person.get(i).groupName;
                    groupInfo.groupNo=groupInfos_person.get(i).groupNo;
                    if(groupInfos_person.get(i).employeeList==null){
                        groupInfo.PersonN0=0;
                    }else {
                        groupInfo.PersonN0=groupInfos_person.get(i).employeeList.size();
                    }
                    groups.add(groupInfo);
                }

                Intent intent = new Intent(PeopleManagementActivity.this, AddPersonsActivity.class);
                intent.putExtra("postInfos", postInfos);
                intent.putExtra("gradeInfos", gradeInfos);
                intent.putExtra("groups", groups);
                intent.putExtra("infos",infos);
                startActivity(intent);
                break;
        }
    }

    /**
     * Creates a role group with the given name. The label is turned into groupGrade as follows:
     * 助理权限 sends "1", 管理权限 sends "3" and 监管权限 sends "2".
     */
    private void requestRole(String rank, String role_name) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("projectNo",projectNo);
        if(rank.equals("助理权限")){
            params.put("groupGrade","1");
        }else if(rank.equals("管理权限")){
            params.put("groupGrade","3");
        }else if(rank.equals("监管权限")){
            params.put("groupGrade","2");
        }
        params.put("groupName",role_name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_add_high_group, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String result) {
                toast("错误：" + result.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONObject RSP_BODY = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = RSP_BODY.getJSONObject("replyInformation");
                    Message msg=new Message();
                    if (replyInformation.getString("responseType").equals("N")){
                        // Appends the server-assigned groupName and groupNo to groupInfos without
                        // a full reload. Case 5 of the handler then redraws the recycler.
                        GroupInfo groupInfo =new GroupInfo();
                        groupInfo.groupName=RSP_BODY.getString("groupName");
                        groupInfo.groupNo=RSP_BODY.getString("groupNo");
                        groupInfo.employeeName="";
                        groupInfos.add(groupInfo);
                        msg.what=5;
                    }else{
                        msg.what=3;
                        msg.obj=replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
