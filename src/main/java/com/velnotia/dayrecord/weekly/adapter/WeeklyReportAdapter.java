/*
 * Binds WeekRecord items to rows of the item_weekly_report layout, showing the week number, the
 * date range, the content text and a submit or submitted indicator. A full bind goes through
 * bindItemData, while a partial refresh whose first payload is REFRESH_DAYRECORD_CONTENT goes
 * through refreshItemSingleView and rewrites only the content and the indicator. Both paths end in
 * showImage, so the indicator rule lives in one place.
 */
package com.velnotia.dayrecord.weekly.adapter;

import android.content.Context;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.weekly.bean.WeekRecord;

import java.util.List;

public class WeeklyReportAdapter extends CommonAdapter<WeekRecord> {
    /**
     * Payload value that makes refreshItemSingleView redraw only the content text and the
     * indicator.
     */
    public static final int REFRESH_DAYRECORD_CONTENT = 0;


    public WeeklyReportAdapter(Context context) {
        super(context, R.layout.item_weekly_report);
    }


    @Override
    protected void bindItemData(ViewHolder holder, WeekRecord data, int item) {
        if (data != null) {
            holder.setText(R.id.dx_form_dayrecord_week, data.getZhou() + "周");
            holder.setText(R.id.dx_form_dayrecord_time, data.getStartDate() + "至" +
                    data.getEndDate());

            // Content shows blank when StringUtil.isNull reports it empty or when it is the
            // literal text "null".
            holder.setText(R.id.dx_form_dayrecord_content, StringUtil.isNull(data.getContent())
                    || data.getContent().equals("null") ?
                    "" : data.getContent());
            // Each bound record keeps the row index it was last drawn at.
            data.setPosition(item);
            showImage(holder, data);
        }
    }

    @Override
    protected void refreshItemSingleView(ViewHolder viewHolder, WeekRecord weekRecord, int position, List<Object> payloads) {
        super.refreshItemSingleView(viewHolder, weekRecord, position, payloads);
        NLog.i("WeeklyReportAdapter  refreshItemSingleView  weekRecord :" + weekRecord);
        if (weekRecord == null) {
            return;
        }
        // Only the first payload is read, so a partial refresh must carry at least one payload and
        // the first must be an Integer.
        int itemP = (int) payloads.get(0);
        // Any other payload value changes nothing beyond what the superclass call did.
        switch (itemP) {
            case REFRESH_DAYRECORD_CONTENT:
                viewHolder.setText(R.id.dx_form_dayrecord_content, StringUtil.isNull(weekRecord.getContent())
                        || weekRecord.getContent().equals("null") ?
                        "" : weekRecord.getContent());
                showImage(viewHolder, weekRecord);
                break;
        }
    }

    /**
     * 显示“提交”按钮或“已提交”图片
     */
    private void showImage(ViewHolder holder, WeekRecord weekRecord) {
        NLog.i("WeeklyReportAdapter  showImage  weekRecord.getIfEdit() :" + weekRecord.getIfEdit());
        // Only the exact string "false" counts as submitted; null or any other value shows the
        // submit view instead.
        if ("false".equals(weekRecord.getIfEdit())) {
            holder.setVisible(R.id.dx_img_commit, false);
            holder.setVisible(R.id.dx_img_commited, true);
            holder.setImageResource(R.id.dx_img_commited, R.drawable.had_submit);
        } else {
            holder.setVisible(R.id.dx_img_commit, true);
            holder.setVisible(R.id.dx_img_commited, false);
            // The record is stored as the submit view's tag, so whoever handles that view can read
            // which record it belongs to.
            holder.setTag(R.id.dx_img_commit, weekRecord);
        }
    }

}
