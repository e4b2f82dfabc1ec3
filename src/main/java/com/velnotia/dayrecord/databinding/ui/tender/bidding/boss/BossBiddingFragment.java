/*
 * Shows the boss view of bidding: a list of project types with their amounts for the current tab,
 * which opens the tender list for a type when one is tapped. The list is fetched again on each
 * onResume. getData maps the current tab to a status code and asks BiddingInfoViewModel for
 * project types. It then replaces the adapter contents with beans built from the "tenderInfo"
 * rows.
 */
package com.velnotia.dayrecord.databinding.ui.tender.bidding.boss;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingTenderProjectTypeBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 招投标boss列表
 */
public class BossBiddingFragment extends BiddingInfoFragment<BiddingInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding> {


    @Override
    public void initAdapter() {
        // The click passes the tapped row's project type and currTabStatus.getValue(), not the
        // status string that getData computes below.
        initProjectTypeAdapter((BaseRecyclerAdapter.OnBindingItemListener<ProjectTypeBean, ItemBindingTenderProjectTypeBinding>) (binding, itemData, position) -> {
            //列表项点击监听
            Bundle bundle = new Bundle();
            bundle.putString(Constants.INTENT_DATA_TENDER_PROJECT_TYPE, itemData.getProjectType());
            bundle.putString(Constants.INTENT_DATA_TENDER_STATUS, currTabStatus.getValue());
            startActivity(BossBiddingTenderListActivity.class, bundle);
        });
    }

    @Override
    protected void getData() {
        // Only three tabs map to a status code; any other currTabStatus leaves the status empty,
        // and the request is still sent with it.
        String tabStatus = "";
        switch (currTabStatus) {
            case REMIND_TODO: //提醒点已到
                tabStatus = "120";
                break;
            case NOT_REMIND: //不参与提醒
                tabStatus = "800";
                break;
            case REMIND_FOLLOW:   //跟进中提醒
                tabStatus = "110";
                break;
        }
        // A new LiveData is observed on every call, bound to this fragment's lifecycle, and
        // pageNum is passed straight through as the page.
        mViewModel.getBossProjectType(tabStatus, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        List<Map<String, Object>> tenderInfos = (List<Map<String, Object>>) map.get("tenderInfo");
                        // An empty or missing "tenderInfo" clears the adapter, so no earlier rows
                        // remain on screen.
                        if (tenderInfos != null && tenderInfos.size() > 0) {
                            List<ProjectTypeBean> projectTypeList = new ArrayList<>();
                            for (int i = 0; i < tenderInfos.size(); ++i) {
                                Map<String, Object> tenderInfo = tenderInfos.get(i);
                                ProjectTypeBean projectTypeBean = new ProjectTypeBean();
                                // Each row's "projectType" and "amount" are read with toString,
                                // and the display name comes from
                                // EmOperationProjectType.getByValue on that type code.
                                projectTypeBean.setProjectType(tenderInfo.get("projectType").toString());
                                projectTypeBean.setProjectTypeName(EmOperationProjectType.getByValue(projectTypeBean.getProjectType()).getName());
                                projectTypeBean.setAmount(tenderInfo.get("amount").toString());
                                projectTypeList.add(projectTypeBean);
                            }
                            projectTypeAdapter.refreshData(projectTypeList);
                        } else {
                            projectTypeAdapter.refreshData(new ArrayList<ProjectTypeBean>());
                        }
                    }
                });

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        getData();
        getTabNum();
    }
}
