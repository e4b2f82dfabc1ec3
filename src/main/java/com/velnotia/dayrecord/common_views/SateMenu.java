/*
 * Lays out a corner-anchored radial menu: the first child is a toggle button placed in one of four
 * corners, and the other children are spread on a quarter circle of the configured radius around
 * it. The radius and corner come from XML attributes read in the constructor. Layout places the
 * children only when the bounds change, and it also hides the items and makes this view their
 * click listener. Clicking the toggle runs changeState, which flips between OPEN and COLSE, swaps
 * the toggle background and animates the items out of or back into the toggle. Clicks on other
 * items go to MenuItemListener with the item's index, and every toggle notifies
 * OnStateChangedListener.
 */
package com.velnotia.dayrecord.common_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.velnotia.dayrecord.R;

public class SateMenu extends ViewGroup implements View.OnClickListener {
    /**
     * Top-left corner of the toggle in this view's pixel coordinates. It stays 0 for left and top
     * corners, and btnLayout moves it to the right or bottom edge.
     */
    private int left = 0;
    private int top = 0;
    private View centerBtn = null;

    /**
     * Duration in milliseconds of each rotate and translate animation in changeState.
     */
    private int animationTime = 500;

    private int radius;//菜单的半径
    /**
     * Public and written by changeState. It starts as COLSE, which matches the items being hidden
     * by the first layout.
     */
    public State state;
    /**
     * 菜单的四种站位方式
     */
    private enum Position {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private int pos;//菜单的位置
    private Position position;

    public SateMenu(Context context) {
        this(context, null);
    }

    public SateMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts m from dp to pixels; for example, 100 on a screen with density 2.0 gives 200. Only
     * childBtnlayout reads the value, on a layout with changed bounds, and so does changeState.
     */
    public void setRadius(int m) {
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, m, getResources().getDisplayMetrics());

    }
    public SateMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        @SuppressLint("Recycle") TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SateMenu, defStyleAttr, 0);
        // When the radius is absent, 100dp converted to pixels is used.
        radius = (int) typedArray.getDimension(R.styleable.SateMenu_sateRadius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        state = State.COLSE;
        // The position attribute selects the corner: 0 to 3 map to the four Position values. Any
        // other value leaves position null, so every position comparison below is false.
        pos = typedArray.getInt(R.styleable.SateMenu_position, 0);
        switch (pos) {
            case 0:
                position = Position.LEFT_TOP;
                break;
            case 1:
                position = Position.LEFT_BOTTOM;
                break;
            case 2:
                position = Position.RIGHT_TOP;
                break;
            case 3:
                position = Position.RIGHT_BOTTOM;
                break;
            default:
                break;
        }
    }

    /**
     * 定义ViewGroup的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super.onMeasure sizes this view from the specs alone. Each child is then measured with
        // the same parent specs, so its measured size is ready for btnLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View chView = getChildAt(i);
            //对每个子view进行测量
            measureChild(chView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 布局每个子view
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout request without a change in bounds leaves the children where they are.
        if (changed) {
            //布局centerbtn
            btnLayout();
        }
    }

    /**
     * Needs at least one child. Child 0 becomes centerBtn, which changeState and onClick read, so
     * neither can run before the first layout.
     */
    private void btnLayout() {
        //获得布局的第一个子View
        centerBtn = getChildAt(0);
        // Example: a 600 px wide view with a 120 px toggle at RIGHT_TOP puts left at 480, and top
        // stays 0.
        if (position == Position.RIGHT_BOTTOM || position == Position.RIGHT_TOP) {
            left = getMeasuredWidth() - centerBtn.getMeasuredWidth();
        }
        if (position == Position.LEFT_BOTTOM || position == Position.RIGHT_BOTTOM) {
            top = getMeasuredHeight() - centerBtn.getMeasuredHeight();
        }
        centerBtn.layout(left, top, left + centerBtn.getMeasuredWidth(), top + centerBtn.getMeasuredHeight());
        //布局每一个的Button，菜单
        childBtnlayout();
        centerBtn.setOnClickListener(this);
    }


    /**
     * Places child i+1 at an angle of i times a quarter turn divided by (items - 1), measured from
     * the toggle's top-left corner. The first item lies along the horizontal edge and the last
     * along the vertical edge. Example at LEFT_TOP with 3 items and radius 300: the step is PI/4,
     * giving offsets (300,0), (212,212) and (0,300).
     */
    private void childBtnlayout() {
        //获取菜单项的个数
        int mCount = getChildCount() - 1;
        int childL, childT;
        float angle = (float) (Math.PI / 2 / (mCount - 1));
        for (int i = 0; i < mCount; i++) {
            // For right corners the horizontal offset points left. The vertical offset points down
            // for top corners and up for bottom ones, so the items always fan into the view.
            if(position==Position.RIGHT_BOTTOM||position==Position.RIGHT_TOP){
                childL=(int)(left-radius*Math.cos(angle*i));//子view的left

            }else{
                childL = (int) (left + radius * Math.cos(angle * i));//子view的left
            }
            if(position==Position.LEFT_TOP||position==Position.RIGHT_TOP){
                childT=(int)(top+radius*Math.sin(angle*i));//子view的top

            }else{
                childT = (int) (top - radius * Math.sin(angle * i));//子view的top
            }

            View childBtn = getChildAt(i + 1);//获取当前的子view

            childBtn.layout(childL, childT, childL + childBtn.getMeasuredWidth(), childT + childBtn.getMeasuredHeight());
            childBtn.setOnClickListener(this);
            // The tag holds the 0-based item index that onClick passes to MenuItemListener.
            childBtn.setTag(i);
            childBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Spins the toggle once and moves each item between its laid-out spot and the toggle's corner.
     * X and Y are the offset from an item back to the toggle, the negation of the offset used in
     * childBtnlayout; for example, LEFT_TOP item 0 with radius 300 gets X = -300 and Y = 0.
     */
    public void changeState() {
        int mCount = getChildCount() - 1;
        RotateAnimation btnRo=new RotateAnimation(0,360,centerBtn.getMeasuredWidth()/2,centerBtn.getMeasuredHeight()/2);
        btnRo.setDuration(animationTime);
        centerBtn.setAnimation(btnRo);
        btnRo.start();
        float angle = (float) (Math.PI / 2 / (mCount - 1));
        int X,Y;

        // Closing: each item is made visible, slides toward the toggle while rotating, and is set
        // GONE when its animation ends.
        if(state==State.OPEN){
            centerBtn.setBackgroundResource(R.drawable.pop_start);
            state=State.COLSE;
            for (int i = 0; i < mCount; i++) {
                if(position==Position.RIGHT_BOTTOM||position==Position.RIGHT_TOP){
                    X=(int) (radius*Math.cos(angle*i));
                }else{
                    X=(int) (-radius*Math.cos(angle*i));

                }
                if(position==Position.LEFT_TOP||position==Position.RIGHT_TOP){
                    Y=(int)(-radius*Math.sin(angle*i));

                }else{
                    Y=(int) (radius*Math.sin(angle*i));

                }
                final View childview=getChildAt(i+1);
                childview.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation=new TranslateAnimation (0,X,0,Y);
                translateAnimation.setDuration(animationTime);
                RotateAnimation rotateAnimation=new RotateAnimation(0,360,childview.getMeasuredHeight()/2,childview.getMeasuredHeight()/2);
                rotateAnimation.setDuration(animationTime);
                AnimationSet animationSet=new AnimationSet(true);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(translateAnimation);
                childview.setAnimation(animationSet);
                animationSet.start();
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        childview.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
        else {
            // Opening: each item slides from the toggle's corner, at offset X,Y, to its laid-out
            // place and stays visible.
            centerBtn.setBackgroundResource(R.drawable.pop_end);
            state=State.OPEN;
            for (int i = 0; i < mCount; i++) {
                if(position==Position.RIGHT_BOTTOM||position==Position.RIGHT_TOP){
                    X=(int) (radius*Math.cos(angle*i));
                }else{
                    X=(int) (-radius*Math.cos(angle*i));

                }
                if(position==Position.LEFT_TOP||position==Position.RIGHT_TOP){
                    Y=(int)(-radius*Math.sin(angle*i));

                }else{
                    Y=(int) (radius*Math.sin(angle*i));

                }
                View childview=getChildAt(i+1);
                childview.setVisibility(GONE);
                TranslateAnimation translateAnimation=new TranslateAnimation (X,0,Y,0);
                translateAnimation.setDuration(animationTime);
                RotateAnimation rotateAnimation=new RotateAnimation(360,0,childview.getMeasuredHeight()/2,childview.getMeasuredHeight()/2);
                rotateAnimation.setDuration(animationTime);
                AnimationSet animationSet=new AnimationSet(true);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(translateAnimation);
                childview.setAnimation(animationSet);
                animationSet.start();
                childview.setVisibility(View.VISIBLE);
            }
        }
        // Fires after state has changed, so a listener that reads state sees the new value.
        if(onStateChangedListener!=null){
            onStateChangedListener.onChanged();
        }
    }
    public enum State {
        OPEN, COLSE
    }

    /**
     * The toggle is recognised by view id. Any other click counts as a menu item, and its tag is
     * cast to Integer and passed on.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == centerBtn.getId()) {
            changeState();
        } else {
            if (menuItemListener != null) {
                menuItemListener.onclick((Integer) v.getTag());
            }
        }
    }

    private MenuItemListener menuItemListener;

    public void setMenuItemListener(MenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    public  interface OnStateChangedListener{
        public void onChanged();
    }
    private OnStateChangedListener onStateChangedListener;
    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener=onStateChangedListener;
    }

    /**
     * Receives the 0-based index of the clicked item, in child order after the toggle.
     */
    public interface MenuItemListener {
        void onclick(int pos);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }
}
