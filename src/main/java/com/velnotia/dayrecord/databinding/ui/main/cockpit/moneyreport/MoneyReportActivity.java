/*
 * Shows a finance report screen with three report-type tabs over an expandable table. processLogic
 * adds the tabs and creates the table adapter. getData then fills the table with a header row and
 * hard-coded rows, each top-level row carrying four child rows. getData relies on the adapter
 * field, so it must run after processLogic. onResume hands the table binding to the base class's
 * refreshData.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.moneyreport;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainMoneyReportBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.cockpit.MoneyReportBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.ExpendTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoneyReportActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainMoneyReportBinding> {

    private ExpendTableAdapter adapter;
    private MoneyReportType currType = MoneyReportType.BALANCE;

    private int tableColumn = 3;


    @Override
    protected void processLogic() {
        setTitle("财务报表");
        initTab();
        initRecyclerView();

    }

    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(MoneyReportType.BALANCE.getName()));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(MoneyReportType.MONEY.getName()));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(MoneyReportType.PROFIT.getName()));
        // Selects the first tab explicitly; getTabAt returns null for an index with no tab, hence
        // the check.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }


    }

    private void initRecyclerView() {
        adapter = new ExpendTableAdapter(this, new ArrayList<>());
        // The column count is set before the base-class helper receives the adapter, so it is in
        // place before any rows are bound.
        adapter.setTableColumn(tableColumn);
        initRecyclerView(binding.table, adapter);
    }


    @Override
    public void getData() {
        setTableTitle();
        setTableContent();

    }

    private void setTableTitle() {
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("年份", "BPO", "IT", "合计", "累计"));
    }

    private void setTableContent() {
        List<MoneyReportBean> list = new ArrayList<>();
        // Builds five top-level rows of view type 0, each with four rows of view type 1 flagged as
        // children. The adapter therefore gets 5 parents carrying 20 nested rows.
        for (int i = 0; i < 5; i++) {
            MoneyReportBean moneyReportBean = new MoneyReportBean();
            moneyReportBean.setTableDataBean(getTableData("2020年", "3000", "3000", "6000", "5%"));
            moneyReportBean.setViewType(0);
            List<MoneyReportBean> children = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                MoneyReportBean child = new MoneyReportBean();
                child.setTableDataBean(getTableData("东北", "100", "100", "200", "10%"));
                // (i+1)%2 alternates the colour type per parent: the children of the first parent
                // get 1, the second's get 0, the third's 1, and so on.
                child.setColorType((i+1)%2);
                child.setViewType(1);
                child.setIsChildren(true);
                children.add(child);
            }
            moneyReportBean.setChildren(children);
            list.add(moneyReportBean);
        }
        setTableContentView(adapter, binding.table.refreshLayout, list);

    }



    @Override
    protected void onResume() {
        super.onResume();
        refreshData(binding.table);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_money_report;
    }
}
