/*
 * Shows an income record's approval status as a coloured label: setData picks a background
 * drawable and a text from a state code, unless setIfApprove(true) was called first, in which case
 * the red pending-approval label wins whatever the state is.
 */
package com.velnotia.dayrecord.income.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.income.bean.IncomeState;

public class TextViewIncomeState extends AppCompatTextView {
    /**
     * setData reads this before the state on every call and never resets it, so once true the view
     * keeps the pending-approval label until this is set back to false.
     */
    private boolean ifApprove = false;

    public TextViewIncomeState(Context context) {
        super(context);
    }

    public TextViewIncomeState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIfApprove(boolean ifApprove) {
        this.ifApprove = ifApprove;
    }

    public void setData(int state) {
        if (ifApprove == true) {
            setBackgroundResource(R.drawable.btn_bg_red);
            setText("待审批");
            return;
        }

        // A state matching none of these cases leaves the background and text from the previous
        // call, or the view's defaults on the first call.
        switch (state) {
            // Finished records get the green approved label, drafts get purple, and the five
            // manager, department, sales, operative and finance states share the red under-review
            // label.
            case IncomeState.State.FINISH:
                setBackgroundResource(R.drawable.btn_bg_green);
                setText("已通过");
                break;
            case IncomeState.State.DRAFT:
                setBackgroundResource(R.drawable.btn_bg_purple);
                setText("草 稿");
                break;
            case IncomeState.State.UNMANAGER:
            case IncomeState.State.UNDEPARTMANAGER:
            case IncomeState.State.UNSALES:
            case IncomeState.State.UNOPERATIVE:
            case IncomeState.State.UNFINANCE:
                setBackgroundResource(R.drawable.btn_bg_red);
                setText("审核中");
                break;
        }

    }

}
