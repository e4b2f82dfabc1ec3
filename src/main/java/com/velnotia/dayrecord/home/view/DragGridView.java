/*
 * A GridView whose items can be dragged to new positions. While dragging is enabled,
 * dispatchTouchEvent records on each ACTION_DOWN the touched position and where the finger sits
 * inside that item. An outside caller then feeds each move event to move(). move() builds a
 * floating bitmap copy in a separate panel window on first use, keeps it under the finger, and has
 * a DragGridListener adapter swap items as the finger crosses them. onStopDrag removes the copy
 * and lets the parent layout intercept touches again. A separate editing flag drives a rotating
 * shake animation on the visible children.
 */
package com.velnotia.dayrecord.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.velnotia.dayrecord.main.view.NKScrollLayoutWithBlur;

/**
 * 可拖动排序的菜单宫格（首页“更多”菜单编辑）。
 * <p>
 * The screen drives the drag: on ACTION_DOWN the grid remembers the item under the finger
 * (getmDragPosition); each move() then shows a floating copy of that item under the finger (in its
 * own window, getmDragImageView / getmWindowLayoutParams), and when the finger passes over another
 * item the adapter (a DragGridListener) reorders the two. onStopDrag() removes the floating copy.
 * In edit mode (showDeleteButton) the items shake if setNeedShake(true); stopEdit() ends it.
 */
public class DragGridView extends GridView {

    private NKScrollLayoutWithBlur parentLayout;
    private boolean needShake;
    /**
     * Checked only on ACTION_DOWN; while it is false a touch-down leaves mDragPosition unchanged.
     */
    private boolean enable;
    /**
     * Only the isDrag/setDrag pair reads or writes this flag; the drag logic here does not consult
     * it.
     */
    private boolean isDrag;
    private boolean editing;

    /**
     * Adapter position of the item being dragged; after each swap it moves to the target, so the
     * next swap starts from where the item now sits.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * Finger position minus the item's top-left corner at touch-down. It is subtracted from raw
     * screen coordinates so the floating copy keeps the same grip point under the finger.
     */
    private int mOffsetX;
    private int mOffsetY;

    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private ImageView mDragImageView;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setParentLayout(NKScrollLayoutWithBlur parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setNeedShake(boolean needShake) {
        this.needShake = needShake;
    }

    /**
     * 是否响应拖动（编辑状态）
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    public int getmDragPosition() {
        return mDragPosition;
    }

    public ImageView getmDragImageView() {
        return mDragImageView;
    }

    public WindowManager.LayoutParams getmWindowLayoutParams() {
        return mWindowLayoutParams;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enable && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            mDragPosition = pointToPosition(x, y);
            // getChildAt indexes only the visible children, so the adapter position is shifted by
            // the first visible position: position 7 with first visible 4 is child 3.
            View item = mDragPosition == INVALID_POSITION ? null : getChildAt(mDragPosition - getFirstVisiblePosition());
            if (item != null) {
                mOffsetX = x - item.getLeft();
                mOffsetY = y - item.getTop();
            }
        }
        // The event is always passed on, so normal grid clicks and scrolling keep working.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 拖动中：移动浮动的菜单项，经过别的菜单项时交换位置
     */
    public void move(MotionEvent ev, NKScrollLayoutWithBlur parent) {
        if (mDragPosition == INVALID_POSITION) {
            return;
        }
        if (parent != null) {
            // Stops the enclosing layout from taking over the rest of this gesture; onStopDrag
            // releases it again through parentLayout.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (mDragImageView == null) {
            // Creation returns without an image when the item is off screen, unmeasured or has no
            // window token; the null check below then skips positioning, and the next move tries
            // again.
            createDragImage(ev);
        }
        if (mDragImageView != null) {
            mWindowLayoutParams.x = (int) ev.getRawX() - mOffsetX;
            mWindowLayoutParams.y = (int) ev.getRawY() - mOffsetY;
            mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
        }
        // Uses view-relative coordinates, unlike the raw screen coordinates used above for the
        // floating window.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        ListAdapter adapter = getAdapter();
        // Reordering requires the adapter to implement DragGridListener, and the cast below also
        // requires it to extend BaseAdapter, otherwise a ClassCastException is thrown.
        if (position != INVALID_POSITION && position != mDragPosition && adapter instanceof DragGridListener) {
            ((DragGridListener) adapter).reorderItems(mDragPosition, position);
            ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
            // Dragging from 2 over 5 calls reorderItems(2, 5) and sets mDragPosition to 5, so
            // crossing 6 next gives reorderItems(5, 6).
            mDragPosition = position;
        }
    }

    private void createDragImage(MotionEvent ev) {
        View item = getChildAt(mDragPosition - getFirstVisiblePosition());
        if (item == null || item.getWidth() == 0 || item.getHeight() == 0 || getWindowToken() == null) {
            return;
        }
        // Snapshots the item's current appearance into an ARGB bitmap of exactly its size.
        Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new android.graphics.Canvas(bitmap));

        mWindowLayoutParams = new WindowManager.LayoutParams();
        // A panel window tied to this grid's window token; FLAG_NOT_TOUCHABLE lets touches pass
        // through it to the windows beneath.
        mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mWindowLayoutParams.token = getWindowToken();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        // TOP|LEFT gravity makes x and y offsets from the top-left corner, matching the
        // getRawX/getRawY values used for them.
        mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        mWindowLayoutParams.x = (int) ev.getRawX() - mOffsetX;
        mWindowLayoutParams.y = (int) ev.getRawY() - mOffsetY;
        mWindowLayoutParams.alpha = 0.8f;
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mDragImageView = new ImageView(getContext());
        mDragImageView.setImageBitmap(bitmap);
        mWindowManager.addView(mDragImageView, mWindowLayoutParams);
    }

    /**
     * 结束拖动：移除浮动的菜单项
     */
    public void onStopDrag() {
        // When no copy exists, only the interception release below runs, so this also works after
        // image creation failed.
        if (mDragImageView != null) {
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
        }
        if (parentLayout != null) {
            parentLayout.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * 编辑状态下需要抖动时，让菜单项抖动
     */
    public void onStartAnimation() {
        // Requires both showDeleteButton and setNeedShake(true); outside edit mode this method
        // does nothing.
        if (!editing || !needShake) {
            return;
        }
        // Only children that exist at this moment are animated; items that scroll into view later
        // do not shake.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rotates between -2 and +2 degrees about the child's centre, 120 ms per swing,
            // reversing until clearAnimation stops it.
            RotateAnimation shake = new RotateAnimation(-2f, 2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shake.setDuration(120);
            shake.setRepeatMode(Animation.REVERSE);
            shake.setRepeatCount(Animation.INFINITE);
            child.startAnimation(shake);
        }
    }

    /**
     * 进入编辑状态
     */
    public void showDeleteButton() {
        editing = true;
        onStartAnimation();
    }

    /**
     * 退出编辑状态
     */
    public void stopEdit() {
        // The flag is cleared, so a later onStartAnimation call returns without shaking.
        editing = false;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }
}
