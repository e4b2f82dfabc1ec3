/*
 * Adapter that binds each week report item into the home week report row layout and applies the
 * binding at once.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingHomeWeekReportBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;

public class HomeWeekReportAdapter extends BaseRecyclerAdapter<HomeWeekReportBean, ItemBindingHomeWeekReportBinding> {

    public HomeWeekReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemBindingHomeWeekReportBinding binding, HomeWeekReportBean item, int position) {
        binding.setWeekReport(item);
        // Runs the pending binding now, so the row's views already show this report when
        // onBindItem returns instead of after the next frame.
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_home_week_report;
    }

}
