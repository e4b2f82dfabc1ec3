/*
 * Shows a mixed list of OperationBean rows using five row layouts. getItemViewType maps each bean
 * to a code and getLayoutResId turns that code into a layout. onBindItem hands the bean to the
 * layout's operation variable and adds a remaining-character counter only on editable rows.
 */
package com.velnotia.dayrecord.databinding.ui.tender.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationContentEditBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

import java.util.List;

public class OperationAdapter extends BaseRecyclerAdapter<OperationBean, ViewDataBinding> {

    public OperationAdapter(Context context, List<OperationBean> data) {
        super(context, data);
    }

    /**
     * Checks run in order, so the first match wins: a title bean gives 0 even when it is also
     * editable, an editable bean gives 2 before its operation type is looked at, and any bean
     * matching no rule gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        OperationBean bean = getData().get(position);
        //标题类型
        if (bean.getBeTitle()) {
            return 0;
        }
        //需要填写内容
        if (bean.getBeEdit()) {
            return 2;
        }
        //标讯跟进人 可选择的操作内容
        if (bean.getOperationType() == EmOperationType.SELLER || bean.getOperationType() == EmOperationType.REMIND_DATE
                || bean.getOperationType() == EmOperationType.REMIND_SELLER) {
            return 3;
        }
        //处罚
        if (bean.getOperationType() == EmOperationType.PUNISH) {
            return 4;
        }
        return 1;
    }

    @Override
    protected void onBindItem(ViewDataBinding binding, OperationBean item, final int position) {
        binding.setVariable(BR.operation, item);
        // The view type is recomputed here so the binding is cast to the edit layout's binding
        // class only for type 2 rows.
        if (getItemViewType(position) == 2) {
            ItemBindingTenderOperationContentEditBinding editBinding = (ItemBindingTenderOperationContentEditBinding) binding;
            editBinding.ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter counts down from 50; after typing 12 characters the label reads
                    // "38/50".
                    int tempNum = 50 - s.length();
                    editBinding.tvNum.setText(tempNum + "/" + 50);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    @Override
    protected int getLayoutResId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_binding_tender_operation_type;
        }
        if (viewType == 1) {
            return R.layout.item_binding_tender_operation_content;
        }
        if (viewType == 2) {
            return R.layout.item_binding_tender_operation_content_edit;
        }
        if (viewType == 3) {
            return R.layout.item_binding_tender_operation_content_seller;
        }
        // Type 4 and any other unmatched code fall through to the punish layout.
        return R.layout.item_binding_tender_operation_content_punish;
    }
}
