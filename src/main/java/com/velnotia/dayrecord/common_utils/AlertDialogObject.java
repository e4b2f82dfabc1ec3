/*
 * Describes a confirm dialog built through Builder and shows it as a MyDialog on the UI thread.
 * The activity and the current dialog are static fields, shared by every instance. Each
 * construction overwrites mContext, each show overwrites mDialog, and the static dismiss and
 * destroy act on the most recently shown dialog. The positive button, the negative button and the
 * back and menu keys all call dismiss first. The two buttons then call onConfirm or onCancel on
 * the callback, while the keys call neither.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.MyDialog;

/**
 * @ClassName AlertDialogObject
 *
 */

public class AlertDialogObject {
    /**
     * Static and replaced by every constructor call, so the show and dismiss paths use the
     * activity of the most recently built object.
     */
    private static BaseActivity mContext;
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    private Object obj;
    /**
     * Static. It is set in createAndShowDialog and cleared only by destroy or by a failed dismiss.
     */
    private static MyDialog mDialog;
    private boolean showCancelButton;
    private boolean showButton;
    private DialogCallback callback;
    /**
     * Must be set before create runs. When it is set, it fully replaces the default back and menu
     * key handling.
     */
    private DialogInterface.OnKeyListener mOnKeyListener;

    /**
     * Overwrites the shared static mContext as a side effect of building.
     */
    public AlertDialogObject(Builder builder) {
        mContext = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.obj = builder.transObj;
        this.showButton = builder.showButton;
        this.showCancelButton = builder.showCancelButton;
        this.callback = builder.callback;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public Object getObject() {
        return this.obj;
    }

    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public boolean isShowButton() {
        return showButton;
    }

    @Override
    public String toString() {
        return "AlertDialogObject [title=" + title + ", message=" + message
                + ", positiveButton=" + positiveButton + ", negativeButton="
                + negativeButton + ", transObj=" + obj + "]";
    }

    public static class Builder {
        private BaseActivity context;
        private String title;
        private String message;
        private String positiveButton;
        private String negativeButton;
        private Object transObj;
        private boolean showCancelButton;
        private boolean showButton;
        private DialogCallback callback;

        /**
         * Defaults come from string resources for the title and both button labels, with an empty
         * message and both buttons shown.
         */
        public Builder(BaseActivity context) {
            this.context = context;
            this.title = context.getResources().getString(
                    R.string.sys_dialog_title);
            this.message = "";
            this.positiveButton = context.getResources().getString(
                    R.string.sys_dialog_btn_ok);
            this.negativeButton = context.getResources().getString(
                    R.string.sys_dialog_btn_canvel);
            this.showButton = true;
            this.showCancelButton = true;
        }


        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder positiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder negativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        /**
         * Whatever is passed here is cast to View in create, so it must be a View or null.
         */
        public Builder transObj(Object transObj) {
            this.transObj = transObj;
            return this;
        }

        public Builder showButton(boolean showButton) {
            this.showButton = showButton;
            return this;
        }

        public Builder showCancelButton(boolean showCancelButton) {
            this.showCancelButton = showCancelButton;
            return this;
        }

        public Builder callback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlertDialogObject build() {
            return new AlertDialogObject(this);
        }
    }

    /**
     * 机能：在主线程直接创建并展示Dialog；
     * 否则仅当context的enableShow为true时，切换到UI线程创建并展示。
     */
    public void show() {
        // Passes the static mContext, which is the activity of the most recently constructed
        // object, not necessarily this object's own builder context.
        createAndShowDialog(mContext);
    }

    /**
     * 机能：allwaysShow不管当前是什么状态，直接执行dialog.show()操作。
     */
    public void allwaysShow() {
        // Unlike show, this does not check enableShow before posting from a background thread, so
        // mContext must be non-null here.
        if (DialogSupport.isMainThread()) {
            createAndShowDialog();
        } else {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createAndShowDialog();
                }
            });
        }
    }

    /**
     * Off the main thread, when act is null or enableShow returns false, nothing happens and no
     * dialog is created.
     */
    public void createAndShowDialog(BaseActivity act) {
        if (DialogSupport.isMainThread()) {
            createAndShowDialog();
        } else if (act != null && act.enableShow()) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createAndShowDialog();
                }
            });
        }

    }

    private void createAndShowDialog() {
        // Stored in the static field before showing, so that button and key handlers calling
        // dismiss can find this dialog.
        mDialog = create();
        showDialog(mContext, mDialog);
    }

    /**
     * 机能：根据当前ALertDialogobject创建Dialog，并返回
     */
    public MyDialog create() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext);
        // The title and message are set only when StringUtil.isNull rejects them, leaving
        // MyDialog's own defaults otherwise.
        if (!StringUtil.isNull(getTitle())) {
            builder.setTitle(getTitle());
        }
        // A non-null transObj becomes the content view. An object of any other type fails this
        // cast.
        View view = (View) getObject();
        if (view != null) {
            builder.setContentView(view);
        }
        if (!StringUtil.isNull(getMessage())) {
            builder.setMessage(getMessage());
        }

        if (isShowButton()) {
            builder.setPositiveButton(getPositiveButton(),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NLog.i("AlertDialogObject setPositiveButton dialog:"
                                    + dialog
                                    + ";mDialog:"
                                    + String.valueOf(mDialog));
							// Dismisses the static mDialog, which is the most recently shown
							// dialog, before the callback runs.
							AlertDialogObject.dismiss();
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        }
                    });
        }
        // The negative button needs both flags, so setting showButton to false hides both buttons
        // regardless of showCancelButton.
        if (isShowButton() && isShowCancelButton()) {
            builder.setNegativeButton(getNegativeButton(),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NLog.i("AlertDialogObject setNegativeButton dialog:"
                                    + dialog
                                    + ";mDialog:"
                                    + String.valueOf(mDialog));
							AlertDialogObject.dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });
        }
        MyDialog myDialog = builder.create();
        // Not cancelable, so the back key does not cancel on its own. The key listener below
        // handles back and menu by dismissing without calling the callback.
        myDialog.setCancelable(false);
        if (mOnKeyListener == null) {
            myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i,
                                     KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        NLog.i("AlertDialogObject onKey 4 dialogInterface:"
                                + dialogInterface + ";dialog:"
                                + String.valueOf(myDialog));
						AlertDialogObject.dismiss();
                        return true;
                    }
                    if (i == KeyEvent.KEYCODE_MENU) {

                        NLog.i("AlertDialogObject onKey dialogInterface:"
                                + dialogInterface + ";dialog:"
                                + String.valueOf(myDialog));
						AlertDialogObject.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            myDialog.setOnKeyListener(mOnKeyListener);
        }
        return myDialog;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
    }

    /**
     * 机能：把dialog对象展示到context代表的activity上
     *
     * @param context
     * @param dialog
     */
    public static void showDialog(BaseActivity context, final MyDialog dialog) {
        // On the main thread the dialog is shown at once. Otherwise it is posted to the UI thread
        // only while enableShow returns true, and dropped if not.
        if (DialogSupport.isMainThread()) {
            if (dialog != null) {
                dialog.show();
            }
        } else if (context != null && context.enableShow()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * 机能：dimiss 当前通用alertDialog
     */
    public static void dismiss() {
        // Returns at once when nothing has been shown or after destroy.
        if (mDialog == null) {
            return;
        }
        if (DialogSupport.isMainThread()) {
            // isDestroyed 需要 API 17 及以上
            if (Build.VERSION.SDK_INT < 17) {
                dismissDialog();
            } else {
                // When the activity is gone, destroy still attempts the dismiss, then clears both
                // static fields.
                if (null == mContext || mContext.isDestroyed()) {
                    destroy();
                } else {
                    dismissDialog();
                }
            }

        } else {
            // With no activity to post to, destroy runs on the calling thread.
            if (mContext != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < 17) {
                            dismissDialog();
                        } else {
                            if (null == mContext || mContext.isDestroyed()) {
                                destroy();
                            } else {
                                dismissDialog();
                            }
                        }
                    }
                });
            } else {
                destroy();
            }
        }

    }

    /**
     * Failures are swallowed and clear mDialog. A successful dismiss leaves mDialog set.
     */
    private static void dismissDialog() {
        try {
            mDialog.dismiss();
        } catch (IllegalArgumentException e) {
            mDialog = null;
        } catch (Exception e) {
            mDialog = null;
        }
    }

    /***
     * 带有ok按钮是点击执行动作的接口
     */
    public interface DialogCallback {
        public void onConfirm();

        public void onCancel();

    }

    /**
     * Clears both static fields, so later dismiss calls return early until the next dialog is
     * shown.
     */
    public static void destroy() {
        if (mDialog == null) {
            return;
        }
        dismissDialog();
        mDialog = null;
        mContext = null;
    }
}
