/*
 * Sizes a grid cell from the screen width rather than from what the parent offers: it is a square
 * one third of UIUtil.width wide. onLayout is empty, so children are measured here but not
 * positioned.
 */
package com.velnotia.dayrecord.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;

/**
 * Function item view.
 * Used on main form page.
 */

public class FunctionItem extends ViewGroup {

    public FunctionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        //fix width & height
        int fixedWidth = (int) (UIUtil.width / 3.0f);

        // The same EXACTLY spec for width and height makes the cell square; with UIUtil.width 1080
        // it is 360 by 360.
        int packedWidthSpec = View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY);
        super.onMeasure(packedWidthSpec, packedWidthSpec);

        // The text height is the cell size minus one and a half icon widths: with width 1080, icon
        // 216, text 360 - 216 - 108 = 36, measured against the incoming width spec.
        int iconWidth = (int) (UIUtil.width / 5.0f);
        int iconHeightSpec = View.MeasureSpec.makeMeasureSpec(iconWidth, View.MeasureSpec.AT_MOST);
        int textHeightSpec = View.MeasureSpec.makeMeasureSpec(fixedWidth - iconWidth - (iconWidth / 2), View.MeasureSpec.EXACTLY);
        findViewById(R.id.form_main_function_item_text).measure(widthMeasureSpec, textHeightSpec);
    }
}
