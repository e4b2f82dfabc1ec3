package com.velnotia.dayrecord.common_utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调用系统相机拍照
 */
public class CameraUtil {

    /**
     * The request code under which every caller handles the shot in onActivityResult.
     */
    private static final int REQUEST_TAKE_SHOT = 10006;

    /** The app's FileProvider (manifest), through which other apps get its files. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.velnotia.dayrecord.fileprovider";

    /**
     * 拍照，照片保存为 FileUtil.getImagePath() + fileName。
     * The camera writes straight into that file; the result comes back to the activity under
     * request code 10006, and callers rebuild the path from the same name.
     */
    public static void takeShot(Activity activity, String fileName) {
        File file = new File(FileUtil.getImagePath() + fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) { // android7.0以上，file:// 不能交给其他应用
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        NLog.i("CameraUtil:takeShot file:" + file.getAbsolutePath());
        activity.startActivityForResult(intent, REQUEST_TAKE_SHOT);
    }
}
