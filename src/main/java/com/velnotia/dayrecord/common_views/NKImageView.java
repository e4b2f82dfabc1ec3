/*
 * Draws like an AppCompatImageView, but any exception thrown by the parent's onDraw is caught and
 * logged, so that frame is skipped rather than the exception propagating.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velnotia.dayrecord.common_utils.NLog;

/**
 * ImageView that logs instead of crashing when drawing a recycled bitmap
 */
public class NKImageView extends AppCompatImageView {
    public NKImageView(Context context) {
        super(context);
    }

    public NKImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NKImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            // The same recycled-bitmap message is logged whatever the exception's actual cause.
            NLog.e("NKImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
        }
    }
}
