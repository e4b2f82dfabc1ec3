/* Stand-in for the Ultra-Pull-To-Refresh fork com.chanven.lib.cptr, which the registry does not serve:
 * a vertical LinearLayout around one content view, with a text header above it and a text footer below
 * it. Dragging down when the PtrHandler allows it, past ratioOfHeaderHeightToRefresh header heights
 * (the finger distance divided by the resistance), starts a refresh (onRefreshBegin) on release, or at
 * once with setPullToRefresh(true); autoRefresh() starts one from code. Scrolling or dragging up at the
 * end of the list calls loadMore() when enabled. No animations: the header just shows and hides. */
package com.chanven.lib.cptr;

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

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import static stubsupport.ListEnds.atEnd;
import static stubsupport.ListEnds.findList;

public class PtrFrameLayout extends LinearLayout {
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int headerHeight;

    private View contentView;
    private RecyclerView watchedList;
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

    private float downY;
    private boolean pulling;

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
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * density);
        int padding = (int) (12 * density);

        headerView = new TextView(context);
        headerView.setMinHeight(headerHeight);
        footerView = new TextView(context);
        for (TextView view : new TextView[] {headerView, footerView}) {
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            view.setPadding(padding, padding / 2, padding, padding / 2);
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

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideHeader);
        super.onDetachedFromWindow();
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
                if (!pulling && contentView != null) {
                    if (dy > touchSlop && !refreshing && ptrHandler != null
                            && ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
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
                    onPull(dy / resistance);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    onRelease((ev.getY() - downY) / resistance);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean pastRefreshLine(float offset) {
        return offset >= headerHeight * ratioOfHeaderHeightToRefresh;
    }

    private void onPull(float offset) {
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

    private void onRelease(float offset) {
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

    private void startLoadMore() {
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
