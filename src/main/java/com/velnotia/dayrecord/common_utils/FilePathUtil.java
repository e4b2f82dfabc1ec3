/*
 * Wraps one path string and derives its extension, MIME type and last segment from it, caching
 * each in a field; getMime_type reuses an extension cached by an earlier getExtention call or
 * computes it first.
 */
package com.velnotia.dayrecord.common_utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FilePathUtil {
    private String path;
    private String extention = null;
    private String mime_type = null;
    private String fileName = null;

    public FilePathUtil(String path) {

        // A null or empty path is stored as "", so the getters never work on null.
        if (TextUtils.isEmpty(path)) {
            this.path = "";
        } else {
            this.path = path;
        }
    }

    public String getExtention() {
        extention = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extention)) {

            // With no '.', lastIndexOf gives -1 and substring(0) returns the whole path as the
            // extension.
            int i = path.lastIndexOf(".");
            extention = path.substring(i + 1);
        }

        return extention;
    }

    public String getMime_type() {
        if (TextUtils.isEmpty(extention)) {//获取扩展名
            getExtention();
        }
        //从MimeTypeMap获取扩展名对应的MIME类型，没有则返回null
        mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention);
        if (TextUtils.isEmpty(mime_type)) {
            // Unknown extensions fall back to the wildcard type.
            mime_type = "*/*";
        }
        return mime_type;
    }

    public String getFileName() {
        String[] strUrlArr = path.split(File.separator);
        fileName = strUrlArr[strUrlArr.length - 1];
        return fileName;
    }

}
