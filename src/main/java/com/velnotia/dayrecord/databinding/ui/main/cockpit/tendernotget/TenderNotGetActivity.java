/*
 * Shows a paged four-column table of tender projects that were not won. processLogic sets the
 * title and the column weights first, then creates the adapter, then draws the header. Each
 * onResume calls refreshData on the table. getData fetches the page at pageNum from MainViewModel,
 * passes the records list to the adapter, and stops the refresh indicator once the callback
 * completes.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.tendernotget;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderNotGetBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderNotGetBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.PageSingleTableAdapter;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TenderNotGetActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainTenderNotGetBinding> {

    private SingleTableAdapter adapter;
    /**
     * Number of columns, used for both the adapter and the header; it matches the four weights and
     * the four header labels.
     */
    private int tableColumn = 4;

    @Override
    protected void processLogic() {
        setTitle("未中标项目");

        // Weights for index, bid date, name and remark, in that order: 5 + 10 + 20 + 10 = 45
        // parts, of which the name column takes 20. The weights are set before initRecyclerView
        // because the adapter copies them from getWeights.
        setWeights(new int[]{5, 10, 20, 10});

        initRecyclerView();

        setTableTitle();
    }

    private void initRecyclerView() {
        // The adapter begins empty and is filled through setTableContentView when a page arrives.
        adapter = new PageSingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean data, int position) {
                // The dialog takes its two texts from the clicked row's third and fourth fields.
                showMessageDialog(data.getThird(), data.getForth());
            }
        });

        // Both boolean flags are true; the refresh layout and recycler view come from the included
        // table layout.
        initRefreshRecyclerView(binding.table.refreshLayout, binding.table.recyclerView, adapter, true, true);
    }


    @Override
    public void getData() {
        // Each call observes the view model's result for the current pageNum, tied to this
        // activity's lifecycle.
        mViewModel.getTenderNotGet(pageNum).observe(this, new Observer<Resource<TenderNotGetBean>>() {
            @Override
            public void onChanged(Resource<TenderNotGetBean> resource) {
                resource.handler(new OnCallback<TenderNotGetBean>() {
                    @Override
                    public void onSuccess(TenderNotGetBean data) {
                        // Only getRecords of the response is shown; other response fields are not
                        // used here.
                        setTableContent(data.getRecords());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The refresh layout's loading state is finished after the base
                        // onCompleted runs.
                        finistRefresh(binding.table.refreshLayout);
                    }
                });
            }
        });
    }

    private void setTableTitle() {
        // These header labels are identical to those of the won-tenders screen.
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("序号", "投标日期", "名称", "备注"));
    }

    private void setTableContent(List<TenderNotGetBean> list) {
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    private List<TenderNotGetBean> getTestData() {
        List<TenderNotGetBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new TenderNotGetBean(getTableData("2021-2-1", "银行", "示例机构示例机构示例机构示例机构示例机构示例机构")));
        }
        return list;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_tender_not_get;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the table on every resume, including the first one after creation.
        refreshData(binding.table);
    }

}
