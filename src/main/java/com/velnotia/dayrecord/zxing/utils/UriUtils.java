/*
 * Turns an image Uri into a path that can be read as a file. A file Uri gives its own path. For a
 * content Uri, getPicturePathFromUri first asks the media store for its DATA column, and falls
 * back to copyToCache and copy when that yields nothing readable. No state is kept between calls.
 * copy is also public for callers that pick their own target file.
 */
package com.velnotia.dayrecord.zxing.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 工具：把相册等返回的图片 Uri 转成可以按文件读取的路径
 */
public class UriUtils {

    /**
     * 取图片 Uri 对应的文件路径。
     * file: 直接用其路径；content: 先查媒体库的 _data 列，查不到或文件不可读时（如 Android 10
     * 以后的文档 Uri）把内容复制到缓存目录，返回副本的路径。都取不到时返回 null。
     */
    public static String getPicturePathFromUri(Context context, Uri uri) {
        // The comparison starts from the constant, so a Uri whose scheme is null falls through to
        // the content path instead of throwing.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryDataColumn(context, uri);
        // A non-empty path that canRead rejects is treated like no path, so the method goes on to
        // copy the content.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * 查询媒体库记录的文件路径（_data 列），没有时返回 null
     */
    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider's cursor leaves the column out, and
                // then null is returned.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Providers without a _data column may throw instead of leaving it out.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把 Uri 的内容复制到缓存目录，返回副本路径；读不到时返回 null
     */
    private static String copyToCache(Context context, Uri uri) {
        // Each call names a new file in the cache directory from the current time in milliseconds.
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis());
        return copy(context, uri, file) ? file.getAbsolutePath() : null;
    }

    /**
     * 把 Uri 的内容写进 file；读不到时返回 false
     */
    public static boolean copy(Context context, Uri uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for some providers, and that counts as unreadable.
            if (in == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // Only len bytes are written per read, so a short final read adds no stale buffer
                // bytes; a 10000-byte image goes out as 8192 then 1808.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            // An IOException from opening, reading or writing ends here, and a partly written file
            // may be left. Runtime exceptions such as SecurityException are not caught.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
