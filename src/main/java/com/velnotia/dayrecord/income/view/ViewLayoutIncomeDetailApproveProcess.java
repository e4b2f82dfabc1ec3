/*
 * Builds the approval-history list on an income detail screen: setData inflates one
 * view_approve_process_item row per approval step, fills its name, time, opinion and description
 * from the bean, and appends the rows in list order.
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

public class ViewLayoutIncomeDetailApproveProcess extends LinearLayout {

    public ViewLayoutIncomeDetailApproveProcess(Context context) {
        super(context);
    }

    public ViewLayoutIncomeDetailApproveProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setData(List<IncomeInfo.DetailBean.SpFloatInfoBean> spFloatInfo) {
        for (IncomeInfo.DetailBean.SpFloatInfoBean bean : spFloatInfo) {
            // Inflating with a null parent means the row root's layout params from XML are
            // dropped, and addView gives the row this LinearLayout's default params instead.
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.view_approve_process_item, null);
            TextView tv_name = viewItem.findViewById(R.id.tv_operate_name);
            TextView tv_time = viewItem.findViewById(R.id.tv_operate_time);
            TextView tv_opinion = viewItem.findViewById(R.id.tv_operate_opnion);
            TextView tv_desc = viewItem.findViewById(R.id.tv_operate_desc);

            tv_name.setText(bean.getSpName());
            tv_time.setText(bean.getSpTime());
            tv_opinion.setText(bean.getSpOption());
            tv_desc.setText(bean.getSpDscription());
            // Rows are only appended, so a second setData call adds its steps below the first; the
            // list must not be null, since the loop has no null check.
            this.addView(viewItem);
        }
    }
}
