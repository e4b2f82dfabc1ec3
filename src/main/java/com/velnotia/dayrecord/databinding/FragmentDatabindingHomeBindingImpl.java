/*
 * Binds the home layout. It maps twelve views into an array, passes eleven of them to the base
 * class and keeps the root LinearLayout as mboundView0. No variables or observables exist, so the
 * binding cycle only sets and clears a single dirty flag. The constructor finishes with
 * invalidateAll, which schedules one pass that does nothing but reset the flag.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * The home layout has no variables; HomeFragment sets texts, adapters and listeners itself.
 */
public class FragmentDatabindingHomeBindingImpl extends FragmentDatabindingHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout; the ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        // tv_gp_code comes first in the layout, so it is bindings[1], even though the field
        // tvGpCode is passed after tvGp.
        sViewsWithIds.put(R.id.tv_gp_code, 1);
        sViewsWithIds.put(R.id.tv_gp, 2);
        sViewsWithIds.put(R.id.tv_gp_money, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_quick, 5);
        sViewsWithIds.put(R.id.rl_meeting, 6);
        sViewsWithIds.put(R.id.tv_meeting_num, 7);
        sViewsWithIds.put(R.id.rv_common_use, 8);
        sViewsWithIds.put(R.id.ll_todo, 9);
        sViewsWithIds.put(R.id.tv_more_todo, 10);
        sViewsWithIds.put(R.id.rv_flow_todo, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDatabindingHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's order: for example, llTodo is first and takes
     * bindings[9], and tvMoreTodo is last and takes bindings[10].
     */
    private FragmentDatabindingHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields: the layout has no variables.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Records this binding on root so that bind() on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; executeBindings clears it and has nothing to apply.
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
        // No variable is kept; the result is true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass; hasPendingBindings is false afterwards until
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
