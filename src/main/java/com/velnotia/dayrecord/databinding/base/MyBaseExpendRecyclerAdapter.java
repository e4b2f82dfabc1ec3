/*
 * Shows a RecyclerView of expandable rows built from MyBaseExpendBean items, using each row's view
 * type as an index into a layout list. Clicking a child row goes to the item listener, while
 * clicking a parent inserts or removes its children right below it and flips its shown flag. With
 * expanding turned off, refreshData flattens the whole tree instead.
 */
package com.velnotia.dayrecord.databinding.base;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseExpendRecyclerAdapter<T extends MyBaseExpendBean> extends BaseRecyclerAdapter<T, ViewDataBinding> {

    /**
     * Layout resource ids indexed by view type, so each item's viewType must be a valid index
     * here.
     */
    private List<Integer> mLayoutList = new ArrayList<>();
    private boolean canExpend = true;


    public MyBaseExpendRecyclerAdapter(Context mContext, List<T> data) {
        super(mContext, data);
    }

    public MyBaseExpendRecyclerAdapter(Context mContext, List<T> data,List<Integer> layoutList) {
        super(mContext, data);
        mLayoutList.addAll(layoutList);

    }

    public void setLayoutList(List<Integer> layoutList) {
        mLayoutList.clear();
        mLayoutList.addAll(layoutList);
    }

    public void setCanExpend(boolean canExpend) {
        this.canExpend = canExpend;
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getViewType();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return mLayoutList.get(viewType);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // A row with no data binding on its item view gets neither a click listener nor
        // onBindItem.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        MyBaseExpendBean item = getData().get(position);
        if (binding != null) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isChildren()) {
                        if (itemListener != null) {
                            itemListener.onItemClick(binding, item, position);
                        }
                    } else {
                        // Only parents with at least one child react, so clicking a parent with an
                        // empty children list does nothing.
                        if (canExpend && item.getChildren().size() > 0) {
                            if (item.getHasShowChildren()) {
                                onShrink(binding, (T) item, position);
                                // Children sit in the rows just after the parent, so collapsing
                                // removes that many rows from position + 1. For example, a parent
                                // at 3 with two children removes rows 4 and 5.
                                removeItems(position + 1, item.getChildren().size());
                            } else {
                                onExpand(binding, (T) item, position);
                                addItems(item.getChildren(), position + 1);
                            }
                            item.setHasShowChildren(!item.getHasShowChildren());
                        }
                    }
                }
            });
            onBindItem(binding, (T) item, position);
        }
    }

    protected void onShrink(ViewDataBinding binding, T item, int position) {

    }

    protected void onExpand(ViewDataBinding binding, T item, int position) {

    }


    @Override
    public void refreshData(List<? extends T> data) {
        List<T> list = new ArrayList<>();
        // With expanding on, the given rows are shown as they are and children appear on click.
        // With it off, every row of the flattened tree is shown at once.
        if (canExpend) {
            list.addAll(data);
        } else {
            expendData(data, list);
        }

        super.refreshData(list);
    }

    // Flattens the item tree depth-first into list.
    private void expendData(List<? extends T> data, List<T> list) {
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i));
            // Null or empty child lists end the recursion. For example, A with children B and C,
            // where B has child D, yields A, B, D, C.
            if ((data.get(i)).getChildren() != null) {
                if ((data.get(i)).getChildren().size() > 0) {
                    expendData((data.get(i)).getChildren(), list);
                }
            }
        }

    }
}
