/*
 * Displays groups as cards with a name, leader, start and end times, up to three locations and a
 * range in meters. location is stored as one comma-separated string. Binding splits it and fills
 * one location field that is always shown, plus two optional rows. Taps on a card's root layout
 * reach the listener with the card's position from its tag.
 */
package com.velnotia.dayrecord.performanceSystem.pm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;

import java.util.ArrayList;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupListAdapter.MyViewHolder> implements View.OnClickListener {

    ArrayList<GroupInfo> datas;

    public GroupListAdapter(ArrayList<GroupInfo> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {

        holder.group.setOnClickListener(this);
        holder.group.setTag(position);
        holder.groupName.setText(datas.get(position).groupName);
        // The leader's name gets a fixed label in front of it. Start and end are shown as stored,
        // with no formatting.
        holder.leader.setText("组长："+datas.get(position).headName);
        holder.startTime.setText(datas.get(position).start);
        holder.endTime.setText(datas.get(position).end);
        // Splitting "A,B" gives two parts: location shows A, the first optional row shows B, and
        // the second optional row stays hidden. Parts beyond the third are not displayed.
        String[] location_s = datas.get(position).location.split(",");
        // Both optional rows are hidden first, so a holder recycled from a card with more
        // locations does not keep extra rows visible.
        holder.location_layout1.setVisibility(View.GONE);
        holder.location_layout2.setVisibility(View.GONE);
        // These are separate ifs, not else-ifs, so each additional part reveals one more row.
        if (location_s.length>0){
            holder.location.setText(location_s[0]);
        }if (location_s.length>1){
            holder.location1.setText(location_s[1]);
            holder.location_layout1.setVisibility(View.VISIBLE);
        }if (location_s.length>2){
            holder.location2.setText(location_s[2]);
            holder.location_layout2.setVisibility(View.VISIBLE);
        }

        // The range is joined to the meter unit, so a value of 200 is shown as "200米".
        holder.range.setText(datas.get(position).range+"米");

    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return datas==null?0:datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        private final LinearLayout group;
        private final TextView groupName;
        private final TextView leader;
        private final TextView startTime;
        private final TextView endTime;
        private final TextView location;
        private final TextView location1;
        private final TextView location2;
        private final TextView range;
        private final LinearLayout location_layout1;
        private final LinearLayout location_layout2;


        public MyViewHolder(View itemView) {
            super(itemView);
            group = (LinearLayout) itemView.findViewById(R.id.group);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            leader = (TextView) itemView.findViewById(R.id.leader);
            startTime = (TextView) itemView.findViewById(R.id.startTime);
            endTime = (TextView) itemView.findViewById(R.id.endTime);
            location = (TextView) itemView.findViewById(R.id.location);
            location1 = (TextView) itemView.findViewById(R.id.location1);
            location2 = (TextView) itemView.findViewById(R.id.location2);
            range = (TextView)itemView.findViewById(R.id.range);
            location_layout1 = (LinearLayout) itemView.findViewById(R.id.location_layout1);
            location_layout2 = (LinearLayout) itemView.findViewById(R.id.location_layout2);
        }
    }

    /**
     * Clicks arrive only from the group layout wired in onBindViewHolder, whose tag is the card
     * position.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null){
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    OnItemClickListener onItemClickListener = null;
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
