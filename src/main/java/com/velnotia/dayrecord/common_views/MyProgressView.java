/*
 * Draws a filled circle ringed by a thin background circle and a gradient progress arc, and can
 * animate that arc toward a target percentage. Radius, stroke width and colors come from the
 * TasksCompletedView styled attributes and become paints once, at construction. onDraw sizes the
 * arc from mProgress against mTotalProgress (100). setmShowProgress starts a background
 * CircleThread that raises the progress in growing steps and posts each value to circleHandler,
 * which calls setProgress on the handler's thread, where postInvalidate schedules a redraw.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.UIUtil;

public class MyProgressView extends View
{
    // 画笔对象
    private Paint mCirclePaint;
    private Paint mRingDefaultPaint;
    private Paint mRingPaint;
    private Paint mTextPaint, mLinePaint;

    // 圆形颜色
    private int mCircleColor;

    // 圆环颜色
    private int mRingColor;

    // 半径与圆心坐标
    private float mRadius;
    private float mRingRadius;
    private float mStrokeWidth;
    private int mXCenter;
    private int mYCenter;

    private float mTxtHeight;
    private float mTxtWidth;
    private String mcenterText;

    // 总进度
    private int mTotalProgress = 100;

    // 当前进度
    private int mProgress;

    //显示的进度
    private int mShowProgress;

    // 颜色渐变
    private static final int[] mColors = new int[]{
            Color.parseColor("#47ABFF"), Color.parseColor("#A7F3FF")
    };
    private Context mContext;

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);
        // Defaults are in pixels.
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_ringStrokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        // The ring's stroke is centered on this radius, so adding half a stroke puts its inner
        // edge on the circle's edge: radius 80 and stroke 10 give 85, with the stroke spanning 80
        // to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;

    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingDefaultPaint = new Paint();
        mRingDefaultPaint.setAntiAlias(true);
        mRingDefaultPaint.setColor(Color.parseColor("#D0EEFF"));

        mRingDefaultPaint.setStyle(Paint.Style.STROKE);
        mRingDefaultPaint.setStrokeWidth(1);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);

        // 颜色渐变
        int[] colors = new int[mColors.length];
        System.arraycopy(mColors, 0, colors, 0, mColors.length);
        // The gradient is fixed here in canvas coordinates, from (3R, 3R) to the origin, not
        // around the view's center; a ring radius of 85 runs it from (255, 255) to (0, 0), clamped
        // to the end colors beyond.
        Shader shader = new LinearGradient(mRingRadius * 3, mRingRadius * 3, 0, 0, colors, null, Shader.TileMode.CLAMP);
        mRingPaint.setShader(shader);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(UIUtil.dip2px(16));
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        //高度
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is taken from the current size on every draw, so the circle stays centered
        // after a resize.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        // Bounding square of the ring, center minus and plus the ring radius on each axis, as
        // drawArc needs.
        RectF oval = new RectF();
        oval.left = mXCenter - mRingRadius;      //左上角x
        oval.top = mYCenter - mRingRadius;;        //左上角y
        oval.right = mXCenter - mRingRadius + mRingRadius * 2;          //右下角x
        oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        canvas.drawCircle(mXCenter, mYCenter, mRingRadius, mRingDefaultPaint);  //绘制进度条背景圆圈
        // Android angles run clockwise from three o'clock, so 90 starts the arc at six o'clock;
        // the float cast avoids integer division, so 25 of 100 sweeps 90 degrees instead of 0.
        canvas.drawArc(oval, 90, (float) mProgress / mTotalProgress * 360, false, mRingPaint);  //绘制进度圆环
    }

    /**
     * Only messages with what 1 are handled, and their obj must be an Integer progress value.
     */
    private Handler circleHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = 0;
            if(msg.what==1){
                progress = (Integer)msg.obj;
                setProgress(progress);
            }

        }
    };
    public void setProgress(int progress) {
        this.mProgress = progress;
        postInvalidate();
    }

    public void setCenterText(String centerText) {
        this.mcenterText = centerText;
        postInvalidate();
    }

    //开始执行动画
    public void setmShowProgress(int percent) {
        this.mShowProgress = percent;
        new Thread(new CircleThread()).start();
    }

    /**
     * The step grows by one each 50 ms tick, so progress accelerates: a target of 10 sends 1, 3, 6
     * and then min(10, 10) = 10; on the next tick progress equals the target and the loop ends
     * without sending. A target of 0 sends a single 0, and a negative target sends nothing.
     */
    private class CircleThread implements Runnable{
        int step = 0;
        int progress = 0;
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(50);
                    step++;
                    Message msg = new Message();
                    msg.what = 1;
                    if(progress < mShowProgress){
                        progress = Math.min(progress + step, mShowProgress);
                    }else if(mShowProgress == 0){
                        progress = mShowProgress;
                        msg.obj = progress;
                        circleHandler.sendMessage(msg);
                        break;
                    }else{
                        progress = mShowProgress;
                        break;
                    }
                    msg.obj = progress;
                    circleHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
