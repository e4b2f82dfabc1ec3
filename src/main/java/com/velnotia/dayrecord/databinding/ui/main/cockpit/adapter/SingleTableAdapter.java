/*
 * Binds one row per TableDataBean into a shared five-column layout. Column weights come from the
 * inherited getWeights, per-column text gravity comes from an array the caller can override, and
 * the bean plus column count reach the layout through data binding. Optional modes add a separator
 * in grouped lists and a go arrow per row, and subclasses call this bind before adjusting styles.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.utils.CommonUtil;

import java.util.List;

/**
 * 单个表格布局展示
 */
public class SingleTableAdapter extends BaseRecyclerAdapter<TableDataBean, ItemBindingDataBinding> {
    private int[] textGravities={Gravity.CENTER,Gravity.CENTER,Gravity.CENTER,Gravity.CENTER,Gravity.CENTER,Gravity.CENTER};//默认全部居中
    private int columnNum = 1;
    private int currSelect = 0;
    private boolean isGroup = false;
    private boolean showGo = false;

    public SingleTableAdapter(Context context, List<TableDataBean> data) {
        super(context, data);
    }
    public void setTextGravities(int[] textGravities) {
        // Copies over the start of the gravity array, so a shorter input keeps the remaining
        // columns centred; an input longer than six throws ArrayIndexOutOfBoundsException.
        System.arraycopy(textGravities,0,this.textGravities,0,textGravities.length);
    }
    public void setCurrSelect(int currSelect) {
        this.currSelect = currSelect;
    }

    public void setShowGo(boolean showGo) {
        this.showGo = showGo;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }
    @Override
    protected void onBindItem(final ItemBindingDataBinding binding, final TableDataBean tableDataBean, final int position) {

        CommonUtil.setWeight(binding.llFirst, getWeights()[0] );
        CommonUtil.setWeight(binding.tvSecond, getWeights()[1]);
        CommonUtil.setWeight(binding.tvThird, getWeights()[2]);
        CommonUtil.setWeight(binding.tvForth, getWeights()[3]);
        CommonUtil.setWeight(binding.tvFifth, getWeights()[4]);

        binding.tvFirst.setGravity(textGravities[0]);
        binding.tvSecond.setGravity(textGravities[1]);
        binding.tvThird.setGravity(textGravities[2]);
        binding.tvForth.setGravity(textGravities[3]);
        binding.tvFifth.setGravity(textGravities[4]);

        binding.setNum(columnNum);
        binding.setTableData(tableDataBean);

        // In grouped mode the layout position is set to 0. The separator shows only when the next
        // bean's first column is non-empty, so the last row never shows it.
        if (isGroup){
            binding.setPosition(0);
            binding.viewLine.setVisibility(View.GONE);
            if (position != getData().size()-1) {
                TableDataBean dataBean = getData().get(position + 1);
                if (!TextUtils.isEmpty(dataBean.getFirst())){
                    binding.viewLine.setVisibility(View.VISIBLE);
                }
            }
        }
        // With showGo on, beans whose getShowGo is false keep the arrow's space but hide it; with
        // showGo off the arrow is removed.
        if (showGo) {
            binding.ivGo.setVisibility(View.VISIBLE);
            if (!tableDataBean.getShowGo()){
                binding.ivGo.setVisibility(View.INVISIBLE);
            }
        }else {
            binding.ivGo.setVisibility(View.GONE);
        }
        // Applies the bindings now, so the row shows this bean's values immediately rather than on
        // the next frame.
        binding.executePendingBindings();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_data;
    }
}
