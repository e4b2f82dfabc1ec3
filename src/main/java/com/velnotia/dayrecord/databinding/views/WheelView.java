/*
 * Draws a vertical picker on a canvas. Items are stacked at itemHeight intervals, and
 * scrollOffsetY shifts the list so that the item at scrollOffsetY / itemHeight sits at the
 * vertical center. Touch moves change the offset directly. On release, a Scroller either flings or
 * eases to the nearest item, and computeScroll copies its position into the offset each frame
 * until onScrollFinished reports a changed selection. Text size and line spacing set itemHeight,
 * and measuring and drawing both derive their sizes from it and visibleItems.
 */
package com.velnotia.dayrecord.databinding.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 竖直排列的选项, 上下滑动(可以快速滑动), 停下时对齐到一项, 中间一项为选中项.
 * 选项显示 toString() 的结果.
 *
 * @param <T> 选项类型
 */
public class WheelView<T> extends View {

    // setTextAlign
    private static final int TEXT_ALIGN_LEFT = 0;
    /**
     * Any textAlign value other than 0 and 2, including the default 1, is drawn centered.
     */
    private static final int TEXT_ALIGN_RIGHT = 2;
    // setDividerType: 0 分割线占满宽度, 1 分割线只和最长的文字一样宽
    private static final int DIVIDER_TYPE_WRAP = 1;

    /**
     * Length of the ease-to-nearest-item animation, in milliseconds.
     */
    private static final int SNAP_DURATION = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drives both flings and snaps; computeScroll copies its current Y into scrollOffsetY.
     */
    private final Scroller scroller;
    /**
     * Obtained on the first handled touch and recycled on release or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * System fling thresholds in px per second, scaled for density; both are used only on
     * ACTION_UP.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Held by reference; setData never copies the list.
     */
    private List<T> data = new ArrayList<>();

    private float textSize;
    private int textAlign = 1;
    private int normalItemTextColor = Color.parseColor("#999999");
    private int selectedItemTextColor = Color.parseColor("#333333");
    private float lineSpacing;
    /**
     * Also sets the measured height: 5 items of 40 px give 200 px plus vertical padding.
     */
    private int visibleItems = 5;

    private boolean showDivider = false;
    private int dividerColor = Color.parseColor("#eeeeee");
    private float dividerHeight;
    private int dividerType = 0;

    // 一项的高度(文字高度 + 行间距)
    private int itemHeight;
    // 滚动距离: 等于 i * itemHeight 时第 i 项在正中间
    private int scrollOffsetY;
    // 上一次回调(或设置)的选中位置
    private int selectedPosition;
    /**
     * Y of the last consumed movement. It is moved by whole pixels only, so sub-pixel finger
     * movement builds up instead of being lost.
     */
    private float lastTouchY;

    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Defaults of 15 sp text, 2 dp spacing and a 1 dp divider, converted to px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // itemHeight is still 0 here, so updateItemHeight keeps position 0 and avoids dividing by
        // it.
        updateItemHeight();
    }

    public void setData(List<T> data) {
        // null becomes an empty list, so later code never has to check for null.
        this.data = data == null ? new ArrayList<>() : data;
        // Stops any running animation so it cannot move the offset beyond the new data.
        scroller.forceFinished(true);
        // 原来的选中位置超出新数据时选最后一项
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        // The offset is recomputed from the position; unlike setSelectedItemPosition, no listener
        // is called.
        scrollOffsetY = selectedPosition * itemHeight;
        // The measured width depends on the longest text, so layout is requested again.
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 直接跳到指定位置(不滚动), 并回调 OnItemSelectedListener
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        // With no data the view resets to the start without calling the listener.
        if (data.isEmpty()) {
            selectedPosition = 0;
            scrollOffsetY = 0;
            invalidate();
            return;
        }
        // Clamps out-of-range input: -3 becomes 0, and 99 becomes the last index.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffsetY = selectedPosition * itemHeight;
        invalidate();
        // Fires even when the position has not changed.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
    }

    /**
     * 当前停在中间的一项的位置; 没有数据时为 0
     */
    public int getSelectedItemPosition() {
        if (data.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest item: with itemHeight 40, offset 59 gives 1.475, which rounds to
        // 1, and offset 60 gives 1.5, which rounds to 2.
        int position = Math.round(scrollOffsetY / (float) itemHeight);
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    /**
     * 当前停在中间的一项; 没有数据时为 null
     */
    public T getSelectedItemData() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(getSelectedItemPosition());
    }

    /**
     * @param isSp true 时 size 单位是 sp, 否则是 px
     */
    public void setTextSize(float size, boolean isSp) {
        // updateItemHeight recomputes the item size and keeps the same item selected.
        textSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        updateItemHeight();
    }

    /**
     * @param align 0 居左, 1 居中, 2 居右
     */
    public void setTextAlign(int align) {
        // Alignment does not change the size, so only a redraw is needed.
        textAlign = align;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    /**
     * @param isDp true 时 spacing 单位是 dp, 否则是 px
     */
    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics()) : spacing;
        updateItemHeight();
    }

    /**
     * 同时可见的项数, 决定控件的默认高度
     */
    public void setVisibleItems(int visibleItems) {
        // The measured height is itemHeight * visibleItems, so layout is requested again.
        this.visibleItems = visibleItems;
        requestLayout();
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * @param dividerHeight 分割线粗细, px
     */
    public void setDividerHeight(float dividerHeight) {
        // Each bar is drawn centered on its divider line, half of this thickness on each side.
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    /**
     * @param dividerType 0 分割线占满宽度, 1 分割线和最长的文字一样宽
     */
    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 文字大小或行间距改变后重新计算一项的高度, 选中项不变
     */
    private void updateItemHeight() {
        // The position is read using the old itemHeight before it changes. The guard skips this on
        // the constructor's first call, when itemHeight is still 0.
        int position = itemHeight > 0 ? getSelectedItemPosition() : 0;
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Covers the font's top to bottom plus spacing, rounded up and at least 1 so divisions by
        // itemHeight never divide by zero; 20.3 + 5.5 = 25.8 gives 26.
        itemHeight = Math.max(1, (int) Math.ceil(fontMetrics.bottom - fontMetrics.top + lineSpacing));
        scroller.forceFinished(true);
        // Keeps the same item centered at the new item size.
        scrollOffsetY = position * itemHeight;
        requestLayout();
        invalidate();
    }

    private String getItemText(int position) {
        T item = data.get(position);
        // null items, and items whose toString returns null, are shown as empty text.
        String text = item == null ? null : item.toString();
        return text == null ? "" : text;
    }

    private int getMaxTextWidth() {
        // Set before measuring so widths use the current text size.
        paint.setTextSize(textSize);
        float max = 0;
        for (int i = 0; i < data.size(); i++) {
            max = Math.max(max, paint.measureText(getItemText(i)));
        }
        // Returns 0 when there is no data.
        return (int) Math.ceil(max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getMaxTextWidth() + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize applies EXACTLY sizes as given and caps AT_MOST sizes: a desired 200 under
        // AT_MOST 150 becomes 150.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        // The selected slot is centered on this line within the padded area.
        float centerY = (top + bottom) / 2f;
        // Computed once per frame before the loop; only the wrap-type dividers use it.
        int maxTextWidth = getMaxTextWidth();

        float x;
        if (textAlign == TEXT_ALIGN_LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = left;
        } else if (textAlign == TEXT_ALIGN_RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = right;
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = (left + right) / 2f;
        }

        canvas.save();
        // Clipping keeps text that is scrolled past the padding from drawing outside the content
        // area.
        canvas.clipRect(left, top, right, bottom);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Moves the baseline so the text is centered on a given y: ascent -14 and descent 4 give
        // -(-14 + 4) / 2 = 5.
        float baselineOffset = -(fontMetrics.ascent + fontMetrics.descent) / 2f;
        // 只画可见范围内(上下各多一项)的项
        int centerPosition = scrollOffsetY / itemHeight;
        // With 5 visible items, half is 4, so indexes centerPosition - 4 through centerPosition +
        // 4 are drawn.
        int half = visibleItems / 2 + 2;
        for (int i = centerPosition - half; i <= centerPosition + half; i++) {
            // Indexes outside the data are skipped, which leaves blank space above the first item
            // and below the last.
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // With centerY 100, itemHeight 40 and offset 130, item 3 is drawn at 90 and item 4 at
            // 130.
            float itemCenterY = centerY + i * itemHeight - scrollOffsetY;
            // In that example item 3 is 10 px from center, under the 20 px limit, so it gets the
            // selected color. Exactly halfway between two items, neither is highlighted.
            boolean selected = Math.abs(itemCenterY - centerY) < itemHeight / 2f;
            paint.setColor(selected ? selectedItemTextColor : normalItemTextColor);
            canvas.drawText(getItemText(i), x, itemCenterY + baselineOffset, paint);
        }
        canvas.restore();

        if (showDivider) {
            float dividerLeft = left;
            float dividerRight = right;
            if (dividerType == DIVIDER_TYPE_WRAP) {
                // 比最长的文字两边各宽出半个字
                float wrapWidth = maxTextWidth + textSize;
                if (textAlign == TEXT_ALIGN_LEFT) {
                    dividerRight = Math.min(right, left + wrapWidth);
                } else if (textAlign == TEXT_ALIGN_RIGHT) {
                    dividerLeft = Math.max(left, right - wrapWidth);
                } else {
                    dividerLeft = Math.max(left, x - wrapWidth / 2f);
                    dividerRight = Math.min(right, x + wrapWidth / 2f);
                }
            }
            paint.setColor(dividerColor);
            // The two lines sit half an item above and below center, framing the selected slot.
            float topLine = centerY - itemHeight / 2f;
            float bottomLine = centerY + itemHeight / 2f;
            canvas.drawRect(dividerLeft, topLine - dividerHeight / 2f, dividerRight, topLine + dividerHeight / 2f, paint);
            canvas.drawRect(dividerLeft, bottomLine - dividerHeight / 2f, dividerRight, bottomLine + dividerHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty, the default handling runs and no scroll state is touched.
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every handled event, including the down, is fed to the tracker so the release velocity
        // is accurate.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 滑动时不让外层(如 ScrollView)拦截
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Touching during a fling or snap stops it where it is.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指上移, 后面的项移到中间
                int dy = Math.round(lastTouchY - event.getY());
                if (dy != 0) {
                    // The offset is kept between 0 and getMaxOffset while dragging.
                    scrollOffsetY = clampOffset(scrollOffsetY + dy);
                    lastTouchY -= dy;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give px per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Velocity is negated because a finger moving up has negative velocity but
                    // must increase the offset. The fling is bounded to 0 through getMaxOffset.
                    scroller.fling(0, scrollOffsetY, 0, (int) -velocityY, 0, 0, 0, getMaxOffset());
                    // 惯性滚动的终点对齐到一项
                    scroller.setFinalY(snapOffset(scroller.getFinalY()));
                } else {
                    // For example, offset 130 with itemHeight 40 snaps to 120 (3.25 rounds to 3),
                    // a move of -10 over SNAP_DURATION. A zero distance still runs, so
                    // onScrollFinished is reached after every release.
                    scroller.startScroll(0, scrollOffsetY, 0, snapOffset(scrollOffsetY) - scrollOffsetY, SNAP_DURATION);
                }
                releaseVelocityTracker();
                // The redraw triggers computeScroll, which starts advancing the animation.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel snaps to the nearest item without flinging.
                scroller.startScroll(0, scrollOffsetY, 0, snapOffset(scrollOffsetY) - scrollOffsetY, SNAP_DURATION);
                releaseVelocityTracker();
                invalidate();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns true through the frame on which the animation ends. A forceFinished call ends it
        // without reaching onScrollFinished, so an interrupted scroll reports nothing.
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                // Called once per completed animation, after the offset has reached its final
                // value.
                onScrollFinished();
            }
        }
    }

    /**
     * 滚动停下后, 选中位置变了就回调
     */
    private void onScrollFinished() {
        if (data.isEmpty()) {
            return;
        }
        int position = getSelectedItemPosition();
        // Compared with the last reported or set position, so setData and setSelectedItemPosition
        // do not cause a second report.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Set to null so the next touch obtains a fresh tracker.
            velocityTracker = null;
        }
    }

    private int getMaxOffset() {
        // 10 items of 40 px give 360, which centers the last item; an empty list gives max(0, -40)
        // = 0.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, getMaxOffset()));
    }

    private int snapOffset(int offset) {
        // For example, 59 with itemHeight 40 rounds 1.475 to 1, giving 40, and the result is then
        // clamped into range.
        return clampOffset(Math.round(offset / (float) itemHeight) * itemHeight);
    }

    public interface OnItemSelectedListener<T> {
        /**
         * Called when a finished scroll lands on a different position, and on every
         * setSelectedItemPosition call that has data.
         */
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
