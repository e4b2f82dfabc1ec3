/*
 * Shows a paged, four-column table of renewal records filtered by a tab choice. processLogic sets
 * the title and column weights, then builds the tabs, the adapter and the header, in that order.
 * Selecting a tab stores its RenewType in currType and refreshes the table, as onResume does too.
 * getData asks the view model for the current filter and page, hands the records to the shared
 * table renderer, and then ends the refresh state.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.renew;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainRenewBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.RenewBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.PageSingleTableAdapter;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class RenewActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainRenewBinding> {

    private SingleTableAdapter adapter;
    /**
     * Starts at NOCHANGE so the first request matches the tab selected first in initTab; getData
     * reads it on every load.
     */
    private RenewType currType = RenewType.NOCHANGE;


    /**
     * Has to equal the number of weights set in processLogic and the number of header labels
     * passed in setTableTitle.
     */
    private int tableColumn = 4;//表格列数

    @Override
    protected void processLogic() {

        setTitle("续签项目");
        // One weight per column in header order, four in all; setWeights must run before
        // initRecyclerView, which reads them back through getWeights().
        setWeights(new int[]{5, 10, 20, 10});

        initTab();
        initRecyclerView();
        setTableTitle();
    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(RenewType.NOCHANGE.getName()).setTag(RenewType.NOCHANGE));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(RenewType.DOWN.getName()).setTag(RenewType.DOWN));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(RenewType.UP.getName()).setTag(RenewType.UP));
        // The first tab is selected before the listener is attached, so this selection triggers no
        // refreshData call; the first load comes from onResume.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null){
            tab.select();
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on each tab's tag being the RenewType set when the tab was
                // added.
                currType = (RenewType) tab.getTag();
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
        adapter = new PageSingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean item, int position) {
                // The tapped row's third field becomes the dialog title and its fourth field the
                // message.
                showMessageDialog(item.getThird(), item.getForth());
            }
        });
        initRefreshRecyclerView(binding.table.refreshLayout, binding.table.recyclerView, adapter, true, true);
    }

    @Override
    public void getData() {
        // A new observer is registered on each call, using the filter and page number current at
        // that moment.
        mViewModel.getRenew(currType, pageNum).observe(this, new Observer<Resource<RenewBean>>() {
            @Override
            public void onChanged(Resource<RenewBean> rsp) {
                rsp.handler(new OnCallback<RenewBean>() {
                    @Override
                    public void onSuccess(RenewBean pageEntity) {

                        setTableContent(pageEntity.getRecords());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the refresh indicator once the request is done, so the list can be
                        // pulled again.
                        finistRefresh(binding.table.refreshLayout);
                    }
                });
            }
        });
    }

    /**
     * 表头显示
     */
    private void setTableTitle() {
        // These four labels line up with tableColumn and the four weights.
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("序号", "日期", "名称", "备注"));

    }

    /**
     * 表格内容
     */
    private void setTableContent(List<RenewBean> list) {
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    /**
     * Builds five identical rows of three values each, for example when no server data is
     * available.
     */
    private List<RenewBean> getTestData() {
        List<RenewBean> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add(new RenewBean(getTableData("2021-2-1", "银行", "张三")));
        }
        return data;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_renew;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the table each time the activity comes to the foreground, including the first
        // time it is shown.
        refreshData(binding.table);
    }
}
