/*
 * Builds the home exam binding, which nests two included bindings, a title layout and a refresh
 * list, next to a tab bar. mapBindings fills a four-slot array: slot 0 is the root LinearLayout,
 * slots 1 and 2 are the included bindings, and slot 3 is the TabLayout. The parent drives its
 * children. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the
 * call on to both children. The refresh list is handled as observed field 0, so its whole-binding
 * changes mark this binding dirty. The only value this binding sets itself is the refresh list's
 * background color.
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

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingHomeExamBindingImpl extends ActivityDatabindingHomeExamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in total. setIncludes on slot 0 says the root holds two included
        // layouts: the title goes to slot 1 and the refresh list to slot 2, matching the casts in
        // the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title", "view_databinding_refresh_list"},
            new int[] {1, 2},
            new int[] {R.layout.view_binding_title,
                R.layout.view_databinding_refresh_list});
        sViewsWithIds = new SparseIntArray();
        // The tab bar is found by its id and stored in slot 3.
        sViewsWithIds.put(R.id.tab_layout, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ViewBindingTitleBinding mboundView01;

    public ActivityDatabindingHomeExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingHomeExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Field 0, handled in onFieldChange, is the
        // included refresh list.
        super(bindingComponent, root, 1
            , (TabLayout) bindings[3]
            , (ViewDatabindingRefreshListBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ViewBindingTitleBinding) bindings[1];
        // Links each child to this binding so the child's rebind requests go through this one. The
        // title binding stays private, while the refresh list is the public field.
        setContainedBinding(this.mboundView01);
        setContainedBinding(this.viewRefreshList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), so the next executeBindings pass applies the background
                // color. Flag 0 is left for changes reported by the refresh list.
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so a full refresh reaches the nested layouts.
        mboundView01.invalidateAll();
        viewRefreshList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either child counts as pending for the whole tree. The children are
        // checked outside this binding's lock.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (viewRefreshList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        viewRefreshList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewRefreshList((ViewDatabindingRefreshListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewRefreshList(ViewDatabindingRefreshListBinding ViewRefreshList, int fieldId) {
        // Only BR._all, which means the whole child binding was invalidated, sets flag 0. A change
        // to a single named property returns false and leaves this binding clean.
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
            // Reads and clears the flags under the lock, so flags that another thread sets during
            // the pass stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after construction mDirtyFlags is 0x2, so the color is read from
        // R.color.bg_color and pushed into the refresh list. A pass where only flag 0 is set skips
        // this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.viewRefreshList.setBgColor(getColorFromResource(getRoot(), R.color.bg_color));
        }
        // Runs the children's pending bindings after the parent has set their values, so a new
        // color set above reaches the child's views in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(viewRefreshList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewRefreshList
        flag 1 (0x2L): viewRefreshList.bgColor
    flag mapping end*/
}
