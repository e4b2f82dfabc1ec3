package com.velnotia.dayrecord.collaborative_office.adapter;

import android.content.Context;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.bean.OfficeMattersInfo;

import java.util.List;

/**
 * 待办事宜列表：标题、流程类型、接收时间，未读的流程显示“新”标记。
 * updateItem(..., 1) 只刷新一行的未读标记（从详情返回后）。
 */
public class OfficeMattersAdapter extends CommonAdapter<OfficeMattersInfo.WfsBean> {

    /**
     * 局部刷新：只刷新未读标记
     */
    private static final int REFRESH_IS_NEW = 1;

    public OfficeMattersAdapter(Context context) {
        super(context, R.layout.item_office_matters);
    }

    @Override
    protected void bindItemData(ViewHolder holder, OfficeMattersInfo.WfsBean bean, int position) {
        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_office_title, bean.getWftitle());
        holder.setText(R.id.tv_office_type, bean.getWftype());
        holder.setText(R.id.tv_office_time, bean.getRecivetime());
        showIsNew(holder, bean);
    }

    @Override
    protected void refreshItemSingleView(ViewHolder holder, OfficeMattersInfo.WfsBean bean, int position, List<Object> payloads) {
        super.refreshItemSingleView(holder, bean, position, payloads);
        if (bean == null || payloads.isEmpty()) {
            return;
        }
        if (Integer.valueOf(REFRESH_IS_NEW).equals(payloads.get(0))) {
            showIsNew(holder, bean);
        }
    }

    private void showIsNew(ViewHolder holder, OfficeMattersInfo.WfsBean bean) {
        holder.setVisible(R.id.img_office_new, "1".equals(bean.getIsnew()));
    }
}
