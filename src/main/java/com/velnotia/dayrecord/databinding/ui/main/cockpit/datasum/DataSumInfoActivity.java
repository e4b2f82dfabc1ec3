/*
 * Shows a detail table for one financial data summary item passed in through the Intent. It reads
 * the item, a date-type index and a deadline-month string, labels the screen, builds a five-column
 * table adapter and picks header labels from the date type. Rows reach the adapter through
 * setTableContent and BaseActivity's setTableContentView, and onResume calls refreshData on the
 * table each time the screen returns.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainDataSumInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumInfoBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.ExpendTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务数据汇总详情
 */
public class DataSumInfoActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainDataSumInfoBinding> {

    private DataSumBean expendDataBean;
    private ExpendTableAdapter adapter;

    /**
     * Selects the header set: 0 gives cumulative-year labels, 1 gives quarter labels, and any
     * other value gives month labels; it is read from the Intent with a default of 0.
     */
    private int currDateType = 0;
    /**
     * Passed to both the adapter and the title view, and it matches the five header labels, so
     * changing it alone would misalign the header and the rows.
     */
    private int tableColumn = 5;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_data_sum_info;
    }

    @Override
    protected void processLogic() {
        // The extras are read before the table is built because setTableTitle branches on
        // currDateType.
        expendDataBean = (DataSumBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_DATA_SUM);
        currDateType = getIntent().getIntExtra(Constants.INTENT_DATA_DATA_SUM_DATE_TYPE, 0);
        String deadLine = getIntent().getStringExtra(Constants.INTENT_DATA_DATA_SUM_MONTH);
        binding.tvDeadLine.setText("数据截止月份：" + deadLine);
        // Without the bean the screen keeps whatever title it already had.
        if (expendDataBean != null) {
            setTitle(expendDataBean.getFirst());
        }
        initRecyclerView();
        setTableTitle();
    }

    // 初始化表格列表
    private void initRecyclerView(){
        // The adapter starts with an empty list; rows arrive later through setTableContent.
        adapter = new ExpendTableAdapter(this, new ArrayList<>());
        adapter.setTableColumn(tableColumn);
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
    }

    private List<DataSumBean> getContentData() {
        List<DataSumBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new DataSumBean());
        }
        return list;
    }

    // 按年返回数据进行展示
    private void setYearData(List<DataSumInfoBean> list) {
        setTableContent(getContentData());
    }

    // 按季度返回数据进行展示
    private void setSeasonData(List<DataSumInfoBean> list) {
        setTableContent(getContentData());
    }

    // 按月返回数据进行展示
    private void setMonthData(List<DataSumInfoBean> list) {
        setTableContent(getContentData());
    }

    // 表格标题根据所选显示
    private void setTableTitle() {
        // For example, currDateType 1 gives "2021年第二季度" with "当季同比"; any value other than 0 or 1,
        // including negatives, falls through to the month labels.
        if (currDateType == 0) {
            setTableTitle("类型", "科目", "2021年1-8月", "完成比例", "累计同比");
        } else if (currDateType == 1) {
            setTableTitle("类型", "科目", "2021年第二季度", "完成比例", "当季同比");
        } else {
            setTableTitle("类型", "科目", "2021年8月", "完成比例", "当月同比");
        }
    }

    // 设置标题
    private void setTableTitle(String... titles) {
        // The title view gets the same column count as the adapter so the header cells line up
        // with the row cells.
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData(titles));
    }

    // 设置表格数据
    private void setTableContent(List<DataSumBean> list) {
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling this on every resume reloads the table each time the screen comes back to the
        // front.
        refreshData(binding.table);
    }
}
