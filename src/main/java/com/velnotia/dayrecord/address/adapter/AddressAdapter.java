/*
 * Feeds a ListView of contacts already sorted by sort letter and shows each letter above the first
 * contact of its group. It also drives the floating letter bar of LevitateHeaderListView. Sections
 * are char codes of the first sort letter. getSectionForPosition and getPositionForSection
 * together decide where a letter heading appears. updateListView swaps the list field that every
 * method reads.
 */
package com.velnotia.dayrecord.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.velnotia.dayrecord.common_views.LevitateHeaderListView;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.bean.AddressList;

import java.util.List;

/**
 * 通讯录列表：按拼音排好序的联系人，每个首字母的第一个联系人上方显示该字母。
 * getPositionForSection 给侧边字母栏定位用。
 */
public class AddressAdapter extends BaseAdapter implements SectionIndexer, LevitateHeaderListView.HeaderAdapter {

    private final Context mContext;
    /**
     * May be null for getCount, which then reports 0; the other methods read it without a null
     * check.
     */
    private List<AddressList.Address> list;

    public AddressAdapter(Context context, List<AddressList.Address> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * 数据变化时调用，刷新列表
     */
    public void updateListView(List<AddressList.Address> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressList.Address getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views found once into a holder kept as the tag; a reused
        // row takes the holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_contact, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tvAvatar = (TextView) convertView.findViewById(R.id.tv_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDepartment = (TextView) convertView.findViewById(R.id.tv_department);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressList.Address address = list.get(position);

        // 该分组的第一个联系人显示首字母
        int section = getSectionForPosition(position);
        // Example: letters A, B, B give section 66 for rows 1 and 2, whose first position is 1, so
        // only row 1 shows B. Each row costs a linear scan in getPositionForSection.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(address.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        String name = address.getEmployeeName();
        holder.tvName.setText(name);
        // The avatar is the first character of the name, empty for a null or empty name.
        holder.tvAvatar.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        // mutate gives this row's background its own state, so the tint does not spread to other
        // rows sharing the same drawable.
        holder.tvAvatar.getBackground().mutate().setTint(address.getColor());
        holder.tvDepartment.setText(address.getDepartment());
        return convertView;
    }

    /**
     * 首字母的 char 值；没有首字母时为 '#'
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // The char is returned as an int, e.g. 'B' gives 66, without upper-casing.
        return TextUtils.isEmpty(letters) ? '#' : letters.charAt(0);
    }

    /**
     * 第一个首字母为 section 的联系人位置，没有时为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            // Each stored letter is upper-cased before comparing, so a section matches only when
            // given as an upper-case char code.
            if (!TextUtils.isEmpty(letters) && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvAvatar;
        TextView tvName;
        TextView tvDepartment;
    }

    /**
     * 悬浮字母栏（LevitateHeaderListView）：position 为列表第一个可见行，第 0 行是组织架构入口。
     * 入口行和空列表不显示；下一行换了首字母时被顶上去。
     */
    @Override
    public int getHeaderState(int position) {
        // Example: first visible row 3 is contact index 2; if contact 3 starts a new letter the
        // bar is pushed up, otherwise it stays visible. The last contact has no next one and stays
        // visible.
        int index = position - 1;
        if (index < 0 || index >= list.size()) {
            return PINNED_HEADER_GONE;
        }
        if (index + 1 < list.size() && getSectionForPosition(index + 1) != getSectionForPosition(index)) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
        int index = position - 1;
        // Same offset as getHeaderState; for the entry row or an out-of-range position the bar's
        // text is left unchanged.
        if (index >= 0 && index < list.size()) {
            ((TextView) header.findViewById(R.id.tv_suspension_letter)).setText(list.get(index).getSortLetters());
        }
    }
}
