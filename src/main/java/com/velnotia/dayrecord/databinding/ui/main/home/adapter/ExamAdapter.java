/*
 * Adapter that binds each exam item into the home exam row layout, and passes one adapter-wide
 * flag that tells every row whether to show its score.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.adapter;

import android.content.Context;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingHomeExamBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.ExamBean;

import java.util.List;

public class ExamAdapter extends BaseRecyclerAdapter<ExamBean, ItemBindingHomeExamBinding> {
    /**
     * Shared by all rows; a new value reaches a row only when onBindItem runs for that row again.
     */
    boolean showScore = false;

    public ExamAdapter(Context context, List<ExamBean> items) {
        super(context, items);
    }

    public void setShowScore(boolean isShow){
        showScore = isShow;
    }

    @Override
    protected void onBindItem(ItemBindingHomeExamBinding binding, ExamBean item, int position) {
        binding.setShowScore(showScore);
        binding.setExam(item);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_home_exam;
    }
}
