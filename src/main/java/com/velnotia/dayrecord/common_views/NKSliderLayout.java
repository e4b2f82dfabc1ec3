/*
 * Moves an image slider across this layout to follow the selected tab of a TabLayout while a
 * ViewPager scrolls. SliderOnPageChangeListener ties the two: its constructor calls
 * setupWithTabLayout, which sizes the slider from the first tab, and each onPageScrolled calls
 * setScrollPosition. That method scrolls this layout's content by the negated tab offset so the
 * slider sits under the tab, then picks a left-end, right-end or middle background drawable. Both
 * links are weak references, so neither view keeps the other alive.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;

import java.lang.ref.WeakReference;

public class NKSliderLayout extends LinearLayout {
    public final static String TAG = NKSliderLayout.class.getCanonicalName();
    private WeakReference<TabLayout> mTabLayoutRef;
    private Drawable mSliderImage;
    private ImageView mSlider;
    private int totalNum = 0;
    private final Context context;


    public NKSliderLayout(Context context) {
        this(context, null);
    }

    public NKSliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NKSliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        mSlider = new ImageView(context);
        // The slider is added here at full height; its width is set later by resetSlider.
        addView(mSlider, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetSlider();
    }

    private void resetSlider() {
        int orientation = getOrientation();
        // Only horizontal layouts get their slider resized.
        if (orientation == LinearLayout.HORIZONTAL) {
            resetHorizontalSlider();
        }
    }

    private void resetHorizontalSlider() {
        if (mTabLayoutRef == null) return;
        TabLayout tabLayout = mTabLayoutRef.get();
        if (tabLayout == null) return;
        // Relies on the TabLayout's first child being the LinearLayout strip of tab views;
        // totalNum caches the tab count for setScrollPosition's range check.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        totalNum = tabs.getChildCount();
        if (totalNum > 0) {
            View selectedTitle = tabs.getChildAt(0);
            // The slider uses the first tab's measured width for every position, which is 0 if the
            // tabs have not been measured yet.
            int width = selectedTitle.getMeasuredWidth();
            resetSlider(width);
        }
    }

    private void resetSlider(int width) {
        LayoutParams params = (LayoutParams) mSlider.getLayoutParams();
        params.width = width;
        params.height = getHeight();
        params.gravity = Gravity.CENTER_VERTICAL;
        mSlider.setPadding(0, 0, 0, 0);
        mSlider.setLayoutParams(params);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayoutRef = new WeakReference<>(tabLayout);
        resetHorizontalSlider();
    }

    /**
     * Rounds to the nearest tab: position 1 with offset 0.6 gives 2. Positions outside 0 to
     * totalNum - 1 are ignored, and totalNum stays 0 until a reset has found tabs.
     */
    private void setScrollPosition(int position, float positionOffset) {
        int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= totalNum)
            return;
        float scrollX = calculateScrollXForTab(position, positionOffset);

        // scrollTo with a negative x shifts the content right, so a result of -125 draws the
        // slider 125 px from the left.
        scrollTo((int) scrollX, 0);
        changeTabStyle(roundedPosition, scrollX);
    }

    private void changeTabStyle(int roundedPosition, float scrollX) {
        TabLayout tabLayout = mTabLayoutRef.get();
        if (tabLayout == null) { return; }
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        if (tabs == null) { return; }
        View selectedChild = tabs.getChildAt(roundedPosition);
        NLog.i(TAG+":setScrollPosition roundedPosition:" + roundedPosition + ";scrollX:"+scrollX + ";selectedChild.getleft:" + selectedChild.getLeft()  + ";selectedChild.width:"+ selectedChild.getWidth());
        // Scroll values are negative, so both edge tests compare magnitudes with a 15 px margin
        // around the tab's left edge; with the first tab at left 0, any scrollX within 15 px of 0
        // picks the left-end drawable.
        if (roundedPosition == 0 && Math.abs(scrollX) <= Math.abs(selectedChild.getLeft() + 15)) {
            mSliderImage = context.getResources().getDrawable(R.drawable.tab_checked_left_bg);
            mSlider.setImageDrawable(mSliderImage);
            return;
        }
        if (tabs.getChildCount() - 1 == roundedPosition && Math.abs(scrollX) >= Math.abs(selectedChild.getLeft() - 15)) {
            mSliderImage = context.getResources().getDrawable(R.drawable.tab_checked_right_bg);
            mSlider.setImageDrawable(mSliderImage);
            return;
        }
        mSliderImage = context.getResources().getDrawable(R.drawable.tab_checked_bg);
        mSlider.setImageDrawable(mSliderImage);
    }

    /**
     * Worked case: position 0 at left 0, offset 0.5 and widths 200 and 300 give a base of (200 +
     * 300) * 0.5 * 0.5 = 125 and a return of -125. A missing next tab counts as width 0.
     */
    private int calculateScrollXForTab(int position, float positionOffset) {
        TabLayout tabLayout = mTabLayoutRef.get();
        if (tabLayout == null) { return 0; }
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        if (tabs == null) { return 0; }
        View selectedChild = tabs.getChildAt(position);
        View nextChild = position + 1 < tabs.getChildCount() ? tabs.getChildAt(position + 1) : null;
        int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        int nextWidth = nextChild != null ? nextChild.getWidth() : 0;

        // left of the current tab plus the offset toward the next tab
        int scrollBase = (selectedChild != null ? selectedChild.getLeft() : 0)
                + ((int) ((selectedWidth + nextWidth) * positionOffset * 0.5f));
        int scrollOffset = -scrollBase;
        if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE) {
            // account for the TabLayout's own scroll position
            scrollOffset += tabLayout.getScrollX();
        }
        return scrollOffset;
    }

    /**
     * Extends the TabLayout's own page listener so tab selection still follows the pager, and
     * links the slider at construction.
     */
    public static class SliderOnPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
        private final WeakReference<NKSliderLayout> mSliderLayoutRef;

        public SliderOnPageChangeListener(TabLayout tabLayout, NKSliderLayout sliderLayout) {
            super(tabLayout);
            mSliderLayoutRef = new WeakReference<>(sliderLayout);
            sliderLayout.setupWithTabLayout(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            NKSliderLayout sliderLayout = mSliderLayoutRef.get();
            if (sliderLayout != null) {
                sliderLayout.setScrollPosition(position, positionOffset);
            }
        }
    }
}
