/*
 * Binds a list of CheckBean records into item_binding_check_check rows, handing each whole bean to
 * the layout's check variable so the layout's own expressions fill the views.
 */
package com.velnotia.dayrecord.databinding.ui.check.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingCheckCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;

public class CheckAdapter extends BaseRecyclerAdapter<CheckBean, ItemBindingCheckCheckBinding> {

    public CheckAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemBindingCheckCheckBinding binding, CheckBean item, int position) {
        binding.setCheck(item);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_check_check;
    }
}
