package com.velnotia.dayrecord.databinding.ui.tender.tender.seller;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderTenderInfoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingTenderProjectTypeBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmSellerTenderType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SellerTenderInfoFragment extends TenderInfoFragment<TenderInfoViewModel, FragmentDatabindingTenderTenderInfoBinding> {

    @Override
    protected void processLogic(Bundle bundle) {
        super.processLogic(bundle);
    }

    @Override
    public void initAdapter() {
        if (currTabStatus != EmTenderStatusTab.TODO) {
            initDataAdapter(null);
        } else {
            initProjectTypeAdapter((BaseRecyclerAdapter.OnBindingItemListener<ProjectTypeBean, ItemBindingTenderProjectTypeBinding>) (binding, item, position) -> {
                Bundle bundle = new Bundle();
                // SellerTenderListActivity reads this project type string back to choose its
                // EmSellerTenderType, title and row actions.
                bundle.putString(Constants.INTENT_DATA_TENDER_SELLER_TYPE, item.getProjectType());
                startActivity(SellerTenderListActivity.class, bundle);
            });
        }
    }

    @Override
    protected void getData() {
        int source = 0, status = 0;
        switch (currTabStatus) {
            case CHANGE_REASON:
                source = 999;
                status = 999;
                break;
            case TODO:
                getSellerProjectData();
                break;
            case DO:
                // For example, the DO tab sends source 300 and status 110 with the current
                // pageNum.
                source = 300;
                status = 110;
                break;
            case UNDO:
                source = 200;
                status = 800;
                break;
        }
        if (status != 0) {
            mViewModel.getSellerData(source, status, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
                @Override
                public void onChanged(Resource<Map<String, Object>> mapResource) {
                    mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> data) {
                            // The "tenderInfo" maps are written back to JSON and parsed into
                            // TenderBean objects. Page 1 replaces the rows, and later pages are
                            // inserted after the last current row.
                            List<Map<String, Object>> tenderInfo = (List<Map<String, Object>>) data.get("tenderInfo");
                            if (tenderInfo != null && tenderInfo.size() > 0) {
                                Gson gson = new Gson();
                                ArrayList<TenderBean> itemList = gson.fromJson(gson.toJson(tenderInfo), new TypeToken<ArrayList<TenderBean>>() {
                                }.getType());
                                if (pageNum == 1) {
                                    tenderAdapter.refreshData(itemList);
                                } else {
                                    tenderAdapter.addItems(itemList, tenderAdapter.getData().size());
                                }
                            } else {
                                // An empty reply on page 2 or later reports the end of paging
                                // through getDataError. On page 1 it shows the no-data view.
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
    }

    private void getSellerProjectData() {
        mViewModel.getSellerProjectData(pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // In this reply, each "tenderInfo" entry holds a projectType and an amount
                        // rather than a tender. Both are read as strings into a ProjectTypeBean
                        // row.
                        List<Map<String, Object>> dataList = (List<Map<String, Object>>) data.get("tenderInfo");
                        if (dataList != null && dataList.size() > 0) {
                            List<ProjectTypeBean> projectTypeList = new ArrayList<>();
                            for (int i = 0; i < dataList.size(); i++) {
                                Map<String, Object> info = dataList.get(i);
                                ProjectTypeBean typeBean = new ProjectTypeBean();
                                typeBean.setProjectType(info.get("projectType").toString());
                                // The display name comes from looking up the project type in
                                // EmSellerTenderType, the same lookup SellerTenderListActivity
                                // uses for its title.
                                typeBean.setProjectTypeName(EmSellerTenderType.getByValue(typeBean.getProjectType()).getName());
                                typeBean.setAmount(info.get("amount").toString());
                                projectTypeList.add(typeBean);
                            }
                            // The summary is always replaced whole. An empty response clears the
                            // previous entries.
                            projectTypeAdapter.refreshData(projectTypeList);
                        } else {
                            projectTypeAdapter.refreshData(new ArrayList<>());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the reload replace the rows instead of appending them. After
        // returning from SellerTenderListActivity, for example, the summary and lists are fetched
        // fresh.
        pageNum = 1;
        getData();
    }

}
