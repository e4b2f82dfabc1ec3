/*
 * Builds a full-screen overlay with its own software layer. onDraw fills it with bgColor and then
 * paints a CLEAR shape over the target area, leaving a transparent hole. The Builder writes
 * directly into the fields of a single MaskView. show() computes the hole from the target view's
 * window position, or from an explicit centre, size and radius. It then places the guide view
 * above or below the hole as a child and adds the overlay to the host Activity's decor view.
 * hide() detaches both, so show() can run again. Taps that reach the overlay itself go to the
 * OnClickCallback.
 */
package com.velnotia.dayrecord.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导遮罩：整屏半透明背景，在目标控件处挖出一个矩形（圆角）或圆形的透明区域，
 * 并把提示控件放在目标的上方（TOP）或下方（BOTTOM）。点击遮罩任意处回调 OnClickCallback。
 * 用 Builder 创建，show() 加到当前 Activity 的窗口上，hide() 移除。
 */
public class MaskView extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM
    }

    public enum MyShape {
        RECTANGULAR, CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private int radius;
    /**
     * -1 means no centre was given, and computeTarget then uses the centre of the target
     * rectangle; a centre at a negative coordinate therefore cannot be set.
     */
    private int centerX = -1;
    private int centerY = -1;
    private int offsetX;
    private int offsetY;
    private int targetWidth;
    private int targetHeight;
    /**
     * Default is black with alpha 0x99, roughly 60% opacity.
     */
    private int bgColor = 0x99000000;
    private OnClickCallback onClickCallback;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();

    private MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        // Drawing into a software layer makes the CLEAR xfermode erase this view's own pixels to
        // transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                }
            }
        });
    }

    public void show() {
        ViewGroup decor = decorView();
        // Without an Activity there is no decor view to attach to; if the overlay is already
        // attached, a repeated show() does nothing.
        if (decor == null || getParent() != null) {
            return;
        }
        // Must run before the guide-view margins below, which read targetRect.
        computeTarget();
        if (customGuideView != null) {
            // addView throws for a view that still has a parent, so the guide view is detached
            // from any earlier parent first.
            if (customGuideView.getParent() != null) {
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (direction == Direction.TOP) {
                // Measured up from the decor's bottom edge: with the decor 2000 px tall, the
                // hole's top at 1200 and offsetY 20, the margin is 820, putting the guide 20 px
                // above the hole.
                lp.bottomMargin = (int) (decor.getHeight() - targetRect.top) + offsetY;
                lp.gravity = android.view.Gravity.BOTTOM;
            } else {
                // The guide's top sits offsetY px below the hole's lower edge.
                lp.topMargin = (int) targetRect.bottom + offsetY;
            }
            // Negative horizontal offsets are clamped to 0.
            lp.leftMargin = Math.max(0, offsetX);
            addView(customGuideView, lp);
        }
        // Added after its children are in place; MATCH_PARENT makes it cover the whole decor view.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        // Removes the guide view only while it is still this overlay's child.
        if (customGuideView != null && customGuideView.getParent() == this) {
            removeView(customGuideView);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 目标区域在窗口中的位置；给出 setTargetViewSize 时矩形以 setCenter 的中心和该大小为准，
     * 圆形时以 setCenter 给出的中心（未给出时为目标中心）和半径为准
     */
    private void computeTarget() {
        // With no target view, targetRect keeps its earlier value (all zero on first use), so the
        // centre and size must then come from setCenter and setTargetViewSize.
        int[] location = new int[2];
        if (targetView != null) {
            targetView.getLocationInWindow(location);
            targetRect.set(location[0], location[1],
                    location[0] + targetView.getWidth(), location[1] + targetView.getHeight());
        }
        // The resize applies only when both sizes are positive: centre (100, 200) with size 80×40
        // gives left 60, top 180, right 140, bottom 220.
        if (shape == MyShape.RECTANGULAR && targetWidth > 0 && targetHeight > 0) {
            float cx = centerX >= 0 ? centerX : targetRect.centerX();
            float cy = centerY >= 0 ? centerY : targetRect.centerY();
            targetRect.set(cx - targetWidth / 2f, cy - targetHeight / 2f, cx + targetWidth / 2f, cy + targetHeight / 2f);
        }
        if (shape == MyShape.CIRCULAR) {
            float cx = centerX >= 0 ? centerX : targetRect.centerX();
            float cy = centerY >= 0 ? centerY : targetRect.centerY();
            // The circle always uses the given radius, whatever the target's size.
            targetRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dims everything first and then erases the hole; super.onDraw runs last.
        canvas.drawColor(bgColor);
        if (shape == MyShape.CIRCULAR) {
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, clearPaint);
        } else {
            // In rectangular mode the radius rounds the corners, and 0 gives square corners.
            canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
        }
        super.onDraw(canvas);
    }

    private ViewGroup decorView() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until it reaches an Activity or runs out; a context with
        // no Activity underneath yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        return null;
    }

    public static class Builder {

        /**
         * Every setter changes this one instance and build() returns the same object, so setters
         * called after build still affect it.
         */
        private final MaskView maskView;

        private Builder(Context context) {
            maskView = new MaskView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            maskView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            maskView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            maskView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            maskView.shape = shape;
            return this;
        }

        /**
         * 挖空矩形的大小（与 setCenter 一起使用），不给出时为目标控件的大小
         */
        public Builder setTargetViewSize(int width, int height) {
            maskView.targetWidth = width;
            maskView.targetHeight = height;
            return this;
        }

        public Builder setRadius(int radius) {
            maskView.radius = radius;
            return this;
        }

        /**
         * Interpreted in window coordinates, since computeTarget mixes these values with
         * getLocationInWindow results.
         */
        public Builder setCenter(int x, int y) {
            maskView.centerX = x;
            maskView.centerY = y;
            return this;
        }

        public Builder setOffset(int x, int y) {
            maskView.offsetX = x;
            maskView.offsetY = y;
            return this;
        }

        public Builder setBgColor(int color) {
            maskView.bgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            maskView.onClickCallback = callback;
            return this;
        }

        public MaskView build() {
            return maskView;
        }
    }
}
