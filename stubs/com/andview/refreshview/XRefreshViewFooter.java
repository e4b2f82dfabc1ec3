/* Stand-in for the XRefreshView library (com.andview.refreshview), which the registry does not serve:
 * the load-more footer, a row with a small spinner and a status text. While hidden it has no content
 * and no padding, so it takes no height, also when it sits in a RecyclerView as the last item. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRefreshViewFooter extends LinearLayout {
    static final int STATE_HIDDEN = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_COMPLETE = 2;
    static final int STATE_FAILED = 3;

    private final ProgressBar progressBar;
    private final TextView textView;
    private final int padding;
    private int state = -1;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setTextSize(14);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_HIDDEN);
    }

    int getState() {
        return state;
    }

    /** Shows one of the STATE_* looks: nothing, loading, loaded, or failed (tap to retry). */
    void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        if (newState == STATE_HIDDEN) {
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            setPadding(0, 0, 0, 0);
            return;
        }
        setPadding(padding, padding, padding, padding);
        textView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(newState == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (newState == STATE_LOADING) {
            textView.setText("正在加载...");
        } else if (newState == STATE_COMPLETE) {
            textView.setText("加载完成");
        } else {
            textView.setText("加载失败，点击重试");
        }
    }
}
