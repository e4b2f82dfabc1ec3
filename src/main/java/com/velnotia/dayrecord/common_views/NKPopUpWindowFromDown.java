/*
 * Shows a popup holding innerView relative to parentView, building the NKPopUpWindow lazily on the
 * first show and reusing it afterwards. setInnerView must be called before that first show; later
 * calls, and later window types, do not change the window already built.
 */
package com.velnotia.dayrecord.common_views;

import android.util.Log;
import android.view.View;

public class NKPopUpWindowFromDown {

    private static final String TAG = "NKPopUpWindowFromDown";
    private final View parentView;
    private View innerView;
    private boolean isFocus = false;
    public NKPopUpWindow mPopupWindow;

    public NKPopUpWindowFromDown(View view) {
        this(view, false);
    }

    public NKPopUpWindowFromDown(View view, boolean isFocus) {
        this.parentView = view;
        this.isFocus = isFocus;
    }

    public void setInnerView(View innerView) {
        this.innerView = innerView;
    }

    public void showpopUpWindow() {
        Log.i(TAG,"showpopUpWindow========");
        // Only this path passes isFocus; the first window built fixes both its type and its focus.
        if (mPopupWindow == null) {
            mPopupWindow = new NKPopUpWindow(innerView, NKPopUpWindow.BOTTOM,isFocus);
        }
        mPopupWindow.showPopFromBottom(parentView);
    }
    /**
     * Windows built here are never focusable, whatever isFocus was given; TOP_RIGHT and any
     * unknown type are shown below parentView.
     */
    public void showpopUpWindowFrom(int windowType) {
        Log.i(TAG,"showpopUpWindowFrom=======direction="+windowType);
        if (NKPopUpWindow.BOTTOM == windowType) {
            if (mPopupWindow == null) {
                mPopupWindow = new NKPopUpWindow(innerView, NKPopUpWindow.BOTTOM);
            }
            mPopupWindow.showPopFromBottom(parentView);
        } else if (NKPopUpWindow.TOP_RIGHT == windowType) {
            if (mPopupWindow == null) {
                mPopupWindow = new NKPopUpWindow(innerView, NKPopUpWindow.TOP_RIGHT);
            }
            mPopupWindow.showAsDropDown(parentView);
        } else {
            if (mPopupWindow == null) {
                mPopupWindow = new NKPopUpWindow(innerView, NKPopUpWindow.NORMAL);
            }
            mPopupWindow.showAsDropDown(parentView);
        }
    }

    /**
     * False until a window has been built by a show call.
     */
    public boolean isShow() {
        if(mPopupWindow != null) {
            return mPopupWindow.isShow();
        } else {
            return false;
        }
    }

    public void dismissWindow() {
        if(mPopupWindow != null) {
            mPopupWindow.dismissWindow();
        }
    }

}
