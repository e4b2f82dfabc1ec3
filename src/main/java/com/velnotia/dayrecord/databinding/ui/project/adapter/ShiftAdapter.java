/*
 * Binds shift rows and shows up to three clock-in addresses in three fixed text views, hiding the
 * views that have no address.
 */
package com.velnotia.dayrecord.databinding.ui.project.adapter;

import android.content.Context;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingProjectShiftBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.check.LocationBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;

import java.util.List;

public class ShiftAdapter extends BaseRecyclerAdapter<ShiftBean, ItemBindingProjectShiftBinding> {

    public ShiftAdapter(Context context, List<ShiftBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_project_shift;
    }

    @Override
    protected void onBindItem(ItemBindingProjectShiftBinding binding, ShiftBean shiftBean, int position) {
        binding.setShift(shiftBean);
        // At most three addresses are shown. With four locations, the first three fill location,
        // location1 and location2 and the fourth is not displayed.
        List<LocationBean> list = shiftBean.getClockLocations();
        // Every branch sets all three views' visibility, because a recycled row keeps the state
        // from its previous item. A row with three addresses reused for one with a single address
        // would otherwise still show the two old lines.
        if (list.size() == 0) {
            binding.location.setVisibility(View.GONE);
            binding.location1.setVisibility(View.GONE);
            binding.location2.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            binding.location.setVisibility(View.VISIBLE);
            binding.location1.setVisibility(View.GONE);
            binding.location2.setVisibility(View.GONE);
            binding.location.setText(list.get(0).getAddress());
        } else if (list.size() == 2) {
            binding.location.setVisibility(View.VISIBLE);
            binding.location1.setVisibility(View.VISIBLE);
            binding.location2.setVisibility(View.GONE);
            binding.location.setText(list.get(0).getAddress());
            binding.location1.setText(list.get(1).getAddress());
        } else {
            binding.location.setVisibility(View.VISIBLE);
            binding.location1.setVisibility(View.VISIBLE);
            binding.location2.setVisibility(View.VISIBLE);
            binding.location.setText(list.get(0).getAddress());
            binding.location1.setText(list.get(1).getAddress());
            binding.location2.setText(list.get(2).getAddress());
        }
        // Applies the shift binding right away so the row is complete before it is drawn.
        binding.executePendingBindings();
    }
}
