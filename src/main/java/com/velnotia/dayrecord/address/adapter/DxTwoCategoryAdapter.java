package com.velnotia.dayrecord.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.bean.AddressList;

import java.util.List;

/**
 * 组织架构选择中的二级部门列表：每行显示一个二级部门的名称。
 */
public class DxTwoCategoryAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<AddressList.Address> list;

    public DxTwoCategoryAdapter(Context context, List<AddressList.Address> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressList.Address getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dx_item_category, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_category_name)).setText(list.get(position).getDepartment());
        return convertView;
    }
}
