/*
 * Shows a paged list of notice tips from the view model, using the inherited pageNum counter for
 * paging. initView builds the adapter and refresh listener, then getData loads the page named by
 * pageNum: page 1 replaces the rows, later pages append, and an empty reply either ends paging or
 * shows the no-data view. Pull-down refresh goes back to page 1, and load-more moves to the next
 * page. onRead marks the loaded tips read and then reloads, and tapping a tip hands a TenderBean
 * built from it to goInfo.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.manager;

import android.view.View;

import androidx.lifecycle.Observer;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTipBinding;
import com.velnotia.dayrecord.databinding.ItemBindingTenderTipBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderTipAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TipTenderListActivity extends BaseTenderActivity<TenderInfoViewModel, ActivityDatabindingTenderTipBinding> {

    /**
     * Created in initView and read by getData, onRead and the item click, so initView has to run
     * before the first getData, as processLogic orders them.
     */
    TenderTipAdapter adapter;

    @Override
    protected void processLogic() {
        setTitle("消息通知");
        setRlNoData(binding.rlNoData);
        setxRefreshView(binding.xRefreshListView);
        initView();
        getData();
    }

    private void initView() {
        binding.xRefreshListView.setPullLoadEnable(false);
        binding.xRefreshListView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreData();
            }
        });
        adapter = new TenderTipAdapter(getContext(), new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TenderTipBean, ItemBindingTenderTipBinding>() {
            @Override
            public void onItemClick(ItemBindingTenderTipBinding binding, TenderTipBean item, int position) {
                // The detail bean carries only the tip's uuid and website. The index passed to
                // goInfo is found by looking the item up in the adapter's current data.
                TenderBean item2 = new TenderBean();
                item2.setUuid(item.getUuid());
                item2.setWebsite(item.getWebsite());
                goInfo(item2, adapter.getData().indexOf(item));
            }
        });
    }

    @Override
    protected void getData() {
        mViewModel.getManagerNoticeList(pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // The "areaInfo" entry is a list of untyped maps. Writing it back to JSON
                        // and parsing it with a TypeToken turns it into TenderTipBean objects.
                        List<Map<String, Object>> areaInfo = (List<Map<String, Object>>) data.get("areaInfo");
                        if (areaInfo != null && areaInfo.size() > 0) {
                            Gson gson = new Gson();
                            ArrayList<TenderTipBean> itemList = gson.fromJson(gson.toJson(areaInfo), new TypeToken<ArrayList<TenderTipBean>>() {
                            }.getType());
                            for (TenderTipBean bean : itemList) {
                                // The shown operation text is the user name and the remark joined
                                // by one space, e.g. "A" and "B" give "A B". A null field appears
                                // as the text "null".
                                bean.setOperation(bean.getUser_name() + " " + bean.getRemark());
                            }
                            // Page 1 replaces whatever is shown. A later page is inserted at the
                            // current item count, which puts it after the existing rows.
                            if (pageNum == 1) {
                                adapter.refreshData(itemList);
                            } else {
                                adapter.addItems(itemList, adapter.getData().size());
                            }
                        } else {
                            if (pageNum > 1) {
                                //没有更多数据了
                                getDataError("没有更多数据了！");
                            } else {
                                //没有数据
                                showNoDataLayout();
                            }
                        }

                    }
                });
            }
        });
    }

    private void refreshData() {
        hideNoDataLayout();
        // pageNum must be 1 when getData runs, because that is what makes the reply replace the
        // rows instead of being appended to the cleared list.
        adapter.refreshData(new ArrayList<>());
        this.pageNum = 1;
        getData();
    }

    private void loadMoreData() {
        hideNoDataLayout();
        // The counter moves on before the request, so from pageNum 2 a pull asks for page 3 and
        // the reply is appended.
        pageNum = pageNum + 1;
        getData();
    }

    public void onRead(View view) {
        // Sends every tip loaded so far, across all pages. On success, refreshData clears the list
        // and reloads page 1. The View parameter gives this method the shape of a click handler.
        mViewModel.allRead(adapter.getData()).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_tender_tip;
    }

}
