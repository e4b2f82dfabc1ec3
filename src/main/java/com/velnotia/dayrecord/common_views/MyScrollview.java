package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that stays where the user left it: it does not jump to a child that takes focus or
 * grows (for example a full-height list filled after the page has loaded).
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ScrollView uses this distance to bring a focused child's rectangle on screen. Returning 0
     * leaves the scroll position alone; scrolling by touch, fling and scrollTo still works.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
