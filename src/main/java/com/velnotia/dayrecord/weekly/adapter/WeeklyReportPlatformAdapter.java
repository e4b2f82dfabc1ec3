/*
 * Fills one row of the item_weekly_report_platform layout per MPlatformLog, writing its eleven
 * report fields to views tx1 through tx11 and the author name and plan date to their own views.
 * Blank fields rely on the MPlatformLog getters, most of which turn null or empty into an empty
 * string.
 */
package com.velnotia.dayrecord.weekly.adapter;

import android.content.Context;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.weekly.bean.MPlatformLog;

public class WeeklyReportPlatformAdapter extends CommonAdapter<MPlatformLog> {


    public WeeklyReportPlatformAdapter(Context context) {
        super(context, R.layout.item_weekly_report_platform);
    }

    @Override
    protected void bindItemData(ViewHolder holder, MPlatformLog data, int item) {
        if (data == null) {
            return;
        }

        // An empty or absent field shows blank (TextView shows null as "").
        holder.setText(R.id.tx1, data.getBidding());
        holder.setText(R.id.tx2, data.getThisWeekPsaleCondition());
        holder.setText(R.id.tx3, data.getFutureBidding());
        holder.setText(R.id.tx4, data.getConfirmRevenue());
        holder.setText(R.id.tx5, data.getAccumulativeRevenue());
        holder.setText(R.id.tx6, data.getProblem());
        holder.setText(R.id.tx7, data.getKeyMemeber());
        holder.setText(R.id.tx8, data.getTraining());
        holder.setText(R.id.tx9, data.getPatent());
        holder.setText(R.id.tx10, data.getCoordinate());
        holder.setText(R.id.tx11, data.getSuggestion());

        // Unlike the other getters used here, getUserName has no empty-string guard and hands its
        // raw value to setText.
        holder.setText(R.id.dx_name, data.getUserName());
        holder.setText(R.id.dx_date, data.getPlanDate());


    }


}
