/*
 * Binds a screen whose root LinearLayout holds a TabLayout, an included title layout and an
 * included refresh-list layout, and drives both included bindings from this one. The constructor
 * maps four slots, keeps the title binding in a private field and the refresh list in the public
 * one, then marks everything dirty. Every lifecycle call is passed to both children in the same
 * order: title first, then refresh list. The only value this binding sets itself is the refresh
 * list's background color, and only on a full refresh.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingMainBossDoBindingImpl extends ActivityDatabindingMainBossDoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes hang off slot 0: view_binding_title is bound into slot 1 and
        // view_databinding_refresh_list into slot 2, with the size 4 matching mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title", "view_databinding_refresh_list"},
            new int[] {1, 2},
            new int[] {R.layout.view_binding_title, R.layout.view_databinding_refresh_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab bar takes the last slot, 3, because it is found by id, not by include.
        sViewsWithIds.put(R.id.tab_layout, 3);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public ActivityDatabindingMainBossDoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMainBossDoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the refresh list, as field 0; the title binding
        // is contained but not watched for field changes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding) bindings[2]
            );
        this.layout.setTag(null);
        // The title binding has no public field, so it is cast from slot 1 and kept here for the
        // calls below.
        this.mboundView1 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.viewRefreshList);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2, which is what lets executeBindings apply
        // the background color on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Both children are invalidated so the next pass rebinds all three bindings.
        mboundView1.invalidateAll();
        viewRefreshList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks run in order: own flags, then the title, then the refresh list; the first one
        // pending returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (viewRefreshList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        viewRefreshList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false.
                return onChangeViewRefreshList((com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewRefreshList(com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding ViewRefreshList, int fieldId) {
        // A whole-object change of the refresh list sets bit 0x1 and returns true; any other field
        // id returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so the branch below sees
            // one snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x1 (a refresh-list change only) give 0x1 & 0x2 == 0 and skip the
        // color, while 0x2 from invalidateAll sets it.
        if ((dirtyFlags & 0x2L) != 0) {
                // The color is looked up from the root view's resources each time this branch
                // runs.
                viewRefreshList.setBgColor(getColorFromResource(getRoot(), R.color.bg_color));
        }
        // The title is rebound before the refresh list, in the same order used everywhere else in
        // this binding.
        executeBindingsOn(mboundView1);
        executeBindingsOn(viewRefreshList);
    }

    // The layout declares no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): viewRefreshList
        flag 1 (0x2L): null
    flag mapping end*/
}
