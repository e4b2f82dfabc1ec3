/*
 * Adds an optional drag handle to the single-table rows. When dragging is enabled, pressing the
 * handle reports the row's holder and position to the item holder listener; when it is disabled,
 * the handle is removed and its touch listener cleared.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.databinding.ItemBindingDataBinding;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;

import java.util.List;

public class MeetingAdapter extends SingleTableAdapter {
    private boolean canDrag=false;//是否按住拖拽

    public MeetingAdapter(Context context, List<TableDataBean> data) {
        super(context, data);
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The binding is taken from the holder's item view because this override works at the
        // holder level, after the parent has already bound the row.
        final ItemBindingDataBinding binding= (ItemBindingDataBinding) DataBindingUtil.getBinding(holder.itemView);
        if (canDrag){
            binding.ivDrag.setVisibility(View.VISIBLE);
            binding.ivDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the initial press is reported, and returning false leaves the event for
                    // other touch handling.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        itemHolderListener.onItemTouchWithHolder(holder,position);
                    }
                    return false;
                }
            });
        }else {
            binding.ivDrag.setVisibility(View.GONE);
            binding.ivDrag.setOnTouchListener(null);
        }
    }
}
