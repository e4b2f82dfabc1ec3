/*
 * Lists the shifts of one project and opens a detail screen for the tapped shift. The project
 * comes from the intent under INTENT_DATA_PROJECT_PROJECT, and its projectId is sent to
 * getShiftList on each load. The whole list arrives in one response, which replaces the adapter's
 * rows. The empty view and load-more state are then set from the resulting row count.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectShiftListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingProjectShiftBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.project.adapter.ShiftAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShiftListActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingProjectShiftListBinding> {

    private ProjectBean projectBean;
    private ShiftAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_project_shift_list;
    }

    @Override
    protected void processLogic() {
        setTitle("项目班次");
        // Must be read before the first load, since getData dereferences projectBean to get the
        // id.
        projectBean = (ProjectBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_PROJECT_PROJECT);
        initRecyclerView();
        refreshData(binding.viewRefreshList.refreshLayout);
    }

    private void initRecyclerView(){
        adapter = new ShiftAdapter(getContext(), new ArrayList<ShiftBean>());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ShiftBean, ItemBindingProjectShiftBinding>() {
            @Override
            public void onItemClick(ItemBindingProjectShiftBinding binding, ShiftBean bean, int index) {
                Bundle bundle = new Bundle();
                // Passed under the key that ShiftInfoActivity reads back in its processLogic.
                bundle.putSerializable(Constants.INTENT_DATA_PROJECT_SHIFT, bean);
                startActivity(ShiftInfoActivity.class, bundle);
            }
        });
        initRefreshRecyclerView(binding.viewRefreshList, adapter);
    }

    @Override
    protected void getData() {
        // The request takes no page number, so every load fetches the full shift list for the
        // project.
        mViewModel.getShiftList(projectBean.getProjectId()).observe(this, new Observer<Resource<List<ShiftBean>>>() {
            @Override
            public void onChanged(Resource<List<ShiftBean>> resource) {
                resource.handler(new OnCallback<List<ShiftBean>>() {
                    @Override
                    public void onSuccess(List<ShiftBean> data) {
                        // A null payload keeps the rows already shown, while any non-null list,
                        // even an empty one, replaces them.
                        if (data != null)
                            adapter.refreshData(data);
                        // Decided from the adapter's contents after the update. Example: an empty
                        // list replaces three old rows, the size becomes 0, and the no-data view
                        // is shown with load-more off.
                        if (adapter.getData().size() == 0) {
                            binding.viewRefreshList.llNoData.setVisibility(View.VISIBLE);
                            binding.viewRefreshList.recyclerView.setVisibility(View.GONE);
                            binding.viewRefreshList.refreshLayout.setEnableLoadMore(false);
                        }else {
                            binding.viewRefreshList.llNoData.setVisibility(View.GONE);
                            binding.viewRefreshList.recyclerView.setVisibility(View.VISIBLE);
                            binding.viewRefreshList.refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // pageNum is the base class's counter. Here it only chooses which
                        // indicator to stop, since getShiftList itself is never paged.
                        if (pageNum == 1)
                            binding.viewRefreshList.refreshLayout.finishRefresh();
                        else
                            binding.viewRefreshList.refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

}
