/*
 * Wraps a RecyclerView adapter so one header view and one footer view can be added, keeping the
 * header reference so deleteTopicView can later remove that same view.
 */
package com.velnotia.dayrecord.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.wrapper.HeaderAndFooterWrapper;

public class HomeHeadAndFooterWrapper extends HeaderAndFooterWrapper {
    private View mHeaderView;
    private View mFooterView;

    public HomeHeadAndFooterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }
    public void addTopicView(View headerView) {
        this.mHeaderView = headerView;
        addHeaderView(mHeaderView);
    }
    public void addFooterView(View footerView) {
        this.mFooterView = footerView;
        addFootView(mFooterView);
    }
    /**
     * Passes whatever header addTopicView last stored, or null if it was never called.
     */
    public void deleteTopicView() {
        deleteHeaderView(mHeaderView);
    }
}
