/*
 * Shows one row per GroupInfo with its employee name and group name, and reports taps on a row's
 * relative_info area to an OnItemClickListener along with the row position. The position travels
 * as the tag on relative_info, which is set on each bind and read back in onClick.
 */
package com.velnotia.dayrecord.performanceSystem.pm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.GroupInfo;

import java.util.ArrayList;

public class PeopleManagmentAdapter extends BaseRecyclerAdapter<PeopleManagmentAdapter.MyViewHolder> implements View.OnClickListener {
    ArrayList<GroupInfo> datas;

    public PeopleManagmentAdapter(ArrayList<GroupInfo> datas) {

        this.datas = datas;

    }

    /**
     * Wraps an already inflated view in the same holder type that onCreateViewHolder builds.
     */
    @Override
    public MyViewHolder getViewHolder(View view) {

        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peoplemanagment_recycle, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {

        holder.role_name.setText(datas.get(position).employeeName);
        holder.role_position.setText(datas.get(position).groupName);
        holder.role_name.setText(datas.get(position).employeeName);

        // The tag is refreshed on every bind so that a recycled row reports its current position.
        holder.relative_info.setTag(position);
        holder.relative_info.setOnClickListener(this);
        holder.itemView.setTag(position);


    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView role_position, role_name;
        private final RelativeLayout relative_info;

        public MyViewHolder(View itemView) {

            super(itemView);
            role_position = (TextView) itemView.findViewById(R.id.role_position);
            role_name =  (TextView)itemView.findViewById(R.id.role_name);
            relative_info = (RelativeLayout) itemView.findViewById(R.id.relative_info);

        }


    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Only relative_info is routed here. Its tag is unboxed as an int position, and taps are
     * dropped while no listener is set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_info:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, (int) view.getTag());
                }
                break;
            default:
                break;

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
