/*
 * Backs an expandable list of groups, each of which expands into its employees, with
 * swipe-revealed actions on every employee row. The constructor and refresh copy the GroupInfo
 * list into two collections: parentList fixes the group order, and dataset maps each group name to
 * its employee list. Every getter turns a group position into a name through parentList, then into
 * members through dataset. Group rows show the name, member count and leader, and child rows
 * choose which actions to reveal from the member's leader flag. Each action view carries both
 * positions in tags, and the single onClick reads them back and forwards them to the registered
 * OnItemClickListener.
 */
package com.velnotia.dayrecord.performanceSystem.pm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.SwipeLayout;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Maps a group name to its employee list. Two groups with the same name share one entry, so
     * the later list replaces the earlier one, while parentList keeps both names.
     */
    HashMap<String, List<PersonInfo>> dataset = new HashMap<>();
    /**
     * Holds group names in input order. A group position indexes this list, and the name found
     * there is the key into dataset.
     */
    List<String> parentList = new ArrayList<>();
    ArrayList<GroupInfo> groupInfos_person;


    /**
     * Clears both collections before refilling them; without that, new names would be appended
     * after old ones and positions would point at stale groups. It then notifies the list and
     * collapses swiped rows through SwipeLayout.
     */
    public void refresh(ArrayList<GroupInfo> groupInfos_person) {
        parentList.clear();
        dataset.clear();
        for (int i = 0; i < groupInfos_person.size(); i++) {
            parentList.add(groupInfos_person.get(i).groupName);
            dataset.put(groupInfos_person.get(i).groupName, groupInfos_person.get(i).employeeList);
        }
        notifyDataSetChanged();
        SwipeLayout.shrinkAllView();
    }

    /**
     * Makes the same SwipeLayout call that ends refresh, but leaves the data unchanged.
     */
    public void shrinkAll(){
        SwipeLayout.shrinkAllView();
    }


    /**
     * Fills the same two collections that refresh fills, without notifying the list or collapsing
     * swipe state.
     */
    public MyExpandableListViewAdapter(ArrayList<GroupInfo> groupInfos_person) {
        this.groupInfos_person = groupInfos_person;

        for (int i = 0; i < groupInfos_person.size(); i++) {
            parentList.add(groupInfos_person.get(i).groupName);
            dataset.put(groupInfos_person.get(i).groupName, groupInfos_person.get(i).employeeList);
        }

    }

    /**
     * Ids are plain positions (see getGroupId and getChildId), so they are not stable across data
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Looks up the name at groupPosition, then that group's employee at childPosition. This
        // expects the group's list to be non-null.
        return dataset.get(parentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Counts the distinct names in dataset, which matches the size of parentList only when group
     * names are unique.
     */
    @Override
    public int getGroupCount() {
        //一级节点的数量
        return dataset.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list and an empty list both give 0 children; otherwise the result is the list
        // size.
        int nu=0;
        if (dataset.get(parentList.get(groupPosition)) == null) {
            return nu;
        }
        if (dataset.get(parentList.get(groupPosition)).size() > 0) {
            return dataset.get(parentList.get(groupPosition)).size();
        }else {
            return nu;
        }

    }

    /**
     * Returns the group's employee list, not its name, since the name is kept only in parentList.
     */
    @Override
    public Object getGroup(int groupPosition) {
        //关联一级节点数据
        return dataset.get(parentList.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses convertView when one is given and otherwise inflates expand_parent. The holder's
     * views are looked up again on every call, because no holder is stored in the view.
     */
    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded, View convertView, ViewGroup parent) {
        //一级节点视图的样式
        groupHolder = new GroupHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_parent, null);
        }
        groupHolder.expand_parent_name = (TextView) convertView.findViewById(R.id.expand_parent_name);
        groupHolder.child_no = (TextView) convertView.findViewById(R.id.child_no);
        groupHolder.tv_leader = (TextView) convertView.findViewById(R.id.tv_leader);
        groupHolder.expand_parent_name.setText(parentList.get(groupPosition));

        // A group with a null or empty list shows a count of 0 and the no-leader label.
        if (dataset.get(parentList.get(groupPosition)) == null || dataset.get(parentList.get(groupPosition)).size() == 0) {
            groupHolder.child_no.setText("" + 0);
            groupHolder.tv_leader.setText("未设置组长");
        } else {
            groupHolder.child_no.setText("" + dataset.get(parentList.get(groupPosition)).size());
            // Scans members in order. Each isHeadmen of "0" sets the no-leader label, and the
            // first other value sets the leader text with that member's name and stops the scan.
            // For flags "0","1","0", the first pass sets the no-leader label, the second replaces
            // it with the leader and breaks, so the third member is never read.
            for (int i = 0; i < dataset.get(parentList.get(groupPosition)).size(); i++) {
                if (!dataset.get(parentList.get(groupPosition)).get(i).isHeadmen.equals("0")) {
                    groupHolder.tv_leader.setText("组长-" + dataset.get(parentList.get(groupPosition)).get(i).name);
                    break;
                }else {
                    groupHolder.tv_leader.setText("未设置组长");
                }
            }
        }
        convertView.setTag(groupPosition);
        return convertView;
    }

    /**
     * Binds one employee row. It reuses or inflates item_child, looks up its views, registers its
     * SwipeLayout, then fills the text and action visibility, and finally tags and wires each
     * clickable view.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        //二级节点视图的样式
        childHolder = new ChildHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, null);
        }
        childHolder.child_dept = (TextView) convertView.findViewById(R.id.child_dept);
        childHolder.child_email = (TextView) convertView.findViewById(R.id.child_email);
        childHolder.child_name = (TextView) convertView.findViewById(R.id.child_name);
        childHolder.child_icon = (ImageView) convertView.findViewById(R.id.child_icon);
        childHolder.tv_move = (TextView) convertView.findViewById(R.id.tv_move);
        childHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        childHolder.tv_set = (TextView) convertView.findViewById(R.id.tv_set);
        childHolder.swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
        childHolder.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
        childHolder.realtive_item = (RelativeLayout) convertView.findViewById(R.id.realtive_item);
        childHolder.tv_delete_leader = (TextView) convertView.findViewById(R.id.tv_delete_leader);
        // Runs on every bind, including when convertView is reused.
        SwipeLayout.addSwipeView(childHolder.swipe);
        if (dataset.get(parentList.get(groupPosition)) != null || dataset.get(parentList.get(groupPosition)).size() > 0) {
            childHolder.child_dept.setText("[" + dataset.get(parentList.get(groupPosition)).get(childPosition).deptName + "]");
            childHolder.child_email.setText(dataset.get(parentList.get(groupPosition)).get(childPosition).employeeMail);
            childHolder.child_name.setText(dataset.get(parentList.get(groupPosition)).get(childPosition).name);
            // A leader row ("1") hides move, delete and set, and shows only delete-leader plus the
            // icon. Any other value shows the three actions and makes the icon INVISIBLE, so it
            // still keeps its space. Both branches set every one of these views, because a
            // recycled row keeps the previous row's visibility.
            if (dataset.get(parentList.get(groupPosition)).get(childPosition).isHeadmen.equals("1")) {
                childHolder.tv_set.setVisibility(View.GONE);
                childHolder.tv_delete.setVisibility(View.GONE);
                childHolder.tv_move.setVisibility(View.GONE);
                childHolder.tv_delete_leader.setVisibility(View.VISIBLE);
                childHolder.child_icon.setVisibility(View.VISIBLE);
            } else {
                childHolder.child_icon.setVisibility(View.INVISIBLE);
                childHolder.tv_set.setVisibility(View.VISIBLE);
                childHolder.tv_delete.setVisibility(View.VISIBLE);
                childHolder.tv_move.setVisibility(View.VISIBLE);
                childHolder.tv_delete_leader.setVisibility(View.GONE);
            }
        }


        // Each action view stores its child and group positions under separate tag keys. These are
        // reset on every bind so that a recycled row reports its current positions when clicked.
        childHolder.tv_move.setTag(R.id.tag_child, childPosition);
        childHolder.tv_move.setTag(R.id.tag_parent, groupPosition);

        childHolder.tv_delete.setTag(R.id.tag_child, childPosition);
        childHolder.tv_delete.setTag(R.id.tag_parent, groupPosition);

        childHolder.tv_set.setTag(R.id.tag_child, childPosition);
        childHolder.tv_set.setTag(R.id.tag_parent, groupPosition);

        childHolder.tv_delete_leader.setTag(R.id.tag_child, childPosition);
        childHolder.tv_delete_leader.setTag(R.id.tag_parent, groupPosition);

        childHolder.linear_item.setTag(R.id.tag_child, childPosition);
        childHolder.linear_item.setTag(R.id.tag_parent, groupPosition);

        // The adapter itself listens to all five views, and onClick tells them apart by view id.
        childHolder.tv_set.setOnClickListener(this);
        childHolder.tv_move.setOnClickListener(this);
        childHolder.tv_delete.setOnClickListener(this);
        childHolder.linear_item.setOnClickListener(this);
        childHolder.tv_delete_leader.setOnClickListener(this);


        // The row tag holds only the child position.
        convertView.setTag(childPosition);
        return convertView;
    }

    /**
     * Scratch holders that each getGroupView or getChildView call overwrites, so they only refer
     * to the most recently bound row.
     */
    private GroupHolder groupHolder;
    private ChildHolder childHolder;

    class GroupHolder {
        public TextView child_no;
        public TextView tv_leader;
        public TextView expand_parent_name;
    }

    class ChildHolder {
        public TextView tv_delete, child_name, child_email, child_dept, tv_move, tv_set, tv_delete_leader;
        public ImageView child_icon;
        public SwipeLayout swipe;
        public LinearLayout linear_item;
        public RelativeLayout realtive_item;
    }


    /**
     * Every callback receives the clicked view, then the child position, then the group position.
     */
    public interface OnItemClickListener {
        public void onitemClick(View view, int position, int parentposition);    //注意这儿我们需要知道 点击子item的position还要知道group的position，否则分不清点的是哪组数据

        public void onMoveClick(View view, int position, int parentposition);

        public void onDeleteClick(View view, int position, int parentposition);

        public void onSetClick(View view, int position, int parentposition);

        public void onDeleteLeaderClick(View view, int position, int parentposition);
    }

    /**
     * Stays null until setOnItemClickListener is called, and clicks made before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View view) {
        // Dispatches by view id to the matching callback, unboxing the two position tags that
        // getChildView set.
        switch (view.getId()) {
            case R.id.tv_move:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMoveClick(view, (int) view.getTag(R.id.tag_child), (int) view.getTag(R.id.tag_parent));
                }
                break;
            case R.id.tv_delete:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(view, (int) view.getTag(R.id.tag_child), (int) view.getTag(R.id.tag_parent));
                }
                break;
            case R.id.tv_delete_leader:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteLeaderClick(view, (int) view.getTag(R.id.tag_child), (int) view.getTag(R.id.tag_parent));
                }
                break;
            case R.id.tv_set:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSetClick(view, (int) view.getTag(R.id.tag_child), (int) view.getTag(R.id.tag_parent));
                }
                break;
            case R.id.linear_item:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onitemClick(view, (int) view.getTag(R.id.tag_child), (int) view.getTag(R.id.tag_parent));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
