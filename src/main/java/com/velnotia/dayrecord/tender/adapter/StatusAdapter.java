/*
 * Renders Area items as selectable entries in item_tender_status rows. Each row's text is the
 * province name, followed by the amount in parentheses when one is present. The text view's
 * selected state mirrors the item's isSelect flag. Taps are forwarded with the row index stored as
 * a card tag, but the adapter never changes any flag itself, so the listener has to update the
 * items and refresh the list before a row's selected state changes.
 */
package com.velnotia.dayrecord.tender.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.tender.model.Area;

import java.util.List;

public class StatusAdapter extends CommonAdapter<Area> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;


    public StatusAdapter(Context context) {
        super(context, R.layout.item_tender_status);
    }

    @Override
    protected void bindItemData(ViewHolder holder, Area data, int position) {
        if (data != null) {
            ChildHolder childHolder = new ChildHolder();
            childHolder.pm_name = (TextView) holder.getView(R.id.pm_name);
            childHolder.num = (TextView) holder.getView(R.id.num);
            // Selected state comes only from data.isSelect at bind time, so any state-dependent
            // styling in the layout changes only after the item is updated and rebound.
            childHolder.pm_name.setSelected(data.isSelect());
            StringBuilder pm_name = new StringBuilder();
            pm_name.append(data.getProvinceName());
            // With name "X" and amount "12" the text becomes "X(12)"; with a null amount it is
            // just "X".
            if (data.getAmount()!=null){
                pm_name.append("(");
                pm_name.append(data.getAmount());
                pm_name.append(")");

            }
            childHolder.pm_name.setText(pm_name.toString());
            childHolder.cardView = (CardView) holder.getView(R.id.card_view);
            // Saves the bind-time position so the shared onClick can tell which row was tapped.
            childHolder.cardView.setTag(R.id.tag_child, position);
            childHolder.cardView.setOnClickListener(this);
        }
    }

    @Override
    protected void refreshItemSingleView(ViewHolder viewHolder, Area data, int position, List<Object> payloads) {
        super.refreshItemSingleView(viewHolder, data, position, payloads);
    }


    @Override
    public void onClick(View v) {
        // Reports the tapped card and its saved position; any selection change is left to the
        // listener.
        mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
    }

    public void setOnItemClickListener(StatusAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private class ChildHolder {
        private TextView num;
        private TextView pm_name;
        private CardView cardView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
