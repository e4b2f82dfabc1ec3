package com.velnotia.dayrecord.common_views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.common_views.rv.CusRecycleView;

/**
 * 侧滑删除的 RecyclerView：向左滑动一行露出该行的删除按钮，点击删除按钮回调监听。
 * <p>
 * 每行的根布局为水平排列：内容占满一行，删除按钮（id 由 setItem_delete 指定，宽度固定）排在右侧屏幕之外。
 * 滑动的是行的根布局的 scrollX，最多滑到删除按钮的右边缘与行的右边缘对齐。同一时间只有一行打开；有行打开时，按在别处只会把它关上。
 */
public class ItemRemoveRecyclerView extends CusRecycleView {

    private static final int ANIM_DURATION = 200;

    private final int mTouchSlop;
    /**
     * 删除按钮的 id
     */
    private int mDeleteId = View.NO_ID;
    private RecyListViewOnItemClick mListener;

    /**
     * The row under the finger and how far it can slide.
     */
    private View mItemLayout;
    private int mMaxLength;
    /**
     * The row that is slid open, or null.
     */
    private View mOpenItem;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * The current gesture slides a row.
     */
    private boolean mIsSwiping;
    /**
     * The current gesture only closed the open row and is used up.
     */
    private boolean mIsClosing;

    public ItemRemoveRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置每行中删除按钮的 id
     */
    public void setItem_delete(int deleteId) {
        mDeleteId = deleteId;
    }

    /**
     * 设置删除按钮的点击监听
     */
    public void setmListener(RecyListViewOnItemClick listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mIsSwiping = false;
                mIsClosing = false;
                View child = findChildViewUnder(x, y);
                if (mOpenItem != null) {
                    // A tap on the open row's delete button goes on to the button.
                    if (child == mOpenItem && isOnDeleteButton(mOpenItem, x, y)) {
                        mItemLayout = null;
                        break;
                    }
                    smoothScrollItem(mOpenItem, 0);
                    mOpenItem = null;
                    mIsClosing = true;
                    return true;
                }
                mItemLayout = child;
                mMaxLength = child == null ? 0 : getSlideLength(child);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;
                if (mItemLayout != null && mMaxLength > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSwiping = true;
                    mLastX = x;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mIsClosing) {
            return true;
        }
        if (mIsSwiping) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Follows the finger: moving left opens, moving right closes.
                    int scrollX = mItemLayout.getScrollX() + (int) (mLastX - e.getX());
                    mItemLayout.scrollTo(Math.max(0, Math.min(scrollX, mMaxLength)), 0);
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the button's width it opens fully, otherwise it closes.
                    if (mItemLayout.getScrollX() >= mMaxLength / 2) {
                        smoothScrollItem(mItemLayout, mMaxLength);
                        openItem(mItemLayout);
                    } else {
                        smoothScrollItem(mItemLayout, 0);
                    }
                    mIsSwiping = false;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * The delete button's click closes the row at once, so that a row reused by the adapter does
     * not come back slid open, and then reports the row's adapter position.
     */
    private void openItem(final View item) {
        mOpenItem = item;
        View delete = item.findViewById(mDeleteId);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getChildAdapterPosition(item);
                item.scrollTo(0, 0);
                mOpenItem = null;
                if (mListener != null && position != NO_POSITION) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * How far the row can slide: from its right edge to the delete button's right edge, which is
     * the button's width when the button is the last thing in the row. 0 when the row has no
     * delete button.
     */
    private int getSlideLength(View item) {
        View delete = item.findViewById(mDeleteId);
        if (delete == null || delete == item) {
            return 0;
        }
        Rect rect = new Rect(0, 0, delete.getWidth(), delete.getHeight());
        ((ViewGroup) item).offsetDescendantRectToMyCoords(delete, rect);
        return Math.max(0, rect.right - item.getWidth());
    }

    /**
     * Whether (x, y), in this view's coordinates, falls on the row's delete button where it is
     * shown now.
     */
    private boolean isOnDeleteButton(View item, float x, float y) {
        View delete = item.findViewById(mDeleteId);
        if (delete == null) {
            return false;
        }
        Rect rect = new Rect(0, 0, delete.getWidth(), delete.getHeight());
        offsetDescendantRectToMyCoords(delete, rect);
        return rect.contains((int) x, (int) y);
    }

    private void smoothScrollItem(View item, int toScrollX) {
        ObjectAnimator.ofInt(item, "scrollX", item.getScrollX(), toScrollX)
                .setDuration(ANIM_DURATION)
                .start();
    }

    /**
     * 删除按钮点击监听
     */
    public interface RecyListViewOnItemClick {
        /**
         * @param v        被点击的删除按钮
         * @param position 该行在 Adapter 中的位置
         */
        void onItemClick(View v, int position);
    }
}
