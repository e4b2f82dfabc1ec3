package com.velnotia.dayrecord.common_views.rv;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.common_utils.NLog;

/**
 * LinearLayoutManager that logs instead of crashing when the data list was changed without a
 * matching notify ("Inconsistency detected. Invalid view holder adapter position").
 */
public class CusRVLinearLayoutManager extends LinearLayoutManager {

    public CusRVLinearLayoutManager(Context context) {
        super(context);
    }

    public CusRVLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Only IndexOutOfBoundsException is caught. That layout pass is dropped, and the next notify
     * lays the list out again.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            NLog.e("CusRVLinearLayoutManager  -> onLayoutChildren(): " + e.getMessage());
        }
    }
}
