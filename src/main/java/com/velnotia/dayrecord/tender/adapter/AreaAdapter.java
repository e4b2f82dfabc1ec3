/*
 * Binds a list of Area items into item_tender_area rows, showing each item's province name and
 * amount. Taps on any row's card go back to one registered listener together with the row's index.
 * The index travels with the view: bindItemData stores the position as a tag on the card and
 * onClick reads it back.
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

/**
 * The adapter itself is the one click handler shared by every row's card, so it tells rows apart
 * by the position tag alone.
 */
public class AreaAdapter extends CommonAdapter<Area> implements View.OnClickListener {
    /**
     * Set through setOnItemClickListener and called directly from onClick.
     */
    private OnItemClickListener mOnItemClickListener = null;


    public AreaAdapter(Context context) {
        super(context, R.layout.item_tender_area);
    }

    @Override
    protected void bindItemData(ViewHolder holder, Area data, int position) {
        if (data != null) {
            ChildHolder childHolder = new ChildHolder();
            childHolder.pm_name = (TextView) holder.getView(R.id.pm_name);
            childHolder.num = (TextView) holder.getView(R.id.num);
            childHolder.pm_name.setText(data.getProvinceName());
            childHolder.num.setText(data.getAmount());
            childHolder.cardView = (CardView) holder.getView(R.id.card_view);
            // Saves the bind-time position under R.id.tag_child, for example 2 for the third row,
            // so onClick can cast it back to an int.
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
        // Uses the position saved at bind time, so a recycled card reports the row it was last
        // bound to.
        mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
    }

    public void setOnItemClickListener(AreaAdapter.OnItemClickListener listener) {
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
