/*
 * Lists punch-card records, showing each one's time, place and a label taken from its type code,
 * and reports row taps to an OnItemTextClickListener. The adapter itself is the click listener for
 * every row it inflates. Each bind stores the row position as the view's tag, and onClick reads
 * that tag back to tell the listener which row was tapped.
 */
package com.velnotia.dayrecord.performanceSystem.checking.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;

import java.util.ArrayList;

public class NormalCardTimesRecyclerAdapter extends BaseRecyclerAdapter<NormalCardTimesRecyclerAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * The caller's list is stored as given; getAdapterItemCount treats a null list as empty.
     */
    ArrayList<PushCardTimesInfo> datas;
    private NormalCardTimesRecyclerAdapter.OnItemTextClickListener mOnItemTextClickListener = null;

    public NormalCardTimesRecyclerAdapter(ArrayList<PushCardTimesInfo> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        //建立Viewholder
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_time_recycler, null);
        MyViewHolder holder = new MyViewHolder(view);
        // One listener, this adapter, serves all rows; rows are told apart only by the position
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {

        // Positions outside datas are skipped, leaving the row's previous texts and tag in place.
        if (getAdapterItemCount() > 0 && position > -1 && position < datas.size()) {
            holder.card_time.setText(datas.get(position).getPunchCardTime());
            holder.tv_address.setText(datas.get(position).getPunchPlace());
            // A null type code shows a placeholder text instead of a label.
            if (datas.get(position).getType() == null) {
                holder.tv_type.setText("暂无信息");
            } else {
                // Only the codes "1" to "4" map to a label. Any other non-null code clears
                // tv_type.
                String type =datas.get(position).getType();
                if("1".equals(type)) {
                    holder.tv_type.setText("正常打卡");
                }else if("2".equals(type)){
                    holder.tv_type.setText("补打卡");
                }else if("3".equals(type)){
                    holder.tv_type.setText("外勤");
                }else if("4".equals(type)){
                    holder.tv_type.setText("超出范围");
                }else {
                    holder.tv_type.setText("");
                }
            }
            // onClick reads this tag back as the row index, so it must be refreshed on every bind
            // of a reused view.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Null datas counts as zero rows, so the guard in onBindViewHolder then skips every bind.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemTextClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder into the position passed to the
            // listener.
            mOnItemTextClickListener.onItemTextClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemTextClickListener(NormalCardTimesRecyclerAdapter.OnItemTextClickListener mOnItemTextClickListener) {
        this.mOnItemTextClickListener = mOnItemTextClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView card_time;
        private final TextView tv_address;
        private final TextView tv_type;

        public MyViewHolder(View view) {
            super(view);
            card_time = (TextView) view.findViewById(R.id.card_time);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_type = (TextView) view.findViewById(R.id.tv_type);

        }
    }


    public interface OnItemTextClickListener {
        void onItemTextClick(View view, int position);
    }
}
