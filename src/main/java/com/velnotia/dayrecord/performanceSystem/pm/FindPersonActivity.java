/*
 * Finds employees and either adds them to a project group or hands them back to the caller,
 * depending on the "come" extra. Typing a keyword searches by name, and picking a department from
 * the organisation dialog searches by department. Both go through requestPerson, which refills the
 * shared personInfos list and posts code 2 so the handler unchecks all rows. Tapping a row toggles
 * its ischeck flag: with come "1" any number of rows can be checked, and with "2" at most one. On
 * submit, mode "1" posts one add request per checked person and finishes once all have succeeded,
 * while mode "2" returns the checked persons under "personInfos".
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.AddressOrganizationFragment;
import com.velnotia.dayrecord.address.bean.AddressList;
import com.velnotia.dayrecord.address.util.TelOrmDao;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.SearchEditText;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.FindPersonRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 查找人员
 */

public class FindPersonActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.find_person_recycler) CusRecycleView find_person_recycler;
	private FindPersonRecyclerAdapter findPersonRecyclerAdapter;
	@BindView(R.id.find_person_edit) SearchEditText find_person_edit;
	@BindView(R.id.dept_name) TextView dept_name;
	@BindView(R.id.tv_choose) TextView tv_choose;
	@BindView(R.id.tv_all) TextView tv_all;
	private ArrayList<PersonInfo> personInfos;

	private String come;
	private TelOrmDao telDao;
	private ProjectInfo projectInfo;
	private GroupInfo groupInfo;
	/**
	 * Endpoint of the latest requestPerson call, chosen by its type.
	 */
	private String url;

	/**
	 * Runs the list refreshes and screen exits that follow requests and taps: 1 shows an error
	 * text, 2 resets checks after new results, 3 redraws, 5 counts down pending add requests.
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
					//请求成功！
					for (PersonInfo personInfo : personInfos) {
						personInfo.ischeck = false;
					}
					findPersonRecyclerAdapter.notifyDataSetChanged();
					break;
				case 3://刷新adapt
					findPersonRecyclerAdapter.notifyDataSetChanged();
					break;
				case 4://结束当前activity
					finish();
					break;
				case 5://添加人员请求成功返回一个
					// Each successful add lowers count, and the screen closes with RESULT_OK only
					// when it reaches zero. For example, three checked persons set count to 3 and
					// three successes take it to 2, 1, 0. A failed add sends no code 5, so count
					// stays above zero and the screen stays open.
					count--;
					if (count == 0) {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					}
					break;

			}
		}
	};
	/**
	 * Number of add requests still awaiting success; it is set from the checked count just before
	 * addPersons.
	 */
	private int count = 0;

	@Override
	protected void start() {
		Intent intent = getIntent();
		come = intent.getStringExtra("come");
		projectInfo = (ProjectInfo) intent.getSerializableExtra("projectInfo");
		groupInfo = (GroupInfo) intent.getSerializableExtra("groupInfo");
		setLeftIcon(R.drawable.icon_btn_back);
		setTitle("查找人员");
		setRightIcon(R.mipmap.submmit);
		personInfos = new ArrayList<>();
		findPersonRecyclerAdapter = new FindPersonRecyclerAdapter(personInfos);
		find_person_recycler.setAdapter(findPersonRecyclerAdapter);
		tv_choose.setOnClickListener(this);
		find_person_edit.setOnSearchChangeListener(new SearchEditText.OnSearchChangeListener() {
			@Override
			public void removeView(int index) {
			}

			@Override
			public void searchChange(String search) {
				NLog.e(search);
				// A null or blank search empties the list at once without a request.
				if (search == null || search.trim().equals("")) {
					personInfos.clear();
					findPersonRecyclerAdapter.notifyDataSetChanged();
					return;
				}
				requestPerson(search, "1");
			}
		});
		findPersonRecyclerAdapter.setOnItemClickListener(new FindPersonRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int pos, boolean ischeck) {
				// ischeck is the row's state before the tap. With come "1" only that row flips;
				// with "2" the tapped row flips and all others are cleared, so at most one stays
				// checked.
				if (come.equals("1")) {
					personInfos.get(pos).ischeck = !ischeck;
				} else if (come.equals("2")) {
					for (int i = 0; i < personInfos.size(); i++) {
						if (i == pos) {
							personInfos.get(i).ischeck = !ischeck;
						} else {
							personInfos.get(i).ischeck = false;
						}
					}
				}
				Message message = new Message();
				message.what = 3;
				handler.sendMessage(message);
			}
		});
		tv_all.setOnClickListener(this);
	}

	/**
	 * 查询人员(1：输入关键字查询人员；其他：按部门查询人员）
	 */
	private void requestPerson(String keyword, String type) {
		HashMap<String, Object> params = new HashMap<>();
		// Type "1" searches by name; any other type queries a department, asking for the first
		// page with up to 1000 entries.
		if (type.equals("1")) {
			params.put("name", keyword);
			url = RP.urls.url_sz_query_employee;
		} else {
			params.put("deptName", keyword);
			params.put("begin", 1);
			params.put("pageSize", 1000);
			url = RP.urls.url_sz_query_by_dept;
		}

		OkHttpUtils.get().postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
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
						JSONArray employeeArray = object.getJSONArray("employeeInfo");
						// Old results are dropped only when a reply succeeds; each array element
						// is mapped onto a PersonInfo by Gson.
						personInfos.clear();
						for (int i = 0; i < employeeArray.length(); i++) {
							PersonInfo personInfo = new Gson().fromJson(employeeArray.get(i).toString(), PersonInfo.class);
							personInfos.add(personInfo);
						}
						message.what = 2;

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

	@Override
	protected int getLayoutId() {
		return R.layout.activity_find_person;
	}

	@Override
	public void onClick(View v) {
		ArrayList<PersonInfo> personInfoslm;
		switch (v.getId()) {
			case R.id.topbar_btn_left:
				finish();
				break;
			case R.id.topbar_btn_right:
				personInfoslm = new ArrayList<>();
				// Only checked rows are submitted; with none checked the user gets a hint and
				// nothing is sent or returned.
				for (PersonInfo personInfo : personInfos) {
					if (personInfo.ischeck) {
						personInfoslm.add(personInfo);
					}
				}
				if (personInfoslm.size() > 0) {
					if (come.equals("1")) {
						this.count = personInfoslm.size();
						addPersons(personInfoslm);
					} else if (come.equals("2")) {
						setResult(RESULT_OK, new Intent().putExtra("personInfos", personInfoslm));
						finish();
					}
				} else {
					toast("您还未选择人员!");
				}
				break;
			case R.id.tv_all://全部选中
				// Select-all is ignored in mode "2" so that its single-choice rule holds.
				if (come.equals("2")) {
					break;
				}
				for (PersonInfo personInfo : personInfos) {
					personInfo.ischeck = true;
				}
				findPersonRecyclerAdapter.notifyDataSetChanged();
				break;
			case R.id.tv_choose:
				// The department picker works from the address book stored on the device; if none
				// is stored, the user is told to load it first.
				telDao = new TelOrmDao(this);
				List<AddressList.Address> addresses = telDao.queryForAll();
				if (addresses != null && !addresses.isEmpty()) {
					AddressOrganizationFragment addressOrganizationFragment = new AddressOrganizationFragment();
					addressOrganizationFragment.show(getFragmentManager(), "dialogFragment");
					addressOrganizationFragment.setListener(new AddressOrganizationFragment.IUpdateData() {
						@Override
						public void updateLv(List<AddressList.Address> mReachAddress, String deptname) {
							// Picking a department shows its name, loads its staff and clears the
							// search box, so name search and department results don't mix.
							dept_name.setText(deptname);
							requestPerson(deptname, "2");
							//清空搜索框
							find_person_edit.clearEdit();
						}

						@Override
						public void recoverLv(List<AddressList.Address> mReachAddress) {
							// Closing without a choice only clears the department label; the
							// current results remain.
							dept_name.setText("");
						}
					});
				} else {
					toast("请您先到首页通讯录加载通讯录再试！");
				}
				break;
		}
	}

	/**
	 * 添加人员
	 */
	private void addPersons(ArrayList<PersonInfo> personInfoslm) {

		HashMap<String, Object> params = new HashMap<>();
		// One request is posted per selected person; before each post the map is filled with that
		// person's employeeId and the project and group numbers from the intent.
		for (int i = 0; i < personInfoslm.size(); i++) {
			params.put("employeeId", personInfoslm.get(i).employeeId);
			params.put("projectNo", projectInfo.projectNo);
			params.put("groupNo", groupInfo.groupNo);

			OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_save_advance_person, params, new OkHttpUtils.RequestCallback() {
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
							message.what = 5;
						} else {
							message.what = 1;
							message.obj = replyInformation.getString("responseMessage");
						}
						handler.sendMessage(message);
					} catch (JSONException e) {
						e.printStackTrace();
						// Unlike the other callbacks, a malformed reply here is also reported to
						// the user through code 1.
						handler.obtainMessage(1, "错误：" + e.getMessage()).sendToTarget();
					}
				}
			});
		}
	}
}
