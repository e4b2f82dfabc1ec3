/*
 * Lists project types in item_tender_area rows. Each item's type code is turned into a display
 * name through the static map from Tender, and its amount is shown beside it. Clicks on a row's
 * card go to one listener with the row index, which bindItemData stores as a tag on the card and
 * onClick reads back. A code missing from the map shows an empty name, while the amount is still
 * shown.
 */
package com.velnotia.dayrecord.tender.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.tender.model.ProjectType;
import com.velnotia.dayrecord.tender.model.Tender;

import java.util.List;

public class ProjectTypeAdapter extends CommonAdapter<ProjectType> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;


    public ProjectTypeAdapter(Context context) {
        // Reuses the area row layout, so pm_name holds the type name and num holds the amount.
        super(context, R.layout.item_tender_area);
    }

    @Override
    protected void bindItemData(ViewHolder holder, ProjectType data, int position) {
        if (data != null) {
            ChildHolder childHolder = new ChildHolder();
            childHolder.pm_name = (TextView) holder.getView(R.id.pm_name);
            childHolder.num = (TextView) holder.getView(R.id.num);
            // Starts empty so a code that is not a key in the map leaves the name blank rather
            // than showing text.
            String name = "";
            // Checks the key first and only then reads it, both times through
            // Tender.getProjectTypeMap().
            if (Tender.getProjectTypeMap().containsKey(data.getProjectType())){
                name = Tender.getProjectTypeMap().get(data.getProjectType());
            }
            childHolder.pm_name.setText(name);
            childHolder.num.setText(data.getAmount());
            childHolder.cardView = (CardView) holder.getView(R.id.card_view);
            // The bind-time position goes on the card, for example 0 for the first row, and
            // onClick reads it back.
            childHolder.cardView.setTag(R.id.tag_child, position);
            childHolder.cardView.setOnClickListener(this);
        }
    }

    @Override
    protected void refreshItemSingleView(ViewHolder viewHolder, ProjectType data, int position, List<Object> payloads) {
        super.refreshItemSingleView(viewHolder, data, position, payloads);
    }


    @Override
    public void onClick(View v) {
        // Passes the saved row index, not the adapter's current position, to the listener.
        mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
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
