/*
 * Keeps an activity's content above the soft keyboard. It listens to global layouts of the first
 * child of android.R.id.content, and when the visible frame's bottom falls more than a quarter of
 * the root view height short, it sets that child's layout height to the visible bottom. The
 * instance stays alive only through the listener it registers. Each pass compares the visible
 * height with the last one seen, so layout params change only when that height actually changes.
 */
package com.velnotia.dayrecord.databinding.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Android bug 5497: 布局延伸到状态栏下面(沉浸式)的页面里, adjustResize 不起作用, 软键盘会盖住输入框.
 * 这里监听全局布局, 软键盘弹出时把页面内容的高度改成可见区域的高度, 收起时恢复原来的高度.
 * 调用: 在 setContentView 之后 AndroidBug5497Workaround.assistActivity(activity);
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    // 加入监听前内容的高度, 键盘收起后恢复成它
    private final int originalHeight;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // android.R.id.content 的第一个子 View 就是 setContentView 放进去的页面布局
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Needs setContentView to have run first; otherwise there is no child to adjust.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
        // Read once, for example MATCH_PARENT, and restored whenever the keyboard is judged
        // hidden.
        originalHeight = frameLayoutParams.height;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // The root view height stands in for the full window height without the keyboard.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 px and visible bottom 1200 give a difference of 800 > 500, so the
            // height becomes 1200. A visible bottom of 1900 gives 100, so the original height
            // returns.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 差值超过屏幕高度的四分之一, 认为是软键盘弹出了
                frameLayoutParams.height = usableHeightNow;
            } else {
                // 键盘收起(只差状态栏/导航栏的高度)
                frameLayoutParams.height = originalHeight;
            }
            // The params object was changed in place, so a layout has to be requested to apply it.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 可见区域底边到窗口顶部的距离. 页面从窗口顶部(状态栏下面)开始布局, 所以用 bottom 而不是 bottom - top.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
