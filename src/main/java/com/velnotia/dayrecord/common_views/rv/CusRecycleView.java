package com.velnotia.dayrecord.common_views.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that starts with a vertical CusRVLinearLayoutManager, so a layout file or
 * findViewById is enough to use it, plus shortcuts for the orientation and a grid.
 */
public class CusRecycleView extends RecyclerView {

    public CusRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CusRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CusRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A layout manager named by app:layoutManager in the layout file has already been set by the
     * super constructor and is kept.
     */
    private void init(Context context) {
        if (getLayoutManager() == null) {
            setLayoutManager(new CusRVLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * 设置列表方向：0 (LinearLayoutManager.HORIZONTAL) 水平，1 (VERTICAL) 垂直。
     * The current linear layout manager is turned; a grid is replaced by a linear one.
     */
    public void setOrientation(int orientation) {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager && !(manager instanceof GridLayoutManager)) {
            ((LinearLayoutManager) manager).setOrientation(orientation);
        } else {
            setLayoutManager(new CusRVLinearLayoutManager(getContext(), orientation, false));
        }
    }

    /**
     * 设置为网格：isVertical 为 true 时垂直滚动、每行 spanCount 列，否则水平滚动、每列 spanCount 行
     */
    public void setGridLayoutManager(boolean isVertical, int spanCount) {
        setLayoutManager(new GridLayoutManager(getContext(), spanCount,
                isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, false));
    }
}
