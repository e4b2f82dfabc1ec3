/*
 * Shows a three-column table of tenders. Unlike the paged tables, it uses a plain
 * SingleTableAdapter, and the view model returns a bare list. processLogic sets the title and
 * weights before building the adapter and header, and onResume triggers each reload. If the
 * request fails and BuildConfig.buildType is 0, five sample rows fill the table instead.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.tendered;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.BuildConfig;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderedBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderedBean;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TenderedActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainTenderedBinding> {

    private SingleTableAdapter adapter;

    /**
     * Three columns, matching the three weights and three header labels.
     */
    private int tableColumn = 3;//表格列数

    @Override
    protected void processLogic() {

        setTitle("三周内投标");
        // Weights follow the header order, date, type, then name, so the last column gets the
        // largest share; set before the adapter reads them.
        setWeights(new int[]{1, 1, 2});

        initRecyclerView();
        setTableTitle();
    }

    private void initRecyclerView() {
        // A plain SingleTableAdapter, not the paged variant used by the other tables.
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setWeights(getWeights());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
            @Override
            public void onItemClick(ItemBindingDataBinding binding, TableDataBean item, int position) {
                // With only three columns, the name sits in the third field, so the dialog shows
                // getThird().
                showMessageDialog("项目名称", item.getThird());
            }
        });
        initRecyclerView(binding.table, adapter);
    }

    @Override
    public void getData() {
        // The response is a list itself, so it is rendered directly with no records extraction.
        mViewModel.getTendered(pageNum).observe(this, new Observer<Resource<List<TenderedBean>>>() {
            @Override
            public void onChanged(Resource<List<TenderedBean>> rsp) {
                rsp.handler(new OnCallback<List<TenderedBean>>() {
                    @Override
                    public void onSuccess(List<TenderedBean> pageEntity) {

                        setTableContent(pageEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, and then the sample-data fallback may
                        // apply.
                        super.onError(e);
                        // Sample rows are shown only when buildType equals 0; for any other value
                        // a failed request leaves the table as it was.
                        if (BuildConfig.buildType.intValue() == 0){
                            setTableContent(getTestData());
                        }
                    }
                });
            }
        });
    }

    /**
     * 表头显示
     */
    private void setTableTitle() {
        setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("投标日期", "类型", "名称"));

    }

    /**
     * 表格内容
     */
    private void setTableContent(List<TenderedBean> list) {
        // Passes the adapter and refresh layout so the shared renderer can update both.
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    /**
     * Five identical rows of date, type and name, used by the error fallback above.
     */
    private List<TenderedBean> getTestData() {
        List<TenderedBean> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add(new TenderedBean(getTableData("2021-2-1", "银行", "北京银行")));
        }
        return data;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_tendered;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground re-requests the list, including the first display.
        refreshData(binding.table);
    }
}
