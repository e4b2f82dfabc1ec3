/*
 * Binds MProWeeklyInfo items to rows of the item_weekly_report_project layout, showing the project
 * name, risk, advice, the date range, this and next week's work and a week heading. The role
 * string given at construction, together with each record's submit flag, decides whether the row's
 * edit control is shown. Records also get their row index stored on bind.
 */
package com.velnotia.dayrecord.weekly.adapter;

import android.content.Context;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.weekly.WeeklyReportActivity;
import com.velnotia.dayrecord.weekly.bean.MProWeeklyInfo;

import java.util.List;

public class WeeklyReportProjectAdapter extends CommonAdapter<MProWeeklyInfo> {

    /**
     * Role fixed for the adapter's lifetime; when it equals WeeklyReportActivity.ROLE_PROJECT_SUM
     * the edit control is hidden on every row.
     */
    private String currentRole;

    public WeeklyReportProjectAdapter(Context context, String currentRole) {
        super(context, R.layout.item_weekly_report_project);
        this.currentRole = currentRole;
    }

    @Override
    protected void bindItemData(ViewHolder holder, MProWeeklyInfo data, int item) {
        if (data == null) {
            return;
        }
        // As in the platform adapter, an empty field shows blank.
        holder.setText(R.id.week_advice, data.getSuggestion());
        holder.setText(R.id.week_danger, data.getProjectRisk());
        holder.setText(R.id.week_des, data.getProjectName());

        // Date range is the two dates joined by "至", for example a start "A" and end "B" show as
        // "A至B".
        holder.setText(R.id.week_time, data.getStartDate() + "至" + data.getEndDate());
        holder.setText(R.id.week_done, data.getThisWeekWorks());
        holder.setText(R.id.week_todo, data.getNextWeekWorks());
        holder.setText(R.id.week_need, data.getCoordinate());
        // Builds the heading as "第" + week + "周周报", so week 3 reads "第3周周报".
        holder.setText(R.id.week_zhou, "第" + data.getWeek() + "周" + "周报");
        data.setPosition(item);
        // In the summary role the submit flag is not checked at all.
        if (WeeklyReportActivity.ROLE_PROJECT_SUM.equals(currentRole)){
            holder.setVisible(R.id.week_edit, false);
        }else{
            if (data.isSubmit()) {
                //已提交
                holder.setVisible(R.id.week_edit, false);
                holder.setClickable(R.id.week_edit, false);
            } else {
                //未提交
                holder.setVisible(R.id.week_edit, true);
                // Only unsubmitted rows get the record as the edit control's tag and a transparent
                // background.
                holder.setClickable(R.id.week_edit, true);
                holder.setTag(R.id.week_edit, data);
                holder.setBackgroundRes(R.id.week_edit, android.R.color.transparent);
            }
        }
    }

    @Override
    protected void refreshItemSingleView(ViewHolder viewHolder, MProWeeklyInfo model, int position, List<Object> payloads) {
        // After the superclass call only the null check runs; the payload value drives no view
        // change.
        super.refreshItemSingleView(viewHolder, model, position, payloads);
        if (model == null) {
            return;
        }
        int itemP = (int) payloads.get(0);
    }

}
