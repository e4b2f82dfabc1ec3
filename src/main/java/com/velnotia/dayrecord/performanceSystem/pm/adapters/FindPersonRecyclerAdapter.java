/*
 * Shows people found by a search, each with a name, department, email and a toggle icon. The icon
 * follows the item's ischeck flag: one drawable when it is checked and another when it is not.
 * Tapping the icon passes the position and the current flag to the listener. Nothing here flips
 * ischeck, so the listener has to update the item and refresh before the icon changes.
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
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;

import java.util.ArrayList;

public class FindPersonRecyclerAdapter extends BaseRecyclerAdapter<FindPersonRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    ArrayList<PersonInfo> datas;

    public FindPersonRecyclerAdapter(ArrayList<PersonInfo> datas){
        this.datas = datas;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_person_recycler, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        holder.person_name.setText(datas.get(position).name);
        holder.person_dept.setText(datas.get(position).deptName);
        holder.person_email.setText(datas.get(position).employeeMail);
        // Both states set an image explicitly, so a recycled holder never keeps the previous row's
        // icon.
        if (datas.get(position).ischeck){

            holder.img_change.setImageResource(R.drawable.manger_delete);
        }else {
            holder.img_change.setImageResource(R.drawable.wifi_add);
        }

        // Only the icon is clickable. Its tag carries the position that onClick uses to look the
        // item up again.
        holder.img_change.setTag(position);
        holder.img_change.setOnClickListener(this);
    }

    @Override
    public int getAdapterItemCount() {
        return datas==null?0:datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView person_name;
        private final TextView person_dept;
        private final TextView person_email;
        private final ImageView img_change;


        public MyViewHolder(View itemView) {
            super(itemView);
            person_name = (TextView) itemView.findViewById(R.id.person_name);
            person_dept = (TextView)itemView.findViewById(R.id.person_dept);
            person_email = (TextView) itemView.findViewById(R.id.person_email);
            img_change = (ImageView) itemView.findViewById(R.id.img_change);

        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // The flag is read at tap time, before any change, so the listener gets the state the
            // icon showed. A tap on an unchecked person arrives with ischeck false.
            mOnItemClickListener.onItemClick(v, (int)v.getTag(), datas.get((int)v.getTag()).ischeck);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener
    {
       /**
        * Receives the tapped position and whether that person was checked at the moment of the
        * tap.
        */
       void onItemClick(View v, int postion, boolean ischeck);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
