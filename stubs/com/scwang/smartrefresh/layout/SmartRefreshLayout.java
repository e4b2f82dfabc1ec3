/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which the registry does not serve:
 * a vertical LinearLayout around one content view (a list or scroll view), with a text header above it
 * and a text footer below it. Dragging down while the content is at its top and letting go past a set
 * distance starts a refresh (onRefresh); scrolling or dragging up at the end of the content starts a
 * load-more (onLoadMore). finishRefresh/finishLoadMore end them. No animations. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import stubsupport.PullLayout;

import static stubsupport.ListEnds.atEnd;

/**
 * Uses plain TextViews for the header and footer and shows or hides them at once. The real layout
 * animates its header and footer in and out, and callers can replace them with setRefreshHeader
 * and setRefreshFooter.
 */
public class SmartRefreshLayout extends PullLayout<TextView> implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCaller;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View target = scrollingView();
                    if (isShown() && target != null
                            && target.canScrollVertically(-1) && atEnd(target)) {
                        startLoadMore();
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, textRow(context, false), textRow(context, false));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    /** The list scrollingView() picks, if it picks a RecyclerView. */
    @Override
    protected RecyclerView listToWatch() {
        View target = scrollingView();
        return target instanceof RecyclerView ? (RecyclerView) target : null;
    }

    @Override
    protected boolean canStartPull() {
        return enableRefresh && !refreshing && !loadingMore && !scrollingView().canScrollVertically(-1);
    }

    @Override
    protected void onPull(float offset) {
        headerView.setText(offset >= pullDistance ? "释放立即刷新" : "下拉可以刷新");
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRelease(float offset) {
        if (offset >= pullDistance) {
            autoRefresh();
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /** Starts a refresh from code, as a pull would; false when refresh is off or already running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loadingMore) {
            return false;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        headerView.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    protected void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loadingMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        showFooter();
        loadMoreListener.onLoadMore(this);
    }

    private void showFooter() {
        if (enableLoadMore && loadingMore) {
            footerView.setText("正在加载...");
            footerView.setVisibility(View.VISIBLE);
        } else if (enableLoadMore && noMoreData) {
            footerView.setText("没有更多数据了");
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header at once. The real layout animates the header closed and also has a
        // finishRefresh overload that takes a delay, which this stub does not have.
        refreshing = false;
        headerView.setVisibility(View.GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        showFooter();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        showFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
