/*
 * Binds one month's row of the employee's own performance list. The row shows the month, the
 * grading opinion or a fallback tip, the project name or "--", a progress bar and the raw total.
 */
package com.velnotia.dayrecord.performance.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performance.bean.MyPerformanceBean;

import java.util.List;

public class MyPerformanceAdapter extends CommonAdapter<MyPerformanceBean.EmployeeDetailListBean> {
    //绩效考核总分
    private static final double TOTAL_SCORE = 0.3;

    public MyPerformanceAdapter(Context context) {
        super(context, R.layout.item_my_performance);
    }

    @Override
    protected void bindItemData(ViewHolder holder, MyPerformanceBean.EmployeeDetailListBean itemData, int position) {
        String month = "", projectName = "", remark = "";
        double scoreAll = 0;

        if (itemData != null) {
            remark = itemData.getRemark();
            month = itemData.getMonth();
            projectName = itemData.getProjectName();
            scoreAll = itemData.getTotalScore();
        }

        boolean tip = true;
        // An empty remark and the literal text "null" both fall back to the tip string.
        if (!TextUtils.isEmpty(remark) && !"null".equals(remark)) {
            tip = false;
        }
        // The int cast truncates. A total of 0.15 gives 0.15 / 0.3 × 100 = 50, and totals above
        // 0.3 give more than 100.
        float progress = (float) (scoreAll / TOTAL_SCORE) * 100;

        holder.setText(R.id.tv_myperformance_month, month);
        String tipTemp = NKApplication.getInstance().getApplication().getApplicationContext().getString(R.string.myperformance_detail_tip1);
        holder.setText(R.id.tv_myperformance_grading_opinion, tip ? tipTemp : remark);
        holder.setText(R.id.tv_myperformance_project_name, TextUtils.isEmpty(projectName) ? "--" : projectName);
        holder.setProgress(R.id.progress_total, (int) progress);
        holder.setText(R.id.tv_myperformance_total, String.valueOf(scoreAll));
    }


    @Override
    public void update(List<MyPerformanceBean.EmployeeDetailListBean> list) {
        super.update(list);
    }
}
