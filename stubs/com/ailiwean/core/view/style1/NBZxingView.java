/* Stand-in for NBZxing's scanner view (com.ailiwean.core), which the registry does not serve.
 * There is no camera here, so the preview is a plain dark view under the overlay layout from
 * provideFloorView(); the overlay's scan bar and location views follow the lifecycle given to
 * synchLifeStart(). parseFile() really decodes a code from an image file with the zxing core
 * library and hands the result (or null when no code is found) to resultBackFile on the main thread. */
package com.ailiwean.core.view.style1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.ScanBarCallBack;
import com.ailiwean.core.view.ScanLightViewCallBack;
import com.ailiwean.core.view.ScanLocViewCallBack;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public abstract class NBZxingView extends FrameLayout {
    private static final String TAG = "NBZxingView";
    /** Larger pictures are scaled down to about this many pixels on their longer side before decoding. */
    private static final int MAX_DECODE_SIDE = 2000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Lifecycle lifecycle;
    private boolean resumed;
    /** Set after a scan result; scanning stays paused until unProscibeCamera(). */
    private boolean proscribed;

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                onCameraStart();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onCameraStop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                lifecycle = null;
            }
        }
    };

    public NBZxingView(Context context) {
        this(context, null);
    }

    public NBZxingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stands where the camera preview would be.
        View preview = new View(context);
        preview.setBackgroundColor(Color.BLACK);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int floor = provideFloorView();
        if (floor != 0) {
            LayoutInflater.from(context).inflate(floor, this, true);
        }
    }

    /** Layout drawn over the preview (scan frame, scan bar, location marker). */
    public abstract int provideFloorView();

    public ScanLightViewCallBack provideLightView() {
        return null;
    }

    public ScanBarCallBack provideScanBarView() {
        return null;
    }

    public ScanLocViewCallBack provideLocView() {
        return null;
    }

    /** The frame that codes are read within; the whole picture is read for files. */
    public View provideParseRectView() {
        return null;
    }

    public ScanTypeConfig configScanType() {
        return ScanTypeConfig.ALL;
    }

    /** A code was read by the scanner; scanning pauses until unProscibeCamera(). */
    public void resultBack(Result result) {
        proscribed = true;
        ScanBarCallBack bar = provideScanBarView();
        if (bar != null) bar.stopScanAnimator();
    }

    /** Result of parseFile(); null when the picture holds no readable code. */
    protected void resultBackFile(com.ailiwean.core.zxing.core.Result result) {
    }

    /** Starts and stops the scanner with the given lifecycle (resume and pause). */
    public void synchLifeStart(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);
    }

    /** Lets scanning go on after a result. */
    public void unProscibeCamera() {
        proscribed = false;
        if (resumed) {
            ScanBarCallBack bar = provideScanBarView();
            if (bar != null) bar.startScanAnimator();
        }
    }

    /** Decodes a code from the image file at path on a worker thread. */
    public void parseFile(final String path) {
        final ScanTypeConfig type = configScanType();
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.ailiwean.core.zxing.core.Result decoded;
                try {
                    decoded = decodeFile(path, type);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "cannot read image " + path, e);
                    decoded = null;
                }
                final com.ailiwean.core.zxing.core.Result result = decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultBackFile(result);
                    }
                });
            }
        }, "NBZxingView-parseFile").start();
    }

    private void onCameraStart() {
        resumed = true;
        ScanBarCallBack bar = provideScanBarView();
        ScanLocViewCallBack loc = provideLocView();
        if (bar != null) bar.cameraStartLaterInit();
        if (loc != null) loc.cameraStartLaterInit();
        if (bar != null && !proscribed) bar.startScanAnimator();
    }

    private void onCameraStop() {
        resumed = false;
        ScanBarCallBack bar = provideScanBarView();
        if (bar != null) bar.stopScanAnimator();
    }

    private static com.ailiwean.core.zxing.core.Result decodeFile(String path, ScanTypeConfig type)
            throws IOException {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / (sample * 2) >= MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            Log.w(TAG, "cannot read image " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (type == ScanTypeConfig.ONLY_QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return new com.ailiwean.core.zxing.core.Result(
                    reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // Try again with the other binarizer, which copes better with some photos.
        }
        try {
            return new com.ailiwean.core.zxing.core.Result(
                    reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText());
        } catch (ReaderException e) {
            return null;
        }
    }
}
