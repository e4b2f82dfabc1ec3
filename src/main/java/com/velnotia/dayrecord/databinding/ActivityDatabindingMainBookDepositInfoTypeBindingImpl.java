/*
 * Binds a screen of a TabLayout and one included table inside a root LinearLayout, and keeps the
 * table's binding tied to this one for invalidation, pending checks, lifecycle owner and
 * rebinding. Views are collected into three slots: the root in slot 0, the table binding in slot 1
 * and the tab bar in slot 2. Only two flag bits are used: 0x2 for a full refresh and 0x1 for a
 * change reported by the table.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingMainBookDepositInfoTypeBindingImpl extends ActivityDatabindingMainBookDepositInfoTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include group hangs off slot 0: the layout tagged view_databinding_table, bound into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_databinding_table"},
            new int[] {1},
            new int[] {R.layout.view_databinding_table});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab bar is found by id because it has no expressions; its slot index 2 is the one
        // the constructor casts to TabLayout.
        sViewsWithIds.put(R.id.tab_layout, 2);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ActivityDatabindingMainBookDepositInfoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMainBookDepositInfoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included table, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
            );
        this.layout.setTag(null);
        // Makes this binding the table's container, so the table is rebound as part of this
        // binding's pass.
        setContainedBinding(this.table);
        setRootTag(root);
        // Without this call the flags would stay at their initial -1 and no first bind would be
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated outside the lock, after this binding's own flags are set.
        table.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The table is consulted only when this binding's own flags are already zero.
        if (table.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        table.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding Table, int fieldId) {
        // Only BR._all, a change to the whole table, counts; bit 0x1 is ORed in so a pending full
        // refresh is kept.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a table change that arrives while the child runs sets a new bit
            // and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(table);
    }

    // The layout declares no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): table
        flag 1 (0x2L): null
    flag mapping end*/
}
