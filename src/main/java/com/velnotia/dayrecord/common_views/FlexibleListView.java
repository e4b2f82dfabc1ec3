package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 弹性 ListView：拉到顶部或底部后还能继续拉出一段，松手后弹回
 */
public class FlexibleListView extends ListView {

    /**
     * 最多能拉出的距离，单位 dp
     */
    private static final int MAX_OVER_SCROLL_DP = 100;
    private int mMaxOverScrollY;

    public FlexibleListView(Context context) {
        super(context);
        init(context);
    }

    public FlexibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlexibleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMaxOverScrollY = (int) (context.getResources().getDisplayMetrics().density * MAX_OVER_SCROLL_DP);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    /**
     * The list asks with a maximum of 0, which stops it at the edge. Passing a larger maximum lets
     * a drag or fling carry the content past the edge; the list springs it back itself.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxOverScrollY, isTouchEvent);
    }
}
