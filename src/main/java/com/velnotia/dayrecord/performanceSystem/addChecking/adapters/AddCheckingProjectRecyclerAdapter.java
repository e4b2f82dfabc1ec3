/*
 * Binds a list of strings to a RecyclerView, one row per string, each string shown in the
 * tv_project_name view of the item_addck_project_recycler layout.
 */
package com.velnotia.dayrecord.performanceSystem.addChecking.adapters;

import android.content.Context;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;

import java.util.ArrayList;

/**
 *  选择项目Adapter
 */
public class AddCheckingProjectRecyclerAdapter extends CommonAdapter<String>{


    /**
     * The data list and the row layout go to CommonAdapter; the two boolean flags are
     * CommonAdapter settings.
     */
    public AddCheckingProjectRecyclerAdapter(Context context, ArrayList<String> data) {
        super(context, R.layout.item_addck_project_recycler,data,true,false);
    }


    /**
     * CommonAdapter calls this for each row; position is unused, so the row text depends only on
     * the string.
     */
    @Override
    protected void bindItemData(ViewHolder holder, String item, int position) {
        // Items must be non-null; an empty name sets blank text on tv_project_name.
        if(!item.equals("")){
            holder.setText(R.id.tv_project_name,item);
        } else {
            holder.setText(R.id.tv_project_name,"");
        }
    }
}
