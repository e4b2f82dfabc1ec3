/*
 * Binds a list of strings into cards that show each string twice, in a number view and in a first
 * view. Each card stores its position as a tag, and a click on it is forwarded with that position
 * to an optional OnItemClickListener. Unlike the other detail adapters, it sets no card width.
 */
package com.velnotia.dayrecord.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;

import java.util.List;

/**
 * 通知详情 数量 适配器
 */
public class DetailNumAdapter extends CommonAdapter<String> implements View.OnClickListener {

    public DetailNumAdapter(Context context) {
        super(context, R.layout.item_message_detail_num);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * While null, card clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    protected void bindItemData(ViewHolder holder, String node, int posi) {
        // A null item leaves a reused row showing its previous text and tag.
        if (node == null) {
            return;
        }

        ChildHolder childHolder = new ChildHolder();
        // The same string goes into both tv_num and tv_first.
        childHolder.tvNum = (TextView) holder.getView(R.id.tv_num);
        childHolder.tvNum.setText(node);
        childHolder.tvFirst = (TextView) holder.getView(R.id.tv_first);
        childHolder.tvFirst.setText(node);
        childHolder.cardView = (LinearLayout) holder.getView(R.id.card_view);
        // The stored position is what onClick later passes to the listener.
        childHolder.cardView.setTag(R.id.tag_child, posi);
        childHolder.cardView.setOnClickListener(this);
    }

    @Override
    protected void refreshItemSingleView(ViewHolder holder, String node, int posi, List payloads) {
        super.refreshItemSingleView(holder, node, posi, payloads);
    }

    private class ChildHolder{
        private LinearLayout cardView;
        private TextView tvNum;
        private TextView tvFirst;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer position set when the card was bound.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
