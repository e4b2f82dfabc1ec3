/*
 * Builds the change-password binding: it locates the views once, links in the included title
 * binding and keeps a dirty flag that drives rebinding. The constructor has mapBindings fill a
 * six-slot array from the two static tables. It hands the four named views to the parent class,
 * then calls invalidateAll, which marks the binding dirty and schedules executeBindings. The calls
 * for invalidating, checking pending work, setting the lifecycle owner and executing are all
 * passed on to the included title binding. Running that binding is the only binding work done
 * here.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDatabindingMineChangePasswordBindingImpl extends ActivityDatabindingMineChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, whose include places the title layout's binding in slot 1.
        // The size 6 covers slots 0 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {com.velnotia.dayrecord.R.layout.view_binding_title});
        // Maps each view id to its slot, so mapBindings stores, for example, the old-password
        // field in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.ed_old_password, 2);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.ed_new_password, 3);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.ed_new_password_again, 4);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.btn_change_password, 5);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityDatabindingMineChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingMineChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Slots go to the parameters in name order, not slot order: slot 5 is the button, then new
        // password (3), the repeat field (4) and old password (2). The 0 means this binding
        // observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        // Registering the included binding as a child ties its execution and lifecycle to this
        // one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. It means "rebind everything".
                mDirtyFlags = 0x1L;
        }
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
        // The binding counts as pending while the included title still has work, even when its own
        // flag is clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses to set it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
