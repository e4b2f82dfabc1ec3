/*
 * Lists audit records, one row per AuditInfo, and reports row taps to a single optional listener.
 * Binding picks a circle drawable and a label from the record's check-in type, then fills the
 * project, name, punch count, status and overtime text. The adapter itself is the click listener
 * of every row it inflates. The position stored as the view tag during binding is what onClick
 * passes to the listener, so a tap maps to a record only once that row has been bound.
 */
package com.velnotia.dayrecord.performanceSystem.CheckingAudit.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.AuditInfo;

import java.util.ArrayList;

public class AuditRecyclerAdapter extends BaseRecyclerAdapter<AuditRecyclerAdapter.MyViewHolder> implements View.OnClickListener {
    ArrayList<AuditInfo> datas;
    /**
     * Stays null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public AuditRecyclerAdapter(ArrayList<AuditInfo> infos) {
        this.datas = infos;

    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footer) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit_recycler,null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // One shared listener serves every row; onClick reads the row's tag to tell which row was
        // tapped.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position, boolean isItem) {
        if (getAdapterItemCount() > 0 && position > -1 && position < datas.size( )) {
            // Type "0" takes the gray circle, "1" the green and "2" the red, and "1" and "2" set
            // the same label text; any other value leaves both as they were on a recycled row.
            if (datas.get(position).checkInType.equals("0")){
                myViewHolder.circle_view.setBackgroundResource(R.drawable.gray_circle);
                myViewHolder.tv_1.setText("当日签到");
            }else if(datas.get(position).checkInType.equals("1")){
                myViewHolder.circle_view.setBackgroundResource(R.drawable.green_circle);
                myViewHolder.tv_1.setText("当日报工");
            }else if (datas.get(position).checkInType.equals("2")){
                myViewHolder.circle_view.setBackgroundResource(R.drawable.red_circle);
                myViewHolder.tv_1.setText("当日报工");
            }
            myViewHolder.project_name.setText(datas.get(position).projectName);
            myViewHolder.name.setText(datas.get(position).employeeName);
            myViewHolder.card_counts.setText(datas.get(position).punchCardCount);
            myViewHolder.status.setText(datas.get(position).employeeStatus);
            myViewHolder.overTime_pay.setText("加班费 " + datas.get(position).overtimePay);
            // onClick reads this back as the position it reports, so a record at index 3 reports
            // position 3.
            myViewHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final View circle_view;
        private final ImageView img;
        private final TextView tv_1;
        private final TextView card_counts;
        private final TextView status;
        private final TextView overTime_pay;
        private final TextView project_name;
        private final TextView tv_2;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            circle_view = itemView.findViewById(R.id.circle_view);
            img = itemView.findViewById(R.id.img);
            tv_1 = itemView.findViewById(R.id.tv_1);
            card_counts = itemView.findViewById(R.id.card_counts);
            status = itemView.findViewById(R.id.status);
            overTime_pay = itemView.findViewById(R.id.overTime_pay);
            project_name = itemView.findViewById(R.id.project_name);
            tv_2 = itemView.findViewById(R.id.tv_2);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener=onItemClickListener;
    }

}
