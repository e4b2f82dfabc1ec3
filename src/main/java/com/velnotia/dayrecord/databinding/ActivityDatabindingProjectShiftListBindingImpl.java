package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingProjectShiftListBindingImpl extends ActivityDatabindingProjectShiftListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 is the root, 1 the view_binding_title include, 2 the
        // view_databinding_refresh_list include.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Included layouts are found among the direct children of slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title", "view_databinding_refresh_list"},
            new int[] {1, 2},
            new int[] {R.layout.view_binding_title, R.layout.view_databinding_refresh_list});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityDatabindingProjectShiftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingProjectShiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 is viewRefreshList.
        super(bindingComponent, root, 1
            , (com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBinding) bindings[2]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setContainedBinding(this.viewRefreshList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind bit; the lower bits stand for the observed includes.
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
        if (viewRefreshList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        viewRefreshList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Snapshot and clear under the lock; bits set during the pass carry over to the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The include's bgColor is @color/bg_color, resolved on every full rebind.
            this.viewRefreshList.setBgColor(getColorFromResource(getRoot(), R.color.bg_color));
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(viewRefreshList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewRefreshList
        flag 1 (0x2L): null
    flag mapping end*/
}
