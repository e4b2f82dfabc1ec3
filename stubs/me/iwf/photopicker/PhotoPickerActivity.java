/* Stand-in for PhotoPicker (me.iwf.photopicker), which the registry does not serve: a screen
 * without a layout that opens the system image picker (ACTION_GET_CONTENT, or ACTION_PICK if
 * nothing handles that), copies each picked image into the app's cache directory so the caller
 * gets a plain file path, and returns the paths under PhotoPicker.KEY_SELECTED_PHOTOS. */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final String TAG = "PhotoPickerActivity";
    private static final int PICK_REQUEST = 1;
    private static final String[] STILL_IMAGE_TYPES = {"image/jpeg", "image/png", "image/webp", "image/bmp"};

    private int maxCount;
    private boolean showGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        if (savedInstanceState != null) {
            // Recreated while the system picker is open; its result still comes here.
            return;
        }
        // The picking is handed to whichever system picker answers this intent, so this stub shows
        // no photo grid, camera tile or preview of its own, unlike the PhotoPicker library, which
        // lists the device's photos in its own grid screen.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (!showGif) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, STILL_IMAGE_TYPES);
        }
        try {
            startActivityForResult(pick, PICK_REQUEST);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_REQUEST);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "no image picker installed");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            for (Uri uri : pickedUris(data)) {
                if (paths.size() >= maxCount) {
                    break;
                }
                String path = copyToCache(uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies one picked image into cache/photopicker/ and returns the file path, or null. */
    private String copyToCache(Uri uri, int index) {
        String type = getContentResolver().getType(uri);
        if (!showGif && "image/gif".equals(type)) {
            return null;
        }
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (extension == null) {
            extension = "jpg";
        }
        File dir = new File(getCacheDir(), "photopicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return null;
        }
        // The returned paths point to copies in the cache directory, unlike the PhotoPicker
        // library, which returns the paths of the picked photos where they already are on the
        // device.
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            file.delete();
            return null;
        }
    }
}
