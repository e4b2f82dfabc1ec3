/*
 * Binds MyCheckBean items through BaseHeaderRecyclerAdapter into item_binding_check_my_check rows
 * and reports taps on a row's annotation view to an optional OnAnnoListener.
 */
package com.velnotia.dayrecord.databinding.ui.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingCheckMyCheckBinding;
import com.velnotia.dayrecord.databinding.base.BaseHeaderRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;

public class MyCheckAdapter extends BaseHeaderRecyclerAdapter<MyCheckBean, ItemBindingCheckMyCheckBinding> {

    /**
     * May stay null; annotation taps are then ignored.
     */
    private OnAnnoListener onAnnoListener;

    public MyCheckAdapter(Context context) {
        super(context);
    }

    public void setOnAnnoListener(OnAnnoListener onAnnoListener) {
        this.onAnnoListener = onAnnoListener;
    }

    @Override
    protected void onBindItem(ItemBindingCheckMyCheckBinding binding, final MyCheckBean item, int position) {
        binding.setCheck(item);
        binding.tvAnnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are forwarded only for items whose exception remark is non-empty, so rows
                // without a remark give no callback; the listener is read at click time, so
                // setting it after binding still works.
                if (!TextUtils.isEmpty(item.getExceRemark())){
                    if (onAnnoListener!=null){
                        onAnnoListener.onAnnoClick(item);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_check_my_check;
    }

    /**
     * Callback that receives the tapped item, only ever one with a non-empty exception remark.
     */
    public interface OnAnnoListener{
        void onAnnoClick(MyCheckBean myCheckBean);
    }
}
