/*
 * Backs a list of chosen people that always ends with one extra row holding an add button.
 * getAdapterItemCount reports datas.size()+1, and onBindViewHolder uses the position to decide
 * whether a row shows a person or the button. Each clickable view is tagged with its position.
 * onClick sends button taps to onImgClick and person taps to onItemClick on the registered
 * listener.
 */
package com.velnotia.dayrecord.performanceSystem.pm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.PersonInfo;

import java.util.ArrayList;

public class AddPersonRecyclerAdapter extends BaseRecyclerAdapter<AddPersonRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is kept as passed, not copied, so later changes the owner makes to it
     * appear after a refresh.
     */
    ArrayList<PersonInfo> datas;

    public AddPersonRecyclerAdapter(ArrayList<PersonInfo> datas) {
        this.datas = datas;
    }



    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_person_recycler, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {

        // Every branch sets both visibilities, which resets a holder that was recycled from the
        // other kind of row. With three people, positions 0 to 2 show names and position 3 shows
        // the button. With none, position 0 is the button.
        if (datas.size() == 0 && position == 0){
            holder.relative_people.setVisibility(View.GONE);
            holder.btn_add.setVisibility(View.VISIBLE);
        }else if (datas.size()>0 && position == datas.size()){
            holder.relative_people.setVisibility(View.GONE);
            holder.btn_add.setVisibility(View.VISIBLE);
        }else if (datas.size()>0 && position<datas.size()){
            holder.btn_add.setVisibility(View.GONE);
            holder.tv_name.setText(datas.get(position).name);
            holder.relative_people.setVisibility(View.VISIBLE);
        }

        holder.btn_add.setOnClickListener(this);
        holder.relative_people.setOnClickListener(this);

        // Positions are stored as tags so onClick can report which row was tapped without reaching
        // the holder.
        holder.itemView.setTag(position);
        holder.btn_add.setTag(position);
        holder.relative_people.setTag(position);


    }

    // 末尾多出一项用于显示添加按钮
    @Override
    public int getAdapterItemCount() {
        return datas!=null?datas.size()+1:1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_name;
        private final RelativeLayout relative_people;
        private final Button btn_add;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            relative_people = (RelativeLayout)itemView.findViewById(R.id.relative_people);
            btn_add =(Button)itemView.findViewById(R.id.btn_add);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add :
                // Nothing is reported until setOnItemClickListener has been called.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onImgClick(v,(int)v.getTag());
                }
                break;
            case R.id.relative_people :
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,(int)v.getTag());
                }
                break;
        }
    }



    private OnItemClickListener mOnItemClickListener = null;
    /**
     * onImgClick reports taps on the trailing add button, and onItemClick reports taps on a person
     * row. Both receive the adapter position.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);

        void onImgClick(View v, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
