/*
 * Binds each BossDoBean to a row with two buttons and sends taps on either button to one listener.
 * The listener gets the tapped button's current text, the bean and the adapter position, so it
 * tells the buttons apart by their label rather than by which view was tapped.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingCockpitBossDoBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;

import java.util.List;

public class BossDoAdapter extends BaseRecyclerAdapter<BossDoBean, ItemBindingCockpitBossDoBinding> {
    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public BossDoAdapter(Context context, List<BossDoBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindItem(
            final ItemBindingCockpitBossDoBinding binding,
            final BossDoBean bossDoBean, final int position) {
        binding.setBossDo(bossDoBean);

        // The label is read when the tap happens, so the text passed is what the button shows at
        // that moment, not a value captured at bind time.
        binding.tvLeft.setOnClickListener(new View.OnClickListener() {//左侧按钮，回传按钮文字
            @Override
            public void onClick(View v) {
                if (null != onButtonClickListener) {
                    onButtonClickListener.onButtonClick(binding.tvLeft.getText().toString(), bossDoBean, position);
                }
            }
        });

        binding.tvRight.setOnClickListener(new View.OnClickListener() {//右侧按钮，回传按钮文字
            @Override
            public void onClick(View v) {
                if (null != onButtonClickListener) {
                    onButtonClickListener.onButtonClick(binding.tvRight.getText().toString(), bossDoBean, position);
                }
            }
        });
    }

    /**
     * Every row uses the same layout, so the view type is ignored.
     */
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_cockpit_boss_do;
    }

    public interface OnButtonClickListener {
        /**
         * string is the tapped button's displayed text; position is the adapter position captured
         * when the row was bound.
         */
        void onButtonClick(String string, BossDoBean bossDoBean, int position);
    }
}
