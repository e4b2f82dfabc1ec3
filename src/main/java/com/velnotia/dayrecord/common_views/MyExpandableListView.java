package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context paramContext) {

        super(paramContext);

    }

    public MyExpandableListView(Context paramContext, AttributeSet paramAttributeSet) {

        super(paramContext, paramAttributeSet);

    }

    public MyExpandableListView(Context paramContext, AttributeSet paramAttributeSet,
                                int paramInt) {

        super(paramContext, paramAttributeSet, paramInt);

    }

    public MyExpandableListView(Context paramContext, AttributeSet paramAttributeSet,
                                int paramInt1,
                                int paramInt2) {

        super(paramContext, paramAttributeSet, paramInt1, paramInt2);

    }

    // 以最大高度的AT_MOST测量，使列表展开全部内容
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {

        // The height is measured AT_MOST with Integer.MAX_VALUE >> 2, so every row is measured and
        // the list reports its full content height, for example inside a ScrollView.
        super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, -2147483648));

    }

}
