/*
 * Wraps an NKSliderLayout and an NKTabLayout in one FrameLayout and forwards its configuration
 * calls to the tab layout, handing the slider to it when the pager is bound.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velnotia.dayrecord.R;

public class NKTabView extends FrameLayout {
	private static final String TAG = "NKTabView";
	private NKSliderLayout sliderLayout;
	private NKTabLayout tabLayout;

	public NKTabView(@NonNull Context context) {
		this(context, null);
	}

	public NKTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NKTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
//----------------------------初始化组件-------------------------------------
		sliderLayout = new NKSliderLayout(context);
		// The tab layout comes from an XML layout whose root must be an NKTabLayout, or this cast
		// fails.
		tabLayout = (NKTabLayout) View.inflate(context,R.layout.layout_nktab_layout,null);
//----------------------------初始化组件-------------------------------------
//----------------------------定义布局-------------------------------------
		addView(sliderLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// Added after the slider, so the tabs are drawn over it; both fill the frame.
		addView(tabLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
//----------------------------定义布局-------------------------------------
	}

	public void setTabTitleList(String []tabTitle) {
		tabLayout.setTabTitleList(tabTitle);
	}
	public void setNormalTextColor(int color){
		tabLayout.setNormalTextColor(color);
	}
	public void setSelectedTextColor(int color){
		tabLayout.setSelectedTextColor(color);
	}
	public void setSelectedIndex(int selectedIndex){
		tabLayout.setSelectedIndex(selectedIndex);
	}

	/**
	 * Call after the title, color and index setters, because the tab layout reads them only here.
	 */
	public void setupWithViewPager(ViewPager viewPager) {
		tabLayout.setupWithViewPager(viewPager,sliderLayout);
	}

	public interface MyOnClickListener {
		void onClick(int i);
	}

	/**
	 * An overload taking MyOnClickListener, so View's own click listener stays untouched;
	 * positions go through the tab layout's selection callback.
	 */
	public void setOnClickListener(MyOnClickListener clickListener){
		tabLayout.setMyOnClickListener(clickListener);
	}
}
