/*
 * Shows a paged table of records loaded through the view model. processLogic stores the column
 * weights, builds a page-aware adapter that reads those weights, wires a row-click dialog and sets
 * the fixed header row. getData fetches the page selected by the base class's pageNum and passes
 * the returned records to the table. It also ends the refresh indicator once the request
 * completes. onResume asks the base class to refresh the table.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.notrenew;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainNotRenewBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.NotRenewBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.PageSingleTableAdapter;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotRenewActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainNotRenewBinding> {

    private SingleTableAdapter adapter;

    private int tableColumn = 4;


    @Override
    protected void processLogic() {
        setTitle("未续签项目");
        // Must run before initRecyclerView, which reads these weights back through getWeights for
        // the adapter. There is one weight per column, matching tableColumn of 4.
        setWeights(new int[]{5, 10, 20, 10});
        initRecyclerView();

        setTableTitle();
    }

    private void initRecyclerView() {
        adapter = new PageSingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean bean, int position) {
                // The dialog is built from the tapped row's third and fourth cells.
                showMessageDialog(bean.getThird(), bean.getForth());
            }
        });
        // The refresh layout, recycler view and adapter are handed together to the base class,
        // which owns pull-to-refresh and paging from here on.
        initRefreshRecyclerView(binding.table.refreshLayout, binding.table.recyclerView, adapter, true, true);

    }


    private void setTableTitle() {
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("序号", "日期", "名称", "备注"));
    }



    @Override
    public void getData() {
        // Each call observes the LiveData returned for the current pageNum, with this activity as
        // lifecycle owner. On success the response's records become table rows.
        mViewModel.getNotRenew(pageNum).observe(this, new Observer<Resource<NotRenewBean>>() {
            @Override
            public void onChanged(Resource<NotRenewBean> it) {
                it.handler(new OnCallback<NotRenewBean>() {
                    @Override
                    public void onSuccess(NotRenewBean data) {
                        setTableContent(data.getRecords());
                    }

                    @Override
                    public void onCompleted() {
                        // super runs first so the base callback's own completion handling is kept
                        // before the refresh layout's indicator is stopped.
                        super.onCompleted();
                        finistRefresh(binding.table.refreshLayout);
                    }
                });
            }
        });
    }

    private void setTableContent(List<NotRenewBean> list) {
        // The adapter and refresh layout go to the shared base helper, which places the records
        // into the page-aware adapter.
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    private List<NotRenewBean> getTestData() {
        List<NotRenewBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new NotRenewBean(getTableData("2021-2-1", "银行", "张三")));
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen triggers the base-class refresh of the table, so the data is
        // requested again.
        refreshData(binding.table);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_not_renew;
    }
}
