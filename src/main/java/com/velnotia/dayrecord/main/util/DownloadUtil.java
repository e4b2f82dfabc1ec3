/*
 * Runs the in-app update prompt. checkUpdateAPK parses the server reply and compares versions.
 * When the server's version is newer, it shows a dialog that keys cannot close and that has no
 * cancel button for a mandatory update. Confirming opens the download page in a browser and calls
 * ActivityCollector's finishAllActivity. DownLoadTask is a second path: it fetches the APK to a
 * fixed external-storage file, drives a progress dialog and starts the installer at 100. All state
 * sits on one shared instance, so showUpdateConfirmDialog and checkUpdateAPK must run before the
 * task executes.
 */
package com.velnotia.dayrecord.main.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.velnotia.dayrecord.ActivityCollector;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.AlertDialogObject;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.main.MainActivity;

import java.io.File;

import org.json.JSONObject;

public class DownloadUtil {

    public static String APK_URL = "https://app.vendor.example:8033/APP_UPDATE/download/android/NOA.apk";
    /**
     * Page opened in a browser when the user confirms the update dialog.
     */
    public static String DOWNLOAD_URL = "https://app.vendor.example:8033/APP_UPDATE/index.html";
    private static final String PGY_URL = "https://www.pgyer.com/example";
    /**
     * DownLoadTask writes here, and the install step reads the file back from this path rather
     * than using the file the callback returns.
     */
    private final static String APK_SAVE_PATH = Environment.getExternalStorageDirectory() + "/download/oa_nk.apk";// 保存到本地的目录
    private static DownloadUtil downloadUtil;

    /**
     * Lazily creates one shared instance; since the dialog, context and activity live in its
     * fields, each new check replaces what the previous one stored.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Built by getProgressDialog, shown by DownLoadTask, and set to null by dismiss on error or by
     * destroy.
     */
    private ProgressDialog progressDialog;
    private String new_local_cersion;
    /**
     * Activity that last showed the update dialog; DownLoadTask shows, dismisses and installs
     * against it.
     */
    private BaseActivity mContext;

    /**
     * Set by checkUpdateAPK and read by DownLoadTask on API 26+ to check the install-unknown-apps
     * permission.
     */
    private MainActivity activity;

    /**
     * Expects RSP_BODY holding replyInformation.responseType, version, changeContent and change;
     * only responseType "N" reaches the version check. Any parse failure, missing key or
     * non-numeric version part is caught and printed, and no dialog appears.
     */
    public void checkUpdateAPK(MainActivity activity, String result) {
        this.activity = activity;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = jsonObject.getJSONObject("RSP_BODY");

            JSONObject reply = jsonObject.getJSONObject("replyInformation");

            String responseType = reply.getString("responseType");
            if (responseType.equals("N")) {
                String local_version = RP.getVersionName();
                String new_version = jsonObject.getString("version");
                // Example: server "1.10" against installed "1.9" compares 1 with 1, then 10 with
                // 9, so the dialog is shown; equal versions give false and nothing happens.
                boolean update = isNewer(new_version, local_version);

                if (update) {
                    String message = jsonObject.getString("changeContent");
                    //update_type 1-重大更新，不更新不能使用
                    RP.server_info.update_type = jsonObject.getString("change");
                    installProcess(activity, decode(message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether new_version is above local_version, compared one dot-separated part at a time up to
     * the first part that differs; a missing part counts as 0. A non-numeric part throws
     * NumberFormatException.
     */
    public static boolean isNewer(String new_version, String local_version) {
        String[] local_version_array = local_version.split("\\.");
        String[] new_version_array = new_version.split("\\.");
        // The new version's parts alone drive the loop, so extra local parts are never read: new
        // "1.2" against local "1.2.1" ends after two equal parts and returns false.
        for (int i = 0; i < new_version_array.length; i++) {
            int local_part = local_version_array.length > i ? Integer.parseInt(local_version_array[i]) : 0;
            if (Integer.parseInt(new_version_array[i]) > local_part) {
                return true;
            }
            if (Integer.parseInt(new_version_array[i]) < local_part) {
                return false;
            }
        }
        return false;
    }

    private void installProcess(MainActivity activity, String description) {
        Log.e("download", "dialog");
        showUpdateConfirmDialog(activity, description);
    }

    /**
     * Confirm opens PGY_URL in a browser; on cancel, a mandatory update (type "1") re-saves the
     * user info with an empty middle field and finishes the activity, other types do nothing here.
     */
    private void ToWebPage(MainActivity mainActivity) {
        mainActivity.showConfirmDialog("版本重大调整，需要跳转到网页重新下载安装,手动安装！", new BaseActivity.ConfirmListener() {
            @Override
            public void onConfirm() {
                Uri uri = Uri.parse(PGY_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mainActivity.startActivity(intent);
            }

            @Override
            public void onCancel() {
                if ("1".equals(RP.server_info.update_type)) {
                    RP.user_info.save(RP.user_info.user_name, "", RP.user_info.user_name2);
                    mainActivity.finish();
                }
            }
        });

    }

    /**
     * unicode转中文
     */
    public static String decode(String str) {
        // Null passes straight through.
        if (str == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int len = str.length();

        for (int i = 0; i < len; i++) {
            if (str.charAt(i) == '\\') {

                if (i < len - 5 && (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U')) {

                    try {

                        sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException e) {
                        // Non-hex digits keep the backslash and resume at the next character, so
                        // the rest of the sequence is copied as is.
                        sb.append(str.charAt(i));
                    }
                } else {
                    sb.append(str.charAt(i));
                }
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    public void showUpdateConfirmDialog(final BaseActivity context, String msg) {
        NLog.i("showUpdateConfirmDialog   context.isFinishing:" + context.isFinishing());
        // A finishing activity gets no dialog, and neither field below is updated.
        if (context.isFinishing()) return;

        // Built here, together with mContext, so DownLoadTask finds both ready.
        progressDialog = getProgressDialog(context);
        mContext = context;
        String upate_info = context.getResources().getString(R.string.upate_info);
        if (msg == null || msg.length() <= 0 || msg.equals(""))
            msg = upate_info;

        AlertDialogObject.DialogCallback callback = new AlertDialogObject.DialogCallback() {

            @Override
            public void onConfirm() {
                NLog.e(APK_URL);
                // Confirm opens DOWNLOAD_URL in a browser rather than starting DownLoadTask;
                // cancel does nothing.
                downloadApp(context, DOWNLOAD_URL);
            }

            @Override
            public void onCancel() {
            }
        };

        AlertDialogObject.Builder builder = new AlertDialogObject.Builder(context);
        // Mandatory update: with no cancel button and keys consumed below, the dialog offers only
        // the update button.
        if ("1".equals(RP.server_info.update_type)) {
            builder.showCancelButton(false);
        }
        AlertDialogObject dialog = builder.title("版本更新")
                .message(msg)
                .positiveButton("更新").callback(callback).build();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes every key, back included, so keys cannot dismiss the
                // dialog.
                return true;
            }
        });
        dialog.allwaysShow();
    }


    /**
     * Hands the URL to the app that handles ACTION_VIEW, then finishes this activity and asks
     * ActivityCollector to finish the rest.
     */
    private void downloadApp(BaseActivity context, String uri) {
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(uri));
        context.startActivity(browserIntent);
        context.finish();
        ActivityCollector.getInstance().finishAllActivity();
    }

    /**
     * Creation is posted through runOnUiThread, which runs at once on the main thread, so a
     * main-thread caller gets the new dialog back. An existing dialog is reused even for a
     * different activity.
     */
    private ProgressDialog getProgressDialog(final Activity context) {
        if (progressDialog == null) {

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle("正在下载更新");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                }
            });
        }
        return progressDialog;
    }


    /**
     * Inner task sharing the outer instance's dialog and context; execute it with the APK URL as
     * its single parameter.
     */
    public class DownLoadTask extends AsyncTask<String, Integer, File> {
        File apkFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NLog.i("onPreExecute=== mContext.enableShow()：" + mContext.enableShow());
            // The dialog is shown only while the context is alive and enableShow() is true.
            if (mContext != null && !mContext.isFinishing() && mContext.enableShow())
                progressDialog.show();
        }

        @Override
        protected File doInBackground(String... params) {
            NLog.i("doInBackground===");
            // Returns whatever onDownloadSuccess stored before downloadPost returned; the install
            // is driven from onProgressUpdate, not from this value.
            OkHttpUtils.get().downloadPost(params[0], null, APK_SAVE_PATH, new OkHttpUtils.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    apkFile = file;
                }

                @Override
                public void onDownloading(int progress) {
                    publishProgress(progress);
                }

                @Override
                public void onDownloadFailed() {
                    ToastUtils.longToast("下载失败！");
                }
            });
            return apkFile;
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            progressDialog.setProgress(progress[0]);
            // Install is triggered by a reported value of exactly 100. If the activity is
            // finishing, the dialog is dropped and nothing installs; on API 17+ a destroyed
            // activity also has its dialog dropped, but the install still proceeds.
            if (progress[0] == 100) {
                if (mContext != null && !mContext.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (mContext != null && !mContext.isDestroyed()) dismiss();
                        else destroy();
                    } else dismiss();
                } else {
                    destroy();
                    return;
                }
                File file = FileUtil.getFile(APK_SAVE_PATH);
                ToastUtils.shortToast("下载完成！");

                NLog.i("onProgressUpdate   file.getAbsolutePath:" + file.getAbsolutePath() + ";file.getPath:" + file.getPath() + ";name:" + file.getName());
                Log.e("apkpath", file.getAbsolutePath());
                // From API 26 the install also needs the unknown-sources permission, checked
                // through the activity from checkUpdateAPK; without it the user only gets a toast.
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean haveInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {//没有未知应用安装权限
                        ToastUtils.shortToast("还未开启未知来源权限，无法自动安装，请手动开启权限，或打开本地文件夹download自行安装！");
                    } else if (file.getName().endsWith(".apk")) {

                        installAPK(mContext, file);
                    }
                } else {
                    if (file.getName().endsWith(".apk")) {
                        installAPK(mContext, file);
                    }
                }
            }

        }

        /**
         * Only logs; the post-download work happens in onProgressUpdate.
         */
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            NLog.i("onPostExecute===");

        }
    }

    /**
     * Any exception from dismiss drops the reference, so the next getProgressDialog builds a fresh
     * dialog.
     */
    private void dismiss() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            progressDialog = null;
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    /**
     * Does nothing when no dialog exists; otherwise dismisses it and clears the field.
     */
    public void destroy() {
        NLog.i("DialogSupport:destroy=" + progressDialog);
        if (progressDialog == null) return;
        this.dismiss();

        progressDialog = null;
    }


    /**
     * From API 24 a FileProvider content URI with read access granted is used; older versions pass
     * a file URI. The activity finishes right after the installer starts.
     */
    private void installAPK(Activity context, File file) {
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { // android7.0以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(context, "com.velnotia.dayrecord.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(new File(file.getAbsolutePath())), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
        context.finish();
    }

}
