/*
 * Lists award notices page by page for the province in the intent's Area, and lets the user act on
 * each one according to RP.user_info.user_type. The list and action replies are parsed into
 * messages for handler, whose codes are 1 for an error toast, 2 for redrawing the list, 3 for
 * opening the seller picker and 4 for reloading from page one. page and tenderList are shared by
 * the pull listeners, getData and the adapter: refresh resets page to 1 and load-more advances it.
 * Row buttons lead through a confirm dialog to back or reject, or through getSellers and a spinner
 * dialog to send, and each success reloads the list.
 */
package com.velnotia.dayrecord.tender;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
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
import com.velnotia.dayrecord.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.tender.model.Area;
import com.velnotia.dayrecord.tender.model.Seller;
import com.velnotia.dayrecord.tender.model.Tender;
import com.velnotia.dayrecord.tender.model.UserType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *中标公告
 *
 */
public class ZhongTenderActivity extends BaseActivity{
	@BindView(R.id.pull2refresh)
	XRefreshView xRefreshView;
	@BindView(R.id.recyclerView)
	CusRecycleView recyclerView;

	@BindView(R.id.zhaobiao)
	TextView zhaobiao;
	@BindView(R.id.zhongbiao)
	TextView zhongbiao;
	@BindView(R.id.relative_all_no_data)
	RelativeLayout relative_all_no_data;

	TenderAdapter tenderAdapter;
	AreaAdapter areaAdapter;
	/**
	 * 1-based page number sent as pagenumber; getData always asks for 20 rows per page.
	 */
	int page=1;
	/**
	 * area comes from the extra set by startActivity and supplies provinceId for every list
	 * request, so it must be present before getData runs.
	 */
	Area area,status;
	/**
	 * The one list handed to the adapter in case 2. Page 1 clears it, and later pages append to
	 * it.
	 */
	List<Tender> tenderList;
	/**
	 * Filled by getSellers and read by index in showSendDialog; the spinner entries keep the same
	 * order as this list.
	 */
	List<Seller> sellerList;
	int type=0;
	public static void startActivity(Context context,Area area) {
		Intent intent = new Intent(context, ZhongTenderActivity.class);
		intent.putExtra("area", area);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tender;
	}

	@Override
	protected void start() {
		setTitle("中标公告");
		setLeftIcon(R.drawable.icon_btn_back);
		area=(Area)getIntent().getSerializableExtra("area");
		status = (Area)getIntent().getSerializableExtra("status");
		// The lists must exist, and refreshView must create the adapter, before getData runs,
		// because the reply's handler message uses both.
		tenderList=new ArrayList<>();
		sellerList=new ArrayList<>();
		initView();
		refreshView();
		findViewById(R.id.tab).setVisibility(View.GONE);
		getData();
	}

	private void initView(){
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setPullRefreshEnable(true);
		showXRefreshView(true);
		recyclerView.setHasFixedSize(false);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override public void onRefresh(boolean isPullDown) {
				refresh();
			}
			@Override
			public void onLoadMore(boolean isPullDown) {
				loadMoreList();
			}
		});
	}
	public void showXRefreshView(boolean show) {
		xRefreshView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	private void initDataAdapter() {
		tenderAdapter = new TenderAdapter(ZhongTenderActivity.this, xRefreshView);
		recyclerView.setAdapter(tenderAdapter);
		tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
			@Override
			public void onFirstClick(View view, int position) {
				Tender tender=tenderList.get(position);
				// Types below 3 get the send-back prompt, types 3 and 4 load the seller list to
				// assign the tender, and types 5 and up open the detail page. For example,
				// user_type 4 triggers getSellers.
				if(RP.user_info.user_type<3){
					showSureDialog("是否驳回？",tender);
				}else if(RP.user_info.user_type<5){
					getSellers(tender);
				}else {
					goInfo(tender,position);
				}
			}

			@Override
			public void onSecondClick(View view, int position) {
				Tender tender=tenderList.get(position);
				// Both prompts end in reject(). The different wording only selects a different
				// branch in showSureDialog, and both branches do the same thing.
				if(RP.user_info.user_type<3){
					showSureDialog("是否确认拒绝？",tender);
				}else {
					showSureDialog("是否拒绝？",tender);
				}
			}

			@Override
			public void onThirdClick(View view, int position) {

			}

			@Override
			public void onItemClick(View view, int position) {
				goInfo(tenderList.get(position),position);
			}
		});
	}
	private void refreshView(){
		// vertical list
		recyclerView.setOrientation(LinearLayoutManager.VERTICAL);
		initDataAdapter();
	}
	private void refresh(){
		page=1;
		getData();
	}
	private void loadMoreList(){
		page=page+1;
		getData();
	}
	private void getData(){
		String url=RP.urls.url_sz_zhongbiao+"pagenumber="+page+"&massagenumber=20&provinceId="+area.getProvinceId();
		OkHttpUtils.get().getAsynHttp(url,null,new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String result) {
				// A failed load-more steps page back so the next pull asks for the same page
				// again. For example, if page 3 fails, page returns to 2 and the next load-more
				// requests 3 once more. Page 1 is never decremented.
				if (page > 1) {
					page--;
				}
				handler.sendMessage(handler.obtainMessage(1, "错误:" + result.toString()));
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject s=jsonObject.getJSONObject("Information");
					String msg = s.getString("responseMessage");
					Message m = handler.obtainMessage();
					// A reply without tenderInfo is shown to the user as the server's
					// responseMessage.
					if (jsonObject.has("tenderInfo")) {
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						// Page 1 always redraws, even when empty, so the no-data layout can
						// appear. On later pages an empty array becomes the "no more data" toast
						// and the list stays as it is.
						if(page==1){
							tenderList.clear();
							m.what=2;
						}else {
							if(jsonArray.length()<=0){
								m.what = 1;
								m.obj="没有更多数据了！";
							}else {
								m.what=2;
							}
						}
						for(int i=0;i<jsonArray.length();i++){
							Tender tender=new Gson().fromJson(jsonArray.getString(i),Tender.class);
							tenderList.add(tender);
						}
					}else {
						m.what = 1;
						m.obj = msg;
					}
					handler.sendMessage(m);
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error becomes an error toast, and case 1 also stops both pull
					// indicators.
					handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
				}
			}
		},true);
	}
	private void reject(Tender tender){
		String url="";
		// SHIBOSS sends status 200, FANBOSS sends 700, types 3 and 4 send 400. Any other type uses
		// the seller reject endpoint with its own user id.
		if(RP.user_info.user_type==UserType.SHIBOSS){
			url=RP.urls.url_sz_tender_reject+"tenderId="+tender.getUuid()+"&status=200";
		}else if(RP.user_info.user_type==UserType.FANBOSS){
			url=RP.urls.url_sz_tender_reject+"tenderId="+tender.getUuid()+"&status=700";
		}else if(RP.user_info.user_type<5){
			url=RP.urls.url_sz_tender_reject+"tenderId="+tender.getUuid()+"&status=400";
		}else{
			url=RP.urls.url_sz_seller_reject+"tenderId="+tender.getUuid()+"&userId="+RP.user_info.user_id;
		}

		OkHttpUtils.get().getAsynHttp(url,null,new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String result) {
				ToastUtils.shortToast("错误:" + result.toString());
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject s=jsonObject.getJSONObject("Information");
					String msg = s.getString("responseMessage");
					Message m = handler.obtainMessage();
					// Success is recognised only by this exact responseMessage text. Any other
					// text is toasted, and a JSON parse error is only logged, so the list is left
					// unchanged.
					if(msg.equals("查询成功！")){
						m.what=4;
					}else {
						m.what=1;
						m.obj=msg;
					}
					handler.sendMessage(m);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},true);
	}
	private void back(Tender tender){
		// Sending a tender back uses the same reject endpoint, with status 100.
		String url=RP.urls.url_sz_tender_reject+"tenderId="+tender.getUuid()+"&status=100";
		OkHttpUtils.get().getAsynHttp(url,null,new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String result) {
				ToastUtils.shortToast("错误:" + result.toString());
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject s=jsonObject.getJSONObject("Information");
					String msg = s.getString("responseMessage");
					Message m = handler.obtainMessage();
					if(msg.equals("查询成功！")){
						m.what=4;
					}else {
						m.what=1;
						m.obj=msg;
					}
					handler.sendMessage(m);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},true);
	}
	private void send(Tender tender,Seller seller){
		// Assigns the tender to the chosen seller by its salesId; a success reloads the list
		// through case 4.
		String url=RP.urls.url_sz_send_seller+"tenderId="+tender.getUuid()+"&userId="+seller.getSalesId();
		OkHttpUtils.get().getAsynHttp(url,null,new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String result) {
				ToastUtils.shortToast("错误:" + result.toString());
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject s=jsonObject.getJSONObject("Information");
					String msg = s.getString("responseMessage");
					Message m = handler.obtainMessage();
					if(msg.equals("查询成功！")){
						m.what=4;
					}else {
						m.what=1;
						m.obj=msg;
					}
					handler.sendMessage(m);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},true);
	}
	private void getSellers(final Tender tender){
		String url=RP.urls.url_sz_all_seller+"userId="+RP.user_info.user_id;
		OkHttpUtils.get().getAsynHttp(url,null,new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String result) {
				ToastUtils.shortToast("错误:" + result.toString());
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject s=jsonObject.getJSONObject("Information");
					String msg = s.getString("responseMessage");
					Message m = handler.obtainMessage();
					if(msg.equals("查询成功！")){
						// The old seller list is replaced, not merged; the sellers are read from a
						// "tenderInfo" array. The tender travels in msg.obj so the case 3 dialog
						// knows which one to assign.
						sellerList.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("tenderInfo");
						for(int i=0;i<jsonArray.length();i++){
							Seller seller=new Gson().fromJson(jsonArray.getString(i),Seller.class);
							sellerList.add(seller);
						}
						m.what=3;
						m.obj=tender;
					}else {
						m.what=1;
						m.obj=msg;
					}
					handler.sendMessage(m);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},true);
	}
	private void goInfo(Tender tender,int i){
		// A tender without a website is not opened; instead the user is asked to refresh.
		if(StringUtil.isNull(tender.getWebsite())){
			ToastUtils.shortToast("为获取到详情地址，请刷新重试！");
			return;
		}
		Intent intent=new Intent(ZhongTenderActivity.this, TenderInfoActivity.class);
		intent.putExtra("url", tender.getWebsite());
		intent.putExtra("tenderId", tender.getUuid());
		// position lets the detail screen hand back which row was opened.
		intent.putExtra("position",i);
		// REQUEST_CODE_TENDER_INFO (100) is also the result code TenderInfoActivity sets when it
		// returns the position.
		startActivityForResult(intent, Constants.REQUEST_CODE_TENDER_INFO);
	}
	private void showSendDialog(final Tender tender) {
		MyDialog.Builder dialog = new MyDialog.Builder(this);
		dialog.setTitle("提示");
		View view = getLayoutInflater().inflate(R.layout.choose_group_spinner, null);
		dialog.setContentView(view);
		TextView content=(TextView)view.findViewById(R.id.content);
		content.setText("请选择销售员：");
		// sellerNames is filled in sellerList order, so the spinner's selected index is also the
		// index into sellerList.
		String[] sellerNames=new String[sellerList.size()];
		final Spinner spinner_groups= (Spinner)view.findViewById(R.id.spinner_groups);
		for(int i=0;i<sellerList.size();i++){
			sellerNames[i]=sellerList.get(i).getSalesName();
		}
		ArrayAdapter<String> sellerAdapter=new ArrayAdapter<>(ZhongTenderActivity.this,R.layout.item_spinselect,sellerNames);
		sellerAdapter.setDropDownViewResource(R.layout.item_dialogspinselect);
		spinner_groups.setAdapter(sellerAdapter);
		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
										int which) {
						dialogInterface.dismiss();
					}
				}).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
										int which) {
						dialogInterface.dismiss();
						int position=spinner_groups.getSelectedItemPosition();
						// With no sellers the spinner has no selection and returns
						// INVALID_POSITION, so confirming sends nothing.
						if(position!=Spinner.INVALID_POSITION){
							send(tender,sellerList.get(position));
						}
					}
				}).create().show();
	}
	private void showSureDialog(final String content, final Tender tender) {
		MyDialog.Builder dialog = new MyDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage(content);
		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
										int which) {
						dialogInterface.dismiss();
					}
				}).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
										int which) {
						// The action is chosen by comparing the prompt text. These strings must
						// match the ones passed from the click listener exactly; if a prompt
						// changes, confirm only closes the dialog.
						if("是否驳回？".equals(content)){
							back(tender);
						}else if("是否确认拒绝？".equals(content)){
							reject(tender);
						}else if("是否拒绝？".equals(content)){
							reject(tender);
						}
						dialogInterface.dismiss();
					}
				}).create().show();
	}
	private void showNoDataLayout(){
		// View.post runs the visibility change on the UI thread through the view's message queue.
		relative_all_no_data.post(new Runnable() {
			@Override
			public void run() {
				relative_all_no_data.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Created on the main thread with no explicit Looper, so every handleMessage runs there; this
	 * is why the callbacks route view updates through it.
	 */
	android.os.Handler handler = new android.os.Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 4:
					// This reloads the list from the first page after a successful action.
					refresh();
					break;
				case 3:
					Tender tender=(Tender)msg.obj;
					showSendDialog(tender);
					break;
				// Covers errors and "no more data". The message is toasted and both pull
				// indicators are stopped, so the user can pull again.
				case 1:
					ToastUtils.shortToast((String)msg.obj);
					xRefreshView.stopRefresh();
					xRefreshView.stopLoadMore();
					break;
				case 2:
					// An empty list after a load shows the no-data layout, and the refresh view
					// stays available for pulling.
					if(tenderList.size()>0){
						relative_all_no_data.setVisibility(View.GONE);
						SwipeLayout.shrinkAllView();
					}else {
						showNoDataLayout();
					}
					tenderAdapter.setmDatas(tenderList);
					tenderAdapter.notifyDataSetChanged();
					xRefreshView.stopRefresh();
					xRefreshView.stopLoadMore();
					break;

			}
		}
	};
	@OnClick({R.id.topbar_btn_left})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_btn_left:
				// Unlike the detail screen's back button, this one sets no result.
				finish();
				break;
			default:
				break;
		}
	}
}
