/*
 * Binds FlowAgentBean rows into the item_binding_flow_agent layout, always through its own binding
 * path. It reads the existing binding from the ll_flow view and forwards root clicks to
 * itemListener with the row's binding, bean and position. It then sets the layout's position,
 * isTitle and isSingle variables and passes the bean to the layout through setFlow.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingFlowAgentBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;

public class FlowAgentAdapter extends BaseRecyclerAdapter<FlowAgentBean, ItemBindingFlowAgentBinding> {

    private String type;

    public FlowAgentAdapter(Context context) {
        super(context);
    }
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getBinding returns null when ll_flow carries no binding, hence the guard around the
        // listener and variables.
        ItemBindingFlowAgentBinding binding = DataBindingUtil.getBinding(holder.itemView.findViewById(R.id.ll_flow));
        FlowAgentBean t = getData().get(position);
        if (binding != null) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(binding, t, position);
                    }
                }
            });
            binding.setVariable(BR.position, position);
            binding.setVariable(BR.isTitle, false);
            binding.setVariable(BR.isSingle, true);
        }
        onBindItem(binding, t, position);
    }

    @Override
    protected int getLayoutResId(int type) {
        return R.layout.item_binding_flow_agent;
    }

    @Override
    protected void onBindItem(ItemBindingFlowAgentBinding binding, FlowAgentBean bean, int position) {
        // All field display is left to the layout's expressions on the flow variable.
        binding.setFlow(bean);
    }
}
