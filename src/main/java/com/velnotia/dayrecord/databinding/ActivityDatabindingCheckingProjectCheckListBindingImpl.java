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

public class ActivityDatabindingCheckingProjectCheckListBindingImpl extends ActivityDatabindingCheckingProjectCheckListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: 0 is the root, 1 the view_binding_title include, 2 the LinearLayout that holds
        // the next include (tag binding_2), 3 the view_binding_check_my_check include, 4 rv_check.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Included layouts are found among the direct children of slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        // Included layouts are found among the direct children of slot 2.
        sIncludes.setIncludes(2, 
            new String[] {"view_binding_check_my_check"},
            new int[] {3},
            new int[] {R.layout.view_binding_check_my_check});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_check, 4);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityDatabindingCheckingProjectCheckListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingCheckingProjectCheckListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 is viewCheckInfo.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.velnotia.dayrecord.databinding.ViewBindingCheckMyCheckBinding) bindings[3]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.viewCheckInfo);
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
        viewCheckInfo.invalidateAll();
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
        if (viewCheckInfo.hasPendingBindings()) {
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
        viewCheckInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewCheckInfo((com.velnotia.dayrecord.databinding.ViewBindingCheckMyCheckBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewCheckInfo(com.velnotia.dayrecord.databinding.ViewBindingCheckMyCheckBinding ViewCheckInfo, int fieldId) {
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
        synchronized(this) {
            // Nothing of this layout is bound to data: the flags are cleared and the includes
            // run their own bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(viewCheckInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewCheckInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
