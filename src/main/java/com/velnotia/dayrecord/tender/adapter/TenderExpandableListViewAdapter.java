/*
 * Shows Tender records grouped under string keys in an expandable list. parentList maps each group
 * position to its key, and dataset maps each key to that group's children. A group row shows its
 * key and child count; a child row shows the insert date, the name and a coloured status label,
 * plus a two-action swipe panel that only list types 1 and 3 enable. Clicks on a child row and on
 * its actions go through onClick, which reads the child and group positions from view tags and
 * forwards them to the OnItemClickListener.
 */
package com.velnotia.dayrecord.tender.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.SwipeLayout;
import com.velnotia.dayrecord.tender.model.Tender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TenderExpandableListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Group key to that group's tenders; a missing or empty list counts as no children.
     */
    private HashMap<String, List<Tender>> dataset = new HashMap<>();
    /**
     * Group position to key. Every lookup indexes this list, so it must hold the same keys as
     * dataset in display order.
     */
    private List<String> parentList = new ArrayList<>();

    // 声明接口变量
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * List type fixed at construction; it decides which child rows can swipe and how their actions
     * are labelled.
     */
    private int type;

    public TenderExpandableListViewAdapter(List<Tender> datas, int type) {
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return dataset.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a key with no list; otherwise the list size.
        if (dataset.get(parentList.get(groupPosition)) == null)
            return 0;
        return (dataset.get(parentList.get(groupPosition)).size() > 0 ?
                dataset.get(parentList.get(groupPosition)).size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataset.get(parentList.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataset.get(parentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so the list view does not keep
        // ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder = new GroupHolder();
        if (convertView == null) {
            // A recycled view is reused. Inflating with a null parent means the layout root's XML
            // layout parameters are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_parent, null);
        }
        holder.expand_parent_name = (TextView) convertView.findViewById(R.id.expand_parent_name);
        holder.child_no = (TextView) convertView.findViewById(R.id.child_no);
        holder.tv_leader = (TextView) convertView.findViewById(R.id.tv_leader);

        holder.expand_parent_name.setText(parentList.get(groupPosition));
        // The count text is "0" for a missing or empty list; otherwise the size, for example 5
        // children show "5".
        if (dataset.get(parentList.get(groupPosition)) == null || dataset.get(parentList.get(groupPosition)).size() == 0) {
            holder.child_no.setText("0");
        } else {
            holder.child_no.setText(dataset.get(parentList.get(groupPosition)).size() + "");
        }

        holder.child_no.setTextColor(Color.parseColor("#0F92E4"));

        convertView.setTag(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder = new ChildHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_tender_swap, null);
        }

        // Both date fields are filled from the same insert date.
        holder.child_startTime = (TextView) convertView.findViewById(R.id.child_dept);
        holder.child_endTime = (TextView) convertView.findViewById(R.id.child_email);
        holder.child_name = (TextView) convertView.findViewById(R.id.child_name);
        holder.child_status = (TextView) convertView.findViewById(R.id.child_status);
        holder.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
        if (dataset.get(parentList.get(groupPosition)) == null && dataset.get(parentList.get(groupPosition)).size() <= 0) {
            return convertView;
        }
        Tender tender = dataset.get(parentList.get(groupPosition)).get(childPosition);
        holder.child_startTime.setText(tender.getInsertdatabasedate());
        holder.child_endTime.setText(tender.getInsertdatabasedate());
        holder.child_name.setText(tender.getInviteTendersName());
        // Status codes map to labels: "0" unassigned, "1" assigned and "3" awaiting confirmation
        // in blue; "2" refused and "4" rejected in red. Any other code leaves a recycled row's
        // text and colour in place.
        if ("0".equals(tender.getStatus())) {
            holder.child_status.setText("未指派");
            holder.child_status.setTextColor(Color.parseColor("#0F92E4"));
        } else if ("1".equals(tender.getStatus())) {
            holder.child_status.setText("已指派");
            holder.child_status.setTextColor(Color.parseColor("#0F92E4"));
        } else if ("2".equals(tender.getStatus())) {
            holder.child_status.setText("已拒绝");
            holder.child_status.setTextColor(Color.parseColor("#cc0000"));
        } else if ("3".equals(tender.getStatus())) {
            holder.child_status.setText("待确认");
            holder.child_status.setTextColor(Color.parseColor("#0F92E4"));
        } else if ("4".equals(tender.getStatus())) {
            holder.child_status.setText("被驳回");
            holder.child_status.setTextColor(Color.parseColor("#cc0000"));
        }
        holder.swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
        holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
        holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
        holder.tv_first.setVisibility(View.VISIBLE);
        holder.tv_second.setVisibility(View.VISIBLE);
        SwipeLayout.addSwipeView(holder.swipe);
        // Each action stores both positions so onClick can report which child of which group was
        // tapped.
        holder.tv_first.setTag(R.id.tag_child, childPosition);
        holder.tv_first.setTag(R.id.tag_parent, groupPosition);
        holder.tv_second.setTag(R.id.tag_child, childPosition);
        holder.tv_second.setTag(R.id.tag_parent, groupPosition);
        // only list types 1 and 3 offer swipe actions
        switch (type) {
            case 3:
            case 1:
                // Within types 1 and 3, unassigned ("0") and refused ("2") rows cannot swipe. Type
                // 3 relabels the actions to assign and refuse; type 1 keeps the labels from the
                // layout.
                if ("0".equals(tender.getStatus()) || "2".equals(tender.getStatus())) {
                    holder.swipe.canSwipe = false;
                } else {
                    holder.swipe.canSwipe = true;
                }
                if (type == 3) {
                    holder.tv_first.setText("指派");
                    holder.tv_second.setText("拒绝");
                }
                holder.tv_first.setOnClickListener(this);
                holder.tv_second.setOnClickListener(this);
                break;
            // Types 2, 4 and any other value disable swiping and attach no action listeners.
            case 2:
            case 4:
                holder.swipe.canSwipe = false;
                break;
            default:
                holder.swipe.canSwipe = false;
                break;
        }
        holder.linear_item.setTag(R.id.tag_child, childPosition);
        holder.linear_item.setTag(R.id.tag_parent, groupPosition);
        holder.linear_item.setOnClickListener(this);
        // The view's plain tag holds the child position, replacing any group position a recycled
        // view held.
        convertView.setTag(childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    private class GroupHolder {
        private TextView expand_parent_name;
        private TextView child_no;
        private TextView tv_leader;
    }

    public void refresh(List<Tender> data) {
    }

    private class ChildHolder {
        private TextView child_startTime;
        private TextView child_endTime;
        private TextView child_name;
        private TextView child_status;
        private LinearLayout linear_item;

        private SwipeLayout swipe;
        private TextView tv_first;
        private TextView tv_second;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_item:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child), (int) v.getTag(R.id.tag_parent));
                }
                break;
            case R.id.tv_first:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onFirstClick(v, (int) v.getTag(R.id.tag_child), (int) v.getTag(R.id.tag_parent));
                }
                break;
            case R.id.tv_second:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSecondClick(v, (int) v.getTag(R.id.tag_child), (int) v.getTag(R.id.tag_parent));
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 声明接口函数
    public interface OnItemClickListener {

        /**
         * child and group are the positions stored when the row was last bound.
         */
        void onItemClick(View v, int child, int group);

        /**
         * First action; under type 3 it is labelled assign.
         */
        void onFirstClick(View v, int child, int group);

        /**
         * Second action; under type 3 it is labelled refuse.
         */
        void onSecondClick(View v, int child, int group);
    }
}
