/*
 * Creates a clock-in group for a project, or in edit mode changes, deletes and manages the members
 * of an existing group. start() reads the intent extras; in edit mode it fills the form from the
 * passed GroupInfo and loads the member tree from the server. The name, range, times and up to
 * three locations are edited through dialogs, time pickers and a map screen, whose result lands in
 * onActivityResult. Each request callback reads RSP_BODY.replyInformation, treats responseType "N"
 * as success, and posts a numbered Message to the handler, which toasts, redraws the member list
 * or closes the screen. Member actions change groupInfos_person in place before that redraw.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.MyExpandableListView;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.MyExpandableListViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:新建分组页面
 */
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.groupName_layout) LinearLayout groupNameLayout;
    @BindView(R.id.start_layout) LinearLayout startLayout;
    @BindView(R.id.end_layout) LinearLayout endLayout;
    @BindView(R.id.location_layout) LinearLayout locationLayout;
    @BindView(R.id.location_layout1) LinearLayout locationLayout1;
    @BindView(R.id.location_layout2) LinearLayout locationLayout2;
    @BindView(R.id.range_layout) LinearLayout rangeLayout;
    @BindView(R.id.add_location_layout) LinearLayout add_location_layout;
    @BindView(R.id.peopleManagerLayout) LinearLayout peopleManagerLayout;
    @BindView(R.id.delete_location1) ImageView delete_location1;
    @BindView(R.id.delete_location2) ImageView delete_location2;
    @BindView(R.id.groupName) TextView groupName;
    @BindView(R.id.startTime) TextView startTime;
    @BindView(R.id.endTime) TextView endTime;
    @BindView(R.id.range) TextView range;
    @BindView(R.id.location) TextView location;
    @BindView(R.id.location1) TextView location1;
    @BindView(R.id.location2) TextView location2;
    @BindView(R.id.tv_delete) TextView tv_delete;
    @BindView(R.id.peopleExpand) MyExpandableListView peopleExpand;
    @BindView(R.id.img_add) ImageView img_add;
    /**
     * Project number read from the "infos" extra in start(); it is sent with the member query and
     * with the set-leader, revoke, move and delete-member requests.
     */
    private String projectNo;
    /**
     * Project passed in by the caller. It also carries one location slot to the map screen, and
     * onActivityResult replaces it with the copy the map returns.
     */
    private ProjectInfo infos;
    /**
     * True when the "isChange" extra asks to edit an existing group. It picks update or add on
     * submit, chooses the success toast, and decides whether the member and delete controls are
     * shown.
     */
    private boolean isChange;
    /**
     * Group being edited, read only in edit mode. Its uuid identifies it for update and delete,
     * and its groupNo scopes the member query and the leader requests.
     */
    private GroupInfo groupInfo;
    /**
     * The project's group list from the "groupInfos" extra. Its names fill the move-to spinner,
     * and the chosen index selects the target groupNo in movePerson.
     */
    private List<GroupInfo> groupInfos;
    /**
     * Member tree shown by peopleExpand, created only in edit mode by initPeopleManager.
     * getPeopleInfo fills it, and the member actions edit it in place before handler codes 4 and 5
     * redraw it.
     */
    private ArrayList<GroupInfo> groupInfos_person;
    private MyExpandableListViewAdapter peopleAdapter;

    /**
     * Three parallel slots, index 0 to 2, hold latitude, longitude and address for the rows
     * location, location1 and location2. The same index links all three arrays to one row.
     */
    private String[] lats = new String[3];
    private String[] longs = new String[3];
    private String[] locations = new String[3];
    /**
     * Number of location rows shown, from 1 to 3. The add button reads it to decide which row to
     * reveal, and hides itself once it reaches 3.
     */
    private int locationNum = 1;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the activity's. Request callbacks send their outcome here as a what code, so the toasts and
     * list redraws run on that thread. Codes: 1 saved, 2 deleted, 3 server message in obj, 4
     * message in obj plus redraw, 5 redraw only.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://新建组/修改组
                    if (!isChange) {
                        toast("添加成功！");
                    } else {
                        toast("修改成功！");
                    }
                    // Both add and update close the screen after the toast; the delete case below
                    // does the same.
                    finish();
                    break;
                case 2://删除成功
                    toast("删除成功！");
                    finish();
                    break;
                case 3://错误信息
                    String msg3 = (String) msg.obj;
                    // An error only toasts the server's responseMessage and keeps the screen open,
                    // so the user can change the form and submit again.
                    toast(msg3);
                    break;
                case 4://操作成功提示并刷新人员列表
                    String msg4 = (String) msg.obj;
                    toast(msg4);
                    // Codes 4 and 5 pass groupInfos_person, which the sending callback has already
                    // changed, so the adapter redraws the new state without another request.
                    peopleAdapter.refresh(groupInfos_person);
                    break;
                case 5://展开人员列表
                    peopleAdapter.refresh(groupInfos_person);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    /**
     * The "infos" extra is needed, since projectNo is read from it at once. In edit mode each
     * comma-separated field of groupInfo is split into the slot arrays, at most three values each,
     * and rows 1 and 2 are shown for each extra address.
     */
    @Override
    protected void start() {
        Intent intent = getIntent();
        infos = (ProjectInfo) intent.getSerializableExtra("infos");
        isChange = intent.getBooleanExtra("isChange", false);
        projectNo = infos.getProjectNo();

        this.setLeftIcon(R.drawable.icon_btn_back);
        this.setRightIcon(R.mipmap.submmit);

        if (isChange) {//判断修改组，还是新建组
            groupInfo = (GroupInfo) intent.getSerializableExtra("groupInfo");//选中组
            groupInfos = (List<GroupInfo>) intent.getSerializableExtra("groupInfos");//组列表
            // Example: latitude "30.1,30.2" splits into two values, copied into lats[0] and
            // lats[1], while lats[2] stays null. The cap of 3 drops any value past the third, so
            // the copy stays inside the three-slot arrays.
            String[] lati = groupInfo.latitude.split(",");
            int numl = lati.length;
            if (lati.length > 3) {
                numl = 3;
            }
            System.arraycopy(lati, 0, lats, 0, numl);
            String[] longi = groupInfo.longitude.split(",");
            numl = longi.length;
            if (longi.length > 3) {
                numl = 3;
            }
            System.arraycopy(longi, 0, longs, 0, numl);
            String[] location_t = groupInfo.location.split(",");
            numl = location_t.length;
            if (location_t.length > 3) {
                numl = 3;
            }
            System.arraycopy(location_t, 0, locations, 0, numl);
            // The address count decides which rows show. "A,B" shows row 1 and raises locationNum
            // to 2. "A,B,C" also shows row 2, hides the add button and raises locationNum to 3.
            // Splitting an empty string still gives one element, so row 0 is always set here.
            if (location_t.length > 0)
                location.setText(location_t[0]);
            if (location_t.length > 1) {
                location1.setText(location_t[1]);
                locationLayout1.setVisibility(View.VISIBLE);
                locationNum++;
            }
            if (location_t.length > 2) {
                location2.setText(location_t[2]);
                locationLayout2.setVisibility(View.VISIBLE);
                add_location_layout.setVisibility(View.GONE);
                locationNum++;
            }
            groupName.setText(groupInfo.groupName);
            range.setText(groupInfo.range);
            startTime.setText(groupInfo.start);
            endTime.setText(groupInfo.end);

            // Member management and group deletion appear only for an existing group, because they
            // need its groupNo and uuid.
            peopleManagerLayout.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(this);

            // This must run after groupInfo is assigned, because getPeopleInfo, called at its end,
            // reads groupInfo.groupNo.
            this.initPeopleManager();

            this.setTitle("修改组信息");
        } else {
            this.setTitle("新建分组");
            peopleManagerLayout.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }

        // The form rows are wired in both modes. img_add is wired only in initPeopleManager, so
        // adding members is possible only in edit mode.
        groupNameLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        locationLayout1.setOnClickListener(this);
        locationLayout2.setOnClickListener(this);
        add_location_layout.setOnClickListener(this);
        delete_location1.setOnClickListener(this);
        delete_location2.setOnClickListener(this);
        rangeLayout.setOnClickListener(this);

    }

    /**
     * Creates the member list and its adapter, binds the four row actions (set leader, move,
     * delete, revoke leader) to confirm dialogs that call the matching request method, then loads
     * the members. Each action gets the child position and the parent group index into
     * groupInfos_person.
     */
    private void initPeopleManager() {

        img_add.setOnClickListener(this);

        groupInfos_person = new ArrayList<>();
        peopleAdapter = new MyExpandableListViewAdapter(groupInfos_person);
        peopleExpand.setAdapter(peopleAdapter);

        peopleAdapter.setOnItemClickListener(new MyExpandableListViewAdapter.OnItemClickListener() {
            @Override
            public void onitemClick(View v, int position, int parentP) {//子项单击事件。
            }

            @Override
            public void onSetClick(View v, final int position, final int parentP) {//将组员设置为组长
                // The dialog only confirms; setLeader sends the request and updates the local
                // flags when the server agrees.
                MyDialog.Builder myDialog_chooseType = new MyDialog.Builder(CreateGroupActivity.this);
                myDialog_chooseType.setTitle("提示");
                myDialog_chooseType.setMessage("确定设置为组长吗？");
                myDialog_chooseType.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setLeader(position, parentP);
                    }
                }).create().show();
            }

            @Override
            public void onMoveClick(View v, final int position, final int parentP) {//将成员移动到其它组
                MyDialog.Builder myDialog_chooseType = new MyDialog.Builder(CreateGroupActivity.this);
                myDialog_chooseType.setTitle("提示");
                View viewDialog = getLayoutInflater().inflate(R.layout.choose_group_spinner, null);
                myDialog_chooseType.setContentView(viewDialog);

                // The spinner lists every group of the project by name, in groupInfos order,
                // including the member's current group.
                final String[] g_names = new String[groupInfos.size()];
                final Spinner spinner_groups = (Spinner) viewDialog.findViewById(R.id.spinner_groups);
                for (int i = 0; i < groupInfos.size(); i++) {
                    g_names[i] = groupInfos.get(i).groupName;
                }
                ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(CreateGroupActivity.this, R.layout.item_spinselect, g_names);
                arr_adapter.setDropDownViewResource(R.layout.item_dialogspinselect);
                spinner_groups.setAdapter(arr_adapter);
                myDialog_chooseType.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // Target group index, kept as a field of this listener. It stays 0 when no
                    // group name matches the selection.
                    private int to_parentP;
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Leaders, marked by isHeadmen "1", are refused here before any request is
                        // sent.
                        if (groupInfos_person.get(parentP).employeeList.get(position).isHeadmen.equals("1")) {//组长
                            toast("组长不能移动！");
                        } else {
                            String selectP = (String) spinner_groups.getSelectedItem();
                            // The selected name is turned back into an index. The loop does not
                            // stop at the first match, so with duplicate names the last match
                            // wins.
                            for(int i=0;i<groupInfos.size();i++){
                                if(groupInfos.get(i).groupName.equals(selectP)){
                                    to_parentP = i;
                                }
                            }
                            movePerson(position, parentP,to_parentP);
                        }
                    }
                }).create().show();
            }

            @Override
            public void onDeleteClick(View v, final int position, final int parentP) {
                MyDialog.Builder myDialog_status = new MyDialog.Builder(CreateGroupActivity.this);
                myDialog_status.setTitle("提示");
                myDialog_status.setMessage("确定删除成员吗？");
                myDialog_status.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the same leader guard used for moving: a leader has to be
                        // replaced through set leader before it can be removed.
                        if (groupInfos_person.get(parentP).employeeList.get(position).isHeadmen.equals("1")) {//组长
                            toast("组长不允许删除，请先更换组长！");
                        } else {
                            deletePeople(position, parentP);
                        }
                        dialog.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onDeleteLeaderClick(View v, final int position, final int parentP) {
                MyDialog.Builder myDialog_status = new MyDialog.Builder(CreateGroupActivity.this);
                myDialog_status.setTitle("提示");
                myDialog_status.setMessage("确定撤销此人组长职务吗？");
                myDialog_status.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Revoking runs without a leader check. deleteLeader only clears the flag
                        // of the chosen member.
                        deleteLeader(position, parentP);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        // The tree loads after the adapter exists, so the handler's code 5 has an adapter to
        // redraw.
        this.getPeopleInfo();
    }

    /**
     * Checks the form, joins the three slots into comma-separated strings and posts a new group
     * with the project number and name. The reply goes to handler code 1 on success, or code 3
     * with the server's message.
     */
    private void addGroup() {
        if (StringUtil.isNull(groupName.getText().toString())) {
            ToastUtils.shortToast("组名不能为空！");
            return;
        }
        if (StringUtil.isNull(range.getText().toString())) {
            ToastUtils.shortToast("打卡范围不能为空！");
            return;
        }
        // Slots are joined only when StringUtil.isNull does not flag them, and each kept value is
        // followed by a comma, so the coordinate strings keep a trailing comma. Example: kept
        // longitudes "120.1" and "121.3" give "120.1,121.3,".
        StringBuilder sb_lon = new StringBuilder();
        for (String lon_add : longs) {
            if (!StringUtil.isNull(lon_add)) {
                sb_lon.append(lon_add);
                sb_lon.append(",");
            }
        }
        StringBuilder sb_lat = new StringBuilder();
        for (String lat_add : lats) {
            if (!StringUtil.isNull(lat_add)) {
                sb_lat.append(lat_add);
                sb_lat.append(",");
            }
        }
        // Submission is blocked when no longitude was joined, or when the result is exactly one
        // slot holding "0.00". Only longitude is checked this way.
        if (StringUtil.isNull(sb_lon.toString()) || "0.00,".equals(sb_lon.toString())) {
            ToastUtils.shortToast("请选择打卡位置！");
            return;
        }
        StringBuilder sb_addr = new StringBuilder();
        for (String addr_add : locations) {
            if (!StringUtil.isNull(addr_add)) {
                sb_addr.append(addr_add);
                sb_addr.append(",");
            }
        }
        // Unlike the coordinates, the address string loses its final comma: "A,C," becomes "A,C".
        if(sb_addr.toString().endsWith(",")){
            sb_addr.deleteCharAt(sb_addr.lastIndexOf(","));
        }

        // The name, range and times are sent as whatever their rows display. start and end are
        // "HH:mm" text once chosen through chooseTime.
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectNo", infos.projectNo);
        params.put("groupName", groupName.getText());
        params.put("projectName", infos.projectName);
        params.put("range", range.getText());
        params.put("start", startTime.getText());
        params.put("end", endTime.getText());
        params.put("longitude", sb_lon.toString());
        params.put("latitude", sb_lat.toString());
        params.put("location", sb_addr.toString());

        // All requests share one reply envelope, RSP_BODY.replyInformation, where responseType "N"
        // means success. A JSONException is only printed, so a malformed reply shows the user
        // nothing.
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_add_template, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        msg.what = 1;
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same checks and slot joining as addGroup. It identifies the group by groupInfo.uuid
     * and sends no projectNo or projectName. Success also becomes code 1, whose toast text is
     * chosen by isChange.
     */
    private void updateGroup() {
        if (StringUtil.isNull(groupName.getText().toString())) {
            ToastUtils.shortToast("组名不能为空！");
            return;
        }
        if (StringUtil.isNull(range.getText().toString())) {
            ToastUtils.shortToast("打卡范围不能为空！");
            return;
        }
        StringBuilder sb_lon = new StringBuilder();
        for (String lon_add : longs) {
            if (!StringUtil.isNull(lon_add)) {
                sb_lon.append(lon_add);
                sb_lon.append(",");
            }
        }
        StringBuilder sb_lat = new StringBuilder();
        for (String lat_add : lats) {
            if (!StringUtil.isNull(lat_add)) {
                sb_lat.append(lat_add);
                sb_lat.append(",");
            }
        }
        if (StringUtil.isNull(sb_lon.toString()) || "0.00,".equals(sb_lon.toString())) {
            ToastUtils.shortToast("请选择打卡位置！");
            return;
        }
        StringBuilder sb_addr = new StringBuilder();
        for (String addr_add : locations) {
            if (!StringUtil.isNull(addr_add)) {
                sb_addr.append(addr_add);
                sb_addr.append(",");
            }
        }
        if(sb_addr.toString().endsWith(",")){
            sb_addr.deleteCharAt(sb_addr.lastIndexOf(","));
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", groupInfo.uuid);
        params.put("groupName", groupName.getText());
        params.put("range", range.getText());
        params.put("start", startTime.getText());
        params.put("end", endTime.getText());
        params.put("longitude", sb_lon.toString());
        params.put("latitude", sb_lat.toString());
        params.put("location", sb_addr.toString());

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_update_template, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        msg.what = 1;
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes by uuid and is reached only from the confirm dialog opened by tv_delete. Success
     * becomes code 2, which closes the screen.
     */
    private void deleteGroup() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", groupInfo.uuid);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delete_template, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        msg.what = 2;
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取人员列表信息
    private void getPeopleInfo() {
        // Loads the roles and members for this project and group. On success groupInfos_person is
        // cleared and rebuilt from roleList. Each role whose employeeList came back null gets a
        // new list filled with every entry of groupNameList. The method ends with code 5 to
        // redraw.
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectNo", projectNo);
        params.put("groupNo", groupInfo.groupNo);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_check_employee, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        JSONArray ja_role = jsonObject_body.getJSONArray("roleList");
                        // Clearing first keeps the reload from onActivityResult from adding
                        // duplicate rows.
                        groupInfos_person.clear();
                        for(int i=0;i<ja_role.length();i++){
                            GroupInfo groupinfo_s = new Gson().fromJson(ja_role.get(i).toString(), GroupInfo.class);
                            groupInfos_person.add(groupinfo_s);
                        }
                        //人员详细信息
                        for(int i=0;i<groupInfos_person.size();i++){
                            if(groupInfos_person.get(i).employeeList == null){
                                groupInfos_person.get(i).employeeList = new ArrayList<PersonInfo>();
                                JSONArray ja_groupname = jsonObject_body.getJSONArray("groupNameList");
                                for(int j=0;j<ja_groupname.length();j++){
                                    PersonInfo personInfo_s = new Gson().fromJson(ja_groupname.getString(j), PersonInfo.class);
                                    groupInfos_person.get(i).employeeList.add(personInfo_s);
                                }
                            }
                        }
                        msg.what = 5;
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //将组员设置为组长
    private void setLeader(final int position, final int parentP) {
        // Sends the chosen member's employeeId with the group and project numbers, using the
        // indexes captured when the dialog opened. On success, the flags in that parent group are
        // rewritten so only the chosen position has isHeadmen "1" and every other member "0". Then
        // code 4 toasts and redraws.
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupNo", groupInfo.groupNo);
        params.put("employeeId", groupInfos_person.get(parentP).employeeList.get(position).employeeId );
        params.put("projectNo", projectNo);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_setleader, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        for (int i = 0; i < groupInfos_person.get(parentP).employeeList.size(); i++) {
                            if (i == position){
                                groupInfos_person.get(parentP).employeeList.get(i).isHeadmen = "1";
                            }else{
                                groupInfos_person.get(parentP).employeeList.get(i).isHeadmen = "0";
                            }
                        }
                        msg.what = 4;
                        msg.obj = "设置组长成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //撤销组长身份
    private void deleteLeader(final int position, final int parent) {
        // On success only the chosen member's isHeadmen becomes "0"; other members keep their
        // flags. The loop visits every index but acts only at position.
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectNo", projectNo);
        params.put("groupNo", groupInfo.groupNo);
        params.put("employeeId", groupInfos_person.get(parent).employeeList.get(position).employeeId);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_caner_leader, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        for (int i = 0; i < groupInfos_person.get(parent).employeeList.size(); i++) {
                            if (i == position){
                                groupInfos_person.get(parent).employeeList.get(i).isHeadmen = "0";
                            }
                        }
                        msg.what = 4;
                        msg.obj = "撤销组长成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //移动组员至其他组
    private void movePerson(final int position, final int parentP, final int to_parentP) {
        // The target groupNo comes from groupInfos at the spinner index, and the member comes from
        // groupInfos_person. Both are read before the request is sent.
        String groupNo = groupInfos.get(to_parentP).groupNo;
        String employeeId = groupInfos_person.get(parentP).employeeList.get(position).employeeId;

        HashMap<String, Object> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("employeeId",employeeId);
        params.put("projectNo", projectNo);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_moveemployee, params, new OkHttpUtils.RequestCallback() {
            private int new_position;
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        // On success the member is removed from the current group locally instead
                        // of reloading. It does not appear under another group until the next
                        // getPeopleInfo.
                        groupInfos_person.get(parentP).employeeList.remove(position);

                        msg.what = 4;
                        msg.obj = "移动组员成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //删除组员
    private void deletePeople(final int position, final int parentP) {
        // Sends only projectNo and employeeId, with no group number. On success the member is
        // removed from the local tree at the indexes captured when the dialog opened.
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectNo", projectNo);
        params.put("employeeId", groupInfos_person.get(parentP).employeeList.get(position).employeeId);

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delete_employee, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String e) {
                toast("错误：" + e.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_body = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject_reply = jsonObject_body.getJSONObject("replyInformation");
                    Message msg = new Message();
                    if (jsonObject_reply.getString("responseType").equals("N")) {
                        groupInfos_person.get(parentP).employeeList.remove(position);
                        msg.what = 4;
                        msg.obj = "删除组员成功！";
                    } else {
                        msg.what = 3;
                        msg.obj = jsonObject_reply.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Routes every click by view id. The right top-bar button submits, with updateGroup in edit
     * mode and addGroup otherwise. Each location row opens the map for its own slot index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                if (isChange) {
                    updateGroup();
                } else {
                    addGroup();
                }
                break;
            case R.id.groupName_layout:
                setGroupName();
                break;
            case R.id.range_layout:
                setRange();
                break;
            case R.id.location_layout:
                gotoMapActivity(0);
                break;
            case R.id.location_layout1:
                gotoMapActivity(1);
                break;
            case R.id.location_layout2:
                gotoMapActivity(2);
                break;
            case R.id.start_layout:
                chooseTime(startTime, true);
                break;
            case R.id.end_layout:
                chooseTime(endTime, false);
                break;
            case R.id.delete_location1:
                // Deleting row 1 blanks its three slot values, hides the row, lowers locationNum
                // and shows the add button again so the row can be re-added. Deleting row 2 below
                // works the same way.
                lats[1] = "";
                longs[1] = "";
                locations[1] = "";
                locationLayout1.setVisibility(View.GONE);
                locationNum--;
                add_location_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.delete_location2:
                lats[2] = "";
                longs[2] = "";
                locations[2] = "";
                locationLayout2.setVisibility(View.GONE);
                locationNum--;
                add_location_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.add_location_layout:
                // With one row shown, row 1 appears. With two shown, whichever of row 1 or row 2
                // is hidden appears, which covers row 1 being deleted while row 2 stays. Example:
                // rows 0, 1 and 2 shown, delete row 1 gives locationNum 2; add then shows row 1
                // again, sets 3 and hides the button.
                if (locationNum == 1) {
                    locationLayout1.setVisibility(View.VISIBLE);
                    locationNum++;
                } else if (locationNum == 2) {
                    if(locationLayout1.getVisibility() == View.VISIBLE){
                        locationLayout2.setVisibility(View.VISIBLE);
                    }else{
                        locationLayout1.setVisibility(View.VISIBLE);
                    }
                    locationNum++;
                    add_location_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.img_add://新增组员
                Intent intent = new Intent(CreateGroupActivity.this, FindPersonActivity.class);
                intent.putExtra("come", "1");
                intent.putExtra("groupInfo", groupInfo);
                intent.putExtra("projectInfo", infos);
                // On return the member list is reloaded in onActivityResult.
                startActivityForResult(intent, ActivityCodeManager.ADDPERSON_ACTIVITY_REQUEST_FIND_PERSON);
                break;
            case R.id.tv_delete:
                // Deleting the group always asks for confirmation first; deleteGroup is called
                // only from the positive button.
                MyDialog.Builder myDialog_delete = new MyDialog.Builder(CreateGroupActivity.this);
                myDialog_delete.setTitle("提示");
                myDialog_delete.setMessage("确定删除分组吗？");
                myDialog_delete.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteGroup();
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    /**
     * Uses a numeric keyboard. Confirming copies the typed text into range as entered, and submit
     * only checks that it is not empty. gotoMapActivity later strips "米" from this text.
     */
    private void setRange() {
        MyDialog.Builder myDialog_in = new MyDialog.Builder(this);
        myDialog_in.setTitle("请输入打卡范围");
        View view_dialog = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        myDialog_in.setContentView(view_dialog);

        final EditText edit_in = (EditText) view_dialog.findViewById(R.id.edit_in);
        edit_in.setHint("打卡范围");
        edit_in.setInputType(InputType.TYPE_CLASS_NUMBER);
        myDialog_in.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                range.setText(edit_in.getText().toString());
                dialog.dismiss();
            }
        });
        myDialog_in.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        myDialog_in.create().show();
    }

    /**
     * Free-text name. Confirming overwrites the row even with empty text, which addGroup and
     * updateGroup then reject at submit.
     */
    private void setGroupName() {
        MyDialog.Builder myDialog_in = new MyDialog.Builder(this);
        myDialog_in.setTitle("请输入组名称");
        View view_dialog = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        myDialog_in.setContentView(view_dialog);

        final EditText edit_in = (EditText) view_dialog.findViewById(R.id.edit_in);
        edit_in.setHint("自定义组名称");
        edit_in.setInputType(InputType.TYPE_CLASS_TEXT);
        myDialog_in.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                groupName.setText(edit_in.getText().toString());
                dialog.dismiss();
            }
        });
        myDialog_in.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        myDialog_in.create().show();
    }

    /**
     * The picker opens at the time the row shows, so the row must hold "HH:mm" with numeric parts.
     * The listener pads and formats the picked time, then compares minutes since midnight with the
     * other row. Start must be strictly earlier than end; otherwise the row keeps its old value
     * and a toast explains. Example: end 18:00 is 1080, start 09:30 is 570 and is accepted, start
     * 18:00 is 1080 and is rejected.
     */
    private void chooseTime(final TextView tv, final boolean isStart) {
        String time = tv.getText().toString();
        String[] strs = time.split(":");
        TimePickerDialog.OnTimeSetListener otsl = new TimePickerDialog.OnTimeSetListener() {
            private String new_hourOfDay;
            private String new_minute;

            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero padding gives the parser "HH:mm" text, so 9 and 5 become "09:05". Parsing
                // and formatting again returns the same text.
                if (hourOfDay < 10) {
                    new_hourOfDay = "0" + hourOfDay;
                } else {
                    new_hourOfDay = hourOfDay + "";
                }
                if (minute < 10) {
                    new_minute = "0" + minute;
                } else {
                    new_minute = minute + "";
                }
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                try {
                    Date date = formatter.parse(new_hourOfDay + ":" + new_minute);
                    String new_time = formatter.format(date);
                    if(isStart){
                        String[] end_strs = endTime.getText().toString().split(":");
                        int end_c = Integer.parseInt(end_strs[0])*60 + Integer.parseInt(end_strs[1]);
                        int begin_c = hourOfDay *60 + minute;
                        if(end_c>begin_c){
                            tv.setText(new_time);
                        }else{
                            ToastUtils.shortToast("上班时间不能晚于下班时间！");
                        }
                    }else{
                        String[] begin_strs = startTime.getText().toString().split(":");
                        int begin_c = Integer.parseInt(begin_strs[0])*60 + Integer.parseInt(begin_strs[1]);
                        int end_c = hourOfDay *60 + minute;
                        if(begin_c<end_c){
                            tv.setText(new_time);
                        }else{
                            ToastUtils.shortToast("下班时间不能早于上班时间！");
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    toast("时间格式转化问题！");
                }
            }
        };
        // The last argument, true, selects 24-hour mode to match the "HH:mm" text.
        new TimePickerDialog(this, otsl, Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), true).show();
    }

    /*
    定位功能打开地图
     */
    private void gotoMapActivity(int position) {
        // Copies this slot's coordinates and address into the shared infos, together with the
        // range number and the slot index. The map can then show that point, and its result
        // returns to the same slot. Example: range "200米" is sent as "200".
        infos.latitude = lats[position];//纬度
        infos.longitude = longs[position];//经度
        infos.location = locations[position];//位置信息
        infos.range = range.getText().toString().replace("米", "");//范围
        infos.index = position;
        MapActivity.startActivityForResult(this, infos, ActivityCodeManager.PROJECTDETAIL_ACTIVITY_REQUEST_MAP);
    }

    /*
    返回结果填充
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are used. A map result replaces infos with the returned
        // ProjectInfo, then writes its address, longitude and latitude into the slot named by its
        // index and into the matching row. An add-member result reloads the tree.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityCodeManager.PROJECTDETAIL_ACTIVITY_REQUEST_MAP://地图选点返回
                    // Because infos is reassigned, the next map launch starts from the returned
                    // object. The projectNo field was read in start() and is not changed here.
                    ProjectInfo newInfos = infos = (ProjectInfo) data.getSerializableExtra("backInfo");
                    int position = newInfos.index;
                    locations[position] = newInfos.location;
                    switch (position) {
                        case 0:
                            location.setText(newInfos.location);
                            break;
                        case 1:
                            location1.setText(newInfos.location);
                            break;
                        case 2:
                            location2.setText(newInfos.location);
                            break;
                    }
                    longs[position] = newInfos.longitude;
                    lats[position] = newInfos.latitude;
                    break;
                case ActivityCodeManager.ADDPERSON_ACTIVITY_REQUEST_FIND_PERSON://更新组员信息
                    this.getPeopleInfo();
                    break;
            }
        }
    }
}
