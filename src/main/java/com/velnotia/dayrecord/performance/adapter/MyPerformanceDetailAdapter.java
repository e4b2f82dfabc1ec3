/*
 * Expandable list for one employee's monthly detail, with three fixed sections: work completion,
 * work contribution and special bonus, each holding a single child row. Every group and child
 * reads the same EmployeeDetailListBean, so getGroup and getChild return that bean for any
 * position. The views choose which value to show from groupPosition alone. Headers carry a section
 * title, and children show the numeric score beside a fixed explanation string. Views are recycled
 * through holders kept in the view tags.
 */
package com.velnotia.dayrecord.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performance.bean.MyPerformanceBean;

public class MyPerformanceDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Shared by all three groups; this adapter never modifies it.
     */
    MyPerformanceBean.EmployeeDetailListBean performance;
    private static final float perStarScore = 0.02f;

    public MyPerformanceDetailAdapter(MyPerformanceBean.EmployeeDetailListBean performance) {
        this.performance = performance;
    }


    @Override
    public int getGroupCount() {
        // Always three sections, whatever the bean contains.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section has exactly one child row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return performance;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return performance;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions. These stay fixed because the group and child counts never change,
        // which is what hasStableIds promises.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // A new header is inflated with its holder in the tag, and a recycled one reuses that tag,
        // so the title is set again on every bind.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_my_performance_detail, parent, false);
            holder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_myperformance_detail_job_progress_label);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        if (holder != null) {
            if (groupPosition == 0) {
                // Titles are the same strings PerformanceDetailAdapter uses for its rows, read
                // through the application context.
                holder.tvItemTitle.setText(NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_progress));
            } else if (groupPosition == 1) {
                holder.tvItemTitle.setText(NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_job_contribution));
            } else if (groupPosition == 2) {
                holder.tvItemTitle.setText(NKApplication.getInstance().getApplication().getString(R.string.myperformance_detail_specialBonus));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_performance_detail, parent, false);
            holder.tvItemDetail = (TextView) convertView.findViewById(R.id.tv_myperformance_detail_job_progress);
            holder.tvItemScore = (TextView) convertView.findViewById(R.id.tv_myperformance_detail_job_score);

            convertView.setTag(holder);

        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Child rows show the raw stored value, not a star count; a completion rate of 0.06 is
        // shown as "0.06" by double-to-string conversion.
        if (holder != null) {
            if (groupPosition == 0) {
                holder.tvItemScore.setText(performance.getWorkCompletionRate() + "");
                holder.tvItemDetail.setText(parent.getContext().getString(R.string.myperformance_detail_tip1));
            } else if (groupPosition == 1) {
                holder.tvItemScore.setText(performance.getWorkContribution() + "");
                holder.tvItemDetail.setText(parent.getContext().getString(R.string.myperformance_detail_tip2));
            }else if (groupPosition == 2) {
                holder.tvItemScore.setText(performance.getSpecialAddScore() + "");
                holder.tvItemDetail.setText(parent.getContext().getString(R.string.myperformance_detail_tip3));
            }
        }
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Holders are static nested classes, so they keep no reference to the adapter.
     */
    static class GroupHolder {
        TextView tvItemTitle;
    }

    static class ChildHolder {
        TextView tvItemDetail;
        TextView tvItemScore;
    }

}
