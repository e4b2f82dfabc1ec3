/*
 * Breaks one project type's tenders down by reason and opens the tender list filtered to the
 * reason the user taps. processLogic reads the project type and status from the intent, sets the
 * title, builds the adapter, turns off pull-to-refresh and load-more, and loads the data. getData
 * fetches rows with getReasons and turns each row into a ProjectTypeBean. The bean's name field
 * holds the row's refuseAccount value, and its projectType field holds the matching
 * EmOperationReason name. A tap forwards that reason name to BossTenderListActivity, which
 * resolves it again with getByName. onResume also calls getData.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.boss;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderReasonBinding;
import com.velnotia.dayrecord.databinding.ItemBindingTenderProjectTypeBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationReason;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.ProjectTypeAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TenderReasonActivity extends BaseActivity<TenderInfoViewModel, ActivityDatabindingTenderReasonBinding> {

    private EmOperationProjectType emOperationProjectType;//项目类型
    /**
     * getData never reads the status. It is used only for the title and is passed on to the list
     * screen.
     */
    private EmTenderStatusTab emTenderStatusTab;//查询的状态
    private ProjectTypeAdapter projectTypeAdapter;

    @Override
    protected void processLogic() {
        emOperationProjectType = EmOperationProjectType.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_PROJECT_TYPE));
        emTenderStatusTab = EmTenderStatusTab.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_STATUS));
        setTitle(emTenderStatusTab.getName() + "(" + emOperationProjectType.getName() + ")");
        initProjectTypeAdapter();
        // Both pull gestures are off, so new data arrives only through processLogic and onResume.
        binding.xRefreshListView.setPullRefreshEnable(false);
        binding.xRefreshListView.setPullLoadEnable(false);
        getData();
    }

    private void initProjectTypeAdapter() {
        projectTypeAdapter = new ProjectTypeAdapter(this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(projectTypeAdapter);
        projectTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ProjectTypeBean, ItemBindingTenderProjectTypeBinding>() {

            @Override
            public void onItemClick(ItemBindingTenderProjectTypeBinding binding, ProjectTypeBean projectTypeBean, int position) {

                Bundle bundle = new Bundle();
                // The project type comes from this screen's own field, not from the row. The row
                // supplies only the reason.
                bundle.putString(Constants.INTENT_DATA_TENDER_PROJECT_TYPE, emOperationProjectType.getValue());
                bundle.putString(Constants.INTENT_DATA_TENDER_STATUS, emTenderStatusTab.getValue());
                // projectType on these beans holds a reason name rather than a project type, as
                // filled in by getData.
                bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_REASON, projectTypeBean.getProjectType());
                startActivity(BossTenderListActivity.class, bundle);
            }
        });
    }

    /**
     * @Description 获取某个项目类型下的原因统计
     */
    @Override
    protected void getData() {
        mViewModel.getReasons(emOperationProjectType.getValue(), pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                // This request uses OnCallback, whereas the tender screens use OnTenderCallback.
                resource.handler(new OnCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        List<Map> mapList = (List) data.get("tenderInfo");
                        // An empty result clears the earlier rows.
                        if (mapList != null && mapList.size() > 0) {
                            List<ProjectTypeBean> projectTypeBeans = new ArrayList<>();
                            for (int i = 0; i < mapList.size(); i++) {
                                Map<String, Object> projectTypeMap = mapList.get(i);
                                ProjectTypeBean projectTypeBean = new ProjectTypeBean();
                                // refuseAccount is shown as the row name. Passing it through
                                // getByName and getName stores the enum's own name in projectType,
                                // which is what the tap handler forwards.
                                projectTypeBean.setProjectTypeName(projectTypeMap.get("refuseAccount").toString());
                                projectTypeBean.setProjectType(EmOperationReason.getByName(projectTypeBean.getProjectTypeName()).getName());
                                projectTypeBean.setAmount(projectTypeMap.get("amount").toString());
                                projectTypeBeans.add(projectTypeBean);
                            }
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
    protected int getContentViewId() {
        // Layout providing xRefreshListView and recyclerView.
        return R.layout.activity_databinding_tender_reason;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume updates the reason counts after the user acts on tenders in
        // BossTenderListActivity.
        getData();
    }

}
