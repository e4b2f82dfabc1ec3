/*
 * Builds the approve list binding: it finds the tab layout and two included bindings and keeps two
 * dirty bits. Bit 0x2 means a full refresh; bit 0x1 records that the refresh-list binding reported
 * a change as a whole. The constructor fills a four-slot array, registers both includes as child
 * bindings and calls invalidateAll, which sets 0x2 and schedules executeBindings. executeBindings
 * applies the background color to the refresh list only when 0x2 is set, then runs both included
 * bindings every time. The calls for invalidating, checking pending work and setting the lifecycle
 * owner reach both included bindings.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingProjectApproveListBindingImpl extends ActivityDatabindingProjectApproveListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes the title layout at slot 1 and the refresh-list
        // layout at slot 2. The size 4 also covers the tab layout at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title", "view_databinding_refresh_list"},
            new int[] {1, 2},
            new int[] {com.velnotia.dayrecord.R.layout.view_binding_title, com.velnotia.dayrecord.R.layout.view_databinding_refresh_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.tab_layout, 3);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityDatabindingProjectApproveListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingProjectApproveListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The 1 sets aside one observed field. onFieldChange handles it as local field 0, the
        // refresh-list binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding) bindings[2]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Unlike the title, this include is a public field set by the parent constructor. It is
        // registered after the parent's constructor has run.
        setContainedBinding(this.viewRefreshList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It is kept apart from 0x1 so a change in the list
                // alone does not reapply the background color.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        // The binding is also pending when the refresh list alone has unexecuted work.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner as this binding, so their observers follow one
        // lifecycle.
        viewRefreshList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field. Any other id returns false and does not mark this
        // binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewRefreshList((com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewRefreshList(com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding ViewRefreshList, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true after setting 0x1 tells the base class that this binding
                    // needs rebinding. Field ids other than the whole-binding id are ignored.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step. A change flagged while the
            // bindings below run sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Worked example: right after construction the flags are 0x2, so the color is set once. A
        // later list change sets only 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // The color is read from resources through the root view, so it follows that view's
            // context.
            this.viewRefreshList.setBgColor(getColorFromResource(getRoot(), R.color.bg_color));
        }
        executeBindingsOn(mboundView0);
        // Runs every time, because a 0x1-only pass still needs the list's own pending bindings
        // executed.
        executeBindingsOn(viewRefreshList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
