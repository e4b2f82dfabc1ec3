/*
 * Base dialog with no title bar and cancelling turned off, so back presses and outside taps do not
 * close it. Subclasses supply their content through setView, which also makes the window
 * background transparent and sizes the window by gravity.
 */
package com.velnotia.dayrecord.databinding.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velnotia.dayrecord.databinding.utils.DensityUtil;

/**
 * 自定义内容的弹窗. 只能由用户点击弹窗里的按钮关闭: 点击外面和返回键都不关闭.
 * 居中显示时宽度为屏幕宽度的 80%, 在底部显示时占满屏幕宽度; 背景由传入的 View 自己决定.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
    }

    /**
     * 居中显示
     */
    public void setView(View view) {
        setView(view, Gravity.CENTER);
    }

    /**
     * @param gravity 弹窗位置, 如 Gravity.CENTER、Gravity.BOTTOM
     */
    public void setView(View view, int gravity) {
        setContentView(view);
        Window window = getWindow();
        // A transparent window background and zero decor padding let the passed view's own
        // background reach the window edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        if (gravity == Gravity.BOTTOM) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Any gravity other than BOTTOM, TOP included, gets 80% of the screen width: a 1080 px
            // wide screen gives (int)(1080 * 0.8f) = 864 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Lets subclasses size their views in dp without passing a Context.
     */
    protected int dp2px(float dpValue) {
        return DensityUtil.dp2px(getContext(), dpValue);
    }
}
