package com.velnotia.dayrecord.weekly.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.weekly.bean.MPlatformLog;

/**
 * One row per platform log. Every text field gets a fallback when empty.
 */
public class WeeklyReportPlatformAdapter extends CommonAdapter<MPlatformLog> {


    public WeeklyReportPlatformAdapter(Context context) {
        super(context, R.layout.item_weekly_report_platform);
    }

    @Override
    protected void bindItemData(ViewHolder holder, MPlatformLog data, int item) {
        if (data == null) {
            return;
        }

        // An empty field shows blank. The MPlatformLog getters turn null into "", so isEmpty here
        // catches both absent and empty values.
        holder.setText(R.id.tx1, TextUtils.isEmpty(data.getBidding()) ? "" : data.getBidding());
        holder.setText(R.id.tx2, TextUtils.isEmpty(data.getThisWeekPsaleCondition()) ? "" : data.getThisWeekPsaleCondition());
        holder.setText(R.id.tx3, TextUtils.isEmpty(data.getFutureBidding()) ? "" : data.getFutureBidding());
        holder.setText(R.id.tx4, TextUtils.isEmpty(data.getConfirmRevenue()) ? "" : data.getConfirmRevenue());
        holder.setText(R.id.tx5, TextUtils.isEmpty(data.getAccumulativeRevenue()) ? "" : data.getAccumulativeRevenue());
        holder.setText(R.id.tx6, TextUtils.isEmpty(data.getProblem()) ? "" : data.getProblem());
        holder.setText(R.id.tx7, TextUtils.isEmpty(data.getKeyMemeber()) ? "" : data.getKeyMemeber());
        holder.setText(R.id.tx8, TextUtils.isEmpty(data.getTraining()) ? "" : data.getTraining());
        holder.setText(R.id.tx9, TextUtils.isEmpty(data.getPatent()) ? "" : data.getPatent());
        holder.setText(R.id.tx10, TextUtils.isEmpty(data.getCoordinate()) ? "" : data.getCoordinate());
        holder.setText(R.id.tx11, TextUtils.isEmpty(data.getSuggestion()) ? "" : data.getSuggestion());

        holder.setText(R.id.dx_name, TextUtils.isEmpty(data.getPlanDate()) ? "" : data.getPlanDate());
        holder.setText(R.id.dx_date, TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());


    }


}
