/*
 * Numbers paged single-table rows by writing position + 1 into each bean's first column before the
 * parent binds it, so position 0 shows 1.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;

import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;

import java.util.List;

/**
 * 分页列表数据   一级列表
 */
public class PageSingleTableAdapter extends SingleTableAdapter{

    public PageSingleTableAdapter(Context context, List<TableDataBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindItem(ItemBindingDataBinding binding, TableDataBean tableDataBean, int position) {
        // This runs before super, so the data bound to the layout already holds the number.
        tableDataBean.setFirst((position+1)+"");
        super.onBindItem(binding, tableDataBean, position);
    }
}
