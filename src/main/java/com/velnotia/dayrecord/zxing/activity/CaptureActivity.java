/*
 * Lets a caller pick a gallery photo, reads a QR code from it, and returns the text only if it
 * fits the caller's purpose. The purpose arrives as the "from" extra; onCreate uses it to set the
 * title and handleResult uses it to pick the check. The right top-bar button opens the picker. On
 * return the path is resolved, decodeFile runs on a background thread, and handleResult runs on
 * the UI thread. Text that fails the check leaves the screen open for another pick.
 */
package com.velnotia.dayrecord.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.zxing.utils.UriUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描界面。本机没有摄像头时从相册选二维码图片识别。
 * 识别出的内容符合 from 的要求时，以 resultCode 2345 返回，内容在 extra "result" 里：
 * imageUpload 需含 requestid 和 name，outChecking、CKProjectList 需含 projectNo 和 projectName；
 * 不符合时提示后可以重新选择。
 */
public class CaptureActivity extends Activity {

    /**
     * A custom result code rather than RESULT_OK, so callers must compare against this value.
     */
    private static final int RESULT_CODE_QR_SCAN = 2345;
    private static final String INTENT_EXTRA_KEY_QR_SCAN = "result";

    private static final String EXTRA_FROM = "from";
    /**
     * Request code of the gallery pick; onActivityResult checks it.
     */
    private static final int REQUEST_CODE_GET_PICTURE = 500;
    /**
     * Larger pictures are read at a reduced size, about this many pixels on the longer side.
     */
    private static final int MAX_DECODE_SIDE = 2000;

    /**
     * Read once in onCreate. A missing or unknown value keeps the layout's title and fails every
     * check in handleResult.
     */
    private String from;

    /**
     * 打开扫描界面，结果回到 activity 的 onActivityResult(requestCode, 2345, data)
     *
     * @param from imageUpload（关联流程）、outChecking（外勤签到）、CKProjectList（加入项目组）
     */
    public static void startActivity(Activity activity, int requestCode, String from) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_capture);
        from = getIntent().getStringExtra(EXTRA_FROM);

        TextView title = (TextView) findViewById(R.id.topbar_title);
        if ("outChecking".equals(from)) {
            title.setText("扫描二维码获取项目信息");
        } else if ("imageUpload".equals(from)) {
            title.setText("扫描二维码关联流程");
        } else if ("CKProjectList".equals(from)) {
            title.setText("扫描二维码加入项目组");
        }
        findViewById(R.id.topbar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.topbar_tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }

    private void openAlbum() {
        Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
        photo.setType("image/*");
        startActivityForResult(photo, REQUEST_CODE_GET_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, does nothing and the screen stays open.
        if (requestCode == REQUEST_CODE_GET_PICTURE && resultCode == RESULT_OK && data != null) {  // 从相册返回的数据
            // When UriUtils gives no path, decodeFile returns null and the user is asked to pick
            // again.
            final String path = UriUtils.getPicturePathFromUri(this, data.getData());
            // Decoding a large photo takes a while, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String result = decodeFile(path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(result);
                        }
                    });
                }
            }, "CaptureActivity-decode").start();
        }
    }

    /**
     * 处理识别结果：符合要求就带回调用方，否则提示重新扫描
     */
    private void handleResult(String result) {
        // Drops a result whose decoding finished after the user left the screen.
        if (isFinishing()) {
            return;
        }
        // Null covers every decode failure: no path, an unreadable image, or no QR code found.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "未识别到二维码，请重新选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a plain substring test on the decoded text; any text containing both "projectNo"
        // and "projectName" anywhere passes for outChecking and CKProjectList, and parsing is left
        // to the caller.
        if (("imageUpload".equals(from) && result.contains("requestid") && result.contains("name"))
                || (("outChecking".equals(from) || "CKProjectList".equals(from))
                && result.contains("projectNo") && result.contains("projectName"))) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result);
            // setResult comes before finish so the caller receives the data.
            setResult(RESULT_CODE_QR_SCAN, intent);
            finish();
            return;
        }
        // Any purpose other than imageUpload, including none, gets the project wording.
        String message = "imageUpload".equals(from) ? "请扫描二维码绑定流程！" : "请扫描二维码获取项目信息！";
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * 从图片文件识别二维码，识别不出或读不了图片时返回 null
     */
    private static String decodeFile(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, not the pixels, so the sample size can be
            // chosen.
            options.inJustDecodeBounds = true;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // 大图先按 2 的倍数缩小再识别
            int side = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // Doubles the sample while the halved side still reaches the limit. Example: a
            // 4500-pixel side gives 4500/2 = 2250 ≥ 2000, so sample 2; then 4500/4 = 1125 < 2000
            // stops, and the image is read at about 2250 pixels. A side under 4000 keeps sample 1.
            while (side / (sample * 2) >= MAX_DECODE_SIDE) {
                sample *= 2;
            }
            // New Options, so inJustDecodeBounds is off and this pass returns real pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // The file is opened again because the first pass consumed its stream.
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // decodeStream returns null for data it cannot read as an image.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; a 2000×1500 image needs 3,000,000 ints, about 12 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied out, so the bitmap's memory can be released before the
        // slower decode.
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // Allowing only QR_CODE and setting TRY_HARDER spends more time on the one format the
        // callers accept.
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // decodeWithState keeps the hints set above, where a plain decode call would reset
            // them.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // 换一种二值化方式再试，有些照片这样更容易识别
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
