/*
 * Lists ProjectInfo entries with their project number and name. Taps on a row go to an
 * OnItemClickListener as onItemClick, and taps on its project_erweima image go as onImgClick, both
 * with the row position. Each bind tags both views with the position and attaches new anonymous
 * listeners that read the tag at click time.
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
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import java.util.ArrayList;

public class PmRecycleAdapter extends BaseRecyclerAdapter<PmRecycleAdapter.MyViewHolder> {
    ArrayList<ProjectInfo> datas;


    public PmRecycleAdapter(ArrayList<ProjectInfo> datas) {
        this.datas = datas;

    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pm_recycle, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isItem) {

        // The holder is checked before any of its fields are used, and a null holder leaves
        // nothing bound.
        if (holder != null) {
            // Null fields clear the view's text.
            if (datas.get(position).projectNo != null) {
                holder.pm_id.setText(datas.get(position).projectNo);
            } else {
                holder.pm_id.setText("");
            }

            if (datas.get(position).projectName != null) {
                holder.pm_name.setText(datas.get(position).projectName);
            } else {
                holder.pm_name.setText("");
            }
            // Positions are stored as tags and read on click, so the listeners don't capture the
            // position. A rebind overwrites the tag for recycled rows.
            holder.itemView.setTag(position);
            holder.img_erweima.setTag(position);


            // New listener objects are created on every bind and replace those from the previous
            // bind. mOnItemClickListener is read at click time, so a listener set after binding
            // still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, (int) view.getTag());
                    }
                }
            });
            holder.img_erweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onImgClick(view, (int) view.getTag());
                    }
                }
            });

        }
    }

    @Override
    public int getAdapterItemCount() {
        // Returns zero when datas is null.
        return datas == null ? 0 : datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView pm_id, pm_name;
        private final ImageView img_erweima;


        public MyViewHolder(View itemView) {
            super(itemView);
            pm_id =  (TextView)itemView.findViewById(R.id.pm_id);
            pm_name =  (TextView)itemView.findViewById(R.id.pm_name);
            img_erweima = (ImageView) itemView.findViewById(R.id.project_erweima);

        }


    }

    /**
     * onImgClick handles the project_erweima image, and onItemClick handles the rest of the row.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onImgClick(View view, int position);
    }

    /**
     * Null by default; both click handlers check it and do nothing while it is unset.
     */
    private OnItemClickListener mOnItemClickListener = null;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
