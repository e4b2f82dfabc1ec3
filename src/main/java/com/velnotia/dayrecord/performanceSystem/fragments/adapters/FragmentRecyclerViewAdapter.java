/*
 * Shows a list of check-in records as rows, each with a name, date, place, project number and a
 * type icon. Each row's `MyViewHolder` looks up its views once and keeps the project-number color
 * and the `out_name` visibility that the layout first had. `onBindViewHolder` copies one
 * `CheckInInfo` into those views. It puts the defaults back first, because holders are reused. Row
 * clicks and check-image clicks go to one `OnItemClickListener`. `refresh` swaps the backing list
 * and redraws every row.
 */
package com.velnotia.dayrecord.performanceSystem.fragments.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecyclerViewAdapter extends BaseRecyclerAdapter<FragmentRecyclerViewAdapter.MyViewHolder> {

    private static final String TAG = "FragmentRecyclerViewAdapter";

    /**
     * Held by reference, not copied, so changes the caller makes to this list show after the next
     * notify or `refresh`.
     */
    private List<CheckInInfo> list;
    public void setOnItemClickListener(OnItemClickListener mclick) {
        this.mClickListener = mclick;
    }
    /**
     * Stays null until `setOnItemClickListener` is called. Row clicks are ignored while it is
     * null.
     */
    private OnItemClickListener mClickListener = null;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onCheckBoxClick(View view, int position, boolean isChoose);
    }
    public FragmentRecyclerViewAdapter(List<CheckInInfo> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves attaching the row to the `RecyclerView`. The
        // parent is still used to size the row's layout params.
        View itemView = inflater.inflate(R.layout.fragment_checkin_item, parent, false);
        final MyViewHolder vh = new MyViewHolder(itemView);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so a click
                // after rows are inserted or removed reports the row's current place.
                int position = vh.getLayoutPosition();
                if (mClickListener != null) {
                    NLog.i(TAG +"  itemClick"+"========position==="+position);
                    mClickListener.onItemClick(v, position);
                }
            }
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isItem) {
        NLog.i(TAG +"  onBindViewHolder"+"==========="+list.toString());
        // A position outside the list binds nothing, and the holder keeps whatever it showed
        // before.
        if (list.isEmpty() || (position<=-1 || position>=list.size())) return;
        CheckInInfo auditInfo = list.get(position);
        holder.name.setText(auditInfo.getEmployeeName());

        String date = auditInfo.getPunchcardDate();
        // A null or empty date clears the text, and so does a null place or project
        // number below.
        if (date != null && !date.equals("")) {
            holder.item_date.setText(date);
        } else {
            holder.item_date.setText("");
        }
        String address = auditInfo.getPlace();
        if (address !=null){
            holder.tv_address.setText(address);
        } else {
            holder.tv_address.setText("");
        }
        String proNo = auditInfo.getProjectNo();
        // Puts back the color and visibility saved when the holder was built. Without this, a row
        // once bound with flag "4" would keep red text and a hidden `out_name` when reused for a
        // normal row.
        holder.tv_project_no.setTextColor(holder.projectNoColors);
        holder.out_name.setVisibility(holder.outNameVisibility);
        if (proNo == null){
            holder.tv_project_no.setText("");
        }
        if (proNo !=null){
            holder.tv_project_no.setText(proNo);
            // Flag "4" only changes the look when a project number exists. It turns the number red
            // and hides `out_name`.
            if (auditInfo.getFlag().equals("4")){
                holder.tv_project_no.setTextColor(Color.RED);
                holder.out_name.setVisibility(View.GONE);
            }
        }

        NLog.i(TAG + "  auditInfo.checkInType：" + auditInfo.checkInType + ";auditInfo.showCheckBox:" + auditInfo.showCheckBox + ";auditInfo.where:" + auditInfo.where);
        if (auditInfo.checkInType == 1) { //小纸条审核
            if (auditInfo.showCheckBox) {
                holder.relative_img.setVisibility(View.VISIBLE);
                holder.img_check.setVisibility(View.VISIBLE);
                holder.img.setVisibility(View.GONE);
                if (auditInfo.isChoose) {
                    holder.img_check.setImageResource(R.drawable.ischoose);
                } else {
                    holder.img_check.setImageResource(R.drawable.no_choose);
                }

                // Reports the opposite of the item's current `isChoose` as the wanted state. The
                // adapter never sets `isChoose` itself, so the listener must update the item and
                // refresh for the image to change. The position is the one captured at this bind.
                holder.relative_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.onCheckBoxClick(v, position, !list.get(position).isChoose);
                    }
                });
                // Stores the bound position on the check image so it can be read back from the
                // view.
                holder.img_check.setTag(position);
            } else {
                holder.relative_img.setVisibility(View.GONE);
                holder.img_check.setVisibility(View.GONE);
                holder.img.setVisibility(View.VISIBLE);
            }
            NLog.i(TAG + "  auditInfo.workInfo:" + auditInfo.workinfo);
        } else if (auditInfo.checkInType == 3) { //项目经理审核
            holder.relative_img.setVisibility(View.GONE);
            holder.img_check.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
        }


        // The flag picks the type icon. A flag other than "1" to "4" leaves the image the holder
        // last showed.
        if (auditInfo.getFlag().equals("1")){
            holder.img.setImageResource(R.drawable.icon_normalcard);
        }else if(auditInfo.getFlag().equals("3")){
            holder.img.setImageResource(R.drawable.waiqin);
        }else if(auditInfo.getFlag().equals("2")){
            holder.img.setImageResource(R.drawable.icon_addcard);
        }else if(auditInfo.getFlag().equals("4")){
            holder.img.setImageResource(R.drawable.icon_errorcard);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses one view type.
        return 0;
    }

   @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        if(list == null){
            return 0;
        }else{
            return list.size();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //一般获取对应的控件
        TextView name, overTime_pay, item_date, tv_time, tv_overTime, tv_address, tv_project_no,out_name;
        LinearLayout linear;
        ImageView img_check, img;
        RelativeLayout relative_img;
        /**
         * These two values are the layout's own defaults. `onBindViewHolder` restores them before
         * applying per-row changes.
         */
        ColorStateList projectNoColors;
        int outNameVisibility;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            overTime_pay = (TextView) itemView.findViewById(R.id.overTime_pay);
            img_check = (ImageView) itemView.findViewById(R.id.img_check);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            item_date = (TextView) itemView.findViewById(R.id.item_date);
            img = (ImageView) itemView.findViewById(R.id.img);
            relative_img = (RelativeLayout) itemView.findViewById(R.id.relative_img);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_overTime = (TextView) itemView.findViewById(R.id.tv_overTime);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_project_no = (TextView) itemView.findViewById(R.id.item_project_no);
            out_name = (TextView) itemView.findViewById(R.id.out_name);
            projectNoColors = tv_project_no.getTextColors();
            outNameVisibility = out_name.getVisibility();

            // One 20 by 20 bounds rect is shared by the three icon drawables set below.
            Rect rect = new Rect(0,0,20,20);
            UIUtil.setDrawableWithView(R.drawable.icon_jbf,rect,overTime_pay,1);
            UIUtil.setDrawableWithView(R.drawable.icon_jb,rect,tv_overTime,1);
            UIUtil.setDrawableWithView(R.drawable.icon_jbtime,rect,tv_time,1);

        }
    }

    /**
     * Replaces the list reference and redraws every row. Later edits to the old list no longer
     * reach the adapter.
     */
    public void refresh(ArrayList<CheckInInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
