/*
 * A ViewPager whose swipe paging can be switched off by a flag that is checked on every touch;
 * page changes made in code are unaffected.
 */
package com.velnotia.dayrecord.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的 ViewPager：setCanScroll(false) 后只能通过代码切换页面（如底部标签）。
 */
public class NXViewPager extends ViewPager {

    private boolean canScroll = true;

    public NXViewPager(Context context) {
        super(context);
    }

    public NXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canScroll is false, both methods return false without calling super, so swipes are
        // neither intercepted nor consumed and touches still reach the page's children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
