/*
 * Editable staff-level list for a new income entry. setData inflates one row per bean, each with
 * an EditText for the confirmed count, and records the row's price and editor in two lists at the
 * bean's index in mData. Every edit recomputes the total through calcLineAmount and reports it to
 * the listener, and saveData later writes the typed counts and rounded line totals back into the
 * same beans. setData must run first; the indexes line up only while it has run once, because the
 * lists are appended to, never cleared.
 */
package com.velnotia.dayrecord.income.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.income.bean.IncomeNewInfo;

import java.util.ArrayList;
import java.util.List;

public class ViewLayoutIncomeNewlPersonLevel extends LinearLayout {
    /**
     * priceList, editList and mData run in parallel, so index i in each refers to the same row.
     */
    List<String> priceList = new ArrayList<>();
    List<EditText> editList = new ArrayList<>();
    EditChangedListener listener;
    List<IncomeNewInfo.DetailBean> mData = null;

    public ViewLayoutIncomeNewlPersonLevel(Context context) {
        super(context);
    }

    public ViewLayoutIncomeNewlPersonLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setData(List<IncomeNewInfo.DetailBean> data, EditChangedListener mListener) {
        mData = data;
        this.listener = mListener;
        for (IncomeNewInfo.DetailBean bean : data) {
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.view_new_person_level_item, null);
            TextView tv_level = viewItem.findViewById(R.id.tv_person_level);
            TextView tv_price = viewItem.findViewById(R.id.tv_person_price);
            TextView tv_unit = viewItem.findViewById(R.id.tv_person_unit);
            EditText et_num = viewItem.findViewById(R.id.et_person_num);

            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A lone decimal point is cleared so Float.parseFloat never sees "."; the
                    // clear fires this watcher again with empty text, which then reports the total
                    // with this row skipped.
                    if (s.toString().equals(".")) s.clear();
                    else {
                        mListener.onChanged(calcLineAmount());
                    }
                }
            });

            tv_level.setText(bean.getPerLevel());
            tv_price.setText(bean.getPrice());
            tv_unit.setText(bean.getUnit());

            String sConfirmNum = bean.getConfirmNum();
            // A count of "0" leaves the field empty. setText fires the watcher added above before
            // this row joins priceList and editList, so the total reported then leaves out this
            // row and any later rows.
            if (!sConfirmNum.equals("0")) {
                et_num.setText(sConfirmNum);
                et_num.setSelection(sConfirmNum.length());
            }

            priceList.add(bean.getPrice());
            editList.add(et_num);
            this.addView(viewItem);
        }
    }

    public float calcLineAmount() {
        float totalAmount = 0;
        for (int i = 0; i < priceList.size(); i++) {
            EditText et_num = editList.get(i);
            if (!TextUtils.isEmpty(et_num.getText().toString())) {
                // Example: price "12.5" and count "3" add 37.5; Float.parseFloat also accepts "3."
                // as 3.0.
                float subAmount = Float.parseFloat(priceList.get(i)) * Float.parseFloat(et_num.getText().toString());
                totalAmount += subAmount;
            }
        }
        return totalAmount;
    }

    public List<IncomeNewInfo.DetailBean> saveData() {
        for (int i = 0; i < editList.size(); i++) {
            EditText et_num = editList.get(i);
            // An empty field is stored as "0", so the parse below always has a number to read.
            if (TextUtils.isEmpty(et_num.getText().toString())) {
                mData.get(i).setConfirmNum("0");
            } else
                mData.get(i).setConfirmNum(et_num.getText().toString());

            // Example: count "2" times price "0.33333" gives 0.66666; times 10000 that is 6666.6,
            // which rounds to 6667, so "0.6667" is stored.
            float value = Float.parseFloat(mData.get(i).getConfirmNum()) * Float.parseFloat(mData.get(i).getPrice());
            // round to four decimal places
            float result = (float) (Math.round(value * 10000.0d) / 10000.0d);
            mData.get(i).setCount_total(String.valueOf(result));
        }
        return mData;
    }

    public interface EditChangedListener {
        void onChanged(float amount);
    }
}
