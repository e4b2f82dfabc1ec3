/*
 * Binds the 选择项目 layout: mapBindings fills a 3-slot array from the inflated tree, and the private
 * constructor casts slot 2 into ckProjectRecycler and slot 1 into the title-bar include. Every
 * later call (invalidate, pending check, lifecycle, execute) handles this layout's single dirty
 * bit and then forwards to the include, which does the real work.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velnotia.dayrecord.R;

public class ActivityDatabindingCheckingProjectListBindingImpl extends ActivityDatabindingCheckingProjectListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 is the root, 1 the view_binding_title include, 2 ck_project_recycler.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Included layouts are found among the direct children of slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        // Only the recycler needs an id entry; the root and the include are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ck_project_recycler, 2);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityDatabindingCheckingProjectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingCheckingProjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With one view the parent's parameter order and the slot order agree: slot 2 is the only
        // argument.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        // Registered as a child binding so a rebind of the title bar is carried out through this
        // one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root loses its layout tag here and gets this binding as its tag from setRootTag
        // below.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit and requests
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        // Marks the include dirty as well, so the requested pass rebinds it too.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Any variableId is accepted and ignored, yet true is returned.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing of this layout is bound to data: the flags are cleared and the includes
            // run their own bindings.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the title bar's pending bindings now, in this frame.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
