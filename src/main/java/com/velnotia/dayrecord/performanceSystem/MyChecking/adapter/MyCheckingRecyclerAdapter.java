/*
 * Binds audit entries (AuditInfo) to rows that show the project, employee, punch count, status and
 * overtime pay. Each row also gets a coloured circle chosen by checkInType and a card icon chosen
 * by templateTypeName and puncCardFlag. The adapter is itself the click listener of every row view
 * and reads the row's position from the tag set during binding. Checkbox changes go to the same
 * OnItemClickListener along with the new checked state. Selection is held in each item's isChoose
 * flag, which binding copies onto the checkbox.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.AuditInfo;

import java.util.ArrayList;

/**
 * 审核功能的RecyclerView适配器
 */

public class MyCheckingRecyclerAdapter extends BaseRecyclerAdapter<MyCheckingRecyclerAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * The constructor stores the caller's list itself, and binding indexes straight into it by
     * position.
     */
    ArrayList<AuditInfo> datas;


    public MyCheckingRecyclerAdapter(ArrayList<AuditInfo> datas) {
        this.datas = datas;

    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mychecking_recycler, null);
        MyViewHolder holder = new MyViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isItem) {

        holder.project_name.setText(datas.get(position).projectName);
        holder.name.setText(datas.get(position).employeeName);
        holder.card_counts.setText(datas.get(position).punchCardCount);   //打卡次数
        holder.status.setText(datas.get(position).employeeStatus);         //员工状态
        holder.overTime_pay.setText("加班费" + datas.get(position).overtimePay + "元");      //加班费
        // checkInType "0", "1" and "2" pick gray, green and red. Any other value sets nothing, so
        // a recycled view keeps its earlier background.
        if (datas.get(position).checkInType.equals("0")) {
            holder.circle_view.setBackgroundResource(R.drawable.gray_circle);  //待办
        } else if (datas.get(position).checkInType.equals("1")) {
            holder.circle_view.setBackgroundResource(R.drawable.green_circle);  //通过
        } else if (datas.get(position).checkInType.equals("2")) {
            holder.circle_view.setBackgroundResource(R.drawable.red_circle);    //驳回 
        }

        // Type "普通" or "报工" with flag "1" picks the matching card icon, and flag "2" picks the
        // make-up icon. An unmatched pair leaves the recycled image as it was.
        if (datas.get(position).templateTypeName.equals("普通") && datas.get(position).puncCardFlag.equals("1")) {   //普通卡
            holder.img.setImageResource(R.drawable.icon_normalcard);
        } else if (datas.get(position).templateTypeName.equals("报工") && datas.get(position).puncCardFlag.equals("1")) {  //报工卡
            holder.img.setImageResource(R.drawable.icon_bg);
        } else if (datas.get(position).puncCardFlag.equals("2")) {   //补卡
            holder.img.setImageResource(R.drawable.icon_addcard);
        }

        //为复选框设置点击事件
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckBoxClick(buttonView, position, isChecked);
                }
            }
        });

        if (datas.get(position).isChoose) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        // The position is read back by onClick, so a row view clicked before its first bind would
        // have no tag to unbox.
        holder.itemView.setTag(position);
        holder.cb.setTag(position);

    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the row's child views once when the view is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView project_name;
        private final CheckBox cb;
        private final TextView name;
        private final TextView card_counts;
        private final TextView status;
        private final TextView overTime_pay;
        private final TextView tv_1;
        private final TextView tv_2;
        private final View circle_view;
        private final ImageView img;
        private final LinearLayout linear;

        public MyViewHolder(View itemView) {
            super(itemView);
            circle_view = itemView.findViewById(R.id.circle_view);
            img = itemView.findViewById(R.id.img);
            tv_1 = itemView.findViewById(R.id.tv_1);
            card_counts = itemView.findViewById(R.id.card_counts);
            status = itemView.findViewById(R.id.status);
            overTime_pay = itemView.findViewById(R.id.overTime_pay);
            project_name = itemView.findViewById(R.id.project_name);
            name = itemView.findViewById(R.id.name);
            tv_2 = itemView.findViewById(R.id.tv_2);
            cb = itemView.findViewById(R.id.cb);
            linear = itemView.findViewById(R.id.linear);


        }
    }

    //自定义一个回调接口来实现条目点击和复选框事件
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onCheckBoxClick(View v, int position, boolean isChecked);
    }

    /**
     * Stays null until setOnItemClickListener is called, and both callbacks check for null first.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Takes effect for clicks and checkbox changes that happen after the call, since both look up
     * the field when the event fires.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
