package com.velnotia.dayrecord.home.view;

/**
 * Callbacks the drag grid uses to reorder, hide and remove adapter items.
 */
public interface DragGridListener {

    /**
     * 重新排列数据
     * @param dragPosition
     * @param dropPosition
     */
    void reorderItems(int dragPosition, int dropPosition);

    /**
     * 设置某个item隐藏
     * @param hidePosition
     */
    void setHideItem(int hidePosition);

    /**
     * 删除某个item
     * @param position
     */
    void removeItem(int position);
}
