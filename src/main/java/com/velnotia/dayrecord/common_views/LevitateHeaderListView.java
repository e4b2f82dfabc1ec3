/*
 * Keeps a single header view pinned over the top of a flat list and slides it upward as the next
 * section arrives. The adapter must also implement the nested HeaderAdapter. From the first
 * visible position it reports a header state, and it binds data and alpha onto the header.
 * onMeasure sizes the header, onLayout and onScroll position it through configureHeaderView, and
 * dispatchDraw paints it over the rows when visible. The header is never added as a child.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnotia.dayrecord.common_utils.NLog;

/**
 * 类描述：悬浮头部listView
 */
public class LevitateHeaderListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "LevitateHeaderListView";


    /**
     * Not added to the list's children; measured in onMeasure, positioned in configureHeaderView
     * and painted in dispatchDraw.
     */
    private View mHeaderView;//头部View
    /**
     * Set only in configureHeaderView and read by dispatchDraw.
     */
    private boolean mHeaderViewVisible;//头部可见性

    private int mHeaderViewWidth;//View的宽

    private int mHeaderViewHeight;//View的高

    private static final int MAX_ALPHA = 255;
    private HeaderAdapter mAdapter;

    /**
     * -1 is no valid state, so the first onLayout always puts the header at the top.
     */
    private int mOldState = -1;

    public LevitateHeaderListView(Context context) {
        super(context);
        iniView();
    }

    public LevitateHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    private void iniView() {
        //设置监听
        registerListener();
    }


    /**
     * 类描述：在ListView中设置头部View
     *
     * @param headerView 头部View
     */
    public void setHeaderView(View headerView) {
        NLog.i("LevitateHeaderListView:setHeaderView");
        this.mHeaderView = headerView;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, used when measureChild sizes
        // the header.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        if (this.mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Requests a new measure and layout so the header gets its size before it is drawn.
        requestLayout();

    }

    /**
     * 类描述：注册监听
     */
    private void registerListener() {
        // The list is its own scroll listener; an outside setOnScrollListener call would replace
        // it and stop header updates.
        setOnScrollListener(this);
    }


    /**
     * 类描述：onMeasure中调用
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.mHeaderView != null) {
            //测量头布局的大小控制头布局的高宽
            measureChild(this.mHeaderView, widthMeasureSpec, heightMeasureSpec);
            this.mHeaderViewWidth = this.mHeaderView.getMeasuredWidth();
            this.mHeaderViewHeight = this.mHeaderView.getMeasuredHeight();
        }
    }

    /**
     * 类描述：onLayou方法在onMeasure方法之后被调度
     * 该方法在这里根据页面的滑动位置不同，布局不同的头布局以及显示与否
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        /**
         * 返回一个int描述第一个可见项在ListView中的位置
         */
        int firstVisiblePosition = getFirstVisiblePosition();
        if (this.mAdapter != null) {
            int state = this.mAdapter.getHeaderState(firstVisiblePosition);
            // Moves the header back to the top only when the state changes, before
            // configureHeaderView may offset it.
            if ((this.mHeaderView != null) && (state != mOldState)) {
                mOldState = state;
                this.mHeaderView.layout(0, 0, this.mHeaderViewWidth, this.mHeaderViewHeight);
            }
        }
        // Runs on every layout; configureHeaderView returns early when the header, adapter or
        // items are missing.
        configureHeaderView(firstVisiblePosition);
    }


    /**
     * 类描述：控制头部View显示，定位以及表现形式
     *
     * @param position
     */
    public void configureHeaderView(int position) {
        if ((this.mHeaderView == null) || (this.mAdapter == null) ||
                (((ListAdapter) this.mAdapter).getCount() == 0)) {
            return;
        }

        int state = this.mAdapter.getHeaderState(position);


        switch (state) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                mHeaderViewVisible = false;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                this.mAdapter.configureHeader(mHeaderView, position, MAX_ALPHA);
                // Lays out again only when the header is not already at the top.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {


                View firstView = getChildAt(0);
                if (firstView == null) {
                    // With no visible row there is nothing to measure against, so visibility and
                    // position are left as they were.
                    break;
                }
                int bottom = firstView.getBottom();

                /**
                 * listView中第一个视图P尚未上移超过头布局Q控件的高度时
                 * 1,Q的顶部应该跟随手指移动滑动布局
                 * 2,Q的透明度变化
                 *
                 */
                int top = 0;
                int alpha = MAX_ALPHA;
                int headerHeight = mHeaderView.getHeight();
                // Example: headerHeight 50, bottom 20 gives top = -30 and alpha = 255 * 20 / 50 =
                // 102; once bottom reaches 50 or more, the header stays at 0 with full alpha.
                if (bottom < headerHeight) {
                    top = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + top) / headerHeight;
                }

                this.mAdapter.configureHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != top) {
                    mHeaderView.layout(0, top, this.mHeaderViewWidth, mHeaderViewHeight + top);
                }
                this.mHeaderViewVisible = true;
            }
        }
    }

    /**
     * 类描述：dispatchDraw方法中重新绘制头部view
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        NLog.i("LevitateHeaderListView:dispatchDraw mHeaderViewVisible:" + mHeaderViewVisible);
        if (this.mHeaderViewVisible) {
            // Painted after the rows so it covers them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        NLog.i("LevitateHeaderListView:onScroll");
        // firstVisibleItem is a flat adapter position and goes straight to getHeaderState.
        configureHeaderView(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        NLog.i("LevitateHeaderListView:onScrollStateChanged");
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter passed here must also implement HeaderAdapter, otherwise the cast throws
        // ClassCastException.
        this.mAdapter = ((HeaderAdapter) adapter);
    }

    /**
     * 类描述：悬浮头部数据适配器接口
     */
    public static abstract interface HeaderAdapter {

        public static final int PINNED_HEADER_GONE = 0; //头部不显示

        public static final int PINNED_HEADER_VISIBLE = 1;  //头部显示

        public static final int PINNED_HEADER_PUSHED_UP = 2; //头部弹出

        /**
         * Returns one of the three constants above for the given first visible position.
         */
        public abstract int getHeaderState(int position);

        /**
         * alpha runs from 0 to 255, lower while the header is being pushed off the top.
         */
        public abstract void configureHeader(View header, int position, int alpha);

    }

}
