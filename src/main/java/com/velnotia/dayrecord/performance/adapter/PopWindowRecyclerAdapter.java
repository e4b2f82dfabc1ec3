/*
 * Shows a list of strings in a popup, each row's text with a 20 by 20 icon. A type of 1 picks one
 * row layout and the year icon; any other value picks the project-list layout and a star icon.
 */
package com.velnotia.dayrecord.performance.adapter;

import android.content.Context;
import android.graphics.Rect;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;

/**根据类型选用不同的 item，显示不同的内容
 * 显示的项目列表和显示考核的月份列表，类似
 */
public class PopWindowRecyclerAdapter extends CommonAdapter<String> {

    private final int mType;

    public PopWindowRecyclerAdapter(Context mContext, int type) {
        // The layout is fixed here and mType repeats the same test during binding, so layout and
        // icon always agree.
        super(mContext, 1==type?R.layout.item_popwindow:R.layout.item_popwindow_projectlist);
        mType = type;
    }


    @Override
    protected void bindItemData(ViewHolder holder, String bean, int position) {
        //填充数据
        holder.setText(R.id.tv_project_name,bean);
        //设置view上的tag,方便获取view的位置
        holder.getConvertView().setTag(position);
        Rect outRect = new Rect(0, 0, 20, 20);//在此设定要显示 icon 区域的大小
        //设置图标
        if(1==mType){
            holder.setDrawableWithView(R.id.tv_project_name,R.drawable.year,1,outRect);
        }else{
            holder.setDrawableWithView(R.id.tv_project_name, R.drawable.icon_star,1,outRect);
        }

    }
}
