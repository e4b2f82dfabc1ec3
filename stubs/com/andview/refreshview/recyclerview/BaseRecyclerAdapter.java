/* Stand-in for the XRefreshView library (com.andview.refreshview), which the registry does not serve:
 * a RecyclerView.Adapter that hands the item rows to the subclass's getAdapterItemCount,
 * getAdapterItemViewType, onCreateViewHolder(parent, type, true) and onBindViewHolder(holder, pos, true),
 * and adds one last row holding the custom load-more view when one is set. XRefreshView shows its
 * load-more state in that view. */
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private static final int TYPE_LOAD_MORE_FOOTER = -4000;

    private View customLoadMoreView;

    /** Wraps the load-more footer view in the subclass's holder type. */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /** The number of item rows, without the load-more footer. */
    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /** Sets the view shown as the last row for load-more; null removes that row. */
    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    private boolean isFooter(int position) {
        return customLoadMoreView != null && position == getAdapterItemCount();
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_LOAD_MORE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE_FOOTER) {
            // The footer sits in a fresh frame, so it can move out of an older row's frame and a
            // hidden (GONE) footer leaves no gap.
            View footer = customLoadMoreView;
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(footer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(row);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isFooter(position)) {
            onBindViewHolder(holder, position, true);
        }
    }
}
