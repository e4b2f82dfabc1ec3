/*
 * Lists the staff levels of an income detail in read-only form: for each bean, setData inflates a
 * view_person_level_item row showing the level, unit price, unit and confirmed count, and appends
 * it to this layout.
 */
package com.velnotia.dayrecord.income.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.income.bean.IncomeInfo;

import java.util.List;

public class ViewLayoutIncomeDetailPersonLevel extends LinearLayout {

    public ViewLayoutIncomeDetailPersonLevel(Context context) {
        super(context);
    }

    public ViewLayoutIncomeDetailPersonLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setData(List<IncomeInfo.DetailBean.PersonLevelInfoBean> data) {
        // A null list leaves the layout as it is, and an empty list does the same because the loop
        // never runs.
        if (data == null) return;
        for (IncomeInfo.DetailBean.PersonLevelInfoBean bean : data) {
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.view_person_level_item, null);
            TextView tv_level = viewItem.findViewById(R.id.tv_person_level);
            TextView tv_price = viewItem.findViewById(R.id.tv_person_price);
            TextView tv_unit = viewItem.findViewById(R.id.tv_person_unit);
            TextView tv_num = viewItem.findViewById(R.id.tv_person_num);
            tv_level.setText(bean.getPerLevel());
            tv_price.setText(bean.getPrice());
            tv_unit.setText(bean.getUnit());
            tv_num.setText(bean.getConfirmNum());
            // Nothing is cleared first, so each setData call adds its rows after the rows already
            // shown.
            this.addView(viewItem);
        }
    }
}
