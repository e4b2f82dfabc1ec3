package com.velnotia.dayrecord.tender;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import com.andview.refreshview.XRefreshView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.SwipeLayout;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.tender.adapter.AreaAdapter;
import com.velnotia.dayrecord.tender.adapter.ProjectCodeAdapter;
import com.velnotia.dayrecord.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.tender.model.Area;
import com.velnotia.dayrecord.tender.model.Project;
import com.velnotia.dayrecord.tender.model.Seller;
import com.velnotia.dayrecord.tender.model.Tender;
import com.velnotia.dayrecord.tender.model.UserType;
import com.wrbug.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenderListActivity extends BaseActivity {

	List<Tender> tenderList;
	List<Seller> sellerList;
	
	List<Area> areaList;
	List<Area> statusList;
	
	Area area;	//所属省份
	Area status;
	
	int page = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_btn_left:
			finish();
			break;
		case R.id.topbar_tv_right:
			AreaActivity.startActivity(this);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == Constants.REQUEST_CODE_TENDER_INFO) {
			int position =  data.getIntExtra("position", -1);
			if(position != -1){
				Tender tender = tenderList.get(position);
				tender.setIsread("1");
				
				tenderAdapter.setmDatas(tenderList);
				tenderAdapter.notifyDataSetChanged();
				}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_tender;
	}

	@Override
	protected void start() {
		setTitle("投标管理");
		setLeftIcon(R.drawable.icon_btn_back);
		
		area = (Area) getIntent().getSerializableExtra("area");
		status = (Area) getIntent().getSerializableExtra("status");
		
		tenderList = new ArrayList<>();
		sellerList = new ArrayList<>();
		areaList = new ArrayList<>();
		statusList = new ArrayList<>();
		
		initView();
		refreshView();
		
		if(area == null) {
			findViewById(R.id.layout_tender_switch).setVisibility(View.VISIBLE);
			zhaobiao.setSelected(true);
			zhongbiao.setSelected(false);
			
			if(RP.user_info.user_type == UserType.SHIBOSS || RP.user_info.user_type == UserType.FANBOSS) {
				tabLayout.setVisibility(View.VISIBLE);
			}else {
				tabLayout.setVisibility(View.GONE);
			}
			
			zhaobiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(type == 1){
						type = 0;
						if(RP.user_info.user_type == UserType.SHIBOSS || RP.user_info.user_type == UserType.FANBOSS) {
							tabLayout.setVisibility(View.VISIBLE);
						}else {
							tabLayout.setVisibility(View.GONE);
						}
						zhongbiao.setSelected(false);
						zhaobiao.setSelected(true);
						refreshView();
						
						if(RP.user_info.user_type == UserType.SHIBOSS || RP.user_info.user_type == UserType.FANBOSS) {
							getStatusData();
						}else {
							getData();
						}
						
					}
				}
			});
			zhongbiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(type == 0){
						type = 1;
						tabLayout.setVisibility(View.GONE);
						zhongbiao.setSelected(true);
						zhaobiao.setSelected(false);
						refreshView();
						
						getzhongbiao();
					}
				}
			});
			
			getUserType();
			
		}else {
			findViewById(R.id.tab).setVisibility(View.GONE);
			getData();
		}
	}

	@BindView(R.id.zhaobiao)
	TextView zhaobiao;
	@BindView(R.id.zhongbiao)
	TextView zhongbiao;
	@BindView(R.id.relative_all_no_data)
	RelativeLayout relative_all_no_data;
	@BindView(R.id.pull2refresh)
	XRefreshView xRefreshView;
	@BindView(R.id.recyclerView)
	CusRecycleView recyclerView;
	@BindView(R.id.tab)
	TabLayout tabLayout;
	
	private void initView() {
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setPullRefreshEnable(true);
		showXRefreshView(true);
		recyclerView.setHasFixedSize(false);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			/**
			 * 这里处理下拉刷新事件
			 */
			@Override
			public void onRefresh(boolean pullDown) {
				refresh();
			}

			/**
			 * 这里处理上拉加载更多事件
			 */
			@Override
			public void onLoadMore(boolean pullDown) {
				loadMoreList();
			}
		});

	}

	public void showXRefreshView(boolean show) {
		xRefreshView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	TenderAdapter tenderAdapter;
	
	private void initDataAdapter() {
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setPullRefreshEnable(true);
		tenderAdapter = new TenderAdapter(this, xRefreshView);
		recyclerView.setAdapter(tenderAdapter);
		tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				
				goInfo(tenderList.get(position), position);
			}
			@Override
			public void onFirstClick(View view, int position) {
				Tender tender = tenderList.get(position);
				if(RP.user_info.user_type == UserType.AREAMANAGER || RP.user_info.user_type == UserType.HANMANAGER) {	//区域经理、行业经理 分配项目
					getSellers(tender);
				}else if(RP.user_info.user_type == UserType.AREASELLER || RP.user_info.user_type == UserType.HANSELLER) {	//区域销售、行业销售
					save(tender);
				}else if(RP.user_info.user_type == UserType.SELLHELPER) {
					showVpDialog(tender, "110");
				}else {
					operation(tender, "2");
				}
			}
			@Override
			public void onSecondClick(View view, int position) {
				final Tender tender = tenderList.get(position);
				if(RP.user_info.user_type == UserType.SHIBOSS) {
					showSureDialog("是否弃标？", tender);
				}else if(RP.user_info.user_type == UserType.FANBOSS || RP.user_info.user_type == UserType.AREADOMO) {
					showSureDialog("是否不投标？", tender);
				}else if(RP.user_info.user_type == UserType.AREAMANAGER || RP.user_info.user_type == UserType.HANMANAGER) {
					showSureDialog("是否拟不投标？", tender);
				}else if(RP.user_info.user_type == UserType.SELLHELPER) {
					showVpDialog(tender, "200");
				}else if(RP.user_info.user_type == UserType.AREASELLER || RP.user_info.user_type == UserType.HANSELLER) {
					showSureDialog("是否建议不投标？", tender);
				}
			}
			@Override
			public void onThirdClick(View view, int position) {
				final Tender tender = tenderList.get(position);
				getAllSellers(tender);
			}
		});
	}
	
	ProjectCodeAdapter adapter;
	
	private void initAreaAdapter() {

		xRefreshView.setPullLoadEnable(false);
		xRefreshView.setPullRefreshEnable(false);
		
		areaAdapter = new AreaAdapter(this);
		recyclerView.setAdapter(areaAdapter);
		
		areaAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				
				ZhongTenderActivity.startActivity(TenderListActivity.this, areaList.get(position));
				
			}
		});
	}
		
	AreaAdapter areaAdapter;
	
	private void initStatusAdapter() {
		
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				status = statusList.get(position);
				tenderList.clear();
				tenderAdapter.setmDatas(tenderList);
				tenderAdapter.notifyDataSetChanged();
				hideNoDataLayout();
				refresh();
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {}
		});
	}
	
	private void getStatusData() {
		
		String url = RP.urls.url_sz_status_all + "userId=" +RP.user_info.user_id + 
				"&capacityreturn=" + RP.user_info.user_type + "&provinceId=0";
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						statusList.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						for (int i = 0; i < jsonArray.length(); i++) {
							Area area = new Area();
							area.setAmount(jsonArray.getJSONObject(i).getString("amount"));
							String status = jsonArray.getJSONObject(i).getString("status");
							area.setProvinceId(status);
							if(Tender.getStatusMap().containsKey(status)) {
								area.setProvinceName(Tender.getStatusMap().get(status));
							}else {
								area.setProvinceName("未知状态");
							}
							statusList.add(area);
						}
						
						if(statusList.size() > 0) {
							statusList.get(0).setSelect(true);
						}
						
						msg.what = 6;
					}else{
						msg.what = 1;
						msg.obj = responseMessage;
					}

					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
				}

			}
		}, true);
		
	}
	
	private void refreshView() {
		if(type == 0) {
			initDataAdapter();
			initStatusAdapter();
		}else {
			initAreaAdapter();
		}
	}
	
	private void refresh() {
		page = 1;
		getData();
	}

	private void loadMoreList() {
		page++;
		getData();
	}
	
	private void getUserType() {
		
		String url = RP.urls.url_sz_user_type + "userId=" +RP.user_info.user_id;
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if(jsonObject.has("tenderInfo")) {
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						if(jsonArray.length() > 0) {
							RP.user_info.user_type = jsonArray.getJSONObject(0).getInt("capacity");
							
							msg.what = 4;
						}else {
							msg.what = 1;
							msg.obj = responseMessage;
						}
					}else {
						msg.what = 1;
						msg.obj = responseMessage;
					}
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
				}

			}
		}, true);
		
	}
	
	
	private void getData() {
		
		if(RP.user_info.user_type == UserType.NONE) {
			showNoDataLayout();
			return;
		}
		
		String url = "";
		if(area == null) {
			
			if(RP.user_info.user_type == UserType.SHIBOSS || RP.user_info.user_type == UserType.FANBOSS) {
				setRightText("所有");
				url = RP.urls.url_sz_all_refuse + "userId=" + RP.user_info.user_id + "&capacityreturn=" 
					+ RP.user_info.user_type + "&pagenumber=" + page + "&massagenumber=20"; 
			}else if(RP.user_info.user_type == UserType.AREAMANAGER || RP.user_info.user_type == UserType.AREADOMO || 
					RP.user_info.user_type == UserType.HANMANAGER) {	 //区域经理、行业经理
				url = RP.urls.url_sz_area_all + "userId=" + RP.user_info.user_id + "&capacityreturn=" 
					+ RP.user_info.user_type + "&pagenumber=" + page + "&massagenumber=20"; 
			}else if(RP.user_info.user_type == UserType.AREASELLER || RP.user_info.user_type == UserType.HANSELLER) {	//区域销售、行业销售
				url = RP.urls.url_sz_seller_all + "userId=" + RP.user_info.user_id + "&pagenumber=" + page + "&massagenumber=20"; 
			}else if(RP.user_info.user_type == UserType.SELLHELPER) {//销售助理
				url = RP.urls.url_sz_assis_all + "userId=" + RP.user_info.user_id + "&pagenumber=" + page + "&massagenumber=20"; 
			}
		}else {
			
			url = RP.urls.url_sz_all_tender + "userId=" + RP.user_info.user_id + "&capacityreturn=" + RP.user_info.user_type
					+ "&pagenumber=" + page + "&massagenumber=20";
				
			if(!StringUtil.isNull(area.getProvinceId())) {
				url = url + "&provinceId=" + area.getProvinceId();	
			}
			
			if(!StringUtil.isNull(status.getProvinceId())) {
				url = url + "&status=" + status.getProvinceId(); 
			}
			
		}
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			
			@Override
			public void onFailure(String error) {
				if (page > 1) {
					page--;
				}
				handler.sendMessage(handler.obtainMessage(1, "错误:"+ error.toString()));
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if(jsonObject.has("tenderInfo")) {
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						if (page == 1) {
							tenderList.clear();
							msg.what = 2;
						} else {
							if (jsonArray.length() <= 0) {
								msg.what = 1;
								msg.obj = "没有更多数据了！";
							}else{
								msg.what = 2;
							}
						}
						for(int i=0;i<jsonArray.length();i++) {
							Gson gson = new Gson();
							Tender tender = gson.fromJson(jsonArray.getString(i), Tender.class);
							tenderList.add(tender);
						}
						
					}else {
						msg.what = 1;
						msg.obj = responseMessage;
					}
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
				}

			}
		}, true);
		
		
	
	}
	
	//查询中标
	private void getzhongbiao() {
		
		String url = RP.urls.url_sz_zhongbiao_all_area + "provinceId=0";
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if(jsonObject.has("tenderInfo")) {
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						areaList.clear();
						for(int i=0;i<jsonArray.length();i++) {
							Gson gson = new Gson();
							Area area = gson.fromJson(jsonArray.getString(i), Area.class);
							areaList.add(area);
						}
						msg.what = 5;
					}else {
						msg.what = 1;
						msg.obj = responseMessage;
					}
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
				}

			}
		}, true);
	
	}
	
	//销售拒绝
	private void reject(final Tender tender) {
		
		String url = RP.urls.url_sz_seller_reject + "tenderId=" + tender.getUuid() + 
				"&userId=" +RP.user_info.user_id;
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						msg.what = 4;
					}else{
						msg.what = 1;
						msg.obj = responseMessage;
					}

					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);	
	}
	
	//销售 投标
	private void save(final Tender tender) {
		
		String url = RP.urls.url_sz_save + "tenderId=" + tender.getUuid() + 
				"&userId=" +RP.user_info.user_id + "&projectCode=" + projectCode;
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						msg.what = 4;
					}else{
						msg.what = 1;
						msg.obj = responseMessage;
					}

					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);	
	}
	
	private List<Project> projectList = new ArrayList<>();
	
	private void getProjectCode(String code, final Tender tender) {
		
		String url = RP.urls.url_sz_project_code + "projectcode=" + code;
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						projectList.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						for(int i=0;i<jsonArray.length();i++) {
							Gson gson = new Gson();
							Project project = gson.fromJson(jsonArray.getString(i), Project.class);
							projectList.add(project);
						}
						msg.obj = tender;
						msg.what = 8;
					}else {
						msg.what = 1;
						msg.obj = responseMessage;
					}

					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);	
	}
	
	//分配项目
	private void send(final Tender tender, Seller seller) {
		
		String url = RP.urls.url_sz_send_seller + "tenderId=" + tender.getUuid() + 
						"&userId=" + seller.getSalesId();
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						msg.what = 4;
					}else{
						msg.what = 1;
						msg.obj = responseMessage;
					}

					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);
		
	}
	
	//获取销售列表
	private void getSellers(final Tender tender) {
		
		String url = RP.urls.url_sz_all_seller + "userId=" + RP.user_info.user_id; 
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						sellerList.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						for(int i=0;i<jsonArray.length();i++) {
							Gson gson = new Gson();
							Seller seller = gson.fromJson(jsonArray.getString(i), Seller.class);
							sellerList.add(seller);
						}
						msg.what = 3;
						msg.obj = tender;
					}else {
						msg.what = 1;
						msg.obj = responseMessage;
					}
					
					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);
		
	}
	
	//获取销售列表
	private void getAllSellers(final Tender tender) {
		
		String url = RP.urls.url_sz_all_sellers; 
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						sellerList.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						for(int i=0;i<jsonArray.length();i++) {
							Gson gson = new Gson();
							Seller seller = gson.fromJson(jsonArray.getString(i), Seller.class);
							sellerList.add(seller);
						}
						msg.what = 8;
						msg.obj = tender;
					}else {
						msg.what = 1;
						msg.obj = responseMessage;
					}
					
					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);
		
	}
	
	//投标，弃标
	private void operation(Tender tender, String isrefuse) {
		
		String url = RP.urls.url_sz_tender_reject + "tenderId=" + tender.getUuid() + 
				"&userId=" +RP.user_info.user_id + 
				"&capacityreturn=" + RP.user_info.user_type + "&isrefuse=" + isrefuse;
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					Message msg = handler.obtainMessage();
					if (responseMessage.equals("查询成功！")) {
						msg.what = 7;
					}else{
						msg.what = 1;
						msg.obj = responseMessage;
					}

					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, true);
		
	}
	
	//销售助理操作
	private void assisOp(Tender tender, String isrefuse, int vp_confirm) {
		if("110".equals(isrefuse)) {
			isrefuse = "300";
		}
		String url = RP.urls.url_sz_assis_op + "tenderId=" + tender.getUuid() + 
				"&userId=" +RP.user_info.user_id + "&capacityreturn=" + 
				RP.user_info.user_type + "&status=" + isrefuse;
		
		if(vp_confirm != -1){
			url = url + "&vp_confirm=" + (vp_confirm + 1) * 100;
		}
		
		OkHttpUtils.get().getAsynHttp(url, null, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtils.shortToast("错误:"+ error.toString());
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					
					String responseMessage = jsonObject.getJSONObject("Information").getString("responseMessage");
					
					Message msg = handler.obtainMessage();
					
					if (responseMessage.equals("查询成功！")) {
						msg.what = 7;
					}else{
						msg.what = 1;
						msg.obj = responseMessage;
					}
					
					handler.sendMessage(msg);
					
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
		}, true);
		
	}
	
	private void goInfo(Tender tender, int position){
		if (StringUtil.isNull(tender.getWebsite())) {
			ToastUtils.shortToast("为获取到详情地址，请刷新重试！");
			return;
		}
		Intent intent = new Intent(this, TenderInfoActivity.class);
		intent.putExtra("url", tender.getWebsite());
		intent.putExtra("tenderId", tender.getUuid());
		intent.putExtra("position", position);
		startActivityForResult(intent, Constants.REQUEST_CODE_TENDER_INFO);
	}
	
	private void showSendDialog(final Tender tender) {

		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		View view = getLayoutInflater().inflate(R.layout.choose_group_spinner, null);
		builder.setContentView(view);
		final TextView textView = view.findViewById(R.id.content);
		textView.setText("请选择销售员：");

		String[] sellerNames;
		sellerNames = new String[sellerList.size()];

		final Spinner spinner_groups = view.findViewById(R.id.spinner_groups);

		for (int i=0; i<sellerList.size(); i++) {
			sellerNames[i] = sellerList.get(i).getSalesName();
		}

		// 建立Adapter并且绑定数据源
		ArrayAdapter<String> _Adapter = new ArrayAdapter<>(this, R.layout.item_spinselect, sellerNames);
		_Adapter.setDropDownViewResource(R.layout.item_dialogspinselect);

		// 绑定 Adapter到控件
		spinner_groups.setAdapter(_Adapter);

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				int position = spinner_groups.getSelectedItemPosition();
				if (position != Spinner.INVALID_POSITION) {
					send(tender, sellerList.get(position));
				}

			}
		}).create().show();
	}	
	
	private void showVpDialog(final Tender tender, final String isrefuse) {

		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		View view = getLayoutInflater().inflate(R.layout.choose_group_spinner, null);
		builder.setContentView(view);
		final TextView textView = view.findViewById(R.id.content);
		textView.setText("请选择：");
		
		String[] spinner = {"征询张总", "征询李总", "不征询意见"};

		final Spinner spinner_groups = view.findViewById(R.id.spinner_groups);

		// 建立Adapter并且绑定数据源
		ArrayAdapter<String> _Adapter = new ArrayAdapter<>(this, R.layout.item_spinselect, spinner);
		_Adapter.setDropDownViewResource(R.layout.item_dialogspinselect);

		// 绑定 Adapter到控件
		spinner_groups.setAdapter(_Adapter);

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				
				assisOp(tender, isrefuse, spinner_groups.getSelectedItemPosition());

			}
		}).create().show();
	}
	
	private void showGetProjectCodeDialog(final Tender tender) {

		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		View view = getLayoutInflater().inflate(R.layout.choose_project_code_spinner, null);
		builder.setContentView(view);

		final EditSpinner editSpinner = view.findViewById(R.id.editSpinner1);
		
		List<String> list = new ArrayList<>();
		List<Project> list2 = projectList.subList(0, Math.min(10, projectList.size()));
		for (Project project : list2) {
			list.add(project.getProjectcode());
		}
		
		adapter = new ProjectCodeAdapter(this, list);
		editSpinner.setAdapter(adapter);

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				
				projectCode = editSpinner.getText();
				if(!TextUtils.isEmpty(projectCode) && list.contains(projectCode)){
					save(tender);
					
					dialog.dismiss();
				}else {
					ToastUtils.shortToast("请输入正确的项目号！");
				}

			}
		}).create().show();
	}
	
	private void showGetSellerDialog(final Tender tender) {

		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		View view = getLayoutInflater().inflate(R.layout.choose_sellers_spinner, null);
		builder.setContentView(view);

		final EditSpinner editSpinner = view.findViewById(R.id.editSpinner1);
		
		List<String> list = new ArrayList<>();
		for (Seller seller : sellerList) {
			list.add(seller.getSalesName());
		}
		
		adapter = new ProjectCodeAdapter(this, list);
		editSpinner.setAdapter(adapter);

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				
				projectCode = editSpinner.getText();
				if(!TextUtils.isEmpty(projectCode) && list.contains(projectCode)){
					for (Seller seller : sellerList) {
						if(seller.getSalesName().equals(projectCode)){
							send(tender, seller);
							dialog.dismiss();
							return;
						}
					}
				}else {
					ToastUtils.shortToast("请输入正确的销售！");
				}

			}
		}).create().show();
	}

	private void showSureDialog(final String content, final Tender tender) {

		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(content);

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				if("是否建议不投标？".equals(content)){
					reject(tender);
				}else if(RP.user_info.user_type == UserType.SELLHELPER){
					assisOp(tender, "200", -1);
				}else {
					operation(tender, "1");
				}
				
				
				dialog.dismiss();

			}
		}).create().show();
	}
	
	private void showNoDataLayout() {
		relative_all_no_data.post(new Runnable() {
			@Override
			public void run() {
				relative_all_no_data.setVisibility(View.VISIBLE);
				xRefreshView.setVisibility(View.GONE);
			}
		});
	}

	private void hideNoDataLayout() {
		relative_all_no_data.post(new Runnable() {
			@Override
			public void run() {
				relative_all_no_data.setVisibility(View.GONE);
				xRefreshView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, TenderListActivity.class);
		context.startActivity(intent);
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					ToastUtils.shortToast((String) msg.obj);
					xRefreshView.stopRefresh();
					xRefreshView.stopLoadMore();
					break;
				case 2:
					if (tenderList.size() > 0) {
						hideNoDataLayout();
						SwipeLayout.shrinkAllView();
						tenderAdapter.setmDatas(tenderList);
						tenderAdapter.notifyDataSetChanged();
					}else {
						showNoDataLayout();
					}
					xRefreshView.stopRefresh();
					xRefreshView.stopLoadMore();
					break;
				case 3:
					Tender tender = (Tender) msg.obj;
					
					showSendDialog(tender);
					
					break;
				case 4:
					if(RP.user_info.user_type == UserType.SHIBOSS || RP.user_info.user_type == UserType.FANBOSS) {
						setRightText("所有");
						getStatusData();
					}else {
						findViewById(R.id.tab).setVisibility(View.GONE);
						getData();
					}
					
					break;
				case 5:
					if (areaList.size() > 0) {
						hideNoDataLayout();
						areaAdapter.setmDatas(areaList);
						areaAdapter.notifyDataSetChanged();
					}else {
						showNoDataLayout();
					}
					break;
				case 6:
					if(statusList.size() > 0) {
						tabLayout.setVisibility(View.VISIBLE);
						status = statusList.get(0);
						area = new Area();
						area.setProvinceId("0");
						tabLayout.removeAllTabs();
						for (Area area : statusList) {
							String provinceName = area.getProvinceName();
							tabLayout.addTab(tabLayout.newTab().setText(provinceName + ""));
						}
						TabLayout.Tab tabAt = tabLayout.getTabAt(0);
						if (tabAt != null) {
							tabAt.select();
						}
					}
					getData();
					break;
				case 7:
					ToastUtils.shortToast("操作成功");
					refresh();
					break;
				case 8:
					Tender tender2 = (Tender) msg.obj;
					showGetSellerDialog(tender2);
					break;

				default:
					break;
			}
		};
	};
	
	int type = 0;	// 0---查询招标 1---查询中标
	
	private String projectCode;
	
	private void showIdDialog() {

		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		View view = getLayoutInflater().inflate(R.layout.choose_group_spinner, null);
		builder.setContentView(view);
		final TextView textView = view.findViewById(R.id.content);
		textView.setText("请选择身份：");

		final Spinner spinner_groups = view.findViewById(R.id.spinner_groups);

		String[] spinner = {"张总", "李总", "区域总监", "区域经理", "区域销售", "行业经理", "行业销售", "销售助理", "区域经理1"};
		// 建立Adapter并且绑定数据源
		ArrayAdapter<String> _Adapter = new ArrayAdapter<>(this, R.layout.item_spinselect, spinner);
		_Adapter.setDropDownViewResource(R.layout.item_dialogspinselect);

		// 绑定 Adapter到控件
		spinner_groups.setAdapter(_Adapter);

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				switch (spinner_groups.getSelectedItemPosition()) {
					case 0:
						RP.user_info.user_type = UserType.SHIBOSS;
						RP.user_info.user_id = "6926";
						break;
					case 1:
						RP.user_info.user_type = UserType.FANBOSS;
						RP.user_info.user_id = "1929";
						break;
					case 2:
						RP.user_info.user_type = UserType.AREADOMO;
						RP.user_info.user_id = "2686";
						break;
					case 3:
						RP.user_info.user_type = UserType.AREAMANAGER;
						RP.user_info.user_id = "2157";
						break;
					case 4:
						RP.user_info.user_type = UserType.AREASELLER;
						RP.user_info.user_id = "2183";
						break;
					case 5:
						RP.user_info.user_type = UserType.HANMANAGER;
						RP.user_info.user_id = "9205";
						break;
					case 6:
						RP.user_info.user_type = UserType.HANSELLER;
						RP.user_info.user_id = "7988";
						break;
					case 7:
						RP.user_info.user_type = UserType.SELLHELPER;
						RP.user_info.user_id = "12320";
						break;
					case 8:
						RP.user_info.user_type = UserType.AREAMANAGER;
						RP.user_info.user_id = "5241";
						break;

					default:
						break;
				}

				getData();

				dialog.dismiss();

			}
		}).create().show();
	}
}
