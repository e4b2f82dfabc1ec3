/*
 * Lists the flow agent entries page by page, with pull to refresh, load more, tap to edit and
 * swipe to delete. The add button and a row tap both open FlowAgentActivity, and they differ only
 * in the "isEdit" flag and the "agent" extra. processLogic only sets up the views. Loading from
 * page 1 happens in onResume, so the list is fetched when the screen first shows and again each
 * time the user comes back from adding or editing. Deleting asks for confirmation, calls
 * deleteAgent with the entry's id and then reloads.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingFlowAgentListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingFlowAgentBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.flow.adapter.FlowAgentAdapter;
import com.velnotia.dayrecord.databinding.utils.DensityUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class FlowAgentListActivity extends BaseActivity<FlowViewModel, ActivityDatabindingFlowAgentListBinding> {
    /**
     * Its data list is indexed by the swipe menu's adapter position to find the entry to delete.
     */
    private FlowAgentAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_flow_agent_list;
    }

    @Override
    protected void processLogic() {
        setTitle("流程代理");
        initAdd();
        initRecyclerView();
    }

    private void initAdd() {
        binding.llAgentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                // With isEdit false, FlowAgentActivity builds a fresh entry itself, so no "agent"
                // extra is sent.
                startActivity(FlowAgentActivity.class, bundle);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new FlowAgentAdapter(getContext());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<FlowAgentBean, ItemBindingFlowAgentBinding>() {

            @Override
            public void onItemClick(ItemBindingFlowAgentBinding binding, FlowAgentBean bean, int position) {
                onEdit(bean);
            }
        });

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets the same single right-side item, a red delete button 70 dp wide
                // and as tall as the row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(FlowAgentListActivity.this)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(Color.RED)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DensityUtil.dp2px(getContext(), 70));
                rightMenu.addMenuItem(deleteItem);
            }
        };
        binding.recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
                // Closes the menu before acting so the row slides back whether or not the delete
                // is later confirmed.
                swipeMenuBridge.closeMenu();

                int direction = swipeMenuBridge.getDirection();

                // Index 0 is the only menu item, the delete button; adapterPosition selects the
                // row's bean from the adapter data.
                if (swipeMenuBridge.getPosition() == 0) {
                    onDelete(adapter.getData().get(adapterPosition));
                }
            }
        };
        binding.recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; getData appends when pageNum is above 1.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state and restarts at page 1 so the reload replaces
                // every row.
                binding.refreshLayout.setNoMoreData(false);
                pageNum = 1;
                getData();
            }
        });

    }

    @Override
    protected void getData() {
        // Page 1 replaces the rows and ends the refresh; later pages append and switch off load
        // more when a page has fewer rows than PAGE_SIZE.
        mViewModel.getAgent(pageNum).observe(this, new Observer<Resource<FlowAgentBean>>() {
            @Override
            public void onChanged(Resource<FlowAgentBean> baseResourceResource) {
                baseResourceResource.handler(new OnCallback<FlowAgentBean>() {
                    @Override
                    public void onSuccess(FlowAgentBean data) {
                        if (pageNum == 1) {
                            adapter.refreshData(data.getRecords());
                            binding.refreshLayout.finishRefresh();
                        } else {
                            adapter.addItems(data.getRecords(), adapter.getItemCount());
                            binding.refreshLayout.finishLoadMore();
                            if (data.getRecords().size() < Constants.PAGE_SIZE) {
                                binding.refreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                });

            }
        });
    }

    private void onEdit(FlowAgentBean bean){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", true);
        // The whole bean is sent, id included, so FlowAgentActivity edits this entry instead of
        // building a new one.
        bundle.putSerializable("agent", bean);
        startActivity(FlowAgentActivity.class, bundle);
    }

    private void onDelete(FlowAgentBean flowAgentBean){
        showMessageDialog("提示", "确认要删除此代理吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the entry's id; on success the inherited refreshData is called with
                // the refresh layout so the list reflects the removal.
                mViewModel.deleteAgent(flowAgentBean.getId()).observe(FlowAgentListActivity.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtil.showToast(getContext(), "删除成功");
                                refreshData(binding.refreshLayout);

                            }
                        });
                    }
                });
           }
        }, new View.OnClickListener() {
            // This second listener is empty, so that dialog choice sends no request.
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging and the load-more state before reloading, since the entries may have
        // changed while another screen was on top.
        binding.refreshLayout.setNoMoreData(false);
        pageNum = 1;
        getData();
    }
}
