/*
 * Shows the group list for one project and opens CreateGroupActivity to add a group or edit an
 * existing one. start reads the ProjectInfo extra and binds the adapter to the shared groupInfos
 * list. onResume then calls requestGroupList, so the list is fetched again each time the screen
 * comes back to the foreground, for example after the editor closes. The network callback fills
 * groupInfos in place and posts a Message to handler, which refreshes the adapter (what 1) or
 * toasts a server message (what 2) on the thread that created the activity.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyRecyclerView;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.GroupListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupManagementActivity extends BaseActivity implements View.OnClickListener {

    private GroupListAdapter groupListAdapter;
    /**
     * The same list instance is handed to the adapter in start and is only cleared and refilled in
     * place, so notifyDataSetChanged picks up the new rows.
     */
    private ArrayList<GroupInfo> groupInfos;
    @BindView(R.id.to_people_management) RelativeLayout createGroupLayout;
    @BindView(R.id.groupRecyclerView) MyRecyclerView groupRecyclerView;

    private ProjectInfo infos;
    private String projectNo;
    /**
     * The Handler is bound to the thread that constructs the activity. Network callbacks post here
     * instead of touching the adapter or toasting directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    groupListAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    String s = (String) msg.obj;
                    toast(s);
                    break;
            }
        }
    };

    @Override
    protected void start() {
        // This requires a ProjectInfo extra under "infos". Without it infos is null and the next
        // line throws.
        infos = (ProjectInfo) getIntent().getSerializableExtra("infos");
        projectNo = infos.getProjectNo();
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("项目分组");
        createGroupLayout.setOnClickListener(this);
        groupInfos = new ArrayList<GroupInfo>();
        groupListAdapter = new GroupListAdapter(groupInfos);
        groupRecyclerView.setAdapter(groupListAdapter);
        // A tapped row opens the editor in change mode with the chosen group and the whole current
        // list.
        groupListAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    Intent intent = new Intent(GroupManagementActivity.this, CreateGroupActivity.class);
                    intent.putExtra("infos", infos);
                    intent.putExtra("groupInfo", (Serializable) groupInfos.get(position));
                    intent.putExtra("groupInfos", groupInfos);
                    intent.putExtra("isChange", true);
                    startActivity(intent);
            }
        });
    }

    /**
     * Posts projectNo and the logged-in user name. On responseType "N" it replaces the contents of
     * groupInfos with the returned templateList; any other type toasts responseMessage.
     */
    private void requestGroupList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectNo", projectNo);
        map.put("loginName", RP.user_info.user_name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_check_templatelist, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("RSP_BODY");
                    JSONObject replyInformation = jsonObject.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        JSONArray templateList = jsonObject.getJSONArray("templateList");
                        groupInfos.clear();
                        // Each array element is turned back into JSON text and parsed by Gson into
                        // one GroupInfo, keeping the server order.
                        for (int i = 0; i < templateList.length(); i++) {
                            Gson gson = new Gson();
                            GroupInfo info = gson.fromJson(templateList.get(i).toString(), GroupInfo.class);
                            groupInfos.add(info);
                        }
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On malformed JSON the adapter is still refreshed, then a toast shows "错误："
                    // plus the parser message.
                    handler.sendEmptyMessage(1);
                    handler.sendMessage(handler.obtainMessage(2, "错误：" + e.getMessage()));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in start refreshes the list after a group is created or
        // changed in CreateGroupActivity.
        requestGroupList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.to_people_management:
                // Create mode sends only the project and isChange false, with no group extras.
                Intent intent = new Intent(GroupManagementActivity.this, CreateGroupActivity.class);
                intent.putExtra("infos", infos);
                intent.putExtra("isChange", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps the role label to groupGrade: 助理权限 gives "1", 管理权限 gives "3", 监管权限 gives "2", and any
     * other label sends no groupGrade. On success a GroupInfo built from the returned groupName
     * and groupNo, with an empty employeeName, is appended and message 5 is sent. Otherwise
     * message 3 carries responseMessage.
     */
    private void requestRole(String role, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectNo", projectNo);
        if (role.equals("助理权限")) {
            map.put("groupGrade", "1");
        } else if (role.equals("管理权限")) {
            map.put("groupGrade", "3");
        } else if (role.equals("监管权限")) {
            map.put("groupGrade", "2");
        }
        map.put("groupName", name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_add_high_group, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误：" + error.toString());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("RSP_BODY");
                    JSONObject replyInformation = jsonObject.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (replyInformation.getString("responseType").equals("N")) {
                        GroupInfo info = new GroupInfo();
                        info.groupName = jsonObject.getString("groupName");
                        info.groupNo = jsonObject.getString("groupNo");
                        info.employeeName = "";
                        groupInfos.add(info);
                        message.what = 5;
                    } else {
                        message.what = 3;
                        message.obj = replyInformation.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This supplies the layout resource for this screen.
     */
    protected int getLayoutId() {
        return R.layout.activity_group_management;

    }


}
