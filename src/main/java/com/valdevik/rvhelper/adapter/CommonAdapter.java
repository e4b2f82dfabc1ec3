/*
 * Provides a list adapter, on top of MultiItemTypeAdapter, for lists where every item uses one
 * layout. The constructor registers a single ItemViewDelegate that accepts every item and returns
 * mLayoutId as its layout. That delegate forwards binding to the subclass's bindItemData and
 * payload refreshes to refreshItemSingleView. Subclasses must supply bindItemData and may override
 * refreshItemSingleView.
 */
package com.valdevik.rvhelper.adapter;

import android.content.Context;
import android.util.TypedValue;

import com.valdevik.rvhelper.base.ItemViewDelegate;
import com.valdevik.rvhelper.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T>{

    protected Context mContext;
    protected int mLayoutId;
    public static final int REFRESH_STATUS = 1;

    public CommonAdapter(final Context context, final int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        // Passing a list without flags means isAddedHeader is true and isDelFooter is false.
        this(context, layoutId, datas, true, false);
    }

    public CommonAdapter(Context context, final int layoutId, boolean isAddedHeader, boolean isDelFooter) {
        this(context, layoutId, new ArrayList<T>(), isAddedHeader, isDelFooter);
    }

    public CommonAdapter(final Context mContext, final int layoutId, List<T> datas, boolean isAddedHeader, boolean isDelFooter) {
        super(mContext, datas, isAddedHeader, isDelFooter);
        this.mContext = mContext;
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            //item 布局view id
            @Override
            public int getItemViewLayoutId() {
                // Read through CommonAdapter.this on each call, so a later change to mLayoutId
                // changes the layout returned.
                return CommonAdapter.this.mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Always true, so this delegate claims every item regardless of its value or
                // position.
                return true;
            }

            @Override
            public void bindItemData(ViewHolder holder, T t, int position) {
                CommonAdapter.this.bindItemData(holder, t, position);
            }

            @Override
            public void refreshItemSingleView(ViewHolder holder, T t, int position, List<Object> payloads) {
                CommonAdapter.this.refreshItemSingleView(holder, t, position, payloads);
            }
        });

    }

    protected abstract void bindItemData(ViewHolder holder, T t, int position);

    /**
     * 刷新单个View   建议少用以及不用
     * @param holder
     * @param t
     * @param position
     * @param payloads
     */
    protected void refreshItemSingleView(ViewHolder holder, T t, int position, List<Object> payloads){};

    public int dp2Px(float dpValue, Context context){
        // Converts dp to pixels using the display density, and the int cast truncates: at density
        // 1.5, 10dp gives 15 and 3dp gives 4.5, cut to 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
