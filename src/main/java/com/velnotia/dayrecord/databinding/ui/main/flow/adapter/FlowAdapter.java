/*
 * Binds FlowBean rows into the item_binding_flow layout and picks which bean fields fill the three
 * shared text views from the type string given to setType. onBindViewHolder handles the mine type
 * itself: it fetches the existing binding, forwards root clicks to itemListener and sets the
 * layout's position, isTitle and isSingle variables before calling onBindItem. Every other type
 * goes to the base adapter. setType has to come before rows are bound, because a null or unknown
 * type matches no branch and only the bean reaches the layout.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingFlowBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.common.Constants;

public class FlowAdapter extends BaseRecyclerAdapter<FlowBean, ItemBindingFlowBinding> {

    /**
     * Compared by equals against the Constants flow titles on every bind, so a change affects only
     * rows bound afterwards.
     */
    private String type;

    public FlowAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (Constants.TITLE_FLOW_MINE.equals(type)) {
            // getBinding returns null when the ll_flow view carries no binding, which is why the
            // listener and variables are guarded below.
            ItemBindingFlowBinding binding = DataBindingUtil.getBinding(holder.itemView.findViewById(R.id.ll_flow));
            FlowBean t = getData().get(position);
            if (binding != null) {
                // The listener captures this bind's bean and position. A rebind replaces it, so a
                // recycled view reports its latest row.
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
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected int getLayoutResId(int type) {
        // Every view type inflates the same layout, and the type argument is ignored.
        return R.layout.item_binding_flow;
    }

    @Override
    protected void onBindItem(ItemBindingFlowBinding binding, FlowBean bean, int position) {
        binding.setFlow(bean);
        if (Constants.TITLE_FLOW_TODO.equals(type)) {
            binding.tvTodoName.setText(bean.getObtainername());
            binding.tvTodoCreatetime.setText(bean.getTrade_start_time());
            binding.tvTodoType.setText(bean.getProcessname());
        } else if (Constants.TITLE_FLOW_DO.equals(type)) {
            binding.tvTodoName.setText(bean.getCuropername());
            binding.tvTodoCreatetime.setText(bean.getTrade_start_time());
            binding.tvTodoType.setText(bean.getName());

        } else if (Constants.TITLE_FLOW_DONE.equals(type)) {
            binding.tvTodoName.setText(bean.getStartername());
            binding.tvTodoCreatetime.setText(bean.getStart_time());
            binding.tvTodoType.setText(bean.getName());
        } else if (Constants.TITLE_FLOW_MINE.equals(type)) {
            binding.tvTodoName.setText(bean.getCuropername());
            binding.tvTodoCreatetime.setText(bean.getStart_time());
            binding.tvTodoType.setText(bean.getName());
            // Only the mine type makes the status badge visible.
            binding.tvFlowStatus.setVisibility(View.VISIBLE);
            // An overtime flag of "1" takes precedence over the status, so an overtime flow that
            // is still running shows the red badge.
            if ("1".equals(bean.getOvertimealertflag())) { //超时
                binding.tvFlowStatus.setText("超时");
                binding.tvFlowStatus.setBackgroundResource(R.drawable.red_corners_5);
            } else {
                // Gray is the default background. Only status "1" replaces it with green, and
                // statuses other than "1", "20" and "99" leave the text empty.
                binding.tvFlowStatus.setBackgroundResource(R.drawable.gray_corners);
                binding.tvFlowStatus.setText("");
                if ("1".equals(bean.getStatus())) {//运行中
                    binding.tvFlowStatus.setText("运行中");
                    binding.tvFlowStatus.setBackgroundResource(R.drawable.green_corners);
                } else if ("20".equals(bean.getStatus())) { //已完成
                    binding.tvFlowStatus.setText("已完成");
                } else if ("99".equals(bean.getStatus())) { //已终止
                    binding.tvFlowStatus.setText("已终止");
                }
            }
        }
    }
}
