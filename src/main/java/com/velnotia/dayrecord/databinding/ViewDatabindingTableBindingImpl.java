/*
 * Binds a screen layout made of a root LinearLayout, an included title row, a refresh layout and a
 * recycler view, where only the title row carries bindings. The constructor maps views through the
 * static tables and registers the title row as a contained binding. Invalidation, pending-binding
 * checks and the lifecycle owner are all passed on to the title row. A whole-row change reported
 * for field 0 sets dirty bit 0x1, and the next executeBindings clears the flags and runs the title
 * row's bindings.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ViewDatabindingTableBindingImpl extends ViewDatabindingTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root LinearLayout, 1 the title row include (table_title), 2 refresh_layout,
        // 3 recycler_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title row sits directly under the root, slot 0.
        sIncludes.setIncludes(0,
            new String[] {"item_binding_data"},
            new int[] {1},
            new int[] {R.layout.item_binding_data});
        // These views have ids but no expressions, so mapBindings finds them by id: refresh_layout
        // goes to slot 2 and recycler_view to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewDatabindingTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewDatabindingTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: tableTitle is observed as field 0 and routed by onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (ItemBindingDataBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title row a child, so it is rebound along with this binding.
        setContainedBinding(this.tableTitle);
        setRootTag(root);
        // The first pass replaces the all-ones initial flag value with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning here rather than ORing drops a pending 0x1 bit, which is harmless
                // because executeBindings runs the title row in every case.
                mDirtyFlags = 0x2L;
        }
        // The title row is invalidated too, so it fully rebinds along with this layout.
        tableTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the title row, such as after one of its own setters, also counts
        // as pending here.
        if (tableTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id, known or not, is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title row gets the same owner, so LiveData in its expressions updates as well.
        tableTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTableTitle((ItemBindingDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableTitle(ItemBindingDataBinding TableTitle, int fieldId) {
        // Only a whole-binding change marks bit 0x1; any other field id returns false, so no
        // rebind is requested for it.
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
            // The flags are cleared under the lock before the child runs, so a change that arrives
            // during this pass sets a bit again.
            mDirtyFlags = 0;
        }
        // Nothing of this layout is bound; only the title row runs its own bindings.
        executeBindingsOn(tableTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
