/*
 * Shows the boss's single-tender overview as a list of project types with their amounts for the
 * current tab, and opens BossSingleTenderListActivity when a type is tapped. Each resume reloads
 * the list and then calls getTabNum. getData maps the tab to a status code, asks
 * SingleInfoViewModel for project types, and converts each returned row into a ProjectTypeBean for
 * the adapter.
 */
package com.velnotia.dayrecord.databinding.ui.tender.single.boss;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BossSingleFragment extends SingleInfoFragment<SingleInfoViewModel, FragmentDatabindingTenderBiddingInfoBinding> {
    @Override
    public void initAdapter() {
        // The tapped row's project type and the current tab's status value are put into the bundle
        // for the next screen.
        initProjectTypeAdapter((binding, projectTypeBean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.INTENT_DATA_TENDER_PROJECT_TYPE, ((ProjectTypeBean) projectTypeBean).getProjectType());
            bundle.putString(Constants.INTENT_DATA_TENDER_STATUS, currTabStatus.getValue());
            startActivity(BossSingleTenderListActivity.class, bundle);
        });
    }

    @Override
    protected void getData() {
        // Any tab other than the three cases below leaves statusCode empty, and the request is
        // still sent with that empty status.
        String statusCode = "";
        switch (currTabStatus) {
            case REMIND_TODO:
                statusCode = "120";
                break;
            case REMIND_FOLLOW:
                statusCode = "110";
                break;
            case NOT_REMIND:
                statusCode = "800";
                break;
            default:
        }
        // Each call makes a new LiveData and a new observer, both tied to this fragment's
        // lifecycle.
        mViewModel.getBossProjectType(statusCode, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("tenderInfo");
                        // A null or empty result clears the adapter, so no previous rows remain
                        // on screen.
                        if (null != list && list.size() > 0) {
                            List<ProjectTypeBean> projectTypeList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Map<String, Object> itemMap = list.get(i);
                                ProjectTypeBean projectTypeBean = new ProjectTypeBean();
                                // Every row needs non-null "projectType" and "amount" values,
                                // because toString is called on both. The display name comes from
                                // looking up the project type in EmOperationProjectType.
                                projectTypeBean.setProjectType(itemMap.get("projectType").toString());
                                projectTypeBean.setProjectTypeName(EmOperationProjectType.getByValue(projectTypeBean.getProjectType()).getName());
                                projectTypeBean.setAmount(itemMap.get("amount").toString());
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
        // Runs on every return to the fragment, for example after coming back from the tender list
        // screen, so the rows reflect the latest server data.
        getData();
        getTabNum();
    }
}
