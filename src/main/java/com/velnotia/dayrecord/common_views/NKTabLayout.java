/*
 * Builds a segmented tab bar on top of Material's TabLayout. setupWithViewPager binds it to an
 * optional ViewPager, replaces every tab's view with an inflated label-and-divider layout, then
 * selects and styles a default tab. The setters for titles, colors and default index only store
 * values, so they must run before setupWithViewPager to have any effect. Afterwards the class
 * listens to its own selection events: it recolors the selected tab, resets the one left, and
 * passes selected positions to an optional click listener.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;

public class NKTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener{
    private static final String TAG = "NKTabView";
    private String[]tabTitle;
    private int normalTextColor = DEFAULT_TAB_TEXT_COLOR_NORMAL;
    private int selectedTextColor = DEFAULT_TAB_TEXT_COLOR_SELECTED;
    /**
     * Optional; receives the position of each tab that becomes selected, but not of a reselected
     * one.
     */
    private NKTabView.MyOnClickListener myOnClickListener;
    //设置默认选中的下标
    private int selectedIndex = DEFAULT_TAB_SELECTED_INDEX;
    private static final int DEFAULT_TAB_TEXT_COLOR_NORMAL = Color.WHITE;
    private static final int DEFAULT_TAB_TEXT_COLOR_SELECTED = Color.BLACK;
    private static final int DEFAULT_TAB_SELECTED_INDEX = 0;
    private final Context context;

    public NKTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public NKTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setTabTitleList(String[]tabTitle){
        this.tabTitle = tabTitle;
    }
    public void setNormalTextColor(int color){
        normalTextColor = color;
    }
    public void setSelectedTextColor(int color){
        selectedTextColor = color;
    }
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    /**
     * Precondition: tabTitle holds at least getTabCount() entries and selectedIndex is a valid tab
     * index, since both are read without checks. With a null pager, only tabs already added to
     * this layout get custom views.
     */
    public void setupWithViewPager(ViewPager viewPager, NKSliderLayout sliderLayout) {
        if(viewPager != null) {
            setupWithViewPager(viewPager);
        }
//----------------------------设置标签布局与监听-------------------------------------
        for (int index = 0; index < this.getTabCount(); index++) {
            View tab = View.inflate(context,R.layout.view_performance_tab,null);
            TextView textView = (TextView) tab.findViewById(R.id.tab_laber_tv);
            View line = tab.findViewById(R.id.line);
            // The last tab gets no trailing divider; with a single tab, its only divider is
            // hidden.
            if(this.getTabCount()-1 == index) {
                //去除最后一个线条
                line.setVisibility(View.GONE);
            }
            textView.setText(tabTitle[index]);
            textView.setTextColor(normalTextColor);
            this.getTabAt(index).setCustomView(tab);
        }
        // Registered before select() so the default selection runs through the styling callbacks.
        setOnTabSelectedListener(this);
        //选中默认项
        this.getTabAt(selectedIndex).select();
        //修改默认选中项的样式
        changeTabStyle(this.getTabAt(selectedIndex));
//----------------------------设置标签布局与监听-------------------------------------
        if(viewPager != null) {
            // The pager's change listener is given this layout and the slider passed in from
            // NKTabView.
            viewPager.setOnPageChangeListener(new NKSliderLayout.SliderOnPageChangeListener(this, sliderLayout));
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        NLog.i(TAG+":"+"onTabSelected selected :" + tab.getPosition()+"th tab");
        changeTabStyle(tab);
        if(myOnClickListener!=null){
            myOnClickListener.onClick(tab.getPosition());
        }
    }
    @Override
    public void onTabUnselected(Tab tab) {
        NLog.i(TAG+":"+"onTabUnselected unSelected :" + tab.getPosition()+"th tab");
        // Reverts the text color and background that changeTabStyle applied.
        TextView textView = tab.getCustomView().findViewById(R.id.tab_laber_tv);
        textView.setTextColor(normalTextColor);
        ViewCompat.setBackground(tab.getCustomView(), AppCompatResources.getDrawable(context,R.drawable.tab_normal_bg));
    }
    @Override
    public void onTabReselected(Tab tab) {
        NLog.i(TAG+":"+"onTabReselected reSelected :" + tab.getPosition()+"th tab");
        changeTabStyle(tab);
    }

    /**
     * Picks the selected background by position: with three tabs, position 0 gets the left
     * drawable, 2 the right one and 1 the middle one. A single tab matches the first branch and
     * takes the left drawable.
     */
    private void changeTabStyle(Tab tab) {
        //选中，改变背景颜色
        TextView textView = tab.getCustomView().findViewById(R.id.tab_laber_tv);
        textView.setTextColor(selectedTextColor);
        if(tab.getPosition() == 0) {
            //第一个tab样式
            ViewCompat.setBackground(tab.getCustomView(), AppCompatResources.getDrawable(context,R.drawable.tab_checked_left_bg));
        } else if(this.getTabCount() -1 == tab.getPosition()) {
            //最后一个tab样式
            ViewCompat.setBackground(tab.getCustomView(), AppCompatResources.getDrawable(context,R.drawable.tab_checked_right_bg));
        } else {
            //中间tab样式
            ViewCompat.setBackground(tab.getCustomView(), AppCompatResources.getDrawable(context,R.drawable.tab_checked_bg));
        }
    }

    public void setMyOnClickListener(NKTabView.MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }
}
