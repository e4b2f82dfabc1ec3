/*
 * A text view that paints its own filled background and an optional outline before the normal
 * text, with each of the four corners either rounded or square. Styled attributes are read once at
 * construction into colour, stroke width, radius and corner flags, which initView then copies into
 * the two paints. onDraw uses those fields on every pass. When the radius is zero, neither
 * background nor outline is drawn, whatever colours are set.
 */
package com.velnotia.dayrecord.databinding.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velnotia.dayrecord.R;

public class MyTextView extends AppCompatTextView {
    /**
     * Fill paint for the background; mPaint below is the outline paint.
     */
    private Paint mBgPaint = new Paint();
    private Paint mPaint = new Paint();

    private int bgColor;
    private int strokeWidth;
    private int strokeColor;
    private int corner;

    /**
     * Reused on every draw and rebuilt from the current measured size each time.
     */
    private RectF mRectF = new RectF();
    private RectF mCornerRectF = new RectF();
    private Path mStrokePath = new Path();


    /**
     * True rounds that corner; all four default to true when the attribute is absent.
     */
    private boolean leftTopCorner;
    private boolean leftBottomCorner;
    private boolean rightTopCorner;
    private boolean rightBottomCorner;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        bgColor = typedArray.getColor(R.styleable.MyTextView_bgColor, Color.TRANSPARENT);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MyTextView_strokeLineWidth, 0);
        // The outline colour falls back to the background colour, so an outline with no colour of
        // its own blends into the fill.
        strokeColor = typedArray.getColor(R.styleable.MyTextView_strokeLineColor, bgColor);
        corner = typedArray.getDimensionPixelSize(R.styleable.MyTextView_corner, 0);

        leftTopCorner = typedArray.getBoolean(R.styleable.MyTextView_leftTopCorner, true);
        leftBottomCorner = typedArray.getBoolean(R.styleable.MyTextView_leftBottomCorner, true);
        rightTopCorner = typedArray.getBoolean(R.styleable.MyTextView_rightTopCorner, true);
        rightBottomCorner = typedArray.getBoolean(R.styleable.MyTextView_rightBottomCorner, true);

        typedArray.recycle();
        // Must run after the attributes are read, because it copies them into the paints; the
        // paints are not updated again afterwards.
        initView();
    }

    private void initView() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(strokeColor);
        mPaint.setStrokeWidth(strokeWidth);

        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(strokeWidth);
        mBgPaint.setColor(bgColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (corner > 0) {
            // The rectangle is inset by half the stroke because a stroke is centred on its path.
            // For example, strokeWidth 4 on a 100x40 view gives 2,2 to 98,38, so the whole 4 px
            // line stays inside the view.
            mRectF.left = strokeWidth * 0.5f;
            mRectF.top = strokeWidth * 0.5f;
            mRectF.right = getMeasuredWidth() - strokeWidth * 0.5f;
            mRectF.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
            canvas.drawRoundRect(mRectF, corner, corner, mBgPaint);
            // Square off the quarters whose corner is disabled
            if (!leftTopCorner) {
                // Filling the whole top-left quarter squares that corner off. The halves use
                // integer division, so an odd width such as 101 splits at 50.
                canvas.drawRect(0, 0, getMeasuredWidth() / 2, getMeasuredHeight() / 2, mBgPaint);
            }
            if (!leftBottomCorner) {
                canvas.drawRect(0, getMeasuredHeight() / 2, getMeasuredWidth() / 2, getMeasuredHeight(), mBgPaint);
            }
            if (!rightTopCorner) {
                canvas.drawRect(getMeasuredWidth() / 2, 0, getMeasuredWidth(), getMeasuredHeight() / 2, mBgPaint);
            }
            if (!rightBottomCorner) {
                canvas.drawRect(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight(), mBgPaint);
            }
            if (strokeWidth > 0) {
                // Per-corner outline radii: 0 turns that corner into a right angle, matching the
                // squared-off fill.
                float lt = leftTopCorner ? corner : 0;
                float rt = rightTopCorner ? corner : 0;
                float rb = rightBottomCorner ? corner : 0;
                float lb = leftBottomCorner ? corner : 0;
                mStrokePath.reset();
                // The array holds x,y radius pairs in clockwise order from the top-left: top-left,
                // top-right, bottom-right, bottom-left.
                mStrokePath.addRoundRect(mRectF, new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
                canvas.drawPath(mStrokePath, mPaint);
            }
        }
        // Called last so the text is drawn over the background and outline.
        super.onDraw(canvas);
    }

}
