/*
 * Shows the breakdown for one row chosen on PeopleLessActivity, or on this screen one level up,
 * reusing the same layout with the tabs hidden. processLogic reads the tab type, the chosen row
 * and the type, quarter and year filters from the intent. The table reloads on every onResume
 * through getData, which sends all of these plus currDateType to MainViewModel.getPeopleLessInfo.
 * Only second-level SUM pages let rows open a third level, marked by the isThird extra; there the
 * first column shows each row's period.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainPeopleLessBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter.SingleTableAdapter;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.ArrayList;
import java.util.List;

public class PeopleLessInfoActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainPeopleLessBinding> {

    private SingleTableAdapter adapter;
    private int currDateType = 0;
    private PeopleLessType currType;
    private PeopleLessBean peopleLessBean;

    private String fullRateType = "部门";
    private String quarter = "第一季度";
    private String year = "2021";
    /**
     * True only when opened from a second-level SUM row, and it stops any further drill-down.
     */
    private boolean isThird = false;
    private int tableColumn = 5;

    @Override
    protected void processLogic() {
        isThird = getIntent().getBooleanExtra("isThird", false);

        // A missing "type" extra falls back to the value 0.
        currType = PeopleLessType.getByValue(getIntent().getIntExtra("type", 0));
        peopleLessBean = (PeopleLessBean) getIntent().getSerializableExtra("key");

        // Filters come back as the display strings PeopleLessActivity sent, and getData maps them
        // to codes again.
        fullRateType = getIntent().getStringExtra("fullRateType");
        quarter = getIntent().getStringExtra("quarter");
        year = getIntent().getStringExtra("year");

        setTitle(currType.getName());
        binding.tabLayout.setVisibility(View.GONE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new SingleTableAdapter(this, new ArrayList<>());
        adapter.setColumnNum(tableColumn);
        adapter.setTextGravities(getTextGravities());
        // Sets the weights in the base class first, so getWeights on the next line returns
        // 15,10,10,10,10, a wider first column.
        setWeights(new int[]{15, 10, 10, 10, 10});
        adapter.setWeights(getWeights());
        // Only SUM rows at the second level are clickable, and the page opened sets isThird to
        // true, so drill-down stops at the third level.
        if (currType == PeopleLessType.SUM && !isThird) {
            adapter.setShowGo(true);
            // Makes the header keep the space of the go-arrow column without showing an arrow, so
            // the header stays lined up with the rows.
            binding.table.tableTitle.ivGo.setVisibility(View.INVISIBLE);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<TableDataBean, ItemBindingDataBinding>() {
                @Override
                public void onItemClick(ItemBindingDataBinding binding, TableDataBean bean, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key", bean);
                    bundle.putInt("type", currType.getValue());
                    bundle.putBoolean("isThird", true);

                    bundle.putString("fullRateType", fullRateType);
                    bundle.putString("quarter", quarter);
                    bundle.putString("year", year);
                    startActivity(PeopleLessInfoActivity.class, bundle);
                }
            });
        }

        initRecyclerView(binding.table, adapter);
        // Pull-up loading is turned off for this table.
        binding.table.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void getData() {
        // Sends the clicked row as peopleLessBean so the results are limited to that row.
        mViewModel.getPeopleLessInfo(pageNum, currType, currDateType, peopleLessBean, Constants.getFullRateTypeMap().get(fullRateType), Constants.getFullRateQuarterMap().get(quarter), year)
                .observe(this, new Observer<Resource<List<PeopleLessBean>>>() {
                    @Override
                    public void onChanged(Resource<List<PeopleLessBean>> resource) {
                        resource.handler(new OnCallback<List<PeopleLessBean>>() {
                            @Override
                            public void onSuccess(List<PeopleLessBean> list) {
                                setTableContent(list);
                            }
                        });

                    }
                });
    }

    private void setTableContent(List<PeopleLessBean> list) {
        switch (currType) {
            case PLAN:
                tableColumn = 5;
                adapter.setColumnNum(tableColumn);

                setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "编制", "编内人员", "缺编", "员工人数"));
                break;
            case INVITE:
                tableColumn = 4;
                adapter.setColumnNum(tableColumn);
                setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "编制数", "在岗数", "满岗率"));
                break;
            case SUM:
                tableColumn = 4;
                adapter.setColumnNum(tableColumn);
                // On the third level, each row's first cell shows its period code instead of the
                // department. The list entries are changed in place before they reach the adapter.
                if (isThird) {
                    // 第三级页面按周期展示，首列显示周期
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setInstName(list.get(i).getPeriodCode());
                    }
                    setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("周期", "入职", "离职", "离职率"));
                } else {
                    setTableTitleView(binding.table.tableTitle, tableColumn, getTableData("部门", "入职", "离职", "离职率"));
                }
                break;
        }
        setTableContentView(adapter, binding.table.refreshLayout, list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every return to the foreground, including the first show and the return from a
        // third-level page.
        refreshData(binding.table);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_people_less;
    }

    public void onChangeDateType(View view) {
        List<String> dateTypes = Constants.getDateTypes();
        int index = dateTypes.indexOf(binding.tvDateType.getText().toString());
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
            @Override
            public void onSure(String s, int position) {
                // Stores the position in Constants.getDateTypes, not the text, and getData sends
                // it as currDateType.
                currDateType = position;
                binding.tvDateType.setText(s);
                getData();
            }
        }, dateTypes, index);
    }
}
