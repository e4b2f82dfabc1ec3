package com.velnotia.dayrecord.common_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：上下拖动一列文字，停下后居中的一项为选中项。
 * 选中项最大最深，离中间越远字越小越淡；拖到第一项或最后一项之外会弹回。
 */
public class PickerView extends View {

    /**
     * 选中项和最远项的字号，单位 sp
     */
    private static final float MAX_TEXT_SIZE_SP = 22f;
    private static final float MIN_TEXT_SIZE_SP = 14f;
    /**
     * 行高为最小字号的倍数
     */
    private static final float ROW_HEIGHT_SCALE = 2.8f;
    /**
     * 不限制高度时显示的行数
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 80;
    private static final int SNAP_DURATION = 200;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * How far the column is dragged from resting on the selected item, in pixels; positive is
     * down. Kept within half a row except past the first or last item.
     */
    private float mMoveLen;
    private float mLastY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mRowHeight;
    private ValueAnimator mSnapAnimator;

    public PickerView(Context context) {
        super(context);
        init(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        mRowHeight = mMinTextSize * ROW_HEIGHT_SCALE;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(TEXT_COLOR);
    }

    /**
     * 设置数据，选中第一项
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 选中第 selected 项（从 0 开始），超出范围时取最近的一项
     */
    public void setSelected(int selected) {
        if (mSnapAnimator != null) {
            mSnapAnimator.cancel();
        }
        mCurrentSelected = Math.max(0, Math.min(selected, mDataList.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    /**
     * 当前选中的文字
     */
    public String getSelected() {
        return mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mMaxTextSize);
        float maxTextWidth = 0;
        for (String text : mDataList) {
            maxTextWidth = Math.max(maxTextWidth, mPaint.measureText(text));
        }
        int desiredWidth = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(mRowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f + mMoveLen;
        drawText(canvas, mCurrentSelected, centerY);
        // Rows above and below, until they leave the view.
        for (int i = 1; centerY - i * mRowHeight > -mRowHeight && mCurrentSelected - i >= 0; i++) {
            drawText(canvas, mCurrentSelected - i, centerY - i * mRowHeight);
        }
        for (int i = 1; centerY + i * mRowHeight < getHeight() + mRowHeight && mCurrentSelected + i < mDataList.size(); i++) {
            drawText(canvas, mCurrentSelected + i, centerY + i * mRowHeight);
        }
    }

    /**
     * Size and alpha fall off with the row's distance from the middle of the view; a row a
     * quarter of the height away or more is drawn smallest and faintest.
     */
    private void drawText(Canvas canvas, int index, float y) {
        float distance = Math.abs(y - getHeight() / 2f);
        float scale = Math.max(0f, 1f - distance / (getHeight() / 4f));
        mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
        mPaint.setAlpha((int) (MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * scale));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = y - (fm.ascent + fm.descent) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawText(mDataList.get(index), x, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSnapAnimator != null) {
                    mSnapAnimator.cancel();
                }
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragged down by more than half a row: the row above becomes the selected one,
                // and the other way round.
                while (mMoveLen > mRowHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mRowHeight;
                }
                while (mMoveLen < -mRowHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mRowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snapBack();
                break;
        }
        return true;
    }

    /**
     * 松手后把选中项移回正中
     */
    private void snapBack() {
        mSnapAnimator = ValueAnimator.ofFloat(mMoveLen, 0f);
        mSnapAnimator.setDuration(SNAP_DURATION);
        mSnapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSnapAnimator.start();
    }
}
