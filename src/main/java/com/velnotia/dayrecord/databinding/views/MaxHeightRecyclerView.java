/*
 * Caps a RecyclerView's height by rewriting the height MeasureSpec before the normal measure pass.
 * The limit is read once, at construction, from android:maxHeight.
 */
package com.velnotia.dayrecord.databinding.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;

/**
 * 可以限制最大高度的 RecyclerView: 内容不超过 android:maxHeight 时随内容高度, 超过后固定为 maxHeight 并可滚动.
 * 不设 android:maxHeight 时不限制.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Defaults to 0 when the attribute is absent, and onMeasure treats 0 as no limit.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_android_maxHeight, 0);
        // The TypedArray must be recycled once the value has been read.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            int size = MeasureSpec.getSize(heightSpec);
            // An UNSPECIFIED parent, such as a ScrollView, gives no usable size, so the spec
            // becomes AT_MOST maxHeight and the list wraps its content up to the cap.
            if (mode == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            } else {
                // EXACTLY and AT_MOST keep their mode with the smaller size: AT_MOST 800 with
                // maxHeight 300 becomes AT_MOST 300, while EXACTLY 200 stays EXACTLY 200.
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), mode);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
