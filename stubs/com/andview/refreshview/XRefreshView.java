/* Stand-in for the XRefreshView library (com.andview.refreshview), which the registry does not serve:
 * a vertical LinearLayout around one content view (a RecyclerView or a layout holding one), with a
 * text header above it and a load-more footer below it. Dragging down while the content is at its top
 * and letting go past a set distance starts a refresh (onRefresh); startRefresh() starts one from
 * code. Scrolling or dragging up at the end of the content starts a load-more (onLoadMore).
 * stopRefresh/stopLoadMore end them. No animations. */
package com.andview.refreshview;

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

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import static stubsupport.ListEnds.atEnd;
import static stubsupport.ListEnds.findList;

public class XRefreshView extends LinearLayout {
    private final TextView headerView;
    private final XRefreshViewFooter footerView;
    private final int touchSlop;
    private final int refreshDistance;

    private View contentView;
    private RecyclerView watchedList;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean hideFooterWhenComplete = true;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean interceptDisallowed;
    private boolean refreshing;
    private boolean loadingMore;
    private int footerState = XRefreshViewFooter.STATE_HIDDEN;

    private float downY;
    private boolean pulling;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextSize(14);
        int padding = (int) (12 * density);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setVisibility(View.GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        footerView = new XRefreshViewFooter(context);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryAfterFailure();
            }
        });
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
        RecyclerView list = findList(contentView);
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

    /** The content when it scrolls itself, else the first RecyclerView inside it, else the content. */
    private View scrollingView() {
        if (contentView.canScrollVertically(1) || contentView.canScrollVertically(-1)) {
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
                if (!pulling && !interceptDisallowed && contentView != null) {
                    if (dy > touchSlop && canPullDown()) {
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
                    onPull(dy / 2);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    onRelease((ev.getY() - downY) / 2);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canPullDown() {
        return !refreshing && !scrollingView().canScrollVertically(-1)
                && (pullRefreshEnable || moveHeadWhenDisablePullRefresh);
    }

    private void onPull(float offset) {
        if (pullRefreshEnable) {
            headerView.setText(offset >= refreshDistance ? "松开刷新" : "下拉刷新");
            headerView.setVisibility(View.VISIBLE);
        } else {
            // Pull-to-refresh is off: the content only follows the finger.
            contentView.setTranslationY(Math.max(0, offset));
        }
    }

    private void onRelease(float offset) {
        contentView.setTranslationY(0);
        if (pullRefreshEnable && offset >= refreshDistance) {
            beginRefresh(true);
        } else if (!refreshing) {
            headerView.setVisibility(View.GONE);
        }
    }

    /** Starts a refresh from code, as if the user had pulled the list down. */
    public void startRefresh() {
        beginRefresh(false);
    }

    private void beginRefresh(boolean isPullDown) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        headerView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(isPullDown);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setVisibility(View.GONE);
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerState = XRefreshViewFooter.STATE_LOADING;
        showFooter();
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    private void retryAfterFailure() {
        if (footerState == XRefreshViewFooter.STATE_FAILED) {
            startLoadMore();
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /** Ends a load-more; false shows the "failed, tap to retry" footer. */
    public void stopLoadMore(boolean success) {
        loadingMore = false;
        footerState = success ? XRefreshViewFooter.STATE_COMPLETE : XRefreshViewFooter.STATE_FAILED;
        showFooter();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            loadingMore = false;
            footerState = XRefreshViewFooter.STATE_HIDDEN;
        }
        showFooter();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable && !refreshing) {
            headerView.setVisibility(View.GONE);
        }
    }

    /** Whether the footer disappears once a load-more has finished successfully (default true). */
    public void setHideFooterWhenComplete(boolean hide) {
        hideFooterWhenComplete = hide;
        showFooter();
    }

    /** Whether the content still follows a downward drag while pull-to-refresh is off (default true). */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        moveHeadWhenDisablePullRefresh = move;
    }

    /** While true, drags are left to the children and never start a pull or a load-more. */
    public void disallowInterceptTouchEvent(boolean disallow) {
        interceptDisallowed = disallow;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the footer state in the adapter's custom load-more view when the content is a
     * RecyclerView whose BaseRecyclerAdapter has one, otherwise in this view's own footer.
     */
    private void showFooter() {
        int shown = footerState;
        if (!pullLoadEnable || (shown == XRefreshViewFooter.STATE_COMPLETE && hideFooterWhenComplete)) {
            shown = XRefreshViewFooter.STATE_HIDDEN;
        }
        View footer = footerView;
        RecyclerView list = findList(contentView);
        if (list != null) {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            if (adapter instanceof BaseRecyclerAdapter
                    && ((BaseRecyclerAdapter<?>) adapter).getCustomLoadMoreView() != null) {
                footer = ((BaseRecyclerAdapter<?>) adapter).getCustomLoadMoreView();
                footerView.setState(XRefreshViewFooter.STATE_HIDDEN);
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryAfterFailure();
                    }
                });
            }
        }
        if (footer instanceof XRefreshViewFooter) {
            ((XRefreshViewFooter) footer).setState(shown);
        } else {
            footer.setVisibility(shown == XRefreshViewFooter.STATE_HIDDEN ? View.GONE : View.VISIBLE);
        }
    }

    /** Callbacks for refresh and load-more. */
    public interface XRefreshViewListener {
        /** Called when a refresh starts, right before onRefresh(boolean). */
        void onRefresh();

        /** Called when a refresh starts; isPullDown is true when the user pulled the list. */
        void onRefresh(boolean isPullDown);

        /** Called when the end of the list is reached with load-more enabled. */
        void onLoadMore(boolean isSilence);
    }

    /** A listener with empty callbacks, so callers override only what they need. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
