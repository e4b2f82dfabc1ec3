/*
 * Binds a screen whose root LinearLayout holds a TabLayout and one included table layout, and
 * keeps that table's binding in step with this one. The constructor maps the inflated views into a
 * three-slot array, wires in the child binding and marks everything dirty. After that, each of
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings acts on this binding's
 * flag word and then passes the same call to the table binding.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingMainBookDepositBindingImpl extends ActivityDatabindingMainBookDepositBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root sits in slot 0 and holds the include tagged view_databinding_table, whose
        // binding goes into slot 1; the size 3 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_databinding_table"},
            new int[] {1},
            new int[] {R.layout.view_databinding_table});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab bar has no expressions, so it is found by its id and placed in slot 2.
        sViewsWithIds.put(R.id.tab_layout, 2);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ActivityDatabindingMainBookDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMainBookDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included table is watched as local field 0, which is
        // the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
            );
        this.layout.setTag(null);
        setContainedBinding(this.table);
        setRootTag(root);
        // mDirtyFlags starts at -1, so every bit is set; this call replaces that with the
        // full-refresh bit 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        table.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the child is asked only when this binding
        // has nothing pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Only a whole-object change of the table sets bit 0x1 and returns true; any other field
        // id returns false and triggers no rebind.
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
            // Flags are cleared before the child runs, so a change reported during that pass sets
            // a new bit instead of being wiped.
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
