/*
 * Adapter that binds each flow item to the home to-do row layout through data binding, with no
 * extra per-row logic.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingHomeFlowTodoBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;

public class HomeFlowTodoAdapter extends BaseRecyclerAdapter<FlowBean, ItemBindingHomeFlowTodoBinding> {

    public HomeFlowTodoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemBindingHomeFlowTodoBinding binding, FlowBean item, int position) {
        binding.setTodo(item);
        // Runs the pending bindings now, so the row's views hold this item's values when binding
        // returns rather than after the next frame.
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_home_flow_todo;
    }
}
