/* Stand-in for the Ultra-Pull-To-Refresh fork com.chanven.lib.cptr, which the registry does not serve:
 * a vertical LinearLayout around one content view, with a text header above it and a text footer below
 * it. Dragging down when the PtrHandler allows it, past ratioOfHeaderHeightToRefresh header heights
 * (the finger distance divided by the resistance), starts a refresh (onRefreshBegin) on release, or at
 * once with setPullToRefresh(true); autoRefresh() starts one from code. Scrolling or dragging up at the
 * end of the list calls loadMore() when enabled. No animations: the header just shows and hides. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import stubsupport.PullLayout;

public class PtrFrameLayout extends PullLayout<TextView> {
    private PtrHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh = true;
    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            headerView.setVisibility(View.GONE);
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, textRow(context, true), textRow(context, true));
        headerView.setMinHeight(pullDistance);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideHeader);
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean canStartPull() {
        return !refreshing && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, getContentView(), headerView);
    }

    @Override
    protected float pullResistance() {
        return resistance;
    }

    private boolean pastRefreshLine(float offset) {
        return offset >= pullDistance * ratioOfHeaderHeightToRefresh;
    }

    @Override
    protected void onPull(float offset) {
        if (refreshing) {
            return;
        }
        if (pullToRefresh && pastRefreshLine(offset)) {
            beginRefresh();
            return;
        }
        removeCallbacks(hideHeader);
        headerView.setText(headerText(pastRefreshLine(offset) ? "释放刷新" : "下拉刷新"));
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRelease(float offset) {
        if (refreshing) {
            return;
        }
        if (pastRefreshLine(offset)) {
            beginRefresh();
        } else {
            postDelayed(hideHeader, durationToClose);
        }
    }

    /** The header line for the given status; subclasses may add to it. */
    protected CharSequence headerText(String status) {
        return status;
    }

    /** Starts a refresh from code, as a pull would, and calls the handler's onRefreshBegin. */
    public void autoRefresh() {
        if (!refreshing) {
            beginRefresh();
        }
    }

    private void beginRefresh() {
        refreshing = true;
        removeCallbacks(hideHeader);
        if (keepHeaderWhenRefresh) {
            headerView.setText(headerText("正在刷新..."));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /** Ends a refresh; the header says so for durationToCloseHeader ms, then hides. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView.getVisibility() == View.VISIBLE) {
            headerView.setText(headerText("刷新完成"));
            postDelayed(hideHeader, durationToCloseHeader);
        }
    }

    @Override
    protected void startLoadMore() {
        if (!loadMoreEnable || !hasMore || loadingMore || refreshing || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        footerView.setVisibility(View.VISIBLE);
        loadMoreListener.loadMore();
    }

    /** Ends a load-more; false means the end of the data was reached and load-more stops. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (hasMore || !loadMoreEnable) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setText("没有更多了");
            footerView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (!enable) {
            loadingMore = false;
            footerView.setVisibility(View.GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /** The finger distance is divided by this to get the pull distance (default 1.7). */
    public void setResistance(float resistance) {
        if (resistance > 0) {
            this.resistance = resistance;
        }
    }

    /** How many header heights must be pulled to refresh (default 1.2). */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
    }

    /** How long the header stays after a pull that was too short to refresh, in ms. */
    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    /** How long the header says the refresh is done before it hides, in ms. */
    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    /** True: refresh as soon as the pull passes the line; false: only on release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Whether the header stays visible while refreshing (default true). */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }
}
