package com.velnotia.dayrecord.databinding.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter with an optional header view shown above the first data row. The header
 * scrolls with the list and is not bound here; its owner fills it. Positions given to onBindItem
 * and to the item listener are data positions, so the first data row is position 0.
 */
public abstract class BaseHeaderRecyclerAdapter<T, B extends ViewDataBinding> extends BaseRecyclerAdapter<T, B> {

    /**
     * First view type of the header row; each new header view takes the next lower one.
     * Item view types are the subclass's own, from 0 up.
     */
    private static final int TYPE_HEADER = -1;

    private View headerView;

    private int headerType = TYPE_HEADER;

    public BaseHeaderRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * 设置头部 view
     */
    public void setHeaderView(View headerView) {
        if (headerView != this.headerView) {
            headerType--;
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return headerType;
        }
        return super.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            return new HeaderViewHolder(headerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == headerType) {
            return;
        }
        super.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    @Override
    int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
