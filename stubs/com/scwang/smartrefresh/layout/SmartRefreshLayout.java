/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which the registry does not serve:
 * a vertical LinearLayout around one content view (a list or scroll view), with a text header above it
 * and a text footer below it. Dragging down while the content is at its top and letting go past a set
 * distance starts a refresh (onRefresh); scrolling or dragging up at the end of the content starts a
 * load-more (onLoadMore). finishRefresh/finishLoadMore end them. No animations. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import static stubsupport.ListEnds.atEnd;
import static stubsupport.ListEnds.findList;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int refreshDistance;

    private View contentView;
    private RecyclerView watchedList;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCaller;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private boolean pulling;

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
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * density);
        int padding = (int) (12 * density);

        headerView = new TextView(context);
        footerView = new TextView(context);
        for (TextView view : new TextView[] {headerView, footerView}) {
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            view.setPadding(padding, padding, padding, padding);
            view.setVisibility(View.GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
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
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        View target = scrollingView();
        if (target instanceof RecyclerView && target != watchedList) {
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && atEnd(recyclerView)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    /** The content when it scrolls itself, else the first RecyclerView inside it, else the content. */
    private View scrollingView() {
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
                View target = scrollingView();
                if (!pulling && target != null) {
                    if (dy > touchSlop && enableRefresh && !refreshing && !loadingMore
                            && !target.canScrollVertically(-1)) {
                        pulling = true;
                        // The content loses the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (dy < -touchSlop && atEnd(target)) {
                        startLoadMore();
                    }
                }
                if (pulling) {
                    headerView.setText(dy / 2 >= refreshDistance ? "释放立即刷新" : "下拉可以刷新");
                    headerView.setVisibility(View.VISIBLE);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if ((ev.getY() - downY) / 2 >= refreshDistance) {
                        autoRefresh();
                    } else {
                        headerView.setVisibility(View.GONE);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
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

    private void startLoadMore() {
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
