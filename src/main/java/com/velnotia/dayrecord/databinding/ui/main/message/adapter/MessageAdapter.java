/*
 * Binds each MessageBean to one row of the message list through data binding. onBindViewHolder
 * looks up the row's binding and wires a click listener that forwards to the inherited
 * itemListener. It then sets the layout variables and hands the row to onBindItem, which puts the
 * bean on the binding.
 */
package com.velnotia.dayrecord.databinding.ui.main.message.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingMessageListBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageBean, ItemBindingMessageListBinding> {

    public MessageAdapter(Context context, List<MessageBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The binding is taken from the ll_message view inside the row, not from the holder
        // itself. When that view carries no binding, the result is null and the listener and
        // layout variables are skipped.
        final ItemBindingMessageListBinding binding = DataBindingUtil
                .getBinding(holder.itemView.findViewById(R.id.ll_message));
        final MessageBean bean = getData().get(position);
        if (binding != null) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The bean and position passed on are the ones captured when the row was
                        // bound; they are not looked up again at click time.
                        itemListener.onItemClick(binding, bean, position);
                    }
                }
            });
            // generated data binding variable ids
            binding.setVariable(BR.position, position);
            // Every row from this adapter is bound with isTitle false and isSingle true.
            binding.setVariable(BR.isTitle, false);
            binding.setVariable(BR.isSingle, true);
        }
        onBindItem(binding, bean, position);
    }

    /**
     * 绑定Item样式
     */
    @Override
    protected void onBindItem(ItemBindingMessageListBinding binding, MessageBean bean, int i) {
        // Makes the bean available to the row layout as its message variable.
        binding.setMessage(bean);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_message_list;
    }

}
