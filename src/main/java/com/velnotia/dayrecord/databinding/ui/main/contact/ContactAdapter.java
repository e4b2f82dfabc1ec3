/*
 * Binds contact beans into list rows and acts as a section indexer keyed by each bean's sort
 * letter. A row shows its letter header only when it is the first row of its letter group. Each
 * row also gets an avatar circle with the name's first character on a random opaque color. That
 * color is stored back on the bean, so later binds and the detail screen reuse it.
 */
package com.velnotia.dayrecord.databinding.ui.main.contact;

import android.content.Context;
import android.view.View;
import android.widget.SectionIndexer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingContactBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.ContactBean;

import java.util.List;
import java.util.Random;

public class ContactAdapter extends BaseRecyclerAdapter<ContactBean, ItemBindingContactBinding> implements SectionIndexer {

    /**
     * When false, every letter header is hidden, whatever the grouping.
     */
    private boolean isSort = true;

    public ContactAdapter(Context context, List<ContactBean> data) {
        super(context, data);
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    @Override
    protected void onBindItem(ItemBindingContactBinding binding, ContactBean item, int position) {
        binding.title.setText(item.getStaffName());
        binding.department.setText(item.getInstName());


        if (isSort) {
            int section = getSectionForPosition(position);
            // The header shows only on a group's first row. For sort letters A, A, B, row 1 has
            // section 65, whose first row is 0, so row 1 hides its header.
            if (position == getPositionForSection(section)) {
                binding.catalog.setVisibility(View.VISIBLE);
                binding.catalog.setText(item.getSortLetters());
            } else {
                binding.catalog.setVisibility(View.GONE);
            }
        } else {
            binding.catalog.setVisibility(View.GONE);
        }


        binding.subText.setVisibility(View.VISIBLE);
        binding.urlImg.setVisibility(View.GONE);

        // Random opaque color, kept on the bean once assigned
        Random rnd = new Random();
        // The low 24 bits come from nextInt with an exclusive bound of 0x00FFFF00, and the alpha
        // is then forced to 0xFF. The result is never 0, so once a bean has a color, later binds
        // keep it.
        int color = rnd.nextInt(0x00FFFF00) | 0xFF000000;
        if (item.getColor() != 0) {
            color = item.getColor();
        }

        item.setColor(color);

        binding.subBg.setColor(color);
        // Requires a non-empty staff name, since substring(0, 1) throws on an empty string.
        binding.subText.setText(item.getStaffName().substring(0, 1));


    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose sort letter's char code equals the
        // section, or -1 if none does. It is meaningful only if rows with the same letter are
        // contiguous.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).getSortLetters();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, so every bean needs a non-null,
        // non-empty sort letter.
        return (int) getData().get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }


    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_contact;
    }
}
