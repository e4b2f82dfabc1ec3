/*
 * Gives grid RecyclerView cells spacing only between neighbouring cells, never on the outer edges
 * of the grid. On every call, getItemOffsets asks isVertical for the layout manager's orientation.
 * It then uses the item position, span count and adapter item count to work out which grid edges
 * the cell touches, and zeroes those sides. Gaps default to 3 pixels each way and can be replaced
 * with setDivideParams.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * <p>Description: GridItemDecoration 网格辅助    </p>
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Horizontal gap in pixels: it goes left of each cell after the first column in vertical
     * grids, and right of each cell before the last column in horizontal ones.
     */
    private int mHorizonSpan;
    private int mVerticalSpan;
    private int mOrientation;
    private int mSpanCount;  //分为几列或行

    /**
     * spanCount must be non-zero, since every offset is computed modulo it.
     */
    public GridItemDecoration(int spanCount) {
        mSpanCount = spanCount;
        setDivideParams(3, 3);
        mOrientation = LinearLayoutManager.VERTICAL;
    }

    public GridItemDecoration(int spanCount, int orientation) {
        mSpanCount = spanCount;
        setDivideParams(3, 3);
        setOrientation(orientation);
    }

    public GridItemDecoration(int spanCount, int orientation, int horizonSpan, int verticalSpan) {
        this(spanCount);
        setDivideParams(horizonSpan, verticalSpan);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL)
            throw new IllegalArgumentException("invalid orientation");
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastColumn = false;
        boolean isLastRaw = false;
        // With spanCount 3, positions 0, 3 and 6 start a row and get no left gap; only the
        // vertical branch uses left.
        int left = position % mSpanCount == 0 ? 0 : mHorizonSpan;
        // With spanCount 3, bottom is zero for positions 2, 5 and 8, the last cell of each column
        // in a horizontal grid; only that branch uses it.
        int bottom = (position + 1) % mSpanCount == 0 ? 0 : mVerticalSpan;
        if (isVertical(parent)) {
            isLastRaw = isLastRaw(parent, position, mSpanCount, childCount);
            if (!isLastRaw) {
                outRect.set(left, 0, 0, mVerticalSpan);
            } else {
                outRect.set(left, 0, 0, 0);
            }
        } else {
            isLastColumn = isLastColumn(parent, position, mSpanCount, childCount);
            if (!isLastColumn) {
                outRect.set(0, 0, mHorizonSpan, bottom);
            } else {
                outRect.set(0, 0, 0, bottom);
            }
        }

    }

    /**
     * Any layout manager other than a vertical GridLayoutManager or StaggeredGridLayoutManager,
     * including a plain LinearLayoutManager, counts as horizontal.
     */
    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        return false;
    }

    public void setDivideParams(int horizonSpan, int verticalSpan) {
        this.mHorizonSpan = horizonSpan;
        this.mVerticalSpan = verticalSpan;
    }

    /**
     * isLastRaw 由于是网格布局的Item，所以一个View可能存在 是否是最后一列，或者最后一行的情况
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (isVertical(parent)) {
            // lastIndex is the first position of the next row. With spanCount 3 and childCount 8,
            // pos 4 gives 6, which is below 8, so the cell is not in the last row; pos 6 gives 9,
            // so it is in the last row and gets no bottom gap.
            int lastIndex = pos - pos % spanCount + spanCount;
            if (lastIndex >= childCount) {
                return true;
            }
        } else {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * isLastColumn
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (isVertical(parent)) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else {
            // Start index of the last column: spanCount 3 and childCount 8 give 6, so positions 6
            // and 7 are in the last column.
            childCount = (childCount - 1) - (childCount - 1) % spanCount;
            if (pos >= childCount)
                return true;
        }
        return false;
    }

}
