/*
 * Renders a grid of menu entries as labels with their icon drawn beside the text through
 * UIUtil.setDrawableWithView. The list is held by reference and can be replaced with
 * updateGridView. hidePosition is set by hideView and swapView and cleared by showHideView, and
 * getView draws only positions above it. swapView moves an entry inside the shared list, so
 * getDatas returns the reordered list.
 */
package com.velnotia.dayrecord.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import java.util.List;

/**
 * 拖动GridView具体实现
 */
public class HomeGridAdapter extends BaseAdapter  {
    /**
     * Package-visible and possibly null; getCount treats null as an empty grid.
     */
    List<MainPageMenu> datas;
    private int hidePosition = -1;
    private final Context mContext;

    public HomeGridAdapter(List<MainPageMenu> list, Context mContext) {
        this.datas = list;
        this.mContext = mContext;
    }

    /**
     * 更新数据
     *
     * @param channelList
     */
    public void updateGridView(List<MainPageMenu> channelList) {
        this.datas = channelList;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.form_main_function_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Hidden cells stay in the grid as GONE views: with hidePosition 1, positions 0 and 1 are
        // not drawn.
        if (position > hidePosition && getCount() > 0 && position < datas.size()) {
            convertView.setVisibility(View.VISIBLE);
            MainPageMenu mainPageMenu = datas.get(position);
            // A new 35 by 35 bounds rect is built on every bind and passed with the entry's icon.
            Rect rect = new Rect(0, 0, 35, 35);
            UIUtil.setDrawableWithView(mainPageMenu.icon, rect, holder.text, 2);
            holder.text.setText(mainPageMenu.menuName);
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 隐藏每个item
     *
     * @param dragPosition 拖动项目的position
     */
    public void hideView(int dragPosition) {
        // Marks the dragged position and redraws so getView applies the new cut-off.
        hidePosition = dragPosition;
        notifyDataSetChanged();
    }

    /**
     * 显示放下的item
     */
    public void showHideView() {
        // Resetting to -1 makes every position visible again.
        hidePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 交换item
     *
     * @param dragPosition 拖动项目的position
     * @param dropPosition 停留位置的position
     */
    public void swapView(int dragPosition, int dropPosition) {
        // Only dragPosition's upper bound is guarded; dropPosition must be a valid index.
        if (dragPosition > datas.size()-1) {
            return;
        }
        // Forward move: [A,B,C] with drag 0, drop 1 first inserts at 2 giving [A,B,A,C], then
        // removes index 0 giving [B,A,C].
        if (dragPosition < dropPosition) {
            datas.add(dropPosition + 1, datas.get(dragPosition));
            this.datas.remove(dragPosition);
        } else if (dragPosition > dropPosition) {
            // Backward move: the insert shifts the original right, so it is removed at
            // dragPosition + 1.
            datas.add(dropPosition, datas.get(dragPosition));
            this.datas.remove(dragPosition + 1);
        }
        hidePosition = dropPosition;
        notifyDataSetChanged();
    }

    /**
     * 获取当前数据
     */
    public List<MainPageMenu> getDatas(){
        // Returns the live list, so callers see the order left by swapView.
        return datas;
    }

    private class ViewHolder {
        ImageView icon;
        TextView text;
    }
}
