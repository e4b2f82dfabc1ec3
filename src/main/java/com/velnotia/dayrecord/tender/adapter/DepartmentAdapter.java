/*
 * Shows a list of plain strings in item_tender_department rows and, in department mode, keeps one
 * selected row gray. setDepartment and setSelectPosition decide how bindItemData colors each row.
 * A tap reports the row's position to the listener, then makes that row the new selection and
 * rebinds every row so the highlight moves. In non-department mode every row is white; taps still
 * update the selection index, but nothing shows it.
 */
package com.velnotia.dayrecord.tender.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;

import java.util.List;

public class DepartmentAdapter extends CommonAdapter<String> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Chooses between selection coloring and plain white for every row.
     */
    private boolean isDepartment = true;
    /**
     * Index of the gray row. It starts at 0, so the first row is highlighted until a tap or
     * setSelectPosition changes it.
     */
    private int selectPosition = 0;


    public DepartmentAdapter(Context context) {
        super(context, R.layout.item_tender_department);
    }

    public void setDepartment(boolean department) {
        isDepartment = department;
    }

    /**
     * Does not refresh the list, so the new selection only shows once rows are bound again.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    @Override
    protected void bindItemData(ViewHolder holder, String data, int position) {
        if (data != null) {
            ChildHolder childHolder = new ChildHolder();
            childHolder.pm_name = (TextView) holder.getView(R.id.pm_name);
            childHolder.pm_name.setText(data);
            // The row's root view, not a CardView, serves as both the click target and the
            // background that gets colored.
            childHolder.cardView = holder.getConvertView();
            childHolder.cardView.setTag(R.id.tag_child, position);
            childHolder.cardView.setOnClickListener(this);
            // Every branch sets a background because rows are recycled and a reused row would
            // otherwise keep another row's gray. With selectPosition 2, row 2 is gray and rows 0,
            // 1 and 3 get the fixed hex color.
            if (isDepartment) {
                if (position == selectPosition) {
                    childHolder.cardView.setBackgroundColor(Color.GRAY);
                } else {
                    childHolder.cardView.setBackgroundColor(Color.parseColor("#F4F3F8"));
                }
            }else {
                childHolder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    @Override
    protected void refreshItemSingleView(ViewHolder viewHolder, String data, int position, List<Object> payloads) {
        super.refreshItemSingleView(viewHolder, data, position, payloads);
    }


    @Override
    public void onClick(View v) {
        // The listener runs before selectPosition changes, so during the callback selectPosition
        // still holds the previously selected row.
        mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
        selectPosition = (int)v.getTag(R.id.tag_child);
        // Rebinds all rows, so the old row loses its gray and the tapped row gains it.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DepartmentAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private class ChildHolder {
        private TextView pm_name;
        private View cardView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
