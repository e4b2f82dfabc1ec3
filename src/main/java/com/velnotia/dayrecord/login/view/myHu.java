/*
 * Paints a filled white half-oval, like a dome, across the top of the view.
 */
package com.velnotia.dayrecord.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class myHu extends View {
    private int mCircleWidth=3;
    private Paint mPaint;
    public myHu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint=new Paint();
    }
    public myHu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public myHu(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setColor(Color.WHITE);

        // The oval's box is the full width by one third of the height. With a height of 600 it
        // spans y 0 to 200. Sweeping -180 degrees from 0 fills its upper half, so the shape covers
        // y 0 to 100.
        RectF rectf=new RectF(0,0,getWidth(),getHeight()/3);
        canvas.clipRect(0,0,getWidth(),getHeight());
        canvas.drawArc(rectf,0,-180,false,mPaint);
    }
}
