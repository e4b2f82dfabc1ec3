/*
 * Shared by the pull-to-refresh stand-ins in stubs/ (XRefreshView, SmartRefreshLayout and the cptr
 * frame): a vertical LinearLayout with a text header, one content view that takes the free height,
 * and a footer; the list inside the content, which starts a load-more when scrolled to its end; and
 * the drag that pulls down from the top of the content (a pull) or up at its end (a load-more).
 * What a pull, a release and a load-more do is left to each stand-in.
 */
package stubsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static stubsupport.ListEnds.atEnd;
import static stubsupport.ListEnds.findList;

public abstract class PullLayout<F extends View> extends LinearLayout {
    /** The row above the content. */
    protected final TextView headerView;
    /** The row below the content. */
    protected final F footerView;
    /** 60dp: how far a pull must go to refresh (for the cptr frame, the header's height). */
    protected final int pullDistance;
    private final int touchSlop;

    private View contentView;
    private RecyclerView watchedList;

    private float downY;
    private boolean pulling;

    protected PullLayout(Context context, AttributeSet attrs, TextView header, F footer) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = header;
        footerView = footer;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A hidden, centred text row for a header or footer; a compact one has half the vertical padding. */
    protected static TextView textRow(Context context, boolean compact) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        int vertical = compact ? padding / 2 : padding;
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setPadding(padding, vertical, padding, vertical);
        view.setVisibility(View.GONE);
        return view;
    }

    /** The first child that is neither the header nor the footer; null until one is added. */
    protected final View getContentView() {
        return contentView;
    }

    /** Keeps the header first and the footer last; the first other child becomes the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != headerView && child != footerView) {
            int last = getChildCount() - 1;
            if (index < 1 || index > last) {
                index = last;
            }
            if (contentView == null) {
                contentView = child;
                LayoutParams lp = params instanceof LayoutParams
                        ? (LayoutParams) params : generateLayoutParams(params);
                lp.height = 0;
                lp.weight = 1;
                params = lp;
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView list = listToWatch();
        if (list != null && list != watchedList) {
            watchedList = list;
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && atEnd(recyclerView)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** The list whose scrolling to its end starts a load-more: by default the first one in the content. */
    protected RecyclerView listToWatch() {
        return findList(contentView);
    }

    /** The content when it scrolls itself, else the first RecyclerView inside it, else the content. */
    protected View scrollingView() {
        if (contentView == null
                || contentView.canScrollVertically(1) || contentView.canScrollVertically(-1)) {
            return contentView;
        }
        RecyclerView list = findList(contentView);
        return list != null ? list : contentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!pulling && !dragsIgnored() && contentView != null) {
                    if (dy > touchSlop && canStartPull()) {
                        pulling = true;
                        // The content loses the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (dy < -touchSlop && atEnd(scrollingView())) {
                        startLoadMore();
                    }
                }
                if (pulling) {
                    onPull(dy / pullResistance());
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    onRelease((ev.getY() - downY) / pullResistance());
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** While true, drags are left to the children and start neither a pull nor a load-more. */
    protected boolean dragsIgnored() {
        return false;
    }

    /** Whether a drag down past the touch slop becomes a pull; asked only when there is content. */
    protected abstract boolean canStartPull();

    /** The finger distance is divided by this to get the pull offset (default 2). */
    protected float pullResistance() {
        return 2;
    }

    /** The finger moved during a pull; offset is the pull distance so far. */
    protected abstract void onPull(float offset);

    /** The finger left (or the gesture was cancelled) during a pull; offset is the final pull distance. */
    protected abstract void onRelease(float offset);

    /** The content reached its end by a scroll or a drag up; starts a load-more if one may start. */
    protected abstract void startLoadMore();
}
