/*
 * Shows a paged list of tenders for one project type and one status, and lets the user bid on,
 * abandon or batch-submit them. start() reads the "projectType" and "status" extras before
 * initView() and getData(), because both of those read status. getData() picks an endpoint by
 * status and fills the shared TenderAdapter 20 rows at a time, keeping the page counter in step
 * with pull-down refresh and pull-up load-more. The bid and abandon dialogs and the multi-select
 * menu all funnel edited Tender objects into operation(). On a success reply, operation() reloads
 * from page 1.
 */
package com.velnotia.dayrecord.tender;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.andview.refreshview.XRefreshView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.tender.adapter.ProjectCodeAdapter;
import com.velnotia.dayrecord.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.tender.model.Tender;
import com.wrbug.editspinner.EditSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectTypeTenderListActivity extends BaseActivity {
	@BindView(R.id.tab)
	TabLayout tabLayout;
	@BindView(R.id.recyclerView)
	CusRecycleView recyclerView;
	@BindView(R.id.pull2refresh)
	XRefreshView xRefreshView;
	@BindView(R.id.sateMenu)
	SateMenu sateMenu;
	@BindView(R.id.relative_all_no_data)
	RelativeLayout relative_all_no_data;

	/**
	 * Its getDatas() list is the single source for clicks, select-all, batch submit and read
	 * marking, so those only ever see rows already loaded through paging.
	 */
	TenderAdapter tenderAdapter;

	/**
	 * 1-based page number sent as pagenumber. refresh() resets it to 1 and load-more increments it
	 * before the request. A failed request steps it back by one so the next try asks again: page 3
	 * failing returns it to 2, and the next load-more requests 3 again.
	 */
	int page = 1;
	/**
	 * Both are set in start() before use; status chooses the endpoint, the menu visibility and the
	 * adapter mode.
	 */
	String projectType=Tender.TYPEONE,status;



	/**
	 * The bundle's extras are copied onto the intent; start() reads the "projectType" and "status"
	 * keys from them.
	 */
	public static void startActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, ProjectTypeTenderListActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tender;
	}

	@Override
	protected void start() {
		// A missing or empty extra falls back to project type TYPEONE and status "600". A code not
		// found in the maps shows up as "null" in the title.
		projectType=getIntent().getStringExtra("projectType");
		if(TextUtils.isEmpty(projectType)){
			projectType=Tender.TYPEONE;
		}
		status=getIntent().getStringExtra("status");
		if(TextUtils.isEmpty(status)){
			status="600";
		}
		setTitle(Tender.getTabStatusMap().get(status)+"("+Tender.getProjectTypeMap().get(projectType)+")");

		setLeftIcon(R.drawable.icon_btn_back);
		initView();
		getData();

	}

	/**
	 * Hides the tab strip, enables both pull directions, wires them to refresh and load-more, then
	 * builds the adapter and the floating menu.
	 */
	private void initView() {
		findViewById(R.id.tab).setVisibility(View.GONE);
		tabLayout.setVisibility(View.GONE);
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setPullRefreshEnable(true);
		showXRefreshView(true);
		recyclerView.setHasFixedSize(false);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {


			@Override
			public void onRefresh(boolean isPullDown) {
				refresh();
			}

			@Override
			public void onLoadMore(boolean isPullDown) {
                loadMoreList();
			}
		});
		initDataAdapter();
		// The multi-select menu is offered only for status "600", the rejected list.
		if ("600".equals(status)) {
			sateMenu.setVisibility(View.VISIBLE);
		} else {
			sateMenu.setVisibility(View.GONE);
		}
		sateMenu.setOnStateChangedListener(new SateMenu.OnStateChangedListener() {

			@Override
			public void onChanged() {
				// The adapter's edit flag follows the menu state, so rows are editable exactly
				// while the menu is open.
				if (sateMenu.state == SateMenu.State.OPEN) {
					tenderAdapter.setEdit(true);
				} else {
					tenderAdapter.setEdit(false);
				}
			}
		});
		sateMenu.setMenuItemListener(new SateMenu.MenuItemListener() {

			@Override
			public void onclick(int position) {
				// Menu position 0 closes the menu and position 1 asks to confirm assistant
				// authorization. Position 2 submits the selected rows, and position 3 marks every
				// loaded row as selected.
				switch (position) {
					case 0:
						cancelEditMessage();
						break;
					case 1:
						// The null tender is fine because the confirm handler only calls
						// empowerAssis().
						showSureDialog("是否授权给助理？", null);
						break;
					case 2:
						submit();
						break;
					case 3:
						for (int i = 0; i < tenderAdapter.getDatas().size(); i++) {
							Tender tender = tenderAdapter.getDatas().get(i);
							tender.setSelect(true);
						}
						tenderAdapter.notifyDataSetChanged();
						break;
					default:
						break;

				}
			}
		});
	}

	private void cancelEditMessage() {
		// changeState() fires the state listener, which also turns the adapter's edit mode off.
		if (sateMenu.state == SateMenu.State.OPEN) {
			sateMenu.changeState();
		}
	}

	/**
	 * Each selected row keeps its current isrefuse and project type, but its reason is cleared, so
	 * a batch is sent with empty reasons. With nothing selected, operation() still runs with an
	 * empty array.
	 */
	private void submit() {
		List<Tender> tenders = new ArrayList<>();
		for (int i = 0; i < tenderAdapter.getDatas().size(); i++) {
			Tender tender = tenderAdapter.getDatas().get(i);
			if (tender.isSelect()) {
				tender.setMiddleleadRefuseview("");
				tenders.add(tender);
			}
		}
       operation(tenders);
	}

	public void showXRefreshView(boolean isShow) {
		xRefreshView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void initDataAdapter() {
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setPullRefreshEnable(true);
		tenderAdapter = new TenderAdapter(this, xRefreshView);
		// The status is handed to the adapter before the adapter is attached, so rows render in
		// the mode for this list.
		tenderAdapter.setStatus(status);
		recyclerView.setAdapter(tenderAdapter);

		tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {

			@Override
			public void onFirstClick(View v, int position) {
				// In status "200" the first button does nothing; in other statuses it opens the
				// bid dialog for that row.
				if ("200".equals(status)) {
					// 已签收
				} else {
					// 待办，已办
					Tender tender = tenderAdapter.getDatas().get(position);
					showBossSureDialog("投标",tender);
				}
			}

			@Override
			public void onSecondClick(View v, int position) {
				// 放弃
				Tender tender=tenderAdapter.getDatas().get(position);
				showBossSureDialog("弃标",tender);
			}

			@Override
			public void onThirdClick(View v, int position) {
			}

			@Override
			public void onItemClick(View v, int position) {
				// The size check guards against a click whose position is beyond the list
				// currently held by the adapter.
				if (tenderAdapter.getDatas().size() > position) {
					goInfo(tenderAdapter.getDatas().get(position), position);
				}
			}
		});
	}

	private void refresh() {
		page = 1;
		getData();
	}
    
    //上拉加载更多
    private void loadMoreList() {
        page++;
        getData();
    }

    /**
     * Status "600" uses the reject endpoint without a status parameter, and "200" asks the info
     * endpoint for status 200. Any other value asks the info endpoint for status 110. Every
     * request asks for 20 rows of the current page and project type.
     */
    private void getData() {
		String url="";
		if(status.equals("600")){
			// 被打回的
		 url = RP.urls.url_sz_all_refuse + "userId=" + RP.user_info.user_id + "&capacityreturn=" + RP.user_info.user_type
				 + "&pagenumber=" + page + "&massagenumber=20&projectType=" + projectType;
		}else if(status.equals("200")){
			//已办
			 url = RP.urls.url_sz_vp_info + "userId=" + RP.user_info.user_id + "&capacityreturn=" + RP.user_info.user_type + "&status=" + "200"
					 + "&pagenumber=" + page + "&massagenumber=20&projectType=" + projectType;
		}else{
			// 手动归类待办的
			 url = RP.urls.url_sz_vp_info + "userId=" + RP.user_info.user_id + "&capacityreturn=" + RP.user_info.user_type + "&status=" + "110"
					 + "&pagenumber=" + page + "&massagenumber=20&projectType=" + projectType;
		}
		// The callbacks switch to the UI thread with runOnUiThread before touching page or any
		// view.
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String str) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (page > 1) {
							page--;
						}
						getDataError("错误:" + str);
					}
				});
			}

			@Override
			public void onSuccess(String str) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(str);
							String msg = object.getJSONObject("Information").getString("responseMessage");
							if (object.has("tenderInfo")) {
								JSONArray array = object.getJSONArray("tenderInfo");
								Gson gson = new Gson();
								List<Tender> tenderList = gson.fromJson(array.toString(), new TypeToken<List<Tender>>() {
								}.getType());
								if (tenderList != null && tenderList.size() > 0) {
									// On page 1 the old rows are removed first, so a refresh
									// replaces the list while later pages append to it.
									if (page == 1) {
										tenderAdapter.removeAll(0, tenderAdapter.getDatas());
									}
									hideNoDataLayout();
									// Appending at the current item count keeps earlier pages in
									// place.
									tenderAdapter.addAll(tenderList, tenderAdapter.getItemCount());
								} else {
									// An empty first page shows the no-data layout. An empty later
									// page keeps the list and tells the user there is nothing
									// more.
									if (page == 1) {
										showNoDataLayout();
									} else {
										hideNoDataLayout();
										if (array.length() <= 0) {
											ToastUtils.shortToast("没有更多数据了！");
										}

									}
								}
							} else {
								// A reply without tenderInfo shows only the server's message, and
								// the list is left unchanged.
								ToastUtils.shortToast(msg);
							}

							// Both indicators are stopped because this one callback serves both
							// pull-down refresh and pull-up load-more. A JSONException skips this
							// and is handled in the catch below.
							xRefreshView.stopRefresh();
							xRefreshView.stopLoadMore();
						} catch (JSONException e) {
							e.printStackTrace();
							if (page > 1) {
								page--;
							}
							getDataError("错误:" + e.getMessage());
						}

					}
				});

			}
		}, true);
	}

	// 手动归类
	private void operation(List<Tender> tenders) {
		// Builds one JSON object per tender and sends the whole array as the info query parameter
		// of a GET. The reason is URL-encoded twice: a space becomes "+" and then "%2B".
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < tenders.size(); i++) {
				Tender tender = tenders.get(i);
				JSONObject object = new JSONObject();
				// A tender with no project type is sent as TYPETHREE, the same default the dialogs
				// preselect.
				object.put("projectType", TextUtils.isEmpty(tender.getProjectType()) ? Tender.TYPETHREE : tender.getProjectType());
				object.put("tenderId", tender.getUuid());
				object.put("capacityreturn", RP.user_info.user_type);
				object.put("isrefuse", tender.getIsrefuse());
				object.put("middleleadRefuseview",
						URLEncoder.encode(URLEncoder.encode(tender.getMiddleleadRefuseview(), "UTF-8"), "UTF-8"));

				array.put(object);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// The array text is appended to the URL as it is, with no further encoding.
		String url = RP.urls.url_sz_tender_reject + "info=" + array.toString();

		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String str) {
				ToastUtils.shortToast("错误:" + str.toString());
			}

			@Override
			public void onSuccess(String str) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(str);
							String msg = object.getJSONObject("Information").getString("responseMessage");
							// Success is recognised only by this exact message. It closes
							// multi-select and reloads from page 1, so the changed rows are
							// redrawn from the server.
							if (msg.equals("查询成功！")) {
								if (sateMenu.state == SateMenu.State.OPEN) {
									// 关闭多选状态
									sateMenu.changeState();
								}
								refresh();
							} else {
								getDataError(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

			}
		}, true);
	}

	//授权助理
	private void empowerAssis() {
		// Only the activity's project type is sent. The exact success message toasts the success
		// text, and any other message toasts the already-authorized text. Both toasts go through
		// getDataError(), which also stops the refresh indicators.
		String url = RP.urls.url_sz_assis_empower + "projectType=" + projectType;
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String str) {
				ToastUtils.shortToast("错误:" + str.toString());
			}

			@Override
			public void onSuccess(String str) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(str);
							String msg = object.getJSONObject("Information").getString("responseMessage");
							if (msg.equals("查询成功！")) {
								getDataError("授权成功");
							} else {
                               getDataError("已授权");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

			}
		}, true);
	}
	//修改标讯的项目分类
	private void changeProjectType(Tender tender) {

		// The tender's new type must already be set by showChangeTypeDialog(). On success the list
		// reloads from page 1.
		String url = RP.urls.url_sz_change_type + "tenderId=" + tender.getUuid() + "&projectType=" + tender.getProjectType();
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String str) {
				ToastUtils.shortToast("错误:" + str.toString());
			}

			@Override
			public void onSuccess(String str) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(str);
							String msg = object.getJSONObject("Information").getString("responseMessage");
							if (msg.equals("查询成功！")) {
								refresh();
							} else {
								getDataError(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

			}
		}, true);
	}

	// 确认授权给助理
	private void showSureDialog(String content, final Tender tender) {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(content);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				empowerAssis();
				dialog.dismiss();
			}
		}).create().show();

	}
	//投标或弃标（需要选择项目类型）
	private void showBossSureDialog(String content, final Tender tender) {
		// The title text also decides the action on confirm: "投标" sets isrefuse to "2" and any
		// other title sets "1". The edited tender is then sent alone through operation().
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle(content);
		View contentView = getLayoutInflater().inflate(R.layout.choose_unsign, null);
		builder.setContentView(contentView);
		ImageView iv_type_help=contentView.findViewById(R.id.iv_type_help);
       iv_type_help.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View view) {
               showTypeHelpDialog();
		   }
	   });
		final RadioGroup rg = contentView.findViewById(R.id.rg);
		// rb_three is preselected unless the tender's type is TYPETWO or TYPEONE. The same
		// radio-to-type mapping is used in the confirm handler below.
		rg.check(R.id.rb_three);
		if(Tender.TYPETWO.equals(tender.getProjectType())){
			rg.check(R.id.rb_two);
		}else if(Tender.TYPEONE.equals(tender.getProjectType())){
			rg.check(R.id.rb_one);
		}
		TextView tv_content = contentView.findViewById(R.id.tv_content);
		tv_content.setText("修改理由：");
		final EditSpinner editText = contentView.findViewById(R.id.et_content);
		// The reason field is an editable spinner filled with Tender's preset reasons, so the user
		// can pick one or type freely.
		editText.setAdapter(new ProjectCodeAdapter(this, Tender.getUnSignReasons()));
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String text = editText.getText();
				// An empty or missing reason is stored as "", which gives the URL encoding in
				// operation() a non-null string.
				if (!TextUtils.isEmpty(text)) {
					tender.setMiddleleadRefuseview(text);
				} else {
					tender.setMiddleleadRefuseview("");
				}
				int id = rg.getCheckedRadioButtonId();
				int type = 300;
				// Radio buttons map to 100, 200 and 300; any other checked id keeps the 300
				// default.
				switch (id) {
					case R.id.rb_one:
						type = 100;
						break;
					case R.id.rb_two:
						type = 200;
						break;
					case R.id.rb_three:
						type = 300;
						break;
					default:
						break;
				}
				// The number is stored as text, so rb_two becomes "200".
				tender.setProjectType(type + "");
				if(content.equals("投标")){
					tender.setIsrefuse("2");
				}else{
					tender.setIsrefuse("1");
				}
                // A single-item list reuses the same batch path as the menu's submit.
                List<Tender> tenders=new ArrayList<>();
				tenders.add(tender);
                operation(tenders);
				dialog.dismiss();
			}
		}).create().show();
	}

	//修改项目分类dialog
	private void showChangeTypeDialog(final Tender tender) {
		// Uses the same preselection and radio-to-number mapping as the bid dialog, but has no
		// reason field. It ends in changeProjectType() instead of operation().
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("修改项目分类");
		View contentView = getLayoutInflater().inflate(R.layout.choose_project_type, null);
		builder.setContentView(contentView);

		final RadioGroup rg = contentView.findViewById(R.id.rg);
		rg.check(R.id.rb_three);
		if(Tender.TYPETWO.equals(tender.getProjectType())){
			rg.check(R.id.rb_two);
		}else if(Tender.TYPEONE.equals(tender.getProjectType())){
			rg.check(R.id.rb_one);
		}
		ImageView iv_type_help=contentView.findViewById(R.id.iv_type_help);
		iv_type_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTypeHelpDialog();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int id = rg.getCheckedRadioButtonId();
				int type = 300;
				switch (id) {
					case R.id.rb_one:
						type = 100;
						break;
					case R.id.rb_two:
						type = 200;
						break;
					case R.id.rb_three:
						type = 300;
						break;
					default:
						break;
				}
				tender.setProjectType(type + "");
                changeProjectType(tender);
				dialog.dismiss();
			}
		}).create().show();
	}

	private void showTypeHelpDialog() {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("项目分类");
		View contentView = getLayoutInflater().inflate(R.layout.choose_project_type_help, null);
		TextView tv_type_info=contentView.findViewById(R.id.tv_type_info);
		// TYPEINFO holds HTML, which is rendered as styled text.
		tv_type_info.setText(Html.fromHtml(Tender.TYPEINFO));
		builder.setContentView(contentView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * Besides showing the message, this stops both pull indicators, so an in-flight refresh or
	 * load-more never stays spinning.
	 */
	private void getDataError(String msg) {
		ToastUtils.shortToast(msg);
		xRefreshView.stopRefresh();
		xRefreshView.stopLoadMore();
	}

	/**
	 * 显示无数据界面
	 */
	private void showNoDataLayout() {
		// The visibility swap is posted to the view's queue, and it shows either the empty layout
		// or the list, never both.
		relative_all_no_data.post(new Runnable() {

			@Override
			public void run() {
				relative_all_no_data.setVisibility(View.VISIBLE);
				xRefreshView.setVisibility(View.GONE);
			}
		});

	}

	// 隐藏无数据布局，显示列表
	private void hideNoDataLayout() {
		relative_all_no_data.post(new Runnable() {

			@Override
			public void run() {
				relative_all_no_data.setVisibility(View.GONE);
				xRefreshView.setVisibility(View.VISIBLE);
			}
		});

	}

	private void goInfo(Tender bean, int position) {
		// A row without a website address cannot open details; the user is asked to refresh.
		if (StringUtil.isNull(bean.getWebsite())) {
			ToastUtils.shortToast("为获取到详情地址，请刷新重试！");
		} else {
			// 跳转到详情
			Intent intent = new Intent(this, TenderInfoActivity.class);
			intent.putExtra("url", bean.getWebsite());
			intent.putExtra("tenderId", bean.getUuid());
			intent.putExtra("position", position);
			// The position sent here is returned to mark that row as read.
			startActivityForResult(intent, Constants.REQUEST_CODE_TENDER_INFO);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the top bar's back button is handled, and it finishes the activity.
		switch (v.getId()) {
			case R.id.topbar_btn_left:
				finish();
				break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned position indexes the adapter's current list. That row's isread is set to
		// "1" and the list is redrawn; a -1 or absent position changes nothing.
		if (requestCode == Constants.REQUEST_CODE_TENDER_INFO) {
			if (data != null) {
				if (data.hasExtra("position")) {
					int position = data.getIntExtra("position", -1);
					if (position != -1) {
						Tender tender = tenderAdapter.getDatas().get(position);
						tender.setIsread("1");
						tenderAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
