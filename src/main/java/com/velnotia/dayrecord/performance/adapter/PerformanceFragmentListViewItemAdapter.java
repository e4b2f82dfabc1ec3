/*
 * Binds each employee row of a performance list: the name, a total score and three sub-scores,
 * each shown as a label followed by a number that getFontStyle makes bold, larger and colored from
 * a character offset. The page index passed in at construction decides the row checkbox. On page 0
 * it mirrors the row bean's check flag and toggles that flag on click; on other pages it is
 * hidden. A partial refresh with payload type 1 re-applies only the checkbox state instead of
 * rebinding the whole row.
 */
package com.velnotia.dayrecord.performance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.performance.bean.PerformanceBean;

import java.util.List;

public class PerformanceFragmentListViewItemAdapter extends CommonAdapter<PerformanceBean.AllEmployeeListBean> {

    /**
     * Only 0 shows and wires the checkbox; any other value hides it in setCheckBox.
     */
    private final int mPageIndex;

    public PerformanceFragmentListViewItemAdapter(Context mContext, int mPageIndex) {
        super(mContext, R.layout.item_listview_fragment_performance);
        this.mPageIndex = mPageIndex;
    }

    @Override
    protected void refreshItemSingleView(ViewHolder holder, PerformanceBean.AllEmployeeListBean item, int position, List payloads) {
        super.refreshItemSingleView(holder, item, position, payloads);
        // Expects a non-empty payload list whose first element is an Integer: an empty list makes
        // get throw and any other type fails the cast. Type values other than 1 do nothing beyond
        // the base call.
        int type = (int) payloads.get(0);
        NLog.i("PerformanceFragmentListViewItemAdapter:refreshItemSingleView type:" + type);
        if (type == 1) {
            // Re-reads the flag from the bean so the checkbox matches the data source after the
            // flag changed.
            boolean isCheck = item != null ? item.isCheck() : false;
            setCheckBox(holder, isCheck, item);
        }
    }

    @Override
    protected void bindItemData(ViewHolder holder, PerformanceBean.AllEmployeeListBean bean, int position) {
        NLog.i("PerformanceFragmentListViewItemAdapter:bindItemData=========");
        // Values used when bean is null: an empty name, score 0 (shown as 0.0) and unchecked.
        String employeeName = "";
        double totalScore = 0;
        boolean ischeck = false;
        if (bean != null) {
            employeeName = bean.getEmployeeName() ;
            totalScore = bean.getTotalScore() ;
            ischeck = bean.isCheck();
        }

        // The double score is appended after two backspace characters; e.g. a 4-character label
        // and score 85 give a 10-character string: the label, 2 separators, then 85.0.
        String totalSorcestr = NKApplication.getInstance().getApplication().getString(R.string.myperformance_list_item_total) + "\b\b" + totalScore;

        holder.setText(R.id.tv_performance_fragment_name, employeeName);
        // The offset is the label length plus the two separators, so in that example styling
        // starts at index 6 and covers only 85.0, in dark red.
        holder.setText(R.id.tv_performance_fragment_totalScore, getFontStyle(totalSorcestr, NKApplication.getInstance().getApplication().getString(R.string.myperformance_list_item_total).length() + 2, android.R.color.holo_red_dark));
        setCheckBox(holder, ischeck, bean);

        // The three sub-score lines use a single separator, hence label length + 1 as the offset,
        // and all are dark blue.
        String jobProgressStr = NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_progress) + "\b" + bean.getWorkCompletionRate();
        holder.setText(R.id.tv_performance_fragment_jobProgress, getFontStyle(jobProgressStr, NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_progress).length() + 1, android.R.color.holo_blue_dark));

        String jobContributionStr = NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_contribution) + "\b" + bean.getWorkContribution();
        holder.setText(R.id.tv_performance_fragment_jobContribution, getFontStyle(jobContributionStr, NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_contribution).length() + 1, android.R.color.holo_blue_dark));

        String specialBonusStr = NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_specialBonus) + "\b" + bean.getSpecialAddScore();
        holder.setText(R.id.tv_performance_fragment_specialBonus, getFontStyle(specialBonusStr, NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_specialBonus).length() + 1, android.R.color.holo_blue_dark));
    }

    private void setCheckBox(ViewHolder holder, boolean ischeck, PerformanceBean.AllEmployeeListBean performance) {
        // Layouts without this view skip all checkbox handling.
        if (holder.getView(R.id.checkbox_performance) != null) {
            if (mPageIndex == 0) {
                holder.setChecked(R.id.checkbox_performance, ischeck);
                // The listener stores the opposite of the bean's current value into the
                // bean. The bean, not the view, is what the next bind reads.
                holder.setOnClickListener(R.id.checkbox_performance, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //数据源中修改checkbox的状态
                        if (performance.isCheck()) {
                            performance.setCheck(false);
                        } else {
                            performance.setCheck(true);
                        }
                    }
                });
            } else {
                // Pages other than 0 show no selection control at all.
                holder.setVisible(R.id.checkbox_performance, false);
            }
        }
    }


    /**
     * Styles the text from startIndex to the end as bold, 20dp (converted to px) and in the given
     * color resource. startIndex must lie within 0 and name.length(), or setSpan throws.
     */
    public SpannableStringBuilder getFontStyle(String name, int startIndex, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        //从startIndex起的文字使用传入的颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(NKApplication.getInstance().getApplication().getResources().getColor(color));
        //字号色彩粗体修饰
        builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with a single int argument takes pixels, hence the dip2px conversion of
        // 20.
        builder.setSpan(new AbsoluteSizeSpan(UIUtil.dip2px(20)), startIndex, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, startIndex, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
