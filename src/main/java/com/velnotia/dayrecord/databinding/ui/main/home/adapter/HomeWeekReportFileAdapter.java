/*
 * Adapter that shows a list of URL strings as underlined text rows in the home week report file
 * layout.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.adapter;

import android.content.Context;
import android.graphics.Paint;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingHomeWeekReportFileBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;

public class HomeWeekReportFileAdapter extends BaseRecyclerAdapter<String, ItemBindingHomeWeekReportFileBinding> {

    public HomeWeekReportFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemBindingHomeWeekReportFileBinding binding, String item, int position) {
        binding.setUrl(item);
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing, so the next line has to switch it back on.
        binding.tvUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvUrl.getPaint().setAntiAlias(true);//抗锯齿
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_home_week_report_file;
    }

}
