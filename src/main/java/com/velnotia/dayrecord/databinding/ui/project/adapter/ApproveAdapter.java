/*
 * Binds approval rows, each with an agree and a refuse button, and reports both clicks to one
 * listener with a boolean that says which was pressed. A single isEdit flag is pushed into every
 * row's binding.
 */
package com.velnotia.dayrecord.databinding.ui.project.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingProjectApproveBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;

import java.util.List;

public class ApproveAdapter extends BaseRecyclerAdapter<ApproveBean,
        ItemBindingProjectApproveBinding> {

    /**
     * Shared by all rows. setEdit only assigns it and does not notify the adapter, so rows already
     * bound keep the old value until they are bound again.
     */
    private boolean isEdit = false;
    private OnAgreeBindingItemListener<ApproveBean, ItemBindingProjectApproveBinding>
            onAgreeBindingItemListener;

    public ApproveAdapter(Context context, List<ApproveBean> list) {
        super(context, list);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_project_approve;
    }

    @Override
    protected void onBindItem(ItemBindingProjectApproveBinding binding, ApproveBean bean,
                              int position) {
        binding.setIsEdit(isEdit);
        binding.setApprove(bean);
        binding.executePendingBindings();
        // Listeners are set on every bind, replacing any left on a recycled view. The position
        // captured is the one at bind time.
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until a listener has been set.
                if (onAgreeBindingItemListener != null) {
                    onAgreeBindingItemListener.onItemClick(binding, bean, position, true);
                }
            }
        });
        binding.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAgreeBindingItemListener != null) {
                    onAgreeBindingItemListener.onItemClick(binding, bean, position, false);
                }
            }
        });
    }

    public void setOnAgreeBindingItemListener(OnAgreeBindingItemListener<ApproveBean,
            ItemBindingProjectApproveBinding> onAgreeBindingItemListener) {
        this.onAgreeBindingItemListener = onAgreeBindingItemListener;
    }

    @FunctionalInterface
    public interface OnAgreeBindingItemListener<T, B extends ViewDataBinding> {
        /**
         * agree is true for the agree button and false for the refuse button.
         */
        void onItemClick(B binding, T t, int position, boolean agree);
    }
}
