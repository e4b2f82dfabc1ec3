package com.velnotia.dayrecord.weekly;

import android.view.View;
import android.view.ViewGroup;

/** Test support for the old work-log screens: their plain ListViews laid out. */
public final class WorkLogSteps {

    private WorkLogSteps() {
    }

    /** Lays a ListView out so that its rows are there to read and tap. */
    public static ViewGroup laidOut(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        return list;
    }
}
