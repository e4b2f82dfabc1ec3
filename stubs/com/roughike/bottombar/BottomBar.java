/* Stand-in for the BottomBar library (com.roughike.bottombar), which the registry does not serve:
 * a horizontal LinearLayout of equally wide BottomBarTabs read from the XML resource given by the
 * layout attribute app:bb_tabXmlResource (<tabs><tab id="@+id/..." icon="@drawable/..."
 * title="..."/></tabs>). The first tab starts selected; tapping a tab, or selectTabAtPosition,
 * selects it and tells the OnTabSelectListener its id. */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads only the id, icon and title attributes of each tab in the XML and ignores the rest, such
 * as the per-tab colours the real library applies. Selection changes by setting the tab's selected
 * state and fading it, with no animation.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;
    private int currentPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int tabXml = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar, defStyleAttr, 0);
            tabXml = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
            a.recycle();
        }
        if (tabXml != 0) {
            addTabsFromXml(tabXml);
        }
        if (getChildCount() > 0) {
            select(0, false);
        }
    }

    private void addTabsFromXml(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read the BottomBar tabs resource", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(XmlResourceParser parser) {
        final BottomBarTab tab = new BottomBarTab(getContext());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if ("id".equals(name)) {
                tab.setId(parser.getAttributeResourceValue(i, View.NO_ID));
            } else if ("icon".equals(name)) {
                tab.setIconResource(parser.getAttributeResourceValue(i, 0));
            } else if ("title".equals(name)) {
                int titleRes = parser.getAttributeResourceValue(i, 0);
                tab.setTitle(titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(i));
            }
        }
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position, true);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public BottomBarTab getTabAtPosition(int position) {
        View child = getChildAt(position);
        return child instanceof BottomBarTab ? (BottomBarTab) child : null;
    }

    public BottomBarTab getTabWithId(@IdRes int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarTab && child.getId() == tabId) {
                return (BottomBarTab) child;
            }
        }
        return null;
    }

    /** Sets the listener and tells it at once which tab is selected now. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        BottomBarTab current = getTabAtPosition(currentPosition);
        if (listener != null && current != null) {
            listener.onTabSelected(current.getId());
        }
    }

    /** Id of the selected tab, or View.NO_ID when there are no tabs. */
    @IdRes
    public int getCurrentTabId() {
        BottomBarTab current = getTabAtPosition(currentPosition);
        return current != null ? current.getId() : View.NO_ID;
    }

    public void selectTabAtPosition(int position) {
        if (getTabAtPosition(position) == null) {
            throw new IndexOutOfBoundsException("no tab at position " + position + ", tab count " + getChildCount());
        }
        select(position, true);
    }

    private void select(int position, boolean notify) {
        // Tapping the tab that is already selected stops here. The real library reports that tap
        // to an OnTabReselectListener, which this stub does not have.
        if (position == currentPosition) return;
        BottomBarTab old = getTabAtPosition(currentPosition);
        if (old != null) old.setActive(false);
        BottomBarTab tab = getTabAtPosition(position);
        tab.setActive(true);
        currentPosition = position;
        if (notify && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }
}
