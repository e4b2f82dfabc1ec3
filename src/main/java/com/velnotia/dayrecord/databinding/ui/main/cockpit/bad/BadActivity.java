/*
 * Shows a paged three-column table of either risk events or disciplinary events, switched by two
 * tabs. The selected tab position is kept in currType, which decides both the header labels built
 * by setTableTitle and the type sent to MainViewModel.getBad in getData. getData reads pageNum and
 * currType, observes the returned LiveData, fills the adapter through the base
 * setTableContentView, then hides the list and turns off load-more when the adapter holds no rows.
 * Loading is started from onResume and again on every tab change through the base refreshData.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bad;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBadBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.BadBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class BadActivity extends
        BaseActivity<MainViewModel, ActivityDatabindingMainBadBinding> {

    private SingleTableAdapter adapter;
    private int currType = 0; //默认0是风险事件 1是违纪事件

    /**
     * Column count; it must match the length of the weights array and the three labels given to
     * each header.
     */
    private int tableColumn = 3;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_bad;
    }

    @Override
    protected void processLogic() {
        setTitle("违纪风险事件");
        // One weight per column, so its length must equal tableColumn, and the event-name column
        // gets weight 2. It has to be set before initRecyclerView, which copies getWeights into
        // the adapter.
        setWeights(new int[]{1,2,1});

        initTab();
        initRecyclerView();

        setTableTitle();
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("风险事件"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("违纪事件"));
        // The first tab is selected before the listener is attached, so this initial selection
        // sends no request; the first load comes from onResume instead.
        TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(0);
        if (selectedTab != null) {
            selectedTab.select();
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as the event type because the risk tab is added first
                // (position 0) and the disciplinary tab second (position 1).
                currType = tab.getPosition();
                // The header is rebuilt before refreshing so that its third label (handling method
                // or penalized person) matches the rows about to load.
                setTableTitle();
                refreshData(binding.table);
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
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean o, int pos) {
                // Only risk-event rows open a dialog, showing the event name and handling method
                // from the second and third columns; taps on disciplinary rows do nothing.
                if(currType==0){
                    showMessageDialog(o.getSecond(),o.getThird());
                }
            }
        });
        initRefreshRecyclerView(binding.table.refreshLayout, binding.table.recyclerView, adapter, true, true);

    }

    @Override
    public void getData() {
        mViewModel.getBad(pageNum, currType).observe(this, new Observer<Resource<BadBean>>() {
            @Override
            public void onChanged(Resource<BadBean> resource) {
                resource.handler(new OnCallback<BadBean>() {
                    @Override
                    public void onSuccess(BadBean data) {
                        // Null records are skipped, so the adapter keeps its current rows and only
                        // the visibility check below runs.
                        if (data.getRecords() != null) {
                            setTableContent(data.getRecords());
                        }

                        // The check uses the adapter's whole data set rather than this response,
                        // so the list is hidden and load-more disabled only when no rows are held
                        // at all.
                        if(adapter.getData().size()==0){
                            binding.table.recyclerView.setVisibility(View.GONE);
                            binding.table.refreshLayout.setEnableLoadMore(false);
                        }else{
                            binding.table.recyclerView.setVisibility(View.VISIBLE);
                            binding.table.refreshLayout.setEnableLoadMore(true);
                        }
                    }

                }, binding.table.refreshLayout);
            }
        });
    }

    private void setTableTitle() {
        if(currType == 0) {
            setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("发现日期", "事件名称", "处理方式"));
        }else {
            setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("发现日期", "事件名称", "被处罚人"));
        }
    }

    private void setTableContent(List<BadBean> data) {
        setTableContentView(adapter, binding.table.refreshLayout, data);
    }

    private List<BadBean> getTestData() {
        List<BadBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new BadBean(getTableData("2021-2-1", "违纪", "开除")));
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground; this is also the first load,
        // since processLogic starts none.
        refreshData(binding.table);
    }
}
