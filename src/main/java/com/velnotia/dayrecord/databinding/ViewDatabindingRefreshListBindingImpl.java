/*
 * Concrete binding for view_databinding_refresh_list that applies its one variable, bgColor, as
 * the background of the root frame. setVariable and setBgColor store the value and raise dirty
 * flag 0x1, invalidateAll raises 0x2, and each of these schedules a rebind. executeBindings then
 * takes and clears the flags under the lock and sets the background when either bit is set. The
 * other three views are only found and exposed, never bound.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

/**
 * mDirtyFlags starts as all ones, but the constructor's invalidateAll leaves only 0x2. The first
 * pass therefore applies mBgColor's default of 0.
 */
public class ViewDatabindingRefreshListBindingImpl extends ViewDatabindingRefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root FrameLayout, which takes the background from bgColor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_no_data, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ViewDatabindingRefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[3], [2] and [1] go out in the base constructor's order, llNoData, recyclerView,
     * refreshLayout, which is the reverse of slot order.
     */
    private ViewDatabindingRefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bgColor is a plain int, so nothing is observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A separate bit from bgColor's 0x1, so that a reset and a colour change are kept
                // apart; executeBindings tests both through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.bgColor is the id under which a parent layout sets this variable. The Object is
        // unboxed to int, so null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        if (BR.bgColor == variableId) {
            setBgColor((int) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBgColor(int BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // A binding is itself Observable, so listeners registered on it learn that bgColor
        // changed; requestRebind then schedules the pass that applies it.
        notifyPropertyChanged(BR.bgColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bgColor = mBgColor;

        // Example: setBgColor(0xFFFFFFFF) sets 0x1, and 0x1 & 0x3 is nonzero, so on the next pass
        // the root gets an opaque white ColorDrawable.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:background="@{bgColor}": a colour int becomes a ColorDrawable (0 is
            // transparent, so an unset colour shows whatever lies behind the list).
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(bgColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgColor
        flag 1 (0x2L): null
    flag mapping end*/
}
