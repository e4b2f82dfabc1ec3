/* Stand-in for the XRefreshView library (com.andview.refreshview), which the registry does not serve:
 * a vertical LinearLayout around one content view (a RecyclerView or a layout holding one), with a
 * text header above it and a load-more footer below it. Dragging down while the content is at its top
 * and letting go past a set distance starts a refresh (onRefresh); startRefresh() starts one from
 * code. Scrolling or dragging up at the end of the content starts a load-more (onLoadMore).
 * stopRefresh/stopLoadMore end them. No animations. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import stubsupport.PullLayout;

import static stubsupport.ListEnds.findList;

public class XRefreshView extends PullLayout<XRefreshViewFooter> {
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean hideFooterWhenComplete = true;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean interceptDisallowed;
    private boolean refreshing;
    private boolean loadingMore;
    private int footerState = XRefreshViewFooter.STATE_HIDDEN;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs, textRow(context, false), new XRefreshViewFooter(context));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryAfterFailure();
            }
        });
    }

    @Override
    protected boolean dragsIgnored() {
        return interceptDisallowed;
    }

    @Override
    protected boolean canStartPull() {
        return !refreshing && !scrollingView().canScrollVertically(-1)
                && (pullRefreshEnable || moveHeadWhenDisablePullRefresh);
    }

    @Override
    protected void onPull(float offset) {
        if (pullRefreshEnable) {
            headerView.setText(offset >= pullDistance ? "松开刷新" : "下拉刷新");
            headerView.setVisibility(View.VISIBLE);
        } else {
            // Pull-to-refresh is off: the content only follows the finger.
            getContentView().setTranslationY(Math.max(0, offset));
        }
    }

    @Override
    protected void onRelease(float offset) {
        getContentView().setTranslationY(0);
        if (pullRefreshEnable && offset >= pullDistance) {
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

    @Override
    protected void startLoadMore() {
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
        RecyclerView list = findList(getContentView());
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
