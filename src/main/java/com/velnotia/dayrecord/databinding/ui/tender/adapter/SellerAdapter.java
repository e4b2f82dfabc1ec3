/*
 * Feeds a list widget with seller rows showing name, department, province and object name. Rows
 * are grouped by the first character of each bean's sort letters: that character's code is the
 * section, and getView shows the letter header only on the first row carrying it. Sellers with a
 * head image path get a loaded circular image; the rest get a colored circle with the name's first
 * character.
 */
package com.velnotia.dayrecord.databinding.ui.tender.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_views.CircleImageView;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;

import java.util.List;
import java.util.Random;

/**
 * 销售列表
 */
public class SellerAdapter extends BaseAdapter implements SectionIndexer {

    Context mContext;
    List<SellerBean> list = null;

    public SellerAdapter(Context mContext, List<SellerBean> list) {
        this.mContext = mContext;
        this.list = list;

    }

    /**
     * Replaces the backing list outright rather than merging, then asks the attached view to
     * redraw.
     */
    public void refreshData(List<SellerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A ViewHolder is built and stored as the view tag only when no recycled view is given; a
     * recycled view reuses its tag, so every field below is set on each call to clear the previous
     * row's values.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final SellerBean sellerBean = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_binding_tender_seller, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.department = (TextView) convertView.findViewById(R.id.department);
            viewHolder.province = (TextView) convertView.findViewById(R.id.province);
            viewHolder.obj = (TextView) convertView.findViewById(R.id.obj);
            viewHolder.icon = (NKImageView) convertView.findViewById(R.id.url_img);
            viewHolder.sub_txt = (TextView) convertView.findViewById(R.id.sub_text);
            viewHolder.bg = (CircleImageView) convertView.findViewById(R.id.sub_bg);
            viewHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(sellerBean.getEmployeeName());
        viewHolder.department.setText(sellerBean.getDepartment());
        viewHolder.province.setText(sellerBean.getProvinceName());
        viewHolder.obj.setText(sellerBean.getObjName());

        String url = sellerBean.getHeadUrl();
        int section = getSectionForPosition(position);

        // For sort letters "B" the section is 66; only the first row whose sort letters start with
        // 'B' has that position, so it alone shows the header.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(sellerBean.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(url)) {
            viewHolder.sub_txt.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            // The stored head path is appended to a fixed host prefix before the image is loaded.
            url = "http://oa.example/" + url;
            GlideUtil.loadCircleImage(mContext, R.drawable.icon, R.drawable.icon, url, viewHolder.icon);
            viewHolder.icon.setBackgroundResource(android.R.color.transparent);
        } else {
            viewHolder.sub_txt.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
            Random mRandom = new Random();
            // nextInt(0xFFFF00) gives 0 through 0xFFFEFF in the low 24 bits, and OR-ing in
            // 0xFF000000 makes the color fully opaque and never zero.
            int color = mRandom.nextInt(0xFFFF00) | 0xFF000000;
            // A nonzero color already stored on the bean wins and is written back, so a seller
            // keeps the same circle color across redraws after the first.
            if (sellerBean.getColor() != 0) {
                color = sellerBean.getColor();
            }
            sellerBean.setColor(color);
            viewHolder.bg.setColor(color);
            // Shows the first character of the employee name, so the name must be non-empty here.
            viewHolder.sub_txt.setText(sellerBean.getEmployeeName().toString().substring(0, 1));

        }
        return convertView;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView department;
        TextView province;
        TextView obj;
        NKImageView icon;
        TextView sub_txt;
        CircleImageView bg;
        RelativeLayout rl;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Linear scan that returns the first index whose sort letters begin with the character whose
     * code equals section, or -1 when no row matches; each row's sort letters must be non-empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }
}
