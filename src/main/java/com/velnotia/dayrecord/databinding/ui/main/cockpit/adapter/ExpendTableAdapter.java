/*
 * Binds an expandable table held as one flat list. View type 1 marks child rows and any other view
 * type marks a parent row; layouts come from Constants.getExpendLayouts. Each bind first resets
 * shared data-binding variables, then applies rules for the row type: child rows may draw a
 * separator in grouped mode, and parent rows without children are flagged single. The base class's
 * expand and shrink callbacks swap the parent row's arrow image.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.ItemBindingDataChildBinding;
import com.velnotia.dayrecord.databinding.base.MyBaseExpendRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.cockpit.ExpendDataBean;
import com.velnotia.dayrecord.databinding.common.Constants;

import java.util.List;

/**
 * 可展开表格   布局展示
 */
public class ExpendTableAdapter extends MyBaseExpendRecyclerAdapter<ExpendDataBean> {
    private int tableColumn = 1;//一级列表展示列数
    private int tableColumnChild = 1;//二级列表展示列数
    private boolean isGroup = false;//是否分组


    public ExpendTableAdapter(Context context, List<ExpendDataBean> data) {
        super(context, data);
        setLayoutList(Constants.getExpendLayouts());//加载布局文件
    }

    public void setTableColumnChild(int tableColumnChild) {
        this.tableColumnChild = tableColumnChild;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * This also overwrites the child column count. For example, setTableColumn(4) then
     * setTableColumnChild(3) gives 4 and 3, but the reverse order gives 4 and 4.
     */
    public void setTableColumn(int tableColumn) {
        this.tableColumn = tableColumn;
        tableColumnChild = tableColumn;
    }

    public int getTableColumn() {
        return tableColumn;
    }

    public int getTableColumnChild() {
        return tableColumnChild;
    }

    public boolean isGroup() {
        return isGroup;
    }

    @Override
    protected void onExpand(ViewDataBinding viewDataBinding, ExpendDataBean o, int position) {
        ItemBindingDataBinding binding = (ItemBindingDataBinding) viewDataBinding;
        binding.ivArrow.setImageResource(R.drawable.date_jiantou_up);
    }

    @Override
    protected void onShrink(ViewDataBinding viewDataBinding, ExpendDataBean o, int position) {
        ItemBindingDataBinding binding = (ItemBindingDataBinding) viewDataBinding;
        binding.ivArrow.setImageResource(R.drawable.date_jiantou);
    }

    @Override
    protected void onBindItem(ViewDataBinding viewDataBinding, ExpendDataBean o, int position) {
        // 数据绑定变量 id（BR）
        viewDataBinding.setVariable(BR.position, position);
        // Both flags are reset on every bind, so a recycled view does not keep an earlier row's
        // values; a parent row without children sets isSingle back to true below.
        viewDataBinding.setVariable(BR.isTitle, false);
        viewDataBinding.setVariable(BR.isSingle, false);

        if (o.getViewType() == 1) {
            // This cast holds only if the layout list maps view type 1 to the child layout.
            ItemBindingDataChildBinding binding = (ItemBindingDataChildBinding) viewDataBinding;
            binding.setColorType(o.getColorType());
            // Child rows show the go arrow whenever an item listener is registered.
            if (null != itemListener) {
                binding.ivGo.setVisibility(View.VISIBLE);
            }

            if (isGroup) {//分组
                binding.setNum(tableColumnChild);
                binding.viewLine.setVisibility(View.GONE);
                binding.setColorType(o.getColorType());
                // In grouped mode the separator under a child row shows only when the next item is
                // a child whose first column is non-empty. The last item never gets one, which
                // also keeps the lookup inside the list.
                if (position != getData().size()-1) {
                    ExpendDataBean expendDataBean = getData().get(position + 1);
                    if (expendDataBean.isChildren()&&!TextUtils.isEmpty(expendDataBean.getTableDataBean().getFirst())) {//是二级记录
                        binding.viewLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {//一级
            ItemBindingDataBinding binding = (ItemBindingDataBinding) viewDataBinding;

            // A parent with no children sets isSingle for the layout to read. A parent with
            // children hides the go arrow but keeps its space with INVISIBLE.
            if (o.getChildren().size() == 0) {//没有下级数据 显示箭头
                viewDataBinding.setVariable(BR.isSingle, true);
                if (null != itemListener) {
                    binding.ivGo.setVisibility(View.VISIBLE);
                }
            } else {
                binding.ivGo.setVisibility(View.INVISIBLE);
            }

        }
        viewDataBinding.setVariable(BR.num, tableColumn);
        viewDataBinding.setVariable(BR.tableData, o.getTableDataBean());
    }

}
