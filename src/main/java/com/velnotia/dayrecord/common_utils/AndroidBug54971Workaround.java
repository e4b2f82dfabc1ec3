/*
 * Keeps a content view's height equal to the window's visible height. assistActivity attaches a
 * global-layout listener to the view. On each layout pass the listener computes the usable height,
 * and only when it differs from the last value does it set the view's layout-params height and
 * request a layout. It also passes the new and old heights to MainActivity when that activity is
 * on top. checkDeviceHasNavigationBar is an independent helper that reads a system bool resource,
 * then lets a system property override it.
 */
package com.velnotia.dayrecord.common_utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velnotia.dayrecord.ActivityCollector;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.main.MainActivity;

import java.lang.reflect.Method;

public class AndroidBug54971Workaround {

	private View mChildOfContent;
	/**
	 * Starts at 0, so the first layout pass with a nonzero height always applies a resize.
	 */
	private int usableHeightPrevious;
	private ViewGroup.LayoutParams frameLayoutParams;

	// 通过传入加载当前Activity的布局的View来创建一个AndroidBug54971Workaround对象；
	public static void assistActivity(View content) {
		// The instance is reachable only through the listener its constructor registers.
		new AndroidBug54971Workaround(content);
	}

	private AndroidBug54971Workaround(View content) {
		mChildOfContent = content;
		// 获取加载当前Activity的布局View的ViewTreeObserver，并添加上全局布局监听者
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						possiblyResizeChildOfContent();
					}
				});
		// 加载当前Activity的布局的LayoutParames，用于在必要时改变layout的大小
		frameLayoutParams = mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();// 当前view可见高度

		NLog.i("AndroidBug54971Workaround:possiblyResizeChildOfContent usableHeightNow："+usableHeightNow+";usableHeightPrevious:"+usableHeightPrevious);

		// 如果可见高度改变，将mChildOfContent（即加载Activity布局的View）的LayoutParams中的高度重新设置
		if (usableHeightNow != usableHeightPrevious) {
			// Uses the LayoutParams captured in the constructor, so the view must already have
			// layout params when assistActivity is called.
			frameLayoutParams.height = usableHeightNow;
			mChildOfContent.requestLayout();


			Activity topActivity = ActivityCollector.getInstance().getTopActivity();
			NLog.i("AndroidBug54971Workaround:possiblyResizeChildOfContent topActivity："+topActivity);
			// Receives the old height before usableHeightPrevious is updated below.
			if(topActivity != null && topActivity instanceof MainActivity){
				((MainActivity)topActivity).refreshScrollLayout(usableHeightNow,usableHeightPrevious);
			}
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		// 计算出可见屏幕的高度
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// Adds the status bar height back onto the visible frame. Example: a frame from top 60 to
		// bottom 1800 with a 60-pixel status bar gives 1740 + 60 = 1800.
		return (r.bottom - r.top) + UIUtil.getStatusBarHeight();
	}

	public static boolean checkDeviceHasNavigationBar() {
		boolean hasNavigationBar = false;
		Resources rs = NKApplication.getInstance().getApplication()
				.getApplicationContext().getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool",
				"android");
		// Stays false when the resource is not found, since getIdentifier returns 0 for a missing
		// resource.
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class
					.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass,
					"qemu.hw.mainkeys");
			// A property value of "1" forces false and "0" forces true. Any other value, or a
			// failed reflection call, keeps the resource value.
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;
	}
}
