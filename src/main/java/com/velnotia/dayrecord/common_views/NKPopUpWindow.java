/*
 * Builds and shows a PopupWindowEX around a content view, with size and entry animation chosen by
 * type: TOP_RIGHT wraps its content, BOTTOM spans the width with content height, and any other
 * type fills the screen. The window is built once in the constructor; showAsDropDown places it
 * below an anchor and showPopFromBottom at the bottom of the anchor's window. isShow and
 * dismissWindow do nothing harmful when the window is not showing.
 */
package com.velnotia.dayrecord.common_views;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;

public class NKPopUpWindow {

    private static final String TAG = "NKPopUpWindow";
    public static final int NORMAL = -1;
    public static final int TOP_RIGHT = 1;//坐标点为锚点
    public static final int BOTTOM = 2;//底部弹窗样式

    public PopupWindowEX mPopupWindow;

    /**
     * On Android 7.0 and up, showing below an anchor first resets the height to the space between
     * the anchor's bottom and the screen bottom: a 1920 px screen and an anchor ending at 400 give
     * 1520.
     */
    static class PopupWindowEX extends PopupWindow{
        public PopupWindowEX(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void showAsDropDown(View anchor) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0及以上，弹窗高度设为锚点下方到屏幕底部的距离
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor);
        }
    }

    public NKPopUpWindow(View view, int type) {
        this(view, type, false);
    }

    public NKPopUpWindow(View view, int type, boolean isFocus) {
        if (mPopupWindow == null) {
            mPopupWindow = initPopuWindow(view, type, isFocus);
            // BOTTOM slides in from the bottom; every other type uses the from-top animation.
            if (BOTTOM == type) {
                mPopupWindow.setAnimationStyle(R.style.popwin_anim_from_bottom);
            } else {
                mPopupWindow.setAnimationStyle(R.style.popwin_anim_from_top);
            }
        }
    }


    public void showAsDropDown(View parent) {
        Log.i(TAG,"showAsDropDown========");
        mPopupWindow.showAsDropDown(parent);
    }

    public void showPopFromBottom(View parent) {
        NLog.i(TAG+":showPopFromBottom   parent.getTop():" + parent.getTop() + ";parent.getBottom():" + parent.getBottom());
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static PopupWindowEX initPopuWindow(View view, int type, boolean isFocus) {
        PopupWindowEX popupWindow = new PopupWindowEX(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        if (TOP_RIGHT == type) {
            popupWindow = new PopupWindowEX(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else if (BOTTOM == type) {
            popupWindow = new PopupWindowEX(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // A transparent ColorDrawable gives the popup no visible backing beyond its content view.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部是否消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();

        //弹窗可触摸，是否获取焦点由isFocus决定
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(isFocus);
        // When focused, the keyboard pans the window instead of resizing it, and
        // INPUT_METHOD_NEEDED lets the popup work with the input method.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        return popupWindow;
    }


    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismissWindow() {
        if (isShow()) {
            mPopupWindow.dismiss();
        }
    }

}
