/*
 * Binds the tender bidding info fragment layout. A one-time lookup driven by the static id table
 * collects the root RelativeLayout and ten child views into an array, and the private constructor
 * hands them to the base class fields by slot. No data variables or observable fields are bound,
 * so the rebind cycle only raises and clears one dirty bit. invalidateAll sets the bit and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public class FragmentDatabindingTenderBiddingInfoBindingImpl extends FragmentDatabindingTenderBiddingInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ten ids take slots 1 to 10, and mapBindings below is sized 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.xRefreshListView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.rl_no_data, 4);
        sViewsWithIds.put(R.id.img_no_data, 5);
        sViewsWithIds.put(R.id.sateMenu, 6);
        sViewsWithIds.put(R.id.center_btn, 7);
        sViewsWithIds.put(R.id.menu1, 8);
        sViewsWithIds.put(R.id.menu2, 9);
        sViewsWithIds.put(R.id.menu4, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDatabindingTenderBiddingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDatabindingTenderBiddingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given in the static table. For example, center_btn was put at
        // 7, so bindings[7] becomes the ImageButton. If an id moves in the table, the index here
        // must move with it.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.velnotia.dayrecord.common_views.rv.CusRecycleView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.velnotia.dayrecord.common_views.SateMenu) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.andview.refreshview.XRefreshView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so it replaces the all-ones start value
        // with the single bit 0x1 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // This binding holds no variables, so every id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only clears the flags, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
