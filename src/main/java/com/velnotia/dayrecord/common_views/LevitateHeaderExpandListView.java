/*
 * Keeps a single header view pinned over the top of an expandable list and pushes it up as the
 * next section scrolls in. The adapter must implement the nested HeaderAdapter interface. For the
 * first visible row it reports one of three states, and it fills the header with that row's data
 * and an alpha value. The header is never added as a real child. onMeasure sizes it, onLayout and
 * onScroll position it through configureHeaderView, and dispatchDraw paints it over the rows
 * whenever mHeaderViewVisible is set. Vertical overscroll is capped at a distance scaled by screen
 * density.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velnotia.dayrecord.common_utils.NLog;

/**
 * 类描述：悬浮头部二集菜单列表控件
 */
public class LevitateHeaderExpandListView extends ExpandableListView implements
        AbsListView.OnScrollListener {


    /**
     * Floating header that this list measures, lays out and draws by hand, without adding it to
     * the child list.
     */
    private View mHeaderView;
    /**
     * Written by configureHeaderView and read by dispatchDraw to decide whether the header is
     * painted this frame.
     */
    private boolean mHeaderViewVisible;

    /**
     * Cached in onMeasure and used as the header's layout bounds on every reposition.
     */
    private int mHeaderViewWidth;//View的宽

    private int mHeaderViewHeight;//View的高

    private static final int MAX_ALPHA = 255;
    private HeaderAdapter mAdapter;

    /**
     * Starts as a density-independent amount and is turned into pixels in iniView, e.g. density
     * 2.0 gives 100 * 2.0 = 200 px.
     */
    private int mMaxOverScrollDistance = 100;//重写重新可过度拉伸距离
    /**
     * -1 matches none of the three header states, so the first onLayout always places the header
     * at the top.
     */
    private int mOldState = -1;


    public LevitateHeaderExpandListView(Context context) {
        super(context);
        iniView(context);
    }

    public LevitateHeaderExpandListView(Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        iniView(context);
    }

    /**
     *
     * @param context
     */
    private void iniView(Context context) {
        //设置监听
        registerListener();
        //重新，过度拉伸
        mMaxOverScrollDistance = (int) (context.getResources().getDisplayMetrics().density * mMaxOverScrollDistance);
    }

    /**
     * 控制头部拉伸距离
     * @param deltaX
     * @param deltaY
     * @param scrollX
     * @param scrollY
     * @param scrollRangeX
     * @param scrollRangeY
     * @param maxOverScrollX
     * @param maxOverScrollY
     * @param isTouchEvent
     * @return
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only the vertical overscroll limit is replaced; the horizontal limit passes through
        // unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, mMaxOverScrollDistance,
                isTouchEvent);
    }


    /**
     * 类描述：在ExpandableListView中设置头部View
     * @param headerView 头部View
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, which measureChild reads when
        // sizing the header.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        if (this.mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure and onLayout so the new header gets a size and a position.
        requestLayout();

    }

    /**
     * 类描述：注册监听
     */
    private void registerListener() {
        // The list listens to its own scrolling; calling setOnScrollListener from outside would
        // replace this and stop header updates.
        setOnScrollListener(this);
    }


    /**
     * 类描述：onMeasure中调用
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
         * 找到该可见项在ExpandableListAdapter中对应的位置
         */
        int firstVisiblePosition = getFirstVisiblePosition();
        // Converts the flat position into a packed group/child value; the child part is -1 when
        // the first visible row is a group row.
        long positon = getExpandableListPosition(firstVisiblePosition);
        int groupPosition = getPackedPositionGroup(positon);
        int childPosition = getPackedPositionChild(positon);
        if (this.mAdapter != null) {
            int state = this.mAdapter.getHeaderState(groupPosition, childPosition);
            // Resets the header to the top only when the state has changed since the last layout,
            // before configureHeaderView may shift it again.
            if ((this.mHeaderView != null) && (state != mOldState)) {
                mOldState = state;
                this.mHeaderView.layout(0, 0, this.mHeaderViewWidth, this.mHeaderViewHeight);
            }
        }
        // Runs on every layout, even with no adapter or header, because configureHeaderView
        // returns early in those cases.
        configureHeaderView(groupPosition, childPosition);
    }


    /**
     * 类描述：控制头部View显示，定位以及表现形式
     * @param groupPosition
     */
    public void configureHeaderView(int groupPosition, int childPosition) {
        if ((this.mHeaderView == null) || (this.mAdapter == null) ||
                (((ExpandableListAdapter) this.mAdapter).getGroupCount() == 0)) {
            return;
        }

        int state = this.mAdapter.getHeaderState(groupPosition, childPosition);


        switch (state) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                mHeaderViewVisible = false;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                this.mAdapter.configureHeader(mHeaderView, groupPosition, childPosition, MAX_ALPHA);
                // Lays the header out again only if it has moved, which avoids needless layout
                // work on every scroll frame.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {

                int bottom = 0;
                // Child 0 is the first visible row; its bottom edge decides how far the header is
                // pushed up.
                View firstView = this.getChildAt(0);
                NLog.i("configureHeaderView  firstView:" + firstView);
                if (firstView == null) {
                    // With no visible row, bottom 0 puts the header fully above the list (y =
                    // -headerHeight) with alpha 0.
                    bottom = 0;
                } else {
                    bottom = firstView.getBottom();
                }
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;
                // Example: headerHeight 60, bottom 45 gives y = -15 and alpha = 255 * 45 / 60 =
                // 191, so the header slides up and fades together.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                this.mAdapter.configureHeader(mHeaderView, groupPosition, childPosition, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, this.mHeaderViewWidth, mHeaderViewHeight + y);
                }
                this.mHeaderViewVisible = true;
            }
        }
    }

    /**
     * 类描述：dispatchDraw方法中重新绘制头部view
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so the header sits on top of them.
        super.dispatchDraw(canvas);
        if (this.mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        NLog.i("LevitateHeaderExpandListView:onScroll ");
        try{
            // Recomputes the header state on every scroll callback, not only when layout runs.
            long positon = getExpandableListPosition(firstVisibleItem);
            int groupPosition = getPackedPositionGroup(positon);
            int childPosition = getPackedPositionChild(positon);
            configureHeaderView(groupPosition,childPosition);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        NLog.i("LevitateHeaderExpandListView:onScrollStateChanged ");
    }


    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must also implement HeaderAdapter or this cast throws ClassCastException.
        this.mAdapter = ((HeaderAdapter) adapter);
    }

    /**
     * 类描述：悬浮头部数据适配器接口
     */
    public static abstract interface HeaderAdapter {

        /**
         * These values are returned by getHeaderState and select the branch in
         * configureHeaderView.
         */
        public static final int PINNED_HEADER_GONE = 0;//头部不显示

        public static final int PINNED_HEADER_VISIBLE = 1;//头部显示

        public static final int PINNED_HEADER_PUSHED_UP = 2;//头部弹出

        public abstract int getHeaderState(int groupPosition, int childPosition);

        /**
         * Receives alpha from 0 to 255: 255 when fully shown, lower while the header is being
         * pushed up.
         */
        public abstract void configureHeader(View header, int groupPosition, int childPosition, int alpha);

    }

}
