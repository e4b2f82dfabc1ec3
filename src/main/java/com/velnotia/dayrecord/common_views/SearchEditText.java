/*
 * Turns typed search words into removable chips. On the keyboard's search action the text is split
 * on spaces, each non-empty word becomes a styled TextView added to the inflated container, and
 * the input is cleared. The words are also appended to result, each followed by a space, and the
 * whole accumulated string is sent to OnSearchChangeListener. Pressing delete on an empty input
 * removes the last chip and its word from result, and the listener is told the removed index and
 * the new string. clearEdit resets chips, input and result together.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;

public class SearchEditText extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mContainer;
    private View mView;
    private EditText mEditText = null;
    /**
     * Accumulated query: every word submitted so far, each followed by one space, for example "cat
     * dog ". Chips are made only for non-empty words, but result gets every split piece, so it can
     * hold extra spaces.
     */
    private String result = "";
    private OnSearchChangeListener mSearchChangeListener;


    public SearchEditText(Context context) {
        this(context, null);

    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void setOnSearchChangeListener(OnSearchChangeListener mSearchChangeListener) {
        this.mSearchChangeListener = mSearchChangeListener;
    }

    private void init(final Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflated without a parent, then added with MATCH_PARENT params and 15 px side margins.
        // The layout must contain a LinearLayout with id layout and an EditText with id edittext.
        mView = mInflater.inflate(R.layout.search_edittext_layout, null);

        LayoutParams mLayoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutParams.leftMargin = 15;
        mLayoutParams.rightMargin = 15;
        this.addView(mView, mLayoutParams);
        mContainer = (LinearLayout) mView.findViewById(R.id.layout);
        mEditText = (EditText) mView.findViewById(R.id.edittext);

        mEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // DEL arrives as both a key-down and a key-up event. Only the key-down is acted on,
                // and the 300 ms throttle limits how fast repeats remove characters or chips.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && isNotFastClick()) {
                    // Delete is handled here rather than by the EditText. It always removes the
                    // last character and puts the cursor at the end, wherever the cursor was.
                    if (mEditText.getText().toString().length() > 0) {
                        String str = mEditText.getText().toString();
                        str = str.substring(0, str.length() - 1);
                        mEditText.setText(str);
                        mEditText.setSelection(str.length());
                    } else {
                        // When the input is already empty, delete removes the last chip instead,
                        // if there is one.
                        if (mContainer.getChildCount() > 0) {

                            if (mSearchChangeListener!=null){
                                // The listener gets the index of the last chip before that chip is
                                // removed. Only the last occurrence of the chip's text, with its
                                // trailing space, is dropped from result.
                                mSearchChangeListener.removeView(mContainer.getChildCount()-1);
                                // The chip's text is read before removeViewAt below. Example: with
                                // result "cat dog " and last chip dog, lastIndexOf finds 4 and
                                // result becomes "cat ".
                                String a=((TextView)mContainer.getChildAt(mContainer.getChildCount()-1)).getText().toString();
                                int idx=result.lastIndexOf(a+" ");
                                if (idx>=0){
                                    result=result.substring(0,idx)+result.substring(idx+a.length()+1);
                                }
                                // Both branches report the shortened result; an empty result is
                                // sent as "".
                                if (!result.equals("") && result!=null){
                                    if (mSearchChangeListener!=null) {
                                        mSearchChangeListener.searchChange(result);
                                    }
                                }else{
                                    if ((result==null||result.equals("")) && mSearchChangeListener!=null) {
                                        mSearchChangeListener.searchChange("");
                                    }
                                }
                            }
                            mContainer.removeViewAt(mContainer.getChildCount() - 1);

                        }


                    }
                }
                // Every DEL event is consumed, including DEL events rejected by the throttle.
                // Other keys are passed on.
                return keyCode == KeyEvent.KEYCODE_DEL;
            }
        });

        // Returns true for every editor action, so the keyboard's default handling of any action
        // is suppressed.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Blank or whitespace-only input is ignored, and result and the chips are left
                    // unchanged.
                    if (mEditText.getText().toString().trim().equals("")) {
                        return true;
                    }


                    // split drops trailing empty pieces but keeps inner ones. "cat  dog" gives
                    // cat, empty, dog, so result gains "cat  dog " while only two chips are added.
                    final String[] list = mEditText.getText().toString().split(" ");
                    for (int i = 0; i < list.length; i++) {
                        result = result + list[i] + " ";
                    }
                    for (int i = 0; i < list.length; i++) {
                        if (!list[i].toString().equals("")) {
                            TextView view = new TextView(context);

                            view.setText(list[i]);
                            view.setTextSize(12);
                            view.setTextColor(Color.parseColor("#489DFF"));
                            view.setPadding(20,10,50,10);
                            view.setBackgroundResource(R.drawable.eidt_text);
                            view.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin=10;

                            view.setLayoutParams(params);

                            // The words are already in list, so clearing the input here does not
                            // affect the rest of the loop.
                            mEditText.setText("");
                            mContainer.addView(view);
                        }
                    }
                    // The listener receives the whole accumulated query, not only the words just
                    // submitted.
                    if (!result.equals("") && result!=null) {
                        //最后显示的结果功能入口
                        if (mSearchChangeListener != null)
                            mSearchChangeListener.searchChange(result);
                    }
                }
                return true;
            }
        });
    }


    public EditText getEditText() {
        return mEditText;
    }

    public LinearLayout getContainer() {
        return mContainer;
    }

    /**
     * Resets chips, input and result together and does not notify the listener.
     */
    public void clearEdit() {
        mContainer.removeAllViews();
        mEditText.setText("");
        result = "";
    }

    /**
     * 搜索面板监听
     */
    public interface OnSearchChangeListener {
        /**
         * Receives the whole accumulated query after each submit or chip removal.
         */
        void searchChange(String result);

        /**
         * Receives the container index of the chip that is about to be removed.
         */
        void removeView(int a);
    }
    // 两次点击按钮之间的点击间隔不能少于300毫秒
    private static final int MIN_CLICK_DELAY_TIME = 300;
    /**
     * Time of the last accepted delete in epoch milliseconds; a rejected call leaves it unchanged.
     */
    long lastClickTime = 0;
    /**
     * Returns true and records the time when at least 300 ms have passed since the last accepted
     * call. Example: calls at 1000, 1200 and 1350 ms give true, false, true, because 1200 is 200
     * ms after 1000 and 1350 is 350 ms after it.
     */
    public boolean isNotFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = currentClickTime;
        } else {
            flag = false;
        }
        return flag;
    }
}
