/*
 * Draws a vertical strip of index letters in equal slots. Touches are handled in
 * dispatchTouchEvent, which maps the finger's y to a letter, tells the listener and the overlay
 * TextView when the letter changes, and clears everything on release. The choose field is shared
 * with onDraw, which highlights the selected letter.
 */
package com.velnotia.dayrecord.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引栏（A-Z 和 #）。手指按住或滑过某个字母时回调 OnTouchingLetterChangedListener，
 * 并在 setTextView 给出的 TextView 中放大显示该字母；抬起后隐藏。
 */
public class SideBar extends View {

    /**
     * Sets both the drawing order and the index that a touch maps to; its length is used as the
     * slot count in both places.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView mTextDialog;
    /**
     * -1 means no letter is selected, which is the state between touches.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示当前字母的浮层
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slice of the height: for example, 540 px over 27 letters gives
        // 20 px per slot.
        float singleHeight = (float) height / LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Centres the letter horizontally by subtracting half of its measured width from the
            // middle of the view.
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // Puts the baseline at the slot's centre plus a third of the text size, so that the
            // glyph looks roughly centred within its slot.
            float yPos = singleHeight * i + singleHeight / 2 + paint.getTextSize() / 3;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int oldChoose = choose;
        // Example: with a height of 540, y = 105 gives 105 / 540 * 27 = 5.25, which truncates to
        // index 5, "F". Indexes outside 0 to 26, from touches beyond the view, are dropped by the
        // range check below.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release or cancel the background, the highlight and the overlay are cleared; the
            // listener is not called.
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(Color.parseColor("#22000000"));
            // Fires only when the index changes, so holding a finger on one letter does not repeat
            // the callback.
            if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = c;
                invalidate();
            }
        }
        // Always consumes the event and never calls super, so onTouchEvent and any OnTouchListener
        // set on this view never run.
        return true;
    }
}
