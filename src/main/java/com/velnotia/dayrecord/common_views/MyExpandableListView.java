/*
 * An expandable list that measures itself tall enough to show every row at once, instead of
 * scrolling within a limited height. The constructors only pass their arguments to the superclass.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context) {

        super(context);

    }

    public MyExpandableListView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public MyExpandableListView(Context context, AttributeSet attrs,
                                int defStyleAttr) {

        super(context, attrs, defStyleAttr);

    }

    public MyExpandableListView(Context context, AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

    }

    // 以最大高度的AT_MOST测量，使列表展开全部内容
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MAX_VALUE >> 2 is the largest size that fits beside the mode bits of a measure spec;
        // AT_MOST with it lets the list report the full height of its rows.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));

    }

}
