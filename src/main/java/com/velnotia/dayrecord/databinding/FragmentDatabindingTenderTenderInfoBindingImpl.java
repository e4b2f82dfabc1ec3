/*
 * Binds the tender info fragment layout, whose extra search field shifts the slot table by one.
 * mapBindings fills a 12-slot array with the root at index 0 and eleven child views after it, and
 * the private constructor casts each slot into the matching base field. With no variables or
 * observed fields, rebinding only moves a single dirty bit between set and cleared.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public class FragmentDatabindingTenderTenderInfoBindingImpl extends FragmentDatabindingTenderTenderInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tab_layout keeps slot 1, and ed_search takes slot 2, so every id after it sits one slot
        // higher than in the single info table. For example, center_btn is at 8 instead of 7.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.ed_search, 2);
        sViewsWithIds.put(R.id.xRefreshListView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.rl_no_data, 5);
        sViewsWithIds.put(R.id.img_no_data, 6);
        sViewsWithIds.put(R.id.sateMenu, 7);
        sViewsWithIds.put(R.id.center_btn, 8);
        sViewsWithIds.put(R.id.menu1, 9);
        sViewsWithIds.put(R.id.menu2, 10);
        sViewsWithIds.put(R.id.menu4, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDatabindingTenderTenderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 covers the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDatabindingTenderTenderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the shifted table: edSearch comes from bindings[2], and
        // xRefreshListView from bindings[3] rather than bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.velnotia.dayrecord.common_views.rv.CusRecycleView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.velnotia.dayrecord.common_views.SateMenu) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.andview.refreshview.XRefreshView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x1 and requests the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
