/*
 * Puts fixed header and footer views around another RecyclerView adapter by mapping each wrapper
 * position to a header, a footer or an inner position shifted by the header count. Headers and
 * footers get view-type keys from two counters, and onCreateViewHolder uses those keys to tell
 * them apart from inner types. Inner rows are created and bound by the inner adapter; header and
 * footer rows are never bound.
 */
package com.valdevik.rvhelper.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.base.ViewHolder;

/**
 * 给任意 Adapter 加头部和尾部：头部在最前，然后是被包装 Adapter 的行，最后是尾部。
 * 被包装的 Adapter 的 notify 不会传到这里，数据变化后要对包装类调用 notifyDataSetChanged。
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header keys start at 100000 and footer keys at 200000, so the inner adapter's view types
     * must not fall in these ranges or they are taken for a header or footer.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    /**
     * View type to view, in display order. Keys come from running counters, so a removed view's
     * key is never handed to another view.
     */
    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private int mNextHeaderType = BASE_ITEM_TYPE_HEADER;
    private int mNextFooterType = BASE_ITEM_TYPE_FOOTER;

    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViews.get(viewType) != null) {
            // The stored view itself is wrapped, so no layout is inflated for a header or footer.
            return ViewHolder.createViewHolder(parent.getContext(), mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), mFootViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // keyAt follows ascending key order, which is the order of adding since the counter
            // only grows.
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 2 headers and 5 inner rows, position 8 gives footer index 8 - 2 - 5 = 1.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            // Headers and footers are shown as added and get no binding.
            return;
        }
        // The inner adapter sees positions counted from 0, without the headers.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        // Post-increment hands out 100000, 100001 and so on, so a later header gets a larger key
        // and shows after earlier ones.
        mHeaderViews.put(mNextHeaderType++, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mNextFooterType++, view);
    }

    /**
     * 移除头部并刷新；view 不是已加的头部时不做任何事
     */
    public void deleteHeaderView(View view) {
        // indexOfValue compares with ==, so only the very view object that was added is found.
        int index = mHeaderViews.indexOfValue(view);
        if (index >= 0) {
            mHeaderViews.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }
}
