/*
 * Lists groups to choose from, showing each group's name and a marker image for entries whose
 * isGroupNo flag is true. A tap on a row goes to the registered listener with the row's position,
 * read from the tag set during binding. The adapter never changes the list, so moving the marker
 * to another group means updating the flags and refreshing.
 */
package com.velnotia.dayrecord.performanceSystem.pm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;

import java.util.ArrayList;

public class ChooseGroupRecyclerAdapter extends BaseRecyclerAdapter<ChooseGroupRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    ArrayList<GroupInfo> datas;


    public ChooseGroupRecyclerAdapter(ArrayList<GroupInfo> datas) {
        this.datas = datas;

    }


    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_group_recycler, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {

        holder.group_name.setText(datas.get(position).groupName);
        holder.itemView.setTag(position);

        // Both branches set visibility because holders are reused. Without the else, a recycled
        // row would keep a stale marker.
        if (datas.get(position).isGroupNo){
            holder.img_is.setVisibility(View.VISIBLE);
        }else {
            holder.img_is.setVisibility(View.GONE);
        }
        // The whole row is the click target, and its tag holds the position set above.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is shown as empty instead of failing.
        return datas==null?0:datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView group_name;
        private final ImageView img_is;

        public MyViewHolder(View itemView) {
            super(itemView);
            group_name = (TextView) itemView.findViewById(R.id.group_name);
            img_is = (ImageView)itemView.findViewById(R.id.img_is);

        }
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }


    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);


    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


}
