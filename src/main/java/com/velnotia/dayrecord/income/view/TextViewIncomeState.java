package com.velnotia.dayrecord.income.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velnotia.dayrecord.R;

public class TextViewIncomeState extends AppCompatTextView {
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

    public void setData(int type) {
        if (ifApprove == true) {
            setBackgroundResource(R.drawable.btn_bg_red);
            setText("待审批");
            return;
        }

        switch (type) {
            case 700:
                setBackgroundResource(R.drawable.btn_bg_green);
                setText("已通过");
                break;
            case 100:
                setBackgroundResource(R.drawable.btn_bg_purple);
                setText("草 稿");
                break;
            case 200:
            case 300:
            case 400:
            case 500:
            case 600:
                setBackgroundResource(R.drawable.btn_bg_red);
                setText("审核中");
                break;
        }

    }

}
