/*
 * A frame holding one scan-line image. The whole frame slides down, translating itself from 0 to
 * its measured height every second, then restarts. The scan library drives it through
 * startScanAnimator and stopScanAnimator. A first start is also posted from the constructor for
 * when layout has finished.
 */
package com.velnotia.dayrecord.databinding.ui.qrcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ailiwean.core.view.ScanBarCallBack;
import com.velnotia.dayrecord.R;

public class ScanBarView extends FrameLayout implements ScanBarCallBack {
    private float ALPHA_LENGHT = 100;
    ImageView barView;
    /**
     * Stays null until the first successful start. stopAnim cancels it but keeps the reference.
     */
    private ValueAnimator animator = null;

    public ScanBarView(Context context) {
        this(context, null);
    }

    public ScanBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        barView = new ImageView(context);
        barView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        barView.setBackgroundResource(R.drawable.scan_line);
        addView(barView);
        //Start once the view has been measured
        post(new Runnable() {
            @Override
            public void run() {
                startAnim();
            }
        });
    }

    private void startAnim() {
        // These guards stop a second animator stacking on a running one and skip a start while
        // there is no measured height.
        if (animator != null && animator.isRunning()) return;
        if (getMeasuredHeight() == 0) return;
        setVisibility(View.VISIBLE);
        // For a measured height of 800, translationY runs from 0 to 800 in 1000 ms.
        animator = ValueAnimator.ofFloat(0, getMeasuredHeight()).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float, so its string form always parses.
                float value = Float.parseFloat(animation.getAnimatedValue().toString());
                setTranslationY(value);
            }
        });
        // This repeat count is close to the int maximum, which makes the scan line loop for as
        // long as it is not cancelled.
        animator.setRepeatCount(Integer.MAX_VALUE - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void stopAnim() {
        // Hiding comes first. Cancelling leaves the translation where it stopped, and the next
        // start builds a new animator from 0.
        setVisibility(View.INVISIBLE);
        if (animator != null) animator.cancel();
    }

    /**
     * Start the scan animation
     */
    @Override
    public void startScanAnimator() {
        startAnim();
    }

    /**
     * Stop scan animation
     */
    @Override
    public void stopScanAnimator() {
        stopAnim();
    }

    /**
     * Carry out initialization work when the camera is turned on
     */
    @Override
    public void cameraStartLaterInit() {

    }

}
