package com.velnotia.dayrecord.databinding.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts: subclasses give the layout of each
 * view type and bind one item into its binding.
 *
 * @param <T> 列表数据类型
 * @param <B> item 布局的 binding 类型
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> data;

    /**
     * Column weights of table rows; six slots, all 1 until setWeights copies over them.
     */
    private int[] weights = new int[]{1, 1, 1, 1, 1, 1};

    /**
     * Raw, so that subclasses can report rows typed by the item's base class (see
     * MyBaseExpendRecyclerAdapter).
     */
    protected OnBindingItemListener itemListener;
    protected OnBindingItemTouchListener itemHolderListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * item 布局
     */
    protected abstract int getLayoutResId(int viewType);

    /**
     * 绑定 item 数据
     */
    protected abstract void onBindItem(B binding, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(viewType), parent, false);
        return new BindingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final B binding = DataBindingUtil.getBinding(holder.itemView);
        final T item = data.get(position);
        if (binding != null) {
            // The whole row reports the click. The listener is read at click time, so one set
            // after binding still gets the clicks; position is the one of this bind.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(binding, item, position);
                    }
                }
            });
            // Layouts that declare these variables get the row index, and are marked as a
            // single-level content row (not a table title).
            binding.setVariable(BR.position, position);
            binding.setVariable(BR.isTitle, false);
            binding.setVariable(BR.isSingle, true);
        }
        onBindItem(binding, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The adapter's own list: changing it in place needs a notify call afterwards.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据. The items are copied, so the caller may keep changing its own list (or pass
     * getData() itself) without touching the rows shown.
     */
    public void refreshData(List<? extends T> list) {
        data = new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /**
     * 在 position 处插入一组数据. position is a data position, e.g. addItems(page,
     * getData().size()) appends a page; getItemCount() also counts a header row.
     */
    public void addItems(List<? extends T> list, int position) {
        data.addAll(position, list);
        notifyItemRangeInserted(position + headerCount(), list.size());
        notifyShifted(position + list.size());
    }

    public void addItem(T item, int position) {
        data.add(position, item);
        notifyItemInserted(position + headerCount());
        notifyShifted(position + 1);
    }

    /**
     * Removes count rows starting at position.
     */
    public void removeItems(int position, int count) {
        data.subList(position, position + count).clear();
        notifyItemRangeRemoved(position + headerCount(), count);
        notifyShifted(position);
    }

    /**
     * Removes every row equal to one of the given items.
     */
    public void removeItems(List<? extends T> items) {
        data.removeAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position + headerCount());
        notifyShifted(position);
    }

    public void removeItem(T item) {
        removeItem(data.indexOf(item));
    }

    public int[] getWeights() {
        return weights;
    }

    /**
     * Copies into the six weight slots; slots not given keep their value.
     */
    public void setWeights(int[] weights) {
        System.arraycopy(weights, 0, this.weights, 0, weights.length);
    }

    public void setOnItemClickListener(OnBindingItemListener<T, B> itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnItemHolderListener(OnBindingItemTouchListener itemHolderListener) {
        this.itemHolderListener = itemHolderListener;
    }

    /**
     * Rows from data position `from` to the end moved, and their click listeners hold the position
     * of their last bind: rebind them so clicks report the new positions.
     */
    private void notifyShifted(int from) {
        if (from < data.size()) {
            notifyItemRangeChanged(from + headerCount(), data.size() - from);
        }
    }

    /**
     * Rows shown before the first data row (BaseHeaderRecyclerAdapter's header).
     */
    int headerCount() {
        return 0;
    }

    /**
     * 点击 item 的回调
     */
    public interface OnBindingItemListener<T, B extends ViewDataBinding> {
        void onItemClick(B binding, T t, int position);
    }

    /**
     * 触摸 item（如拖拽手柄）的回调，带 ViewHolder 以便开始拖拽
     */
    public interface OnBindingItemTouchListener {
        void onItemTouchWithHolder(RecyclerView.ViewHolder holder, int position);
    }

    private static class BindingViewHolder extends RecyclerView.ViewHolder {
        BindingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
