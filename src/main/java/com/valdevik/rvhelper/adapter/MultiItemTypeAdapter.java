package com.valdevik.rvhelper.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.base.ItemViewDelegate;
import com.valdevik.rvhelper.base.ViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter whose rows come from ItemViewDelegates: each delegate gives a layout and
 * binds the items it accepts.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * The two flags handed in by CommonAdapter (true and false when only a list is given). They are
     * kept for subclasses; nothing in this class changes its behaviour by them.
     */
    protected boolean isAddedHeader;
    protected boolean isDelFooter;

    /**
     * View type to delegate. The key of a delegate is the order in which it was added.
     */
    private final SparseArray<ItemViewDelegate<T>> mItemViewDelegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas, boolean isAddedHeader, boolean isDelFooter) {
        mContext = context;
        mDatas = datas;
        this.isAddedHeader = isAddedHeader;
        this.isDelFooter = isDelFooter;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mItemViewDelegates.put(mItemViewDelegates.size(), delegate);
        return this;
    }

    /**
     * The first delegate, in the order added, that accepts the item decides the type.
     */
    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mItemViewDelegates.size(); i++) {
            if (mItemViewDelegates.valueAt(i).isForViewType(item, position)) {
                return mItemViewDelegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mItemViewDelegates.get(viewType);
        return ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setItemListener(holder, position);
        mItemViewDelegates.get(holder.getItemViewType()).bindItemData(holder, mDatas.get(position), position);
    }

    /**
     * With payloads (notifyItemChanged(position, payload)) only refreshItemSingleView runs;
     * without them the row is bound in full.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        setItemListener(holder, position);
        mItemViewDelegates.get(holder.getItemViewType()).refreshItemSingleView(holder, mDatas.get(position), position, payloads);
    }

    /**
     * Set before the delegate binds, so a click listener that bindItemData puts on the row itself
     * replaces this one. The position reported is the holder's adapter position at click time,
     * which counts the headers of a wrapping adapter.
     */
    private void setItemListener(final ViewHolder holder, int position) {
        final T item = mDatas.get(position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, item, holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, holder, item, holder.getAdapterPosition());
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 替换数据源（保留传入的 list 本身）并刷新全部
     */
    public void setmDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 刷新全部数据，同 setmDatas
     */
    public void refresh(List<T> datas) {
        setmDatas(datas);
    }

    /**
     * 更新全部数据，同 setmDatas
     */
    public void update(List<T> datas) {
        setmDatas(datas);
    }

    /**
     * 替换数据源，只重新绑定 position 这一行
     */
    public void update(List<T> datas, int position) {
        mDatas = datas;
        notifyItemChanged(position);
    }

    /**
     * 替换数据源，只局部刷新 position 这一行：refreshItemSingleView 收到 payload
     */
    public void updateItem(List<T> datas, int position, Object payload) {
        mDatas = datas;
        notifyItemChanged(position, payload);
    }

    /**
     * 替换数据源，局部刷新从 positionStart 起的 itemCount 行：refreshItemSingleView 收到 payload
     */
    public void updateItem(List<T> datas, int positionStart, int itemCount, Object payload) {
        mDatas = datas;
        notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    /**
     * 在 positionStart 处插入 datas
     */
    public void addAll(List<T> datas, int positionStart) {
        mDatas.addAll(positionStart, datas);
        notifyItemRangeInserted(positionStart, datas.size());
    }

    /**
     * 移除 datas 中的数据，datas.size() 行从 positionStart 起移除。
     * datas 可以是 getDatas() 本身，此时清空。
     */
    public void removeAll(int positionStart, List<T> datas) {
        int count = datas.size();
        mDatas.removeAll(datas);
        notifyItemRangeRemoved(positionStart, count);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param item     the item the row was bound to
         * @param position the holder's adapter position
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position);
    }
}
