/*
 * Binds a list of strings into cards of fixed width and turns text that starts with "http" into
 * tappable web links. Each card stores its position as a tag and sends clicks to the adapter,
 * which passes the card and that position to an optional OnItemClickListener. setTender chooses
 * the width used in bindItemData, so a change affects only rows bound afterwards.
 */
package com.velnotia.dayrecord.message.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;

import java.util.List;

/**
 * 通知详情适配器
 */
public class DetailAdapter extends CommonAdapter<String> implements View.OnClickListener {

    /**
     * Receives the clicked card view and the adapter position stored on it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * While null, card clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    //为true时卡片宽度150dp，否则120dp
    private boolean isTender = false;

    public DetailAdapter(Context context) {
        super(context, R.layout.item_message_detail);
    }

    public void setTender(boolean tender) {
        isTender = tender;
    }

    @Override
    protected void bindItemData(ViewHolder holder, String node, int posi) {
        // A null item sets nothing, so a reused row keeps what it last showed.
        if (node == null) {
            return;
        }

        // A new holder is made on each bind; it only groups the two lookups and is not kept.
        ChildHolder childHolder = new ChildHolder();
        childHolder.textView = (TextView) holder.getView(R.id.textView);
        // URL auto-linking is set only for text starting with "http" and reset to 0 otherwise,
        // because rows are reused for other items. The mask applies to the text set after it.
        if (node.startsWith("http")){
            childHolder.textView.setAutoLinkMask(Linkify.WEB_URLS);
            childHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            childHolder.textView.setAutoLinkMask(0);
        }
        childHolder.textView.setText(node);
        childHolder.cardView = (LinearLayout) holder.getView(R.id.card_view);
        // The position is stored on the card so onClick can report it without asking the list.
        childHolder.cardView.setTag(R.id.tag_child, posi);
        childHolder.cardView.setOnClickListener(this);
        // Casting to LinearLayout.LayoutParams requires the card's parent to be a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) childHolder.cardView.getLayoutParams();
        if (isTender) {
            ll.width = dp2Px(150, childHolder.cardView.getContext());
        } else {
            ll.width = dp2Px(120, childHolder.cardView.getContext());
        }
        childHolder.cardView.setLayoutParams(ll);
    }

    @Override
    protected void refreshItemSingleView(ViewHolder holder, String node, int posi, List payloads) {
        // Partial refreshes get no special handling and go straight to the base class.
        super.refreshItemSingleView(holder, node, posi, payloads);
    }

    private class ChildHolder{
        private LinearLayout cardView;
        private TextView textView;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Reads back the Integer tag set in bindItemData and unboxes it.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_child));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
