/*
 * Slides its first child by changing translationY. onInterceptTouchEvent decides when a downward
 * drag starts, onTouchEvent makes the content follow the finger through setContentTranslation, and
 * a release hands over to animateTo. The animator drives setContentTranslation until finish
 * records the status and notifies the listener. The touch fields are shared by the two touch
 * methods, and a single animator is reused so that slides never overlap.
 */
package com.velnotia.dayrecord.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.velnotia.dayrecord.main.view.content.ContentScrollView;

/**
 * A panel that slides up from the bottom. Its first child is the content: OPENED shows it in
 * place, EXIT moves it below the bottom edge (by its height plus the exit offset). Dragging the
 * content down, while its associated scroll view is at the top, follows the finger; on release it
 * exits when dragged more than a third of the way, otherwise it opens again. The listener hears the
 * progress (1 opened … -1 exited) and the status each slide ends in.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        OPENED, EXIT
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final long ANIM_DURATION = 300;

    /**
     * Changes only in finish, which runs after a slide completes without being cancelled, or at
     * once when there is no content; while a slide is running, it still holds the previous status.
     */
    private Status currentStatus = Status.EXIT;
    private OnScrollChangedListener mOnScrollChangedListener;
    private ContentScrollView associatedScrollView;
    /**
     * Defaults to 0, so without a call to setExitOffset the content moves exactly its own height
     * below the bottom edge.
     */
    private int exitOffset;
    private final int touchSlop;
    private float downY;
    /**
     * The translation at ACTION_DOWN, so a drag continues from wherever the content was when the
     * finger went down.
     */
    private float downTranslation;
    private boolean dragging;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAssociatedScrollView(ContentScrollView scrollView) {
        this.associatedScrollView = scrollView;
    }

    public void setmOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mOnScrollChangedListener = listener;
    }

    /**
     * 额外下移的距离（EXIT 时内容移出底部的距离 = 内容高度 + exitOffset）
     */
    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 初始为退出状态（内容在底部以外）
     */
    public void init() {
        currentStatus = Status.EXIT;
        // Deferred until after layout, so that the content has a real height. The status is
        // checked again because showScrollLayout may run before this does.
        post(new Runnable() {
            @Override
            public void run() {
                View content = content();
                if (content != null && currentStatus == Status.EXIT) {
                    content.setTranslationY(exitPosition());
                }
            }
        });
    }

    public void showScrollLayout() {
        setVisibility(View.VISIBLE);
        View content = content();
        // A translation of 0 while the status is still EXIT means the content was never moved off
        // screen, for example when init's posted task has not run yet. Moving it below the bottom
        // edge first makes the slide start there instead of at its final place.
        if (content != null && content.getTranslationY() == 0 && currentStatus == Status.EXIT) {
            content.setTranslationY(exitPosition());
        }
        animateTo(0, Status.OPENED);
    }

    public void hideScrollLayout() {
        animateTo(exitPosition(), Status.EXIT);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private float exitPosition() {
        View content = content();
        // Before layout, the content's height is 0, so the layout's own height is used instead.
        // Example: content 800 px high with an exit offset of 100 gives an exit position of 900.
        int height = content != null && content.getHeight() > 0 ? content.getHeight() : getHeight();
        return height + exitOffset;
    }

    private void animateTo(final float target, final Status status) {
        final View content = content();
        if (content == null) {
            finish(status);
            return;
        }
        if (animator != null) {
            // Cancelling marks the old slide as cancelled, so its end listener will not report a
            // status that the new slide has replaced.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(content.getTranslationY(), target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setContentTranslation((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too; this flag keeps a
            // cancelled slide from calling finish.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finish(status);
                }
            }
        });
        animator.start();
    }

    private void finish(Status status) {
        currentStatus = status;
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollFinished(status);
        }
    }

    private void setContentTranslation(float translation) {
        View content = content();
        if (content == null) {
            return;
        }
        content.setTranslationY(translation);
        if (mOnScrollChangedListener != null) {
            float exit = exitPosition();
            // Maps the translation linearly from 1 to -1. With an exit position of 900:
            // translation 0 gives 1, 450 gives 0 and 900 gives -1. The exit <= 0 branch avoids a
            // division by zero.
            float progress = exit <= 0 ? 1f : 1f - 2f * translation / exit;
            mOnScrollChangedListener.onScrollProgressChanged(progress);
            mOnScrollChangedListener.onChildScroll((int) translation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                View content = content();
                downTranslation = content == null ? 0 : content.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean atTop = associatedScrollView == null || associatedScrollView.isAtTop();
                // A drag starts only while the panel is open, the finger has moved downward by
                // more than the touch slop, and the scroll view is at its top (or none is set).
                // Returning true sends the rest of the gesture to onTouchEvent; otherwise the
                // children keep it.
                if (currentStatus == Status.OPENED && dy > touchSlop && atTop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the gesture only while the panel is open; when it has exited, returning
                // false lets the touch go to the views beneath.
                return currentStatus == Status.OPENED;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamped at 0, so the content cannot be dragged above its opened place.
                    // Example: translation 0 at the down event and a finger move of 200 px gives a
                    // translation of 200.
                    setContentTranslation(Math.max(0, downTranslation + event.getY() - downY));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    View content = content();
                    float moved = content == null ? 0 : content.getTranslationY();
                    // With an exit position of 900, a release beyond 300 px slides the panel out;
                    // anything less springs it back open.
                    if (moved > exitPosition() / 3) {
                        hideScrollLayout();
                    } else {
                        animateTo(0, Status.OPENED);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
