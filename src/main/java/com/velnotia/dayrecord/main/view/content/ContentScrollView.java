package com.velnotia.dayrecord.main.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content of a ScrollLayout panel. The panel asks it whether it is scrolled to the
 * top, so that a downward drag closes the panel only when there is nothing above to scroll back to.
 */
public class ContentScrollView extends ScrollView {

    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 内容是否已滚动到顶部
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }
}
