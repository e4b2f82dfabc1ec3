/*
 * Supplies an expandable list with pinned headers. Each Message is a group headed by its update
 * date, and each entry of its message list is a child row showing icon, title, time, brief, an
 * unread marker and, in selection mode, a checkbox. The host fills data with setAdapaterData or
 * clearData and switches selection mode with showCheckBox, and each of these calls
 * notifyDataSetChanged so visible rows rebind. Row views are recycled through holder objects kept
 * in view tags. Checked state is stored on the beans, so it survives recycling, and a tap on a
 * child hands its bean to the registered OnItemClickListener.
 */
package com.velnotia.dayrecord.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.LevitateHeaderExpandListView;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.message.bean.Message;

import java.util.ArrayList;

/**
 * 消息中心可展开列表适配器
 */
public class MsgCenterNewRecyclerAdapter extends BaseExpandableListAdapter
        implements LevitateHeaderExpandListView.HeaderAdapter {
    /**
     * Prefix for the size logs written by setAdapaterData and clearData.
     */
    private static final String TAG = "MsgCenterRecyclerAdapte";

    /**
     * Owned by the adapter and never null. setAdapaterData copies the caller's entries into it, so
     * later additions or removals on the caller's list are not seen until the next call.
     */
    private ArrayList<Message> msgList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mClickListener;
    private boolean mRecyclerViewIdle = true;
    /**
     * Selection mode flag, false until showCheckBox(true) is called. It is read on every child
     * bind by checkShowCheckBox.
     */
    private boolean isShowCheckBox;
    /**
     * Only getHeaderState uses it, to ask whether a group is currently expanded.
     */
    private final LevitateHeaderExpandListView listview;

    public MsgCenterNewRecyclerAdapter(Context mContext, LevitateHeaderExpandListView listview) {
        this.mContext = mContext;
        this.listview = listview;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask about rows one by one. Children answer false in
        // isChildSelectable, so taps reach them only through the click listener set in
        // getChildView.
        return false;
    }

    @Override
    public int getGroupCount() {
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list means no children for any position.
        if (msgList == null || msgList.size() < 1) {
            return 0;
        }
        // Positions outside the list and groups whose message list is null also report 0, so
        // getHeaderState's last-child index never points past the end.
        if (groupPosition > -1 && groupPosition < msgList.size() && msgList.get(groupPosition).getMessageList() != null) {
            return msgList.get(groupPosition).getMessageList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Message getGroup(int groupPosition) {
        // Any position outside 0..size-1 yields null, and the group row and pinned header show "
        // --" in that case.
        if (groupPosition >= 0 && (groupPosition < getGroupCount()) && getGroupCount() > 0) {
            return msgList.get(groupPosition);
        }
        return null;
    }

    @Override
    public Message.MessageListBean getChild(int groupPosition, int childPosition) {
        // Only the upper bounds are tested here. A negative group position reaches getGroup, which
        // returns null, so this method returns null too.
        if (groupPosition < msgList.size()) {
            Message groupinfo = getGroup(groupPosition);
            if (groupinfo != null) {
                if (childPosition < groupinfo.getMessageList().size()) {
                    return groupinfo.getMessageList().get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from the group's date, so they follow the group when groups are inserted
        // or removed. Child ids are plain positions, so children in different groups share ids.
        // For example, the first child of every group has id 0.
        Message group = getGroup(groupPosition);
        String date = (group == null) ? null : group.getUpdateDate();
        // For example, a group at position 2 with a null date gets id 2.
        return (date == null) ? groupPosition : date.hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Positions past the end skip binding and return convertView as it was passed in.
        if (groupPosition < msgList.size()) {
            //组实例化
            GroupHolder holder = null;
            // A view is inflated only when none is recycled, and the holder kept in the tag saves
            // repeated findViewById calls on reuse.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_msg_listview, parent, false);
                holder.tvItemTitle = (TextView) convertView.findViewById(R.id.tv_msg_listview_label);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            if (holder != null) {
                //组数据（必须判空）
                String date = (getGroup(groupPosition) == null) ? " --" :
                        getGroup(groupPosition).getUpdateDate();
                // configureHeader sets the same date text on the pinned header, so the floating
                // header matches the group row beneath it.
                holder.tvItemTitle.setText(date);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so taps are handled by the OnClickListener attached to
        // each child view.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition < msgList.size()) {
            //子Item实例化
            ChildHolder holder = null;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_msg_listview, parent, false);
                holder.checkbox_msg = (CheckBox) convertView.findViewById(R.id.checkbox_msg);
                holder.img_msg_icon = (NKImageView) convertView.findViewById(R.id.img_msg_icon);
                holder.img_msg_tip = (NKImageView) convertView.findViewById(R.id.img_msg_tip);
                holder.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
                holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
                holder.tv_msg_brief = (TextView) convertView.findViewById(R.id.tv_msg_brief);
                convertView.setTag(holder);
                // Only fresh rows are reset. Recycled rows rely on every field being set again
                // during binding below.
                resetViewHolder(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            //子Item数据
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        Message.MessageListBean msgListBean = getChild(groupPosition, childPosition);
                        if (msgListBean != null) {
                            String updateTime = new StringBuilder((getGroup(groupPosition) == null) ? " --" :
                                    getGroup(groupPosition).getUpdateDate()).toString();
                            mClickListener.onItemClick(msgListBean);
                        }
                    }
                }
            });
            if (holder != null) {
                // Binding happens only when both the holder and the bean exist. Otherwise a
                // recycled view keeps whatever it showed before.
                final Message.MessageListBean msgListBean = getChild(groupPosition, childPosition);
                if (msgListBean != null) {
                    //判断是否需要显示CheckBox
                    checkShowCheckBox(convertView, holder.checkbox_msg, msgListBean);
                    //设置头像显示
                    setImgToView(holder.img_msg_icon, msgListBean.getUrl());
                    holder.tv_msg_title.setText(msgListBean.getTitle());
                    StringBuilder dateStr = new StringBuilder(msgListBean.getUpdateTime());
                    holder.tv_msg_time.setText(dateStr);
                    holder.tv_msg_brief.setText(((msgListBean.getBrief() == null) ? "" : msgListBean.getBrief()).toString());
                    // Status "0" shows the tip marker and any other value hides it. Both branches
                    // are set because recycled rows keep their old visibility.
                    if (msgListBean.getStatus().equals("0")) {
                        holder.img_msg_tip.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_msg_tip.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Clears the checkbox, icon and texts of a freshly inflated row. The tip marker's visibility
     * is left as inflated.
     */
    protected void resetViewHolder(ChildHolder holder) {
        holder.checkbox_msg.setChecked(false);
        holder.img_msg_icon.setImageDrawable(null);
        holder.tv_msg_title.setText(null);
        holder.tv_msg_time.setText(null);
        holder.tv_msg_brief.setText(null);
    }

    /**
     * 获取悬浮头部状态
     */
    @Override
    public int getHeaderState(int group, int childPosition) {
        // This is the last child index. For example, 3 children give 2, and childPosition 2
        // returns PINNED_HEADER_PUSHED_UP. A group with no children gives -1, so its group row
        // (childPosition -1) returns PINNED_HEADER_PUSHED_UP before the collapsed check. Otherwise
        // a collapsed group row returns PINNED_HEADER_GONE and everything else returns
        // PINNED_HEADER_VISIBLE.
        final int lastChildPosition = getChildrenCount(group) - 1;
        if (childPosition == lastChildPosition) {
            return PINNED_HEADER_PUSHED_UP;
        } else if (childPosition == -1
                && !listview.isGroupExpanded(group)) {
            return PINNED_HEADER_GONE;
        } else {
            return PINNED_HEADER_VISIBLE;
        }
    }

    /**
     * 设置悬浮头部数据
     */
    @Override
    public void configureHeader(View header, int group, int childPosition, int alpha) {
        // Called for the separate pinned header view, which must contain tv_msg_listview_label.
        // The label is looked up on each call and gets the same date rule as getGroupView.
        String date = (getGroup(group) == null) ? " --" : getGroup(group).getUpdateDate();
        final TextView tv = (TextView) header.findViewById(R.id.tv_msg_listview_label);
        tv.setText(date);
    }

    /**
     * 判断设置选择框
     */
    private void checkShowCheckBox(final View itemView, CheckBox checkbox_msg, final Message.MessageListBean msgListBean) {
        //根据选中状态设置背景色
        setChecked(itemView, msgListBean);
        //开启选择模式且消息类型不为"1"时显示选择框
        if (isShowCheckBox && !"1".equals(msgListBean.getInfoTypeNo())) {
            checkbox_msg.setVisibility(View.VISIBLE);
            checkbox_msg.setChecked(msgListBean.isCheck());
            // Toggles isCheck on the bean and repaints the row background. The widget flips its
            // own checked state on click, so box and bean stay in step, and a recycled row reads
            // the flag back through setChecked above.
            checkbox_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgListBean.isCheck()) {
                        msgListBean.setCheck(false);
                        setChecked(itemView, msgListBean);
                    } else {
                        msgListBean.setCheck(true);
                        setChecked(itemView, msgListBean);
                    }
                }
            });
        } else {
            // Outside selection mode, or for type "1", the box is hidden, but the background set
            // by setChecked above still applies.
            checkbox_msg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图标显示
     */
    private void setImgToView(NKImageView nkImageView, Object url) {
        // The url is joined by string concatenation, so its toString follows the picture host and
        // a null url adds the text "null". The launcher icon is passed for both drawable
        // arguments.
        String imgUrl = RP.urls.host_pic_new + url;
        GlideUtil.loadImage(mContext, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                imgUrl, nkImageView);
    }

    /**
     * 如果为选中状态则设置选中背景色，否则为透明
     */
    private void setChecked(View itemView, Message.MessageListBean msgListBean) {
        // Type "1" never gets the selected colour, even when isCheck is true, which matches its
        // hidden checkbox. Every case sets a colour, so recycled rows never keep an old one.
        if (msgListBean.isCheck() && !"1".equals(msgListBean.getInfoTypeNo())) {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.no_change_tv_color));
        } else {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 更新适配器数据
     */
    public void setAdapaterData(ArrayList<Message> necessaryMsgList) {
        // A null argument is ignored and nothing refreshes. Otherwise the groups are replaced in
        // the given order. The beans are shared with the caller, so checked flags set here show in
        // the caller's objects.
        if (null != necessaryMsgList) {
            msgList.clear();
            msgList.addAll(necessaryMsgList);
            NLog.i(TAG + ":setAdapaterData end msgList.size:" + msgList.size());
            notifyDataSetChanged();
        }
    }

    /**
     * 清空适配器数据
     */
    public void clearData() {
        if (msgList != null) {
            msgList.clear();
            NLog.i(TAG + ":clearData end msgList.size:" + msgList.size());
        }
        // Refreshes even when the list was already empty.
        notifyDataSetChanged();
    }

    //接口设置定义---------------------------------------------------
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Null is accepted, and child taps then deliver nothing.
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Message.MessageListBean msgListBean);
    }

    /**
     * 是否显示CheckBox
     */
    public void showCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        // Rebinds visible rows so the boxes appear or hide at once. isCheck flags are not cleared,
        // so checked rows keep their highlight and re-entering the mode shows earlier choices.
        notifyDataSetChanged();
    }

    /**
     * 设置列表是否闲置（滑动状态）
     */
    public void setRecyclerViewIdle(boolean recyclerViewIdle) {
        this.mRecyclerViewIdle = recyclerViewIdle;
        // Only becoming idle triggers a refresh. Becoming busy just records the flag.
        if (recyclerViewIdle) {
            notifyDataSetChanged();
        }
    }

    //子Item数据结构
    static class ChildHolder {
        CheckBox checkbox_msg;
        NKImageView img_msg_icon;
        NKImageView img_msg_tip;
        TextView tv_msg_title;
        TextView tv_msg_time;
        TextView tv_msg_brief;
    }

    //组Item数据结构
    static class GroupHolder {
        TextView tvItemTitle;
    }
}
