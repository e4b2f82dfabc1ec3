/*
 * Binds each DepartmentBean in the list to one row of the tender department layout through its
 * generated binding class; the base adapter holds the list and calls onBindItem and getLayoutResId
 * for each row.
 */
package com.velnotia.dayrecord.databinding.ui.tender.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingTenderDepartmentBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.DepartmentBean;

import java.util.List;

public class DepartmentAdapter extends BaseRecyclerAdapter<DepartmentBean, ItemBindingTenderDepartmentBinding> {
    public DepartmentAdapter(Context context, List<DepartmentBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindItem(ItemBindingTenderDepartmentBinding binding, DepartmentBean item, final int position) {
        binding.setDepartment(item);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // Every row uses this single layout, so viewType is ignored.
        return R.layout.item_binding_tender_department;
    }
}
