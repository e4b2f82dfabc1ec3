/*
 * Shows a paged, four-column table of projects needing support. processLogic sets the title and
 * column weights, then builds the adapter and the header. onResume triggers a refresh. getData
 * asks the view model for the current page, passes the page's records to the shared table
 * renderer, and ends the refresh state when done. Tapping a row opens a dialog.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.tender;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.PageSingleTableAdapter;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TenderActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainTenderBinding> {

    private SingleTableAdapter adapter;

    /**
     * Must match the four weights in processLogic and the four header labels.
     */
    private int tableColumn = 4;//表格列数

    @Override
    protected void processLogic() {

        setTitle("需支持项目");
        // Weights are listed in header order; they are set before initRecyclerView, because the
        // adapter copies them through getWeights().
        setWeights(new int[]{5, 10, 10, 20});

        initRecyclerView();
        setTableTitle();
    }

    private void initRecyclerView() {
        // A PageSingleTableAdapter is used here as well, like the renewal table.
        adapter = new PageSingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean item, int position) {
                // The dialog title is fixed, and the tapped row's fourth field (the project name) is the message.
                showMessageDialog("项目名称", item.getForth());
            }
        });
        // Hands the table layout and the adapter to the base class to wire up the list.
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
        // The request depends only on pageNum, since this table has no filter; each call adds a
        // new observer.
        mViewModel.getToTender(pageNum).observe(this, new Observer<Resource<TenderBean>>() {
            @Override
            public void onChanged(Resource<TenderBean> rsp) {
                rsp.handler(new OnCallback<TenderBean>() {
                    @Override
                    public void onSuccess(TenderBean pageEntity) {

                        // Only the records of the returned page are rendered; the page wrapper
                        // itself is discarded.
                        setTableContent(pageEntity.getRecords());

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Ends the refresh state of the table's refresh layout after the request
                        // finishes.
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
        // The header labels are in the same order as the columns and weights.
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("序号", "投标日期", "类型", "名称"));

    }

    /**
     * 表格内容
     */
    private void setTableContent(List<TenderBean> list) {
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    /**
     * Produces five identical three-value rows for local testing.
     */
    private List<TenderBean> getTestData() {
        List<TenderBean> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add(new TenderBean(getTableData("2021-2-1", "银行", "北京银行")));
        }
        return data;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_tender;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list on every return to the activity, including the first
        // display.
        refreshData(binding.table);
    }
}
