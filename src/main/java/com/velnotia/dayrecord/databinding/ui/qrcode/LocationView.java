/*
 * A marker image that the scan library moves onto a detected code. When a code is found, it
 * centres itself on the code's point, grows from zero to full size over 300 ms, and then runs the
 * runnable it was given. When the camera starts, it hides itself and loads its drawable, so the
 * image is ready before the next detection makes it visible.
 */
package com.velnotia.dayrecord.databinding.ui.qrcode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.ScanLocViewCallBack;
import com.velnotia.dayrecord.R;

public class LocationView extends AppCompatImageView implements ScanLocViewCallBack {


    public LocationView(Context context) {
        super(context);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void toLocation(Result result, final Runnable runnable) {
        setVisibility(View.VISIBLE);
        // Subtracting half the layout width puts the view's centre, not its corner, on the point.
        // For example, x 500 with width 60 gives a translation of 470. This relies on the layout
        // parameters holding exact pixel sizes.
        setTranslationX(result.getQrPointF().x - getLayoutParams().width / 2.0F);
        setTranslationY(result.getQrPointF().y - getLayoutParams().height / 2.0F);
        setScaleX(0);
        setScaleY(0);
        // The caller's runnable is held back until the grow animation ends.
        animate().scaleX(1).scaleY(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runnable.run();
            }
        }).start();

    }


    @Override
    public void cameraStartLaterInit() {
        //Camera started, hide the location marker
        setVisibility(View.GONE);
        // The drawable is set here, while the view is hidden, so it is already in place when
        // toLocation shows the marker.
        setImageResource(R.drawable.ic_qr_loc);
    }


}
