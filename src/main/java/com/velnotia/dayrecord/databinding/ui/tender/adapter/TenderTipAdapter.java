/*
 * Binds each TenderTipBean into the item_binding_tender_tip row through data binding. The base
 * adapter holds the list and context, while this subclass supplies only the layout and the single
 * tipBean variable.
 */
package com.velnotia.dayrecord.databinding.ui.tender.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingTenderTipBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean;

import java.util.List;

public class TenderTipAdapter extends BaseRecyclerAdapter<TenderTipBean, ItemBindingTenderTipBinding>{

    public TenderTipAdapter(Context context, List<TenderTipBean> mList) {
        super(context, mList);
    }

    @Override
    protected void onBindItem(ItemBindingTenderTipBinding binding, TenderTipBean item, int i) {
        binding.setTipBean(item);
    }

    @Override
    protected int getLayoutResId(int i) {
        return R.layout.item_binding_tender_tip;
    }
}
