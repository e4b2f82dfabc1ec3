/*
 * Binds each ProjectInfo to an item_ck_project_recycler row, setting its name and number texts,
 * and forwards taps on the row's project_erweima view to the OnImgListener set through
 * setOnImgClickListener, along with the row position.
 */
package com.velnotia.dayrecord.performanceSystem.checking.adapters;

import android.content.Context;
import android.view.View;

import com.valdevik.rvhelper.adapter.CommonAdapter;
import com.valdevik.rvhelper.base.ViewHolder;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

public class CkProjecyListRecyclerAdapter extends CommonAdapter<ProjectInfo> {

    private OnImgListener onImgListener = null;

    public CkProjecyListRecyclerAdapter(Context context) {
        super(context, R.layout.item_ck_project_recycler);
    }

    @Override
    protected void bindItemData(ViewHolder holder, final ProjectInfo projectInfo, int position) {
        // A null item leaves the recycled row's texts and click listener as they were from its
        // previous binding.
        if (projectInfo != null) {
            holder.setText(R.id.pm_name, projectInfo.getProjectName());
            holder.setText(R.id.pm_id, projectInfo.getProjectNo());
            holder.getView(R.id.project_erweima).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (onImgListener != null)
                        onImgListener.onImgClick(v, position);
                }
            });
        }
    }

    public void setOnImgClickListener(OnImgListener mOnImgListener) {
        onImgListener = mOnImgListener;
    }


    public interface OnImgListener {
        void onImgClick(View view, int position);
    }
}
