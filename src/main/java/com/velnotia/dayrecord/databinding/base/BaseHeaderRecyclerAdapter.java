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
     * View type of the header row; item view types are the subclass's own, from 0 up.
     */
    private static final int TYPE_HEADER = -1;

    private View headerView;

    public BaseHeaderRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * 设置头部 view
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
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
