package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形 ImageView：图片按 centerCrop 缩放后裁成圆形显示；setColor 设置的颜色铺满这个圆，
 * 没有图片时就是一个纯色圆（例如名字首字的头像底色）。
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * 0 (transparent) until setColor is called, so by default only the image is drawn.
     */
    private int mFillColor = Color.TRANSPARENT;
    /**
     * The drawable the current shader was made from. A different drawable makes a new shader.
     */
    private Drawable mShaderDrawable;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置圆的填充色（ARGB），画在图片下面
     */
    public void setColor(int color) {
        mFillColor = color;
        mFillPaint.setColor(color);
        invalidate();
    }

    /**
     * The circle is the largest one that fits inside the padding, centred in the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        if (mFillColor != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, radius, mFillPaint);
        }

        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        // centerCrop: the bitmap's shorter side fills the circle's diameter.
        float scale = Math.max(radius * 2 / bitmap.getWidth(), radius * 2 / bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        mBitmapPaint.getShader().setLocalMatrix(mShaderMatrix);
        canvas.drawCircle(cx, cy, radius, mBitmapPaint);
    }

    /**
     * A BitmapDrawable gives its bitmap directly. Any other drawable is drawn once into a bitmap
     * of its own size, or of the view's size when it has none (a ColorDrawable, for example).
     * Returns null without a drawable.
     */
    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable != mShaderDrawable) {
            mShaderDrawable = drawable;
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                mBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mBitmap);
                Rect bounds = drawable.copyBounds();
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                drawable.setBounds(bounds);
            }
            mBitmapPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        return mBitmap;
    }
}
