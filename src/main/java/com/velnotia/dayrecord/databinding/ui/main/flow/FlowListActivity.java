/*
 * Shows a paged workflow list whose kind is chosen by the title passed in the intent, with
 * pull-to-refresh, load-more and a search box. processLogic reads the title once, then wires the
 * search box, the list and the refresh listener, and only after that calls getData. The same title
 * goes to the adapter, to the item click that builds the web page address, and to
 * FlowViewModel.getFlow, so each of them branches on it. getData sends the current pageNum with
 * the keyword captured at the last page-one request; page one replaces the rows and later pages
 * are appended. Only the TITLE_FLOW_MINE list gets a swipe menu, which leads through a confirm
 * dialog to a revoke request.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingFlowListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingFlowBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.flow.adapter.FlowAdapter;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.databinding.utils.DensityUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

public class FlowListActivity extends BaseActivity<FlowViewModel, ActivityDatabindingFlowListBinding> {

    /**
     * Created in initRecyclerView; getData's success callback uses it, so it must exist before the
     * first load.
     */
    private FlowAdapter adapter;
    /**
     * Compared against the TITLE_FLOW_* constants here and in the view model. A value matching
     * none of them sends a request without the table fields, and an item click opens WebActivity
     * with no URL in the bundle.
     */
    String title;
    /**
     * Mirrors the search box text on every edit.
     */
    private String keyword = "";
    /**
     * Keyword captured when page one was requested; every later page of the same listing sends
     * this value rather than the live text.
     */
    private String searchKeyword = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_flow_list;
    }

    @Override
    protected void processLogic() {
        // If the extra is absent this is null, and every equals check against it below is false.
        title = getIntent().getStringExtra(Constants.INTENT_DATA_TITLE);

        setTitle(title);

        initSearch();

        // Must run before getData, because the load callbacks touch the adapter and the refresh
        // layout set up here.
        initRecyclerView();

        getData();
    }

    /**
     * 初始化筛选
     */
    private void initSearch() {
        // Only the keyboard's search action is handled; returning false for other actions leaves
        // them to the default handling.
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) binding.edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden and focus cleared before the reload, so the list is
                    // not left behind the soft keyboard.
                    inputMethodManager.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
                    binding.edSearch.clearFocus();

                    refreshData(binding.refreshLayout);

                    return true;
                }
                return false;
            }
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword follows every edit but is only taken when page one loads, so a
                // load-more after editing without pressing search keeps asking for the old text.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        adapter = new FlowAdapter(getContext());
        // The adapter receives the same title and can lay out rows per list kind.
        adapter.setType(title);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<FlowBean, ItemBindingFlowBinding>() {
            @Override
            public void onItemClick(ItemBindingFlowBinding binding, FlowBean bean, int position) {
                Bundle bundle = new Bundle();
                // The detail page path is picked by list kind and carries the row's id; the title
                // is passed on as well for WebActivity.
                if (Constants.TITLE_FLOW_TODO.equals(title)) {
                    bundle.putString(Constants.INTENT_DATA_URL, "https://edm.example/flowCenter/flowUpcomingList?id=" + bean.getId());
                } else if (Constants.TITLE_FLOW_DO.equals(title)) {
                    bundle.putString(Constants.INTENT_DATA_URL, "https://edm.example/flowCenter/flowDoneList?id=" + bean.getId());
                } else if (Constants.TITLE_FLOW_DONE.equals(title)) {
                    bundle.putString(Constants.INTENT_DATA_URL, "https://edm.example/flowCenter/flowFinishList?id=" + bean.getId());
                } else if (Constants.TITLE_FLOW_MINE.equals(title)) {
                    bundle.putString(Constants.INTENT_DATA_URL, "https://edm.example/flowCenter/myRequestDetail?id=" + bean.getId());
                }
                bundle.putString(Constants.INTENT_DATA_TITLE, title);
                startActivity(WebActivity.class, bundle);
            }
        });

        // The swipe menu and its click listener are installed only for the list of the user's own
        // requests.
        if (Constants.TITLE_FLOW_MINE.equals(title)) {
            SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                    // Called per row position; the menu item is added only when that row
                    // canRevoke, so rows that cannot be revoked show no right menu and can never
                    // reach onRevoke.
                    if (adapter.getData().get(position).canRevoke()) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(FlowListActivity.this)
                                .setText("撤销")
                                .setTextColor(Color.WHITE)
                                .setBackgroundColor(Color.RED)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setWidth(DensityUtil.dp2px(getContext(), 70));
                        swipeRightMenu.addMenuItem(deleteItem);
                    }
                }
            };

            binding.recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

            OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // The menu is closed first so the row slides back before the confirm dialog
                    // appears.
                    menuBridge.closeMenu();
                    menuBridge.getDirection();
                    // At most one item is ever added, so position 0 is the revoke item.
                    if (menuBridge.getPosition() == 0) {
                        onRevoke(adapter.getData().get(adapterPosition));
                    }
                }
            };
            binding.recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before fetching, so getData requests the next page and its
                // success takes the append branch.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more can have been switched off by a short page; clearing that here lets
                // paging resume after a refresh.
                binding.refreshLayout.setNoMoreData(false);
                // Going back to page one also makes getData take the current search text again.
                pageNum = 1;
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // Example: searching "abc" loads page one with "abc"; typing "abcd" and then scrolling
        // loads page two still with "abc".
        if (pageNum == 1) {
            searchKeyword = keyword;
        }
        // Each call gets a new LiveData from the view model, observed with this activity as
        // lifecycle owner.
        mViewModel.getFlow(title, searchKeyword, pageNum).observe(this, new Observer<Resource<List<FlowBean>>>() {
            @Override
            public void onChanged(Resource<List<FlowBean>> resource) {
                resource.handler(new OnCallback<List<FlowBean>>() {
                    @Override
                    public void onSuccess(List<FlowBean> data) {
                        // The branch follows pageNum as it stands when the result arrives.
                        if (pageNum == 1) {
                            adapter.refreshData(data);
                            binding.refreshLayout.finishRefresh();
                        } else {
                            // New rows are inserted at the current item count, that is, after the
                            // last row.
                            adapter.addItems(data, adapter.getItemCount());
                            binding.refreshLayout.finishLoadMore();
                            // Only later pages can mark the end: a page with fewer rows than
                            // PAGE_SIZE turns load-more off until the next refresh.
                            if (data.size() < Constants.PAGE_SIZE) {
                                binding.refreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a confirm dialog; only its first listener sends revokeFlow, and the second does
     * nothing of its own.
     */
    private void onRevoke(final FlowBean flowBean) {
        showMessageDialog(
                "提示",
                "确认要撤销这条流程吗？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewModel.revokeFlow(flowBean.getId()).observe(FlowListActivity.this, new Observer<Resource>() {
                            @Override
                            public void onChanged(Resource resource) {
                                resource.handler(new OnCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        ToastUtil.showToast(getContext(), "撤销成功");
                                        // After a successful revoke the list is reloaded so the
                                        // row reflects its new state.
                                        refreshData(binding.refreshLayout);
                                    }
                                });
                            }
                        });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
        );
    }

}
