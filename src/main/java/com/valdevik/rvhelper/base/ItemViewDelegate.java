package com.valdevik.rvhelper.base;

import java.util.List;

/**
 * One kind of row of a MultiItemTypeAdapter: its layout, which items it serves and how it binds
 * them.
 */
public interface ItemViewDelegate<T> {

    /**
     * item 布局 id
     */
    int getItemViewLayoutId();

    /**
     * Whether this delegate serves the item at this position. The adapter asks its delegates in
     * the order they were added and uses the first that answers true.
     */
    boolean isForViewType(T item, int position);

    /**
     * 绑定整条数据
     */
    void bindItemData(ViewHolder holder, T t, int position);

    /**
     * 局部刷新：notifyItemChanged(position, payload) 带 payload 时调用，payloads 不为空
     */
    void refreshItemSingleView(ViewHolder holder, T t, int position, List<Object> payloads);
}
