/*
 * Runs an update flow that downloads the APK inside the app. checkUpdateAPK reads status, desc,
 * dowmloadUrl and versionName, and stores the URL. It shows a confirm dialog whenever the server's
 * version name differs from the installed one. Confirming starts DownLoadTask, which saves the
 * file to a fixed external-storage path, moves a progress dialog and launches the installer at
 * 100. The shared instance holds the URL, dialog and activity between these calls, so
 * showUpdateConfirmDialog must run before the task.
 */
package com.velnotia.dayrecord.main.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.velnotia.dayrecord.ActivityCollector;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.main.MainActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDownloadUtil {

    /**
     * Same path string as in DownloadUtil, so both flows write and install the same file.
     */
    private final static String APK_SAVE_PATH = Environment.getExternalStorageDirectory() + "/download/oa_nk.apk";// 保存到本地的目录
    private static final String APK_URL = "https://www.pgyer.com/apiv1/app/install?aId=YOUR_APP_ID&_api_key=YOUR_API_KEY";
    private static final String APK_URL_CS = "https://app.vendor.example:8090/upload/app-release.apk";
    private static final String PGY_URL = "https://www.pgyer.com/example";
    private static NewDownloadUtil downloadUtil;

    /**
     * Lazily creates the one shared instance that keeps the URL and dialog between calls.
     */
    public static NewDownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new NewDownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Activity that showed the dialog; getProgressDialog compares against it to notice a request
     * from a different activity.
     */
    private Activity mContext;
    private ProgressDialog progressDialog;
    /**
     * Written by checkUpdateAPK and read when the user confirms, so a later check replaces the URL
     * an open dialog will use.
     */
    private String dowmloadUrl;

    public void checkUpdateAPK(MainActivity activity, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any status other than 200 shows a network hint instead of a dialog.
            if (jsonObject.getInt("status") == 200) {
                jsonObject = jsonObject.getJSONObject("data");
                String description = jsonObject.getString("desc");
                dowmloadUrl = jsonObject.getString("dowmloadUrl");
                String versionName = jsonObject.getString("versionName");
                // Any difference triggers the prompt, including a lower server version or a
                // different spelling: "1.2" against installed "1.2.0" is offered as an update.
                if (!RP.getVersionName().equals(versionName)) {
                    showUpdateConfirmDialog(activity, description);
                }
            } else {
                ToastUtils.longToast("请检查您的网络");
            }
        } catch (JSONException e) {
            // Malformed JSON or missing keys end here with a log entry and no dialog.
            NLog.e("checkUpdateAPK Exception:" + e.getMessage());
        }
    }

    /**
     * Confirm opens PGY_URL in a browser; cancel on a mandatory update re-saves user info with an
     * empty middle field and finishes this activity.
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
        if (str == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int len = str.length();

        for (int i = 0; i < len; i++) {
            if (str.charAt(i) == '\\') {

                // Needs a backslash, u or U and four more characters; bad hex keeps the backslash
                // and copies the rest literally.
                if (i < len - 5 && (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U')) {

                    try {

                        sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException e) {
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
        if (context.isFinishing()) return;
        // Must come before mContext is updated, because getProgressDialog compares the stored
        // context with this one to decide whether a new dialog is needed.
        progressDialog = getProgressDialog(context);
        mContext = context;
        String upate_info = context.getResources().getString(R.string.upate_info);
        // Both branches differ only in their text; a null or empty message uses the resource
        // string.
        if (msg == null || msg.length() <= 0 || msg.equals(""))
            context.showConfirmDialog(upate_info, new BaseActivity.ConfirmListener() {
                @Override
                public void onConfirm() {
                    NLog.e("DownLoadTask start");
                    // Reads dowmloadUrl at click time, not when the dialog was built.
                    new DownLoadTask().execute(new String[]{dowmloadUrl});
                }

                @Override
                public void onCancel() {
                    // Mandatory update: declining clears the middle user-info field, asks
                    // ActivityCollector to finish all activities and finishes this one.
                    if ("1".equals(RP.server_info.update_type)) {
                        RP.user_info.save(RP.user_info.user_name, "", RP.user_info.user_name2);
                        ActivityCollector.getInstance().finishAllActivity();
                        context.finish();
                    }
                }
            });
        else
            context.showConfirmDialog(msg, new BaseActivity.ConfirmListener() {
                @Override
                public void onConfirm() {
                    NLog.e("DownLoadTask start");
                    new DownLoadTask().execute(new String[]{dowmloadUrl});
                }

                @Override
                public void onCancel() {
                    if ("1".equals(RP.server_info.update_type)) {
                        RP.user_info.save(RP.user_info.user_name, "", RP.user_info.user_name2);
                        ActivityCollector.getInstance().finishAllActivity();
                        context.finish();
                    }
                }
            });

    }


    private ProgressDialog getProgressDialog(final Activity context) {
        // Rebuilt when no dialog exists or a different activity asks, so each new activity gets
        // its own dialog.
        if (progressDialog == null || mContext != context) {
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

    public class DownLoadTask extends AsyncTask<String, Integer, File> {
        File apkFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NLog.i("onPreExecute===");
            // Shown unconditionally; relies on showUpdateConfirmDialog having built the dialog
            // first.
            progressDialog.show();
        }

        @Override
        protected File doInBackground(String... params) {
            NLog.i("doInBackground===");
            // Plain GET to the fixed save path; progress reaches onProgressUpdate through
            // publishProgress.
            OkHttpUtils.get().downloadGet(params[0], APK_SAVE_PATH, new OkHttpUtils.OnDownloadListener() {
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
                    // A failure closes the progress dialog too, and no install follows.
                    progressDialog.dismiss();

                }
            });
            return apkFile;
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            progressDialog.setProgress(progress[0]);
            // At exactly 100 the dialog closes and the APK is read back from the fixed path; a
            // name not ending in .apk is left alone.
            if (progress[0] == 100) {
                progressDialog.dismiss();
                File file = FileUtil.getFile(APK_SAVE_PATH);
                ToastUtils.shortToast("下载完成！");
                NLog.i("onProgressUpdate   file.getAbsolutePath:" + file.getAbsolutePath() + ";file.getPath:" + file.getPath() + ";name:" + file.getName());
                Log.e("apkpath", file.getAbsolutePath());
                if (file.getName().endsWith(".apk")) {
                    installAPK(mContext, file);
                }
            }

        }

        /**
         * Only logs; installation happens in onProgressUpdate.
         */
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            NLog.i("onPostExecute===");
        }
    }

    /**
     * From API 24 the file goes through FileProvider with temporary read access, and earlier as a
     * file URI. The activity is not finished, so the app stays open behind the installer.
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
    }

}
