package com.velnotia.dayrecord.common_utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;

import com.velnotia.dayrecord.R;

/**
 * 全局共用的加载框（loading dialog）。
 * There is one static dialog, tied to one activity: BaseActivity builds it in onCreate, and again
 * in onResume and onActivityResult whenever getDialogContext() is another activity, and drops it
 * with destroy() in onPause. show() and hide() may be called from any thread; they act on the
 * current dialog on its activity's UI thread and do nothing while there is none.
 */
public class DialogSupport {

    public static Dialog loadingDialog;

    /**
     * 为 context 创建加载框（不显示）。Touching outside does not close it; the back key does.
     */
    public static Dialog createLoadingDialog(Activity context) {
        Dialog dialog = new Dialog(context, R.style.DialogSupportLoading);
        dialog.setContentView(R.layout.dialog_support_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity(context);
        NLog.i("DialogSupport:createLoadingDialog context=" + context);
        return dialog;
    }

    /**
     * 当前加载框所属的 activity；没有加载框时为 null。
     */
    public static Activity getDialogContext() {
        Dialog dialog = loadingDialog;
        return dialog == null ? null : dialog.getOwnerActivity();
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 显示加载框。Skipped when there is no dialog, or its activity is finishing or destroyed.
     */
    public static void show() {
        final Dialog dialog = loadingDialog;
        if (dialog == null) {
            return;
        }
        onUiThread(dialog, new Runnable() {
            @Override
            public void run() {
                showDialog(dialog);
            }
        });
    }

    /**
     * 隐藏加载框。The dialog is kept for the next show(); if its activity is already destroyed, the
     * dialog is dropped as in destroy().
     */
    public static void hide() {
        final Dialog dialog = loadingDialog;
        if (dialog == null) {
            return;
        }
        onUiThread(dialog, new Runnable() {
            @Override
            public void run() {
                hideDialog(dialog);
            }
        });
    }

    /**
     * Runs the action now on the main thread, else posts it to the dialog's activity.
     */
    private static void onUiThread(Dialog dialog, Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null) {
                activity.runOnUiThread(action);
            }
        }
    }

    /**
     * 关闭并释放加载框，so that it no longer holds its activity.
     */
    public static void destroy() {
        NLog.i("DialogSupport:destroy=" + loadingDialog);
        if (loadingDialog == null) return;
        dismiss(loadingDialog);
        loadingDialog = null;
    }

    private static void showDialog(Dialog dialog) {
        if (!isAlive(dialog.getOwnerActivity())) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static void hideDialog(Dialog dialog) {
        if (!isAlive(dialog.getOwnerActivity())) {
            if (dialog == loadingDialog) {
                destroy();
            }
            return;
        }
        if (dialog.isShowing()) {
            dismiss(dialog);
        }
    }

    /**
     * isDestroyed 需要 API 17 及以上
     */
    private static boolean isAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    /**
     * A dialog whose window is already gone throws on dismiss; that is swallowed.
     */
    private static void dismiss(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            NLog.e("DialogSupport:dismiss " + e);
        }
    }
}
