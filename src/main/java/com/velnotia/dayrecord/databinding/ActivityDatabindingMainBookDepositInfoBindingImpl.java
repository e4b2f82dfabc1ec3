/*
 * Binds a screen with a TabLayout, a department TextView and an included table inside a root
 * LinearLayout, and forwards each lifecycle step to the table's binding. mapBindings fills four
 * slots: the root, the table binding, and the two views located by id. Flag handling matches a
 * single-child binding: bit 0x2 means a full refresh and bit 0x1 a change to the table. A rebind
 * only clears those bits and runs the table's pending bindings.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingMainBookDepositInfoBindingImpl extends ActivityDatabindingMainBookDepositInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 must equal the slot count passed to mapBindings; slot 0, the root, contains
        // the include whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_databinding_table"},
            new int[] {1},
            new int[] {R.layout.view_databinding_table});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no expressions are found by id: the tab bar goes to slot 2 and the department
        // text to slot 3, the order the constructor reads them back.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tv_dept, 3);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ActivityDatabindingMainBookDepositInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMainBookDepositInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the root carried so the mapping step could find it.
        this.layout.setTag(null);
        setContainedBinding(this.table);
        // Keeps this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x2 and queues the first bind, which also
        // reaches the table through its own invalidateAll.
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
        // The table binding is given the same owner so both bindings follow one lifecycle.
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
        // For example, a change with fieldId BR._all sets bit 0x1 and returns true; any other id
        // leaves the flags unchanged and returns false.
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
            // Nothing here reads the old flags, since no expression of this layout depends on
            // them; clearing them is enough before the child pass.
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
