/*
 * Binds each ProjectTypeBean to one row of the tender project type layout via its generated
 * binding, leaving list storage and view creation to the base adapter, which calls onBindItem per
 * row and getLayoutResId for the layout.
 */
package com.velnotia.dayrecord.databinding.ui.tender.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingTenderProjectTypeBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;

import java.util.List;

public class ProjectTypeAdapter extends BaseRecyclerAdapter<ProjectTypeBean, ItemBindingTenderProjectTypeBinding> {
    public ProjectTypeAdapter(Context context, List<ProjectTypeBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindItem(ItemBindingTenderProjectTypeBinding binding, ProjectTypeBean item, final int position) {
        binding.setProjectTypeBean(item);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // One layout serves every view type.
        return R.layout.item_binding_tender_project_type;
    }
}
