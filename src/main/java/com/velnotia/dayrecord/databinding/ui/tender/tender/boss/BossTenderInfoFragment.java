package com.velnotia.dayrecord.databinding.ui.tender.tender.boss;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderTenderInfoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingTenderProjectTypeBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BossTenderInfoFragment extends TenderInfoFragment<TenderInfoViewModel, FragmentDatabindingTenderTenderInfoBinding> {

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        super.processLogic(savedInstanceState);
    }

    @Override
    public void initAdapter() {
        initProjectTypeAdapter(new BaseRecyclerAdapter.OnBindingItemListener<ProjectTypeBean, ItemBindingTenderProjectTypeBinding>() {

            @Override
            public void onItemClick(ItemBindingTenderProjectTypeBinding binding, ProjectTypeBean projectTypeBean, int position) {

                if(currTabStatus == EmTenderStatusTab.TODO){

                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_PROJECT_TYPE, projectTypeBean.getProjectType());
                    bundle.putString(Constants.INTENT_DATA_TENDER_STATUS, currTabStatus.getValue());
                    startActivity(TenderReasonActivity.class, bundle);

                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_PROJECT_TYPE, projectTypeBean.getProjectType());
                    bundle.putString(Constants.INTENT_DATA_TENDER_STATUS, currTabStatus.getValue());
                    startActivity(BossTenderListActivity.class, bundle);
                }
            }
        });
    }


    @Override
    protected void getData() {
        int controlOption = 0;
        switch (currTabStatus) {
            case TODO:
                controlOption = 800;
                break;
            case UNDO:
                controlOption = 200;
                break;
            case DO:
                controlOption = 110;
                break;
            case CHANGE_REASON:
                controlOption = 999;
                break;
        }
        mViewModel.getBossProjectType(controlOption, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {

            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Precondition: each row must hold both "projectType" and "amount",
                        // because the code calls toString on them directly. projectType is a raw
                        // value; its display name is looked up through
                        // EmOperationProjectType.getByValue on the next lines.
                        List<Map> mapList = (List) data.get("tenderInfo");
                        // A missing or empty list clears the earlier rows.
                        if (mapList != null && mapList.size() > 0) {
                            List<ProjectTypeBean> projectTypeBeans = new ArrayList<>();
                            for (int i = 0; i < mapList.size(); i++) {
                                Map<String, Object> projectTypeMap = mapList.get(i);
                                ProjectTypeBean projectTypeBean = new ProjectTypeBean();
                                projectTypeBean.setProjectType(projectTypeMap.get("projectType").toString());
                                projectTypeBean.setProjectTypeName(EmOperationProjectType.getByValue(projectTypeBean.getProjectType()).getName());
                                projectTypeBean.setAmount(projectTypeMap.get("amount").toString());
                                projectTypeBeans.add(projectTypeBean);
                            }
                            // refreshData replaces the whole row set. This data is never appended
                            // page by page, unlike the tender list.
                            projectTypeAdapter.refreshData(projectTypeBeans);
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
        // Reloading on every resume brings the counts up to date after returning from a list or
        // operation screen.
        refreshData();
    }
}
