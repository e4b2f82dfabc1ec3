/*
 * Lets the user pick, add or delete a group of a project. start reads the group list, the project
 * number and the current group number from the launching intent, flags the current group with
 * isGroupNo and shows the list. Picking a row or pressing back returns the whole list under
 * "backInfos". A swipe-delete goes through a confirm dialog and requestDeleteGroup, and the add
 * button goes through a text dialog and requestNewGroup. Both requests turn the server reply into
 * a Message whose what code (1 error text, 2 added group, 3 deleted name) the handler applies to
 * groups before refreshing the adapter.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.ItemRemoveRecyclerView;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.ChooseGroupRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 选择分组
 */

public class ChooseGroupActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 显示所有组的列表
	 */
	@BindView(R.id.group_recycler) ItemRemoveRecyclerView group_recycler;
	private ChooseGroupRecyclerAdapter chooseGroupRecyclerAdapter;
	/* 添加新分组的button */
	@BindView(R.id.new_group) RelativeLayout new_group;

	/**
	 * Applies request results to the shared groups list; a reply whose responseType is not "N"
	 * arrives as code 1 and only shows its message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String s = (String) msg.obj;
					toast(s);
					break;
				case 2:
					toast("添加新分组成功！");
					GroupInfo groupInfo = (GroupInfo) msg.obj;
					groups.add(groupInfo);
					chooseGroupRecyclerAdapter.notifyDataSetChanged();
					break;
				case 3:
					toast("删除分组成功!");
					String groupName = (String) msg.obj;
					// Removal matches by groupName, so every group with that name goes. The i--
					// re-checks the slot that the next item shifted into: with [A, B, B] and "B",
					// removing index 1 moves the second B to index 1, which is checked again
					// instead of skipped.
					for (int i = 0; i < groups.size(); i++) {
						if (groups.get(i).groupName.equals(groupName)) {
							groups.remove(i);
							i--;
						}
					}
					chooseGroupRecyclerAdapter.notifyDataSetChanged();
					break;
			}
		}
	};
	/**
	 * Shared by the adapter, the handler and the result intents; each change to it is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<GroupInfo> groups;
	/**
	 * Group number of the currently selected group, as passed in by the caller.
	 */
	private String CGroupNo;
	private String projectNo;

	@Override
	protected void start() {
		Intent intent = getIntent();
		groups = (ArrayList<GroupInfo>) intent.getSerializableExtra("groups");
		projectNo = intent.getStringExtra("projectNo");
		CGroupNo = intent.getStringExtra("CGroupNo");
		// Both the groups and CGroupNo extras must be present; each group whose groupNo matches
		// CGroupNo is flagged and all others are cleared.
		for (GroupInfo groupInfo : groups) {
			if (CGroupNo.equals(groupInfo.groupNo)) {
				groupInfo.isGroupNo = true;
			} else {
				groupInfo.isGroupNo = false;
			}
		}
		setLeftIcon(R.drawable.icon_btn_back);
		setTitle("选择分组");
		group_recycler.setItem_delete(R.id.delete_button);
		chooseGroupRecyclerAdapter = new ChooseGroupRecyclerAdapter(groups);
		group_recycler.setAdapter(chooseGroupRecyclerAdapter);
		new_group.setOnClickListener(this);
		//选择分组
		chooseGroupRecyclerAdapter.setOnItemClickListener(new ChooseGroupRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int pos) {
				// Clearing every flag before setting the tapped one leaves one selected group; the
				// caller gets the whole list and finds the choice through isGroupNo.
				for (GroupInfo tgroup : groups) {
					tgroup.isGroupNo = false;
				}
				groups.get(pos).isGroupNo = true;
				Intent intent = new Intent();
				intent.putExtra("backInfos", groups);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		//删除分组
		group_recycler.setmListener(new ItemRemoveRecyclerView.RecyListViewOnItemClick() {
			@Override
			public void onItemClick(View v, final int position) {

				MyDialog.Builder builder = new MyDialog.Builder(ChooseGroupActivity.this);
				builder.setTitle("提示");
				// position is captured for the dialog buttons, so the row is looked up again in
				// groups when the user confirms.
				builder.setMessage("确定删除\"" + groups.get(position).groupName + "\"?");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// A group with a positive PersonN0 is refused before the selected-group
						// check; only a group passing both checks is sent to the server.
						if (groups.get(position).PersonN0 > 0) {
							toast("此分组不为空，不能删除。");
						}else if (groups.get(position).isGroupNo){
							toast("此分组以选中，不能删除。");
						}else {
							requestDeleteGroup(groups.get(position));
						}
					}
				}).create().show();
			}
		});

	}

	/**
	 * 删除分组
	 */
	private void requestDeleteGroup(final GroupInfo group) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("groupName", group.groupName);
		params.put("groupNo", group.groupNo);
		params.put("projectNo", projectNo);

		OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_delgroup, params, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				toast("错误：" + error.toString());
			}

			@Override
			public void onSuccess(String data) {
				try {
					JSONObject object = new JSONObject(data).getJSONObject("RSP_BODY");
					JSONObject replyInformation = object.getJSONObject("replyInformation");
					Message message = new Message();
					// Success is a responseType of "N"; the name to remove is taken from the reply
					// body, not from the group object passed in.
					if (replyInformation.getString("responseType").equals("N")) {
						//删除成功
						String groupName = object.getString("groupName");

						message.what = 3;
						message.obj = groupName;
					} else {
						message.what = 1;
						message.obj = replyInformation.getString("responseMessage");
					}
					handler.sendMessage(message);
				} catch (JSONException e) {
					// A malformed reply is only printed, so no message is sent and the list stays
					// unchanged.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_group;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.new_group:
				MyDialog.Builder builder = new MyDialog.Builder(ChooseGroupActivity.this);
				builder.setTitle("添加分组");
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.mydialog_edittext, null);
				final EditText edit_in = (EditText) layout.findViewById(R.id.edit_in);
				builder.setContentView(layout);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						requestNewGroup(edit_in.getText().toString());
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			// Back also returns the list, so groups added or deleted here reach the caller even
			// when no row was picked.
			case R.id.topbar_btn_left:
				Intent intent = new Intent();
				intent.putExtra("backInfos", groups);
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	/**
	 * 添加新组请求后台
	 */
	private void requestNewGroup(final String groupName) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("projectNo", projectNo);
		params.put("groupName", groupName);
		// New groups are always requested with grade "0".
		params.put("groupGrade", "0");

		OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_add_group, params, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				toast("错误：" + error.toString());
			}

			@Override
			public void onSuccess(String data) {
				try {
					JSONObject object = new JSONObject(data).getJSONObject("RSP_BODY");
					JSONObject replyInformation = object.getJSONObject("replyInformation");
					Message message = new Message();
					if (replyInformation.getString("responseType").equals("N")) {
						//返回成功
						String groupNo = object.getString("groupNo");
						object.getString("groupName");
						GroupInfo newGrop = new GroupInfo();
						// The new entry combines the name the user typed with the group number
						// from the reply.
						newGrop.groupName = groupName;
						newGrop.groupNo = groupNo;
						message.what = 2;
						message.obj = newGrop;
					} else {
						message.what = 1;
						message.obj = replyInformation.getString("responseMessage");
					}
					handler.sendMessage(message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
