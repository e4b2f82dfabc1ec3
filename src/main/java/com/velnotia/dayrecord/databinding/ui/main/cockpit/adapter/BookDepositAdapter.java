/*
 * Extends the shared table row binding with extra styling. After the parent binds a row, a row
 * whose bean reports no go marker gets all five text columns in bold. Any other row gets the
 * default typeface and a tag whose visibility depends on the bean and on a mode flag set by the
 * caller.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;

import java.util.List;

public class BookDepositAdapter extends SingleTableAdapter {
    /**
     * When true, a hidden tag is made INVISIBLE and keeps its layout space; when false it is made
     * GONE and takes no space.
     */
    private boolean isBookDeposit=false;

    public BookDepositAdapter(Context context, List<TableDataBean> data) {
        super(context, data);
    }

    public void setBookDeposit(boolean isBookDeposit) {
        this.isBookDeposit = isBookDeposit;
    }

    @Override
    protected void onBindItem(ItemBindingDataBinding binding, TableDataBean tableDataBean, int position) {
        super.onBindItem(binding, tableDataBean, position);
        // Both branches set all five typefaces, so a recycled view never keeps the previous row's
        // style.
        if (!tableDataBean.getShowGo()){
            binding.tvFirst.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvSecond.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvThird.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvForth.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvFifth.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            binding.tvFirst.setTypeface(Typeface.DEFAULT);
            binding.tvSecond.setTypeface(Typeface.DEFAULT);
            binding.tvThird.setTypeface(Typeface.DEFAULT);
            binding.tvForth.setTypeface(Typeface.DEFAULT);
            binding.tvFifth.setTypeface(Typeface.DEFAULT);

            if (tableDataBean.getShowTag()){
                binding.tvTag.setVisibility(View.VISIBLE);
            }else {
                if (isBookDeposit) {
                    binding.tvTag.setVisibility(View.INVISIBLE);
                }else {
                    binding.tvTag.setVisibility(View.GONE);
                }
            }
        }
    }
}
