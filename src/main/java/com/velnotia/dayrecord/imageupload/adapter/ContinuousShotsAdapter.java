/*
 * Binds each string item to the hl_img image view of the item_continuous_shots layout, passing
 * R.drawable.icon as the third argument of setImageUrl.
 */
package com.velnotia.dayrecord.imageupload.adapter;

import android.content.Context;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;

public class ContinuousShotsAdapter extends CommonAdapter<String> {

    public ContinuousShotsAdapter(Context context) {
        super(context, R.layout.item_continuous_shots, false, false);
    }

    @Override
    protected void bindItemData(ViewHolder holder, String data, int position) {
        holder.setImageUrl(R.id.hl_img, data, R.drawable.icon);
    }
}
