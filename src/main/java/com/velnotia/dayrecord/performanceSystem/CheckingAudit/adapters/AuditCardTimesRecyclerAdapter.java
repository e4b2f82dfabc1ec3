/*
 * Shows a list of punch-card records, with one row per PushCardTimesInfo and each row showing that
 * record's place and time text. The list passed in at construction is kept by reference, so rows
 * show whatever it holds when they are bound. The item count is zero when the list is null.
 */
package com.velnotia.dayrecord.performanceSystem.CheckingAudit.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;

import java.util.ArrayList;

public class AuditCardTimesRecyclerAdapter extends BaseRecyclerAdapter<AuditCardTimesRecyclerAdapter.MyViewHolder> {

    /**
     * Shared with the caller, not copied; a null list gives zero items.
     */
    ArrayList<PushCardTimesInfo> datas;

    public AuditCardTimesRecyclerAdapter(ArrayList<PushCardTimesInfo> infos) {
        this.datas = infos;

    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footer) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit_card_time_recycler,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position, boolean isItem) {
        // Binds only when the position falls inside the list, so a position past the data, such as
        // a footer slot, leaves the row untouched; the tag records the row's position.
        if (getAdapterItemCount() > 0 && position > -1 && position < datas.size( )) {
            myViewHolder.tv_address.setText(datas.get(position).punchPlace);
            myViewHolder.card_time.setText(datas.get(position).punchCardTime);
            myViewHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_address;
        private final TextView card_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            card_time = itemView.findViewById(R.id.card_time);
        }

    }
}
