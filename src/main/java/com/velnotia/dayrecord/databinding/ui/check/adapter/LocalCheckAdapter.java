/*
 * Lists plain strings, putting each one as the text of the row's tvDate view in
 * item_binding_check_local_check; no bean or data-binding variable is involved.
 */
package com.velnotia.dayrecord.databinding.ui.check.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingCheckLocalCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;

public class LocalCheckAdapter extends BaseRecyclerAdapter<String, ItemBindingCheckLocalCheckBinding> {
    public LocalCheckAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemBindingCheckLocalCheckBinding binding, String item, int position) {
        binding.tvDate.setText(item);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_check_local_check;
    }
}
