/*
 * Makes a horizontal row swipeable: dragging left scrolls the content to reveal the second child,
 * clamped between 0 and that child's width, and on release a Scroller animation settles the row
 * fully open or closed. dispatchTouchEvent classifies each gesture against the touch slop and
 * keeps ancestors from intercepting until the drag proves horizontal. A vertical drag hands the
 * events back to the ancestors and collapses every registered row. Once the drag is horizontal,
 * onInterceptTouchEvent takes the events from the children and onTouchEvent moves the scroll.
 * Static state is shared by all instances: the last released row, collapsed on the next press, and
 * the registry used by shrinkAllView.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.andview.refreshview.XRefreshView;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends LinearLayout {
    private static final String TAG = "SwipeLayout";
    /**
     * 右侧菜单宽度
     */
    private int rightViewWidth;
    private Scroller scroller;
    private int mTouchSlop;
    /**
     * Row that received the last ACTION_UP. The next press on any row collapses it, even when it
     * is the same row.
     */
    private static SwipeLayout lastSwipeLayout=null;



    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        scroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();  // 获取能够进行滑动的最小距离
    }

    private XRefreshView xRefreshView;

    public void setXRefreshView(XRefreshView xRefreshView) {
        this.xRefreshView = xRefreshView;
    }
    private TenderAdapter tenderAdapter;

    public void setTenderAdapter(TenderAdapter tenderAdapter){
        this.tenderAdapter=tenderAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs at least two children. The second child's measured width is the furthest the
        // content can scroll.
        rightViewWidth = getChildAt(1).getMeasuredWidth();
    }

    float startX;
    float startY;
    float curX;
    float curY;
    /**
     * Set to false on each ACTION_DOWN before super.dispatchTouchEvent runs, so the interception
     * and onTouchEvent code read a set value.
     */
    Boolean isHorizontalMove;//当前触点是否处于水平移动
    float lastX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NLog.i(TAG+":dispatchTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Claims the gesture from every ancestor until it is classified, so a vertical
                // list or refresh container cannot take the first moves.
                disallowParentsInterceptTouchEvent(getParent());
                startX = event.getX();
                startY = event.getY();
                isHorizontalMove=false;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Classification continues until a horizontal move is found. After a vertical
                // result, each later move is measured again from the down point.
                if(!isHorizontalMove){
                    curX=event.getX();
                    curY=event.getY();
                    float deltaY=(curY-startY);
                    float deltaX=(curX-startX);
                    //计算移动距离，大于设定的距离则认为需要移动
                    if((deltaY*deltaY+deltaX*deltaX)>(mTouchSlop*mTouchSlop)){
                        // The check above compares squared distances, which avoids a square root:
                        // with a slop of 8 the threshold is 64, so a 6 by 6 move (72) passes.
                        // Equal |dy| and |dx| count as horizontal.
                        if(Math.abs(deltaY)>Math.abs(deltaX)){
                            allowParentsInterceptTouchEvent(getParent());
                            //更新所有View,复位
                            shrinkAllView();
                        }else{
                            isHorizontalMove=true;
                            // Scrolling in onTouchEvent starts from this point rather than the
                            // down point, so the slop distance does not make the row jump.
                            lastX=curX;
                        }
                    }
                }
                break;
            }
        }
        // The event is always passed on, so the children and the interception code see every
        // event.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        NLog.i(TAG + ":onInterceptTouchEvent");
        // Once the drag is horizontal, every event is taken from the children, and the refresh
        // view is told not to intercept.
        if (isHorizontalMove) {
            if (xRefreshView != null)
                xRefreshView.disallowInterceptTouchEvent(true);
            // Any adapter item showing its operation list is switched back. Its first operation is
            // flagged last and shown, and the rest are hidden. Only bean fields change here.
            if(tenderAdapter!=null){
                    for (int i=0;i<tenderAdapter.getItemCount();i++){
                        TenderBean tenderBean=tenderAdapter.getData().get(i);
                        if(tenderBean.getShowOperation()) {
                            tenderBean.setShowOperation(false);
                            for (int j = 0; j < tenderBean.getTenderOperationBeanList().size(); j++) {
                                TenderOperationBean tenderOperationBean = tenderBean.getTenderOperationBeanList().get(j);
                                if (j==0){
                                    tenderOperationBean.setLast(true);
                                    tenderOperationBean.setShow(true);
                                }else{
                                    tenderOperationBean.setShow(false);
                                }

                            }

                        }
                    }
            }
            return true;
        }else{
            // The refresh view may intercept again only while this row is fully closed.
            if (getScrollX() == 0) {
                if (xRefreshView != null)
                    xRefreshView.disallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public boolean canSwipe = true;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swiping disabled, each event is consumed without scrolling.
        if (!canSwipe) return true;
        NLog.i(TAG + ":onTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NLog.i(TAG+":onTouchEvent.ACTION_DOWN:lastSwipeLayout:"+lastSwipeLayout);
                if (lastSwipeLayout != null){
                    //上一个滑动过的View平滑还原
                    lastSwipeLayout.SimulateScroll(SHRINK);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalMove) {
                    curX = event.getX();
                    float dx = (curX - lastX);
                    lastX = curX;
                    // A finger moving left gives a negative dx and a larger scroll. Example: with
                    // width 200 and scroll 150, dx -80 gives 230, clamped to 200; dx +20 gives
                    // 130.
                    int scrollByX = getScrollX() + (int)-dx;
                    if (scrollByX < 0) {
                        scrollTo(0, 0);
                    } else if (scrollByX > rightViewWidth) {
                        scrollTo(rightViewWidth, 0);
                    }else{
                        scrollTo(scrollByX, 0);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                lastSwipeLayout =this;
                //当前显示右侧View 或者不显示
                if (isHorizontalMove && event.getX() - startX < 0) {
                    //平滑到显示右侧View
                    SimulateScroll(EXPAND);
                } else {
                    //平滑复位
                    SimulateScroll(SHRINK);
                }
                break;
        }
        return true;
    }

    public static final int EXPAND = 0;
    public static final int SHRINK = 1;

    /**
     * Animates from the current scroll to fully open (the right view's width) or closed (0); any
     * other type value gives a dx of 0. The duration is half the distance in ms: opening from 120
     * with a width of 200 moves 80 px in 40 ms.
     */
    public void SimulateScroll(final int type) {
        NLog.i(TAG+":SimulateScroll type:"+type);
        int dx=0;
        switch (type){
            case EXPAND:
                dx=rightViewWidth-getScrollX();
                break;
            case SHRINK:
                dx=0-getScrollX();
                break;
        }
        NLog.i(TAG+":SimulateScroll dx:"+dx);
        scroller.startScroll(getScrollX(),0,dx,0,Math.abs(dx)/2);
        // invalidate causes a draw, which calls computeScroll to advance the Scroller.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and asks for another draw until the animation
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }


    /**
     * Registry shared by all instances. Rows are added only through addSwipeView, and
     * shrinkAllView collapses each entry.
     */
    static List<SwipeLayout> swipelayouts=new ArrayList<>();
    /**
     * Records whether this row was in the registry when last detached, so reattaching restores
     * only rows that had been registered.
     */
    private boolean wasRegistered;
    public static void addSwipeView(SwipeLayout v){
        NLog.i(TAG+":addSwipeView v:"+v);
        // Null and duplicate entries are rejected.
        if(v==null || swipelayouts.contains(v)) return;
        swipelayouts.add(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wasRegistered) addSwipeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        wasRegistered = swipelayouts.remove(this);
    }
    public static void shrinkAllView(){
        NLog.i(TAG+":shrinkAllView");
        for(SwipeLayout swipeLayout:swipelayouts){
            if(swipeLayout==null){
                swipelayouts.remove(swipeLayout);
            }else{
                swipeLayout.SimulateScroll(SHRINK);
            }
        }
    }
    /**
     * Walks up the ancestors and sets the flag on each one until it reaches the root's null
     * parent.
     */
    private void disallowParentsInterceptTouchEvent(final ViewParent parent) {
        if (parent == null) {
            return;
        }
        parent.requestDisallowInterceptTouchEvent(true);
        disallowParentsInterceptTouchEvent(parent.getParent());
    }
    private void allowParentsInterceptTouchEvent(final ViewParent parent) {
        if (parent == null) {
            return;
        }
        parent.requestDisallowInterceptTouchEvent(false);
        allowParentsInterceptTouchEvent(parent.getParent());
    }
}
