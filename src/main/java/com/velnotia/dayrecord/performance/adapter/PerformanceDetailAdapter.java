/*
 * Shows the three score parts of one record as star ratings, converting between stored values and
 * stars at 0.02 per star. When enabled by the activity, each rating change is written back into
 * the same record object that the activity later submits. Otherwise the bars are indicator-only.
 * setRatingBarEnable must be called before the list first builds rows, since getView reads the
 * flag on every bind.
 */
package com.velnotia.dayrecord.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performance.bean.PerformanceBean;

public class PerformanceDetailAdapter extends BaseAdapter {
    PerformanceBean.AllEmployeeListBean performance;
    /**
     * Value of one star: stored score = stars × 0.02, so 5 stars is about 0.1.
     */
    private static final Float perStarScore = 0.02f;
    private boolean ratingBarEnable;

    public PerformanceDetailAdapter(PerformanceBean.AllEmployeeListBean performance) {
        this.performance = performance;
    }

    @Override
    public int getCount() {
        // No record means an empty list; otherwise there are always three rows.
        return performance == null ? 0 : 3;
    }

    @Override
    public Object getItem(int position) {
        return performance;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_performance_detail, parent, false);
            holder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_performance_detail_label);
            holder.ratingBarScore = (RatingBar) convertView.findViewById(R.id.performance_detail_item_score);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(position == 0){
            // The double passes through its string form into a float and is divided by the
            // per-star value, so a stored 0.1 gives a rating of about 5.
            float score = Float.parseFloat("" + performance.getWorkCompletionRate()) / perStarScore;
            holder.ratingBarScore.setRating(score);
            holder.tvItemTitle.setText(NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_progress));
        }
        else if(position == 1){
            float score = Float.parseFloat("" + performance.getWorkContribution())/ perStarScore;
            holder.ratingBarScore.setRating(score);
            holder.tvItemTitle.setText(NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_contribution));
        }
        else if (position == 2){
            float score = Float.parseFloat("" + performance.getSpecialAddScore()) / perStarScore;
            holder.ratingBarScore.setRating(score);
            holder.tvItemTitle.setText(NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_specialBonus));
        }

        // In edit mode each bind installs a listener for this position, replacing any earlier one
        // on a recycled bar. It then writes the bar's current rating back at once, so the record
        // holds what the bar shows.
        if (ratingBarEnable) {
            holder.ratingBarScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    setItemContentScore(rating, position);
                }
            });
            setItemContentScore(holder.ratingBarScore.getRating(), position);
        } else {
            holder.ratingBarScore.setIsIndicator(true);
        }
        return convertView;
    }

    /**
     * Inverse of the conversion in getView: a rating of 3.5 stores about 3.5 × 0.02 = 0.07 into
     * the field for the row's position. Positions other than 0–2 are ignored.
     */
    private void setItemContentScore(float rating, int position) {
        double score = rating * perStarScore;
        if(position == 0 ){
            performance.setWorkCompletionRate(score);

        }
        else if(position == 1){
            performance.setWorkContribution(score);
        }
        else if(position == 2){
            performance.setSpecialAddScore(score);
        }
    }

    class ViewHolder {
        TextView tvItemTitle;
        RatingBar ratingBarScore;

    }

    /**
     * The activity sets this while building the footer, before setAdapter, so the first rows
     * already use it.
     */
    public void setRatingBarEnable(boolean ratingBarEnable) {
        this.ratingBarEnable = ratingBarEnable;
    }

}
