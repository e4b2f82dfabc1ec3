package com.velnotia.dayrecord.main.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

/**
 * A ScrollLayout over a dimmed background: unless the layout gives it a background, a translucent
 * dark one is used, whose alpha the screen fades as the panel slides.
 */
public class NKScrollLayoutWithBlur extends ScrollLayout {

    private static final int DIM_COLOR = 0x99000000;

    public NKScrollLayoutWithBlur(Context context) {
        this(context, null);
    }

    public NKScrollLayoutWithBlur(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(new ColorDrawable(DIM_COLOR));
        }
    }
}
