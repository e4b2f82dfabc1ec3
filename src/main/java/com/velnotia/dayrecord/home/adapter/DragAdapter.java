/*
 * Backs a draggable grid of menu entries: each entry's name, prefixed with "+" when built with
 * showAdd, goes into a recycled item view, and the DragGridListener methods let the grid reorder,
 * hide and remove entries. The list is held by reference, so swapView, reorderItems and removeItem
 * change the caller's list, the same one getDatas returns. mHidePosition is shared by getView,
 * swapView, setHideItem and showHideView and decides which cells are drawn. reorderItems only
 * changes the list and does not call notifyDataSetChanged itself.
 */
package com.velnotia.dayrecord.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.home.view.DragGridListener;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 拖动GridView具体实现
 */
public class DragAdapter extends BaseAdapter implements DragGridListener {
    //是否显示添加按钮
    private final boolean showAdd;
    /**
     * May be null after construction or updateGridView; getCount then reports 0, so getView is not
     * asked for rows.
     */
    private ArrayList<MainPageMenu> list;

    /**
     * -1 means nothing hidden; getView draws only positions greater than this value.
     */
    private int mHidePosition = -1;

    public DragAdapter(ArrayList<MainPageMenu> channels,boolean showAdd) {
        this.list = channels;
        this.showAdd = showAdd;
    }

    /**
     * 更新数据
     *
     * @param channels
     */
    public void updateGridView(ArrayList<MainPageMenu> channels) {
        // Replaces the reference rather than copying, then redraws so the grid picks up the new
        // size.
        this.list = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only for a fresh view; recycled views reuse the ViewHolder stored in their tag.
        if(convertView == null){

            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_more_menu_grid_item_with_delete, parent,false);

            holder.text = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }
        else{
            holder= (ViewHolder) convertView.getTag();

        }
        // With mHidePosition -1 every index from 0 up is drawn; after setHideItem(2), indices 0 to
        // 2 render GONE. The size check guards against positions past the end of a shrunk list.
        if (position > mHidePosition &&  getCount() > 0 && position < list.size()) {
            convertView.setVisibility(View.VISIBLE);
            // Any failure while binding hides the cell instead of letting the exception reach the
            // grid.
            try {
                MainPageMenu mainPageMenu = list.get(position);

                if (!showAdd) {
                    holder.text.setText(mainPageMenu.menuName);
                }else {
                    holder.text.setText("+" + mainPageMenu.menuName);
                }
            } catch (Exception e) {
                NLog.e("DragAdapter getView happened a exception:"+e);
                convertView.setVisibility(View.GONE);
            }
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 交换item
     *
     * @param dragPosition 拖动项目的position
     * @param dropPosition 停留位置的position
     */
    public void swapView(int dragPosition, int dropPosition) {
        // Only the upper bound of dragPosition is checked; dropPosition is used as given.
        if (dragPosition > list.size()-1) {
            return;
        }

        // Moving forward inserts a copy after the target, then drops the original: [A,B,C,D] with
        // drag 1, drop 2 becomes [A,B,C,B,D], then [A,C,B,D].
        if (dragPosition < dropPosition) {
            list.add(dropPosition + 1, list.get(dragPosition));
            this.list.remove(dragPosition);
        } else if (dragPosition > dropPosition) {
            list.add(dropPosition, list.get(dragPosition));
            this.list.remove(dragPosition + 1);
        }

        // The dragged entry's new slot becomes the hide marker before the redraw.
        mHidePosition = dropPosition;
        notifyDataSetChanged();
    }

    //get Data from adapter.
    public ArrayList<MainPageMenu> getDatas() {
        // Returns the live list, not a copy, so it reflects every swap and removal.
        return list;
    }

    /**
     * 排序
     *
     * @param dragPosition 拖动项目的position
     * @param dropPosition 停留位置的position
     */
    @Override
    public void reorderItems(int dragPosition, int dropPosition) {
        // Shifts the entry step by step with adjacent swaps: [A,B,C,D] with drag 0, drop 2 goes
        // [B,A,C,D], then [B,C,A,D].
        if (dragPosition < list.size() && dragPosition > -1) {
            MainPageMenu item = list.get(dragPosition);
            if (dragPosition < dropPosition) {
                for (int i = dragPosition; i < dropPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else if (dragPosition > dropPosition) {
                for (int i = dragPosition; i > dropPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            list.set(dropPosition, item);
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /**
     * 显示放下的item
     */
    public void showHideView() {
        mHidePosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside the list.
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Caches the looked-up text view once per inflated cell so rebinding skips findViewById.
     */
    private class ViewHolder {
        ImageView icon;
        TextView text;
    }

}
