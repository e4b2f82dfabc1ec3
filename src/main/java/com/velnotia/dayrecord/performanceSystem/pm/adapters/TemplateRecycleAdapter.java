/*
 * Lists attendance templates from TemplateInfo entries. Each row switches between two layouts by
 * template type, and its button is styled by whether the template is the selected one. Taps on the
 * click area go to OnItemClickListener, and taps on btn_set go to the separate OnBtnClickListener,
 * both with the row position. Both views route through this adapter's onClick, which tells them
 * apart by id and reads the position from the view's tag.
 */
package com.velnotia.dayrecord.performanceSystem.pm.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.TemplateInfo;

import java.util.ArrayList;

public class TemplateRecycleAdapter extends BaseRecyclerAdapter<TemplateRecycleAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * getAdapterItemCount treats a null list as empty.
     */
    ArrayList<TemplateInfo> datas;

    public TemplateRecycleAdapter(ArrayList<TemplateInfo> datas) {

        this.datas = datas;

    }

    @Override
    public MyViewHolder getViewHolder(View view) {

        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_recycle, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // Type "1" shows linear_bg with its type label and stripe colour. Any other value shows
        // linear_normal with the other label and colour. templateTypeNo must be non-null, because
        // equals is called on it.
        if (datas.get(position).templateTypeNo.equals("1")) {
            holder.linear_bg.setVisibility(View.VISIBLE);
            holder.linear_normal.setVisibility(View.GONE);
            holder.template_type.setText("报工方式");
            holder.view_type.setBackgroundColor(Color.parseColor("#B8E986"));
        } else {
            holder.linear_bg.setVisibility(View.GONE);
            holder.linear_normal.setVisibility(View.VISIBLE);
            holder.template_type.setText("普通考勤方式");
            holder.view_type.setBackgroundColor(Color.parseColor("#F5A623"));
        }

        // isSelected "0" gives the button round_bg, white text and the set-as-template label. Any
        // other value gives selected_bg, black text and the current-template label. Like
        // templateTypeNo, this field must be non-null.
        if (datas.get(position).isSelected.equals("0")) {
            holder.btn_set.setBackgroundResource(R.drawable.round_bg);
            holder.btn_set.setText("设为模版");
            holder.btn_set.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.btn_set.setBackgroundResource(R.drawable.selected_bg);
            holder.btn_set.setText("当前模版");
            holder.btn_set.setTextColor(Color.parseColor("#000000"));
        }

        // start_time and end_time show the whole day, from the morning start to the afternoon end,
        // while the _am and _pm views show each half. For AM 09:00–12:00 and PM 13:00–18:00, the
        // span reads 09:00 and 18:00.
        holder.start_time.setText(datas.get(position).startWorkTimeAM);
        holder.end_time.setText(datas.get(position).endWorkTimePM);
        holder.start_time_am.setText(datas.get(position).startWorkTimeAM);
        holder.end_time_am.setText(datas.get(position).endWorkTimeAM);
        holder.start_time_pm.setText(datas.get(position).startWorkTimePM);
        holder.end_time_pm.setText(datas.get(position).endWorkTimePM);
        holder.over_work_start.setText(datas.get(position).overTimeStartTime);

        holder.template_name.setText(datas.get(position).checkingTemplateName);

        // The listeners are the adapter itself and are set on every bind. onClick reads the tags
        // set next, so both must be refreshed for recycled rows.
        holder.click.setOnClickListener(this);
        holder.btn_set.setOnClickListener(this);

        holder.click.setTag(position);
        holder.btn_set.setTag(position);
        holder.itemView.setTag(position);


    }

    @Override
    public int getAdapterItemCount() {
        // Returns zero when datas is null.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Looks up the row's views once per created holder, so each bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView start_time, end_time, start_time_am, end_time_am,
                start_time_pm, end_time_pm, over_work_start, template_type;
        private final LinearLayout linear_bg, linear_normal;
        private final TextView date, template_name;
        private final View view_type;
        private final Button btn_set;
        private final LinearLayout click;

        public MyViewHolder(View itemView) {

            super(itemView);
            start_time = (TextView) itemView.findViewById(R.id.start_time);
            end_time =  (TextView)itemView.findViewById(R.id.end_time);
            start_time_am = (TextView) itemView.findViewById(R.id.start_time_am);
            end_time_am =  (TextView)itemView.findViewById(R.id.end_time_am);
            start_time_pm =  (TextView)itemView.findViewById(R.id.start_time_pm);
            end_time_pm =  (TextView)itemView.findViewById(R.id.end_time_pm);
            over_work_start = (TextView) itemView.findViewById(R.id.over_work_start);
            date = (TextView) itemView.findViewById(R.id.date);
            template_name =  (TextView)itemView.findViewById(R.id.template_name);
            template_type =  (TextView)itemView.findViewById(R.id.template_type);
            linear_bg =  (LinearLayout) itemView.findViewById(R.id.linear_bg);
            linear_normal =  (LinearLayout) itemView.findViewById(R.id.linear_normal);
            click =  (LinearLayout) itemView.findViewById(R.id.click);
            view_type= itemView.findViewById(R.id.view_type);
            btn_set = (Button) itemView.findViewById(R.id.btn_set);

        }


    }

    /**
     * Two callback interfaces with separate setters, so row taps and button taps can go to
     * different receivers.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public interface OnBtnClickListener {
        public void onBtnClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;
    private OnBtnClickListener mOnBtnClickListener = null;

    /**
     * Routes by view id. Each branch checks only its own listener, so one can be set without the
     * other, and the tag is unboxed as an int position.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, (int) view.getTag());
                }
                break;
            case R.id.btn_set:
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onBtnClick(view, (int) view.getTag());
                }
                break;
            default:
                break;

        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding row taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Replaces any earlier button listener; passing null stops forwarding taps on btn_set.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mOnBtnClickListener = listener;
    }
}
