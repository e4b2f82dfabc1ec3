/* Stand-in for uCrop's crop screen (com.yalantis.ucrop). The served one needs the old support
 * library and cannot start here, so this screen has no UI: it reads the source image (turned
 * upright by its EXIF orientation when it is a file), cuts the largest centred region with the
 * requested aspect ratio, scales it down to fit the max size, writes it to the output Uri
 * (PNG if that path ends in .png, JPEG otherwise) and returns RESULT_OK with the output Uri. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IOException("input or output Uri missing");
            }
            Bitmap cropped = crop(input,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            write(cropped, output);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "crop failed for " + input, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap crop(Uri input, float aspectX, float aspectY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(input, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image");
        }
        int rotation = rotationOf(input);
        boolean sideways = rotation == 90 || rotation == 270;
        int width = sideways ? bounds.outHeight : bounds.outWidth;
        int height = sideways ? bounds.outWidth : bounds.outHeight;

        // Decode at the smallest power-of-two reduction that still covers the final size.
        int[] region = centredRegion(width, height, aspectX, aspectY);
        int[] target = fitInside(region[2], region[3], maxWidth, maxHeight);
        int sample = 1;
        while (region[2] / (sample * 2) >= target[0] && region[3] / (sample * 2) >= target[1]) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(input, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image");
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        region = centredRegion(bitmap.getWidth(), bitmap.getHeight(), aspectX, aspectY);
        Bitmap cropped = Bitmap.createBitmap(bitmap, region[0], region[1], region[2], region[3]);
        target = fitInside(region[2], region[3], maxWidth, maxHeight);
        if (target[0] != cropped.getWidth() || target[1] != cropped.getHeight()) {
            cropped = Bitmap.createScaledBitmap(cropped, target[0], target[1], true);
        }
        return cropped;
    }

    /** {left, top, width, height} of the largest centred region with ratio x:y (whole image if no ratio). */
    private static int[] centredRegion(int width, int height, float x, float y) {
        int w = width;
        int h = height;
        if (x > 0 && y > 0) {
            if (width * y > height * x) {
                w = Math.max(1, Math.round(height * x / y));
            } else {
                h = Math.max(1, Math.round(width * y / x));
            }
        }
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }

    /** Size of width x height scaled down (never up) to fit maxWidth x maxHeight; 0 means no limit. */
    private static int[] fitInside(int width, int height, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Clockwise degrees from the EXIF orientation of a file Uri; 0 for other Uris. */
    private static int rotationOf(Uri uri) {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(uri.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private void write(Bitmap bitmap, Uri output) throws IOException {
        String path = output.getPath();
        boolean png = path != null && path.toLowerCase(Locale.ROOT).endsWith(".png");
        // a file Uri is written as a file, as uCrop does (its output path); other Uris through their provider
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(path)
                : getContentResolver().openOutputStream(output, "wt")) {
            if (out == null) {
                throw new IOException("cannot write " + output);
            }
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
