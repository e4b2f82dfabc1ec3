/*
 * Shows a bottom sheet of text options over an activity by way of a PopupWindow. The setters only
 * store the texts, the dim flag and the two listeners. showPopupWindow reads them, inflates a
 * fresh view and window on each call, and places it at the bottom of the activity's window.
 * Closing by the cancel row, an outside tap or dismiss() all pass through the window's own dismiss
 * listener, which undoes the dimming and then notifies the caller.
 */
package com.velnotia.dayrecord.common_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnotia.dayrecord.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的选项菜单（如“拍照”“从相册中选择”），最下面是“取消”。
 * 点击选项回调其位置（从 0 开始），选项不会自动关闭菜单；点“取消”或菜单外面关闭。
 * context 必须是 Activity：菜单显示在它的窗口底部。
 */
public class BottomPopupOption {

    /**
     * setWindowAlpa(true) 时弹出期间 Activity 窗口的透明度
     */
    private static final float WINDOW_ALPHA = 0.7f;

    /**
     * Cast to Activity when showing and dimming, so any other Context fails there with a
     * ClassCastException.
     */
    private final Context mContext;
    /**
     * Empty by default, so showing without setItemText gives only the cancel row.
     */
    private List<String> mItemTexts = new ArrayList<>();
    private boolean mIsWindowAlpha;
    /**
     * Replaced on each showPopupWindow; dismiss() acts on the latest one, and the field is null
     * before the first show.
     */
    private PopupWindow mPopupWindow;
    private OnPopupWindowItemClickListener mItemClickListener;
    private OnPopupWindowDimissListener mDismissListener;

    public BottomPopupOption(Context context) {
        mContext = context;
    }

    /**
     * 设置选项文字，下次 showPopupWindow 时生效
     */
    public void setItemText(List<String> itemTexts) {
        mItemTexts = itemTexts;
    }

    /**
     * true：弹出期间 Activity 背景变暗（半透明），关闭后恢复
     */
    public void setWindowAlpa(boolean isWindowAlpha) {
        mIsWindowAlpha = isWindowAlpha;
    }

    /**
     * The listener is read when an item is tapped, so one set after showPopupWindow() still
     * receives the tap.
     */
    public void setItemClickListener(OnPopupWindowItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 菜单关闭时回调，无论是点了“取消”、点了外面还是调用了 dismiss()
     */
    public void setDismissListener(OnPopupWindowDimissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Builds the menu from the current item texts each time, so one instance can show different
     * items on different calls.
     */
    public void showPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_popup_option, null);
        LinearLayout itemLayout = view.findViewById(R.id.bottom_popup_items);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mItemTexts.size(); i++) {
            // Inflated against itemLayout without attaching, so the item's XML layout params are
            // resolved for a LinearLayout before addView below.
            TextView item = (TextView) inflater.inflate(R.layout.bottom_popup_option_item, itemLayout, false);
            item.setText(mItemTexts.get(i));
            // A final copy of the index for the listener to capture; the third item reports 2.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            itemLayout.addView(item);
        }
        view.findViewById(R.id.bottom_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The last argument makes the window focusable, so it takes key events such as back.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Runs for every way the window closes, so the window alpha is restored even after an
        // outside tap.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsWindowAlpha) {
                    setWindowAlpha(1.0f);
                }
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
        // Dimmed before showing, so the activity is already at 0.7 when the menu slides in.
        if (mIsWindowAlpha) {
            setWindowAlpha(WINDOW_ALPHA);
        }
        // The decor view serves only as an anchor in the activity's window; bottom gravity with
        // zero offsets places the menu on its lower edge.
        View parent = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭菜单；没有显示时不做任何事
     */
    public void dismiss() {
        // The isShowing check makes a second dismiss() call do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    public interface OnPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    public interface OnPopupWindowDimissListener {
        void onDismiss();
    }
}
