/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每一项四周留出相同的空白（单位 px）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring insets add up: a space of 8 leaves 16 px between two items and 8 px at the
        // list edges.
        outRect.set(space, space, space, space);
    }
}
