/*
 * Shows an image in matrix mode and lets touch gestures zoom and pan it. Every transform builds up
 * in one shared Matrix. fitImage resets the matrix to a fitted, centred state once the view has
 * both a size and a drawable. The pinch, double-tap animation and drag paths each post a scale or
 * a translation to the matrix, then call checkBorderAndCenter, and only then hand it to
 * setImageMatrix. The scale is read back from the matrix's X scale entry. The global layout
 * listener retries the fit until it succeeds.
 */
package com.velnotia.dayrecord.common_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的 ImageView：图片先完整居中显示（fitCenter），双指缩放、双击放大/还原，放大后单指拖动。
 * 缩放范围为初始大小的 1 到 4 倍，图片比控件大时不会被拖出边缘，比控件小时保持居中。
 */
public class ZoomImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 最大放大倍数（相对初始大小）
     */
    private static final float MAX_SCALE_TIMES = 4.0f;
    /**
     * 双击放大到的倍数（相对初始大小）
     */
    private static final float DOUBLE_TAP_SCALE_TIMES = 2.0f;
    /**
     * Length of the double-tap zoom animation in milliseconds, the unit ValueAnimator.setDuration
     * takes.
     */
    private static final int DOUBLE_TAP_DURATION = 250;

    /**
     * The single transform of the image. Every gesture edits it in place, so scale and offset
     * carry over from one gesture to the next.
     */
    private final Matrix mScaleMatrix = new Matrix();
    /**
     * Reused buffer for Matrix.getValues, so getScale allocates nothing per call.
     */
    private final float[] mMatrixValues = new float[9];
    /**
     * Set once the current image has been fitted. Until then every layout pass tries again, so an
     * image that arrives after the first layout is still fitted.
     */
    private boolean mOnce;
    /**
     * The fitCenter scale, the lower limit of zooming.
     */
    private float mInitScale = 1.0f;

    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    /**
     * The last double-tap animation. fitImage cancels it so it cannot keep scaling a newly fitted
     * image.
     */
    private ValueAnimator mScaleAnimator;

    /**
     * Focal point of the previous touch event and its finger count. A drag moves the image by the
     * difference between the current point and this one.
     */
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX makes the view draw through setImageMatrix, which every transform below relies
        // on; the other scale types ignore the matrix.
        setScaleType(ScaleType.MATRIX);
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return true;
                }
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Keep the result between the initial scale and MAX_SCALE_TIMES of it.
                if (scale * factor < mInitScale) {
                    // Example: with a fitted scale of 0.5, a current scale of 0.6 and a factor of
                    // 0.5, the result would be 0.3. The factor becomes 0.5 / 0.6 ≈ 0.833, and the
                    // scale lands exactly on 0.5.
                    factor = mInitScale / scale;
                } else if (scale * factor > mInitScale * MAX_SCALE_TIMES) {
                    // With a fitted scale of 0.5 the ceiling is 2.0. At 1.8, a factor of 1.5 would
                    // give 2.7, so it is cut to 2.0 / 1.8 ≈ 1.11.
                    factor = mInitScale * MAX_SCALE_TIMES / scale;
                }
                // Scaling about the fingers' focus keeps the point under them fixed.
                // checkBorderAndCenter then closes any gap this opened at an edge.
                mScaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBorderAndCenter();
                setImageMatrix(mScaleMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Ignoring taps while the animation runs keeps two animators from posting scales
                // to the same matrix at once.
                if (getDrawable() == null || (mScaleAnimator != null && mScaleAnimator.isRunning())) {
                    return true;
                }
                // Zoomed out (or nearly): zoom in on the tapped point; otherwise back to the start.
                float target = getScale() < mInitScale * DOUBLE_TAP_SCALE_TIMES * 0.99f
                        ? mInitScale * DOUBLE_TAP_SCALE_TIMES : mInitScale;
                // The 0.99 margin means that, with a fitted scale of 0.5, any scale from 0.99 up
                // counts as already zoomed. Float drift just under the 1.0 target therefore zooms
                // back out instead of in again.
                animateScaleTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * 旋转后的图片已通过 setImageBitmap 设置：放弃当前的缩放和位置，按新图片重新居中显示。
     * Before the view has a size, the fit happens at its first layout.
     */
    public void rotateHadChanged() {
        // mOnce is cleared first, so a fit that cannot run yet, with no size or no drawable, is
        // retried by onGlobalLayout.
        mOnce = false;
        fitImage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on each attach and removed on detach, so a detached view leaves no listener on the
        // tree.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Once a fit has succeeded, later layout passes leave the user's zoom untouched.
        if (!mOnce) {
            fitImage();
        }
    }

    /**
     * fitCenter: the whole image, scaled to the view's width or height, centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size reports -1 and cannot be fitted. mOnce then stays
        // false.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
        }
        // Example: a 1000x500 image in a 500x800 view gives min(0.5, 1.6) = 0.5, so the width
        // fills the view and the height becomes 250.
        mInitScale = Math.min(width * 1.0f / dw, height * 1.0f / dh);
        mScaleMatrix.reset();
        // Translate first so the image centre sits on the view centre, then scale about that
        // centre. The 1000x500 example moves by (-250, 150), then shrinks to 500x250 with its
        // top-left at (0, 275).
        mScaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
        mScaleMatrix.postScale(mInitScale, mInitScale, width / 2f, height / 2f);
        setImageMatrix(mScaleMatrix);
        mOnce = true;
    }

    /**
     * 当前缩放比例
     */
    private float getScale() {
        mScaleMatrix.getValues(mMatrixValues);
        // The matrix only ever gets uniform scales and translations, so the X scale entry is the
        // scale on both axes.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private void animateScaleTo(final float targetScale, final float focusX, final float focusY) {
        mScaleAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        mScaleAnimator.setDuration(DOUBLE_TAP_DURATION);
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame posts only the ratio of the animated value to the present scale, so
                // the matrix ends at the animated value without being reset. Example: going from
                // 0.5 to 1.0, a frame at 0.75 posts 1.5.
                float factor = (float) animation.getAnimatedValue() / getScale();
                mScaleMatrix.postScale(factor, factor, focusX, focusY);
                checkBorderAndCenter();
                setImageMatrix(mScaleMatrix);
            }
        });
        mScaleAnimator.start();
    }

    /**
     * The image's current bounds in view coordinates.
     */
    private RectF getMatrixRectF() {
        // Stays empty, at 0,0,0,0, when there is no drawable.
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mScaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Per axis: an image larger than the view may not leave a gap at either edge; a smaller one is
     * centred.
     */
    private void checkBorderAndCenter() {
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0;
        float deltaY = 0;
        // If the image fills this axis, only an edge that has come inside the view is pulled back,
        // and the left edge is checked before the right.
        if (rect.width() >= width) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < width) {
                deltaX = width - rect.right;
            }
        } else {
            // Moves the image centre (right minus half the width) onto the view centre. Example: a
            // 300-wide image at 50..350 in a 500-wide view moves by 250 - 350 + 150 = 50, to
            // 100..400.
            deltaX = width / 2f - rect.right + rect.width() / 2f;
        }
        if (rect.height() >= height) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < height) {
                deltaY = height - rect.bottom;
            }
        } else {
            deltaY = height / 2f - rect.bottom + rect.height() / 2f;
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An event that completes a double tap ends here, so it neither scales nor drags.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        mScaleGestureDetector.onTouchEvent(event);
        if (getDrawable() == null) {
            return true;
        }

        // Drag by the centre of all fingers; a change in finger count restarts from there.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When a finger lands or lifts, the centre jumps. Resetting the last point here makes that
        // event's move zero instead of a jump of the image.
        if (pointerCount != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = pointerCount;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                RectF rect = getMatrixRectF();
                // Only an axis on which the image is larger than the view can be dragged.
                float dx = rect.width() > getWidth() ? x - mLastX : 0;
                float dy = rect.height() > getHeight() ? y - mLastY : 0;
                // checkBorderAndCenter still runs after the move, so a drag cannot open a gap at
                // an edge.
                if (dx != 0 || dy != 0) {
                    mScaleMatrix.postTranslate(dx, dy);
                    checkBorderAndCenter();
                    setImageMatrix(mScaleMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the first event of the next touch set a fresh start point.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }
}
