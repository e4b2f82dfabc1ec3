/*
 * Wraps one row view and looks up its children by id once, caching them. Its chained setters each
 * fetch a child through getView and change one property. A holder is made either around an
 * existing view or by inflating a layout into a parent. The context it keeps is used for drawables
 * and dp conversion.
 */
package com.valdevik.rvhelper.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 通用 ViewHolder：按 id 缓存子 View，并提供常用的设置方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views already looked up, by id. A lookup that finds nothing is not cached, so the
     * next call searches again.
     */
    private final SparseArray<View> mViews;
    /**
     * The row root; every lookup searches below it, and MultiItemTypeAdapter puts its row click
     * listeners on it.
     */
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * Wraps a view that already exists without inflating anything, so each call for the same view
     * gives a new holder around the same view object.
     */
    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    /**
     * Inflates the layout into parent's layout params without attaching it, so the root keeps
     * the sizes declared in the layout file.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * 通过 viewId 获取控件，布局里没有该 id 时返回 null
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result, not here.
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // getView returns null for an id missing from the layout, so this and each setter below
        // then throw NullPointerException.
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 用 Glide 加载图片（网络地址或本地文件路径），加载中和失败时都显示 placeHolder
     */
    public ViewHolder setImageUrl(int viewId, String url, int placeHolder) {
        ImageView view = getView(viewId);
        // Glide.with(view) ties the request to the lifecycle of the view's host, and into(view)
        // replaces any earlier request on the same ImageView, so a recycled row does not end up
        // with an old image.
        Glide.with(view)
                .load(url)
                .apply(new RequestOptions().placeholder(placeHolder).error(placeHolder))
                .into(view);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * true 为 VISIBLE，false 为 GONE
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setClickable(int viewId, boolean clickable) {
        View view = getView(viewId);
        view.setClickable(clickable);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // Any Checkable view works, such as a CheckBox; a view that is not Checkable throws
        // ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 给 TextView 的一边设置图标。
     * position: 1 左, 2 上, 3 右, 4 下；rect 为图标的边界，单位 dp。另外三边已有的图标保留。
     */
    public ViewHolder setDrawableWithView(int viewId, int resId, int position, Rect rect) {
        TextView view = getView(viewId);
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        // Bounds are given in dp and converted one by one; with rect (0, 0, 24, 24) at density 2
        // the icon spans 48 by 48 pixels.
        drawable.setBounds(dp2px(rect.left), dp2px(rect.top), dp2px(rect.right), dp2px(rect.bottom));
        Drawable[] drawables = view.getCompoundDrawables();
        // The array is ordered left, top, right, bottom, so position 1 to 4 picks index 0 to 3;
        // any other position throws ArrayIndexOutOfBoundsException.
        drawables[position - 1] = drawable;
        // setCompoundDrawables keeps the bounds set above instead of the drawables' intrinsic
        // sizes.
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        return this;
    }

    private int dp2px(int dp) {
        // applyDimension gives a float that the cast truncates: 15 dp at density 1.5 is 22.5 and
        // becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
