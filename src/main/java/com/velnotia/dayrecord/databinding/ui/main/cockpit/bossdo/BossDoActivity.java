/*
 * Lists assigned matters ("总裁交办") in two tabs, "未关闭" and "已关闭", and loads pages from the view
 * model by tab position. Tapping a row opens a WebActivity page, in edit mode for drafts and in
 * detail mode for the rest. Row buttons for close and delete first ask for confirmation, then call
 * the view model and remove the row locally when the call succeeds. The title-bar button opens the
 * same web form in add mode. Each web page is launched with caching turned off.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bossdo;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBossDoBinding;
import com.velnotia.dayrecord.databinding.ItemBindingCockpitBossDoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.BossDoAdapter;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.util.ArrayList;

public class BossDoActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainBossDoBinding> {
    /**
     * Holds the selected tab's position, 0 or 1, which getData sends to getBossDo as its filter.
     */
    private int currTab = 0;

    private BossDoAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_boss_do;
    }

    @Override
    protected void processLogic() {
        setTitle("总裁交办");
        setRight("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add form is opened with an empty id and pageType=add. goEdit and goInfo
                // reuse this address with a real id.
                bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/cockpit/assignMatterAdd?id=&pageType=add");
                bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
                bundle.putString(Constants.INTENT_DATA_TITLE, "新增总裁交办");
                startActivity(WebActivity.class, bundle);
            }
        });

        initTab();

        initRecyclerView();

        refreshData(binding.viewRefreshList.refreshLayout);
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("未关闭"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已关闭"));


        // Tab 0 is selected before the listener is attached, so this selection starts no load. The
        // first load comes from refreshData in processLogic.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (null != tab)
            tab.select();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the position is stored. The page reset and reload are left to refreshData.
                currTab = tab.getPosition();
                refreshData(binding.viewRefreshList.refreshLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initRecyclerView() {
        adapter = new BossDoAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<BossDoBean, ItemBindingCockpitBossDoBinding>() {
            @Override
            public void onItemClick(ItemBindingCockpitBossDoBinding itemBinding, BossDoBean bossDoBean, int position) {
                // Only the exact status "草稿" opens the edit page on a tap. Every other status
                // opens the detail page.
                if ("草稿".equals(bossDoBean.getAssignStatus())) {//草稿编辑
                    goEdit(bossDoBean);
                } else {
                    goInfo(bossDoBean);
                }
            }
        });

        adapter.setOnButtonClickListener(new BossDoAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(String button, BossDoBean bossDoBean, int position) {
                // Buttons are matched by their label text. A label that is not "关闭", "删除" or "编辑"
                // falls through to the detail page.
                if ("关闭".equals(button)) {
                    showMessageDialog("警告", "确定要关闭吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClose(bossDoBean);
                        }
                    }, new View.OnClickListener() {
                        // The second listener takes no action, so cancelling makes no request.
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if ("删除".equals(button)) {
                    showMessageDialog("警告", "确定要删除吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(bossDoBean);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if ("编辑".equals(button)) {
                    goEdit(bossDoBean);
                } else {
                    goInfo(bossDoBean);
                }
            }
        });
        initRefreshRecyclerView(binding.viewRefreshList.refreshLayout,
                binding.viewRefreshList.recyclerView, adapter, true, true);
    }

    /**
     * goInfo and goEdit differ only in pageType and title. Both put the row's assignCoordinateId
     * directly into the query string.
     */
    private void goInfo(BossDoBean bossDoBean) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/cockpit/assignMatterAdd?id=" + bossDoBean.getAssignCoordinateId()
                + "&pageType=detail");
        bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
        bundle.putString(Constants.INTENT_DATA_TITLE, "总裁交办详情");
        startActivity(WebActivity.class, bundle);
    }

    private void goEdit(BossDoBean bossDoBean) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/cockpit/assignMatterAdd?id=" + bossDoBean.getAssignCoordinateId()
                + "&pageType=edit");
        bundle.putBoolean(Constants.INTENT_DATA_CACHE, false);
        bundle.putString(Constants.INTENT_DATA_TITLE, "总裁交办编辑");
        startActivity(WebActivity.class, bundle);
    }

    @Override
    public void getData() {
        // Each call observes a new LiveData for the current page number and tab.
        mViewModel.getBossDo(pageNum, currTab).observe(this, new Observer<Resource<BossDoBean>>() {
            @Override
            public void onChanged(Resource<BossDoBean> bossDoBeanResource) {
                bossDoBeanResource.handler(new OnCallback<BossDoBean>() {
                    @Override
                    public void onSuccess(BossDoBean data) {
                        // When records is null the adapter is left as it is, but the empty check
                        // below still runs on the existing data.
                        if (null != data.getRecords()) {
                            // Page 1 replaces the rows and later pages are appended at the end.
                            // For example, if page 3 returns zero records, nothing is added and
                            // no-more-data is set so that further load-more stops.
                            if (pageNum == 1) {
                                adapter.refreshData(data.getRecords());
                            } else {
                                adapter.addItems(data.getRecords(), adapter.getItemCount());
                                if (data.getRecords().size() == 0) {
                                    binding.viewRefreshList.refreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                        // This decides on the adapter's total contents, not on this page alone. An
                        // empty first page shows the no-data view, hides the list and turns off
                        // load-more. Any rows turn load-more back on, which clears the disabled
                        // state left by an earlier empty result.
                        if (adapter.getData().size() == 0) {
                            binding.viewRefreshList.llNoData.setVisibility(View.VISIBLE);
                            binding.viewRefreshList.recyclerView.setVisibility(View.GONE);
                            binding.viewRefreshList.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.viewRefreshList.llNoData.setVisibility(View.GONE);
                            binding.viewRefreshList.recyclerView.setVisibility(View.VISIBLE);
                            binding.viewRefreshList.refreshLayout.setEnableLoadMore(true);
                        }
                    }
                }, binding.viewRefreshList.refreshLayout);
            }
        });
    }

    private void onClose(BossDoBean bossDoBean) {
        // On success the row is removed in place, without reloading and without changing pageNum.
        mViewModel.closeBossDo(bossDoBean).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(getContext(), "关闭成功");
                        adapter.removeItem(bossDoBean);
                    }
                });
            }
        });
    }

    private void onDelete(BossDoBean bossDoBean) {
        // This works the same way as onClose. On success the row is removed in place, without
        // reloading and without changing pageNum.
        mViewModel.deleteBossDo(bossDoBean).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(getContext(), "删除成功");
                        adapter.removeItem(bossDoBean);
                    }
                });
            }
        });
    }


}
