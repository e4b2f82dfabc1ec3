/*
 * Lists the salary-slip messages for one chosen month, with pull-to-refresh, a month picker in the
 * title bar and a swipe-to-delete action. Data comes from MessageViewModel by month, and each
 * result is filtered against per-slip deletion flags kept in PreferenceUtil, so deletion is local
 * and survives refetches. The month field is the shared state: setMonth relabels the title button
 * and refetches, and both the first load and every picked month go through it. Tapping a row opens
 * SalarySheetActivity with that message.
 */
package com.velnotia.dayrecord.databinding.ui.main.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.FragmentDatabindingMessageBinding;
import com.velnotia.dayrecord.databinding.ItemBindingMessageListBinding;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.message.adapter.MessageAdapter;
import com.velnotia.dayrecord.databinding.utils.DensityUtil;
import com.velnotia.dayrecord.databinding.utils.PreferenceUtil;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageViewModel, FragmentDatabindingMessageBinding> {
    /**
     * Page index; reset to 1 on refresh, and getData replaces the list when it is 1 and appends
     * otherwise.
     */
    private int pageNum = 1;

    /**
     * Month being shown; it starts at the current date and is formatted by StringUtil.getDateMonth
     * both for the label and in the request.
     */
    private Date month = new Date();

    private MessageAdapter adapter;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setTitle("消息中心");
        initView();
    }

    /**
     * Called once from initView and again after each pick: it relabels the title button with the
     * month, re-registers the picker so it opens at the current month, and reloads the list.
     */
    private void setMonth() {
        setRight(StringUtil.getDateMonth(month.getTime()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMonthSelect(month, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Storing the picked date before calling setMonth makes the new label and
                        // the new request both use it.
                        month = date;
                        setMonth();
                    }
                });
            }
        });
        // This call also performs the first load, since initView ends with setMonth.
        getData();
    }

    private void initView() {
        adapter = new MessageAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<MessageBean, ItemBindingMessageListBinding>() {
            @Override
            public void onItemClick(ItemBindingMessageListBinding binding, MessageBean item, int pos) {
                Bundle bundle = new Bundle();
                // The whole bean is passed; SalarySheetActivity reads it back under the same key
                // to get the slip id.
                bundle.putSerializable(Constants.INTENT_DATA_MESSAGE,item);
                startActivity(SalarySheetActivity.class,bundle);
            }
        });

        // Load-more starts off; only pull-to-refresh fetches again.
        binding.refreshLayout.setEnableLoadMore(false);
        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData();
            }
        });

        binding.recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                // Single right-side action, 70dp wide and full row height; as the only item it
                // sits at menu position 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(Color.RED)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DensityUtil.dp2px(getContext(), 70));

                rightMenu.addMenuItem(deleteItem);
            }
        });

        binding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {

                // The menu is closed before acting so it is not left open on a row that is about
                // to be removed.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                // Position 0 is the delete item created above, while position is the adapter row
                // used to look up the bean to delete.
                if (menuPosition == 0) {
                    onDelete(adapter.getData().get(position));
                }
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Runs last so the adapter and listeners exist before the first data arrives.
        setMonth();
    }

    private void getData() {
        mViewModel.getSalarySheetMessageList(month)
                .observe(this, new Observer<Resource<MessageBean>>() {
                    @Override
                    public void onChanged(Resource<MessageBean> resource) {
                        resource.handler(new OnCallback<MessageBean>() {

                            @Override
                            public void onSuccess(MessageBean data) {

                                // Records may be null; then the list is left unchanged and only
                                // the empty-state check below runs.
                                List<MessageBean> items = data.getRecords();
                                if (items != null) {

                                    // 过滤掉本地已删除的消息
                                    for (int i = 0; i < items.size(); i++) {
                                        MessageBean itemsDTO = items.get(i);
                                        // A slip counts as deleted when onDelete stored its id as
                                        // true; ids never stored default to false and are kept.
                                        if (PreferenceUtil.getInstance().get(itemsDTO.getPayrollSlipId(), false)) {
                                            // Removing shifts later items left, so i is stepped
                                            // back to recheck the same index; for [A, B, C] with A
                                            // deleted, A is removed at 0, i goes to -1 and then
                                            // back to 0, so B is checked next.
                                            items.remove(i);
                                            i--;
                                        }
                                    }

                                    // The first page replaces the adapter contents, so a refresh
                                    // or a newly picked month drops the previous list.
                                    if (pageNum == 1) {
                                        adapter.refreshData(items);
                                    } else {
                                        adapter.addItems(items, adapter.getItemCount());

                                        // An empty appended page tells the refresh layout there is
                                        // nothing more to load.
                                        if (items.size() == 0) {
                                            binding.refreshLayout.setNoMoreData(true);
                                        }
                                    }
                                }
                                // The empty view is chosen from what the adapter holds after
                                // filtering, so a month whose slips were all deleted locally also
                                // shows the no-data view.
                                if (adapter.getData().size() == 0) {
                                    binding.llNoData.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.refreshLayout.setEnableLoadMore(false);
                                } else {
                                    binding.llNoData.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    binding.refreshLayout.setEnableLoadMore(false);
                                }

                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Ends the refresh or load-more animation that matches the page
                                // just requested.
                                if (pageNum == 1) {
                                    binding.refreshLayout.finishRefresh();
                                } else {
                                    binding.refreshLayout.finishLoadMore();
                                }
                            }
                        });
                    }
                });
    }

    private void onDelete(MessageBean items) {
        // The flag is written first so the slip stays hidden after any later refetch, not only in
        // the current list.
        PreferenceUtil.getInstance().put(items.getPayrollSlipId(), true);
        adapter.removeItem(items);
        // Only the switch to the empty view is needed here, because a delete can never make the
        // list non-empty.
        if (adapter.getData().size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_message;
    }
}
