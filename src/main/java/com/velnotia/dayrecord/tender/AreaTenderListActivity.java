/*
 * Shows a paged list of Tender items for the Area and type passed in by AreaActivity. A pull-down
 * calls refresh, which resets page to 1, and load-more increments page. Both then call getData,
 * whose result clears the adapter on page 1 and appends on later pages. A failed request rolls
 * page back, so the next load-more asks for the same page again. Tapping a row that has a website
 * opens TenderInfoActivity for a result, and the position that comes back marks that row as read.
 */
package com.velnotia.dayrecord.tender;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.tender.model.Area;
import com.velnotia.dayrecord.tender.model.Tender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaTenderListActivity extends BaseActivity {
    @BindView(R.id.pull2refresh)
    XRefreshView xRefreshView;
    @BindView(R.id.recyclerView)
    CusRecycleView recyclerView;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    TenderAdapter tenderAdapter;
    @BindView(R.id.relative_all_no_data)
    RelativeLayout relative_all_no_data;
    Area area;
    /**
     * A 1-based page number, sent as pagenumber. Only refresh, loadMoreList and the failure
     * rollback in getData change it.
     */
    int page = 1;
    TextView zhaobiao,zhongbiao;
    /**
     * 0 picks the hang tender endpoint and 1 the area tender endpoint. The value comes from the
     * intent extra, which defaults to 0.
     */
    int type=0;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AreaTenderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void start() {
        setTitle("招标信息");
        setLeftIcon(R.drawable.icon_btn_back);
        // These are the extras that AreaActivity.goInfo sets. getData reads area's province id on
        // every request.
        area= (Area) getIntent().getSerializableExtra("area");
        type=getIntent().getIntExtra("type",0);
        initView();
        getData();
    }

    private void initView() {
        // Both calls hide the same view, the R.id.tab TabLayout, so this screen shows no tabs.
        findViewById(R.id.tab).setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPullRefreshEnable(true);

        showXRefreshView(true);
        recyclerView.setHasFixedSize(false);
        // A pull-down maps to refresh() and an upward load maps to loadMoreList(). Both reuse
        // getData with a different page value.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreList();
            }
        });
        initDataAdapter();
    }
    public void showXRefreshView(boolean isShowXRefreshView){
        xRefreshView.setVisibility(isShowXRefreshView?View.VISIBLE:View.GONE);
    }
    /**
     * 初始化招标数据的Adapter
     */
    private void initDataAdapter() {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPullRefreshEnable(true);
        // The adapter receives the refresh view, and row swiping is turned off.
        tenderAdapter = new TenderAdapter(this, xRefreshView);
        tenderAdapter.setCanSwipe(false);
        recyclerView.setAdapter(tenderAdapter);
        // Only onItemClick acts. The first, second and third click callbacks do nothing.
        tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                Tender tender = tenderAdapter.getDatas().get(position);
                goInfo(tender,position);
            }

            @Override
            public void onFirstClick(View view, int position) {
            }

            @Override
            public void onSecondClick(View view, int position) {

            }

            @Override
            public void onThirdClick(View view, int position) {

            }
        });
    }
    /**
     * 下拉刷新
     */
    private void refresh() {
        page = 1;
        getData();
    }
    /**
     * 加载更多
     */
    private void loadMoreList() {
        // Example: on page 1, a load-more sets page to 2 and requests pagenumber=2. If that
        // request fails, onFailure steps page back to 1.
        page += 1;
        getData();
    }
    /**
     * 获取招标列表
     */
    private void getData() {
        String url="";
        // Example, with page 2: the request is the base URL followed by
        // "&provinceId=<id>&pagenumber=2&massagenumber=20".
        String url_sz_all_hang_tender_today = RP.urls.url_sz_all_hang_tender_today+"&provinceId="+area.getProvinceId()+"&"+"pagenumber="+page+"&"+"massagenumber=20";
        String url_sz_all_area_tender_today = RP.urls.url_sz_all_area_tender_today+"&provinceId="+area.getProvinceId()+"&"+"pagenumber="+page+"&"+"massagenumber=20";
        url=type==0?url_sz_all_hang_tender_today:url_sz_all_area_tender_today;
        OkHttpUtils.get().getAsynHttp(url, null,new OkHttpUtils.RequestCallback(){
            @Override
            public void onFailure(String e) {
                ToastUtils.shortToast("错误:" + e.toString());
                AreaTenderListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page > 1 guard keeps a failed first-page request from pushing page
                        // below 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        // Both indicators are stopped, because the failure callback does not know
                        // whether a refresh or a load-more started the request.
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                    }
                });
            }
            @Override
            public void onSuccess(final String data) {
                AreaTenderListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object=new JSONObject(data);
                            String responseMessage = object.getJSONObject("Information").getString("responseMessage");
                            if (object.has("tenderInfo")) {
                                JSONArray array=object.getJSONArray("tenderInfo");
                                // On page 1 the existing rows are cleared first, so a refresh
                                // replaces the list. On a later page, an empty array shows the "no
                                // more data" toast and appends nothing.
                                if (page == 1) {
                                    tenderAdapter.removeAll(0,tenderAdapter.getDatas());
                                } else if (array.length() <= 0) {
                                    ToastUtils.shortToast("没有更多数据了！");
                                }
                                List list = new ArrayList();
                                for (int i = 0; i < array.length(); i++) {
                                    list.add(new Gson().fromJson(array.getString(i),Tender.class));
                                }
                                    // New rows are inserted at getItemCount(), which is the end of
                                    // the current list.
                                    tenderAdapter.addAll(list, tenderAdapter.getItemCount());
                            }else{
                                ToastUtils.shortToast(responseMessage);
                            }

                            // The indicators are stopped on every path that parses, including when
                            // tenderInfo is missing.
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.shortToast("错误:" + e.toString());
                            xRefreshView.stopRefresh();
                            xRefreshView.stopLoadMore();
                        }
                    }
                });

            }
        },true );
    }
    /**
     * A tender with an empty website only shows a toast. Otherwise its URL, uuid and list position
     * are passed to TenderInfoActivity.
     */
    private void goInfo(Tender tender ,int position) {
        if (StringUtil.isNull(tender.getWebsite())) {
            ToastUtils.shortToast("为获取到详情地址，请刷新重试！");
        } else {
            Intent intent = new Intent(this, TenderInfoActivity.class);
            intent.putExtra("url", tender.getWebsite());
            intent.putExtra("tenderId", tender.getUuid());
            intent.putExtra("position", position);
            // The request code and the echoed position let onActivityResult mark this row as read.
            startActivityForResult(intent, Constants.REQUEST_CODE_TENDER_INFO);
        }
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
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.topbar_btn_left) {
            finish();
        }else if (i == R.id.topbar_tv_right) {
            // The right top-bar button opens AreaActivity as a new screen on top of this one.
            AreaActivity.startActivity(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for this request code and only when the returned intent carries
        // position. resultCode is not checked.
        if (requestCode == Constants.REQUEST_CODE_TENDER_INFO && data != null && data.hasExtra("position")) {
            int position = data.getIntExtra("position", -1);
            // -1 is the default when position is absent. Any other value is used as an index into
            // the adapter's current list.
            if (position != -1) {
                List<Tender> lists = tenderAdapter.getDatas();
                // The row's read flag is set to "1" on the object already held in the adapter, and
                // the whole list is redrawn.
                Tender today_tender_pojo = lists.get(position);
                today_tender_pojo.setIsread("1");
                tenderAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * This layout is expected to hold the R.id.tab, pull2refresh, recyclerView and
     * relative_all_no_data views bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tender;
    }
}
