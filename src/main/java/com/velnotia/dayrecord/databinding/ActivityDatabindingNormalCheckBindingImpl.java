/*
 * Builds the normal check binding: it finds the thirteen views and the included title binding in
 * one pass and then drives rebinding through a single dirty flag. The constructor has mapBindings
 * fill a fifteen-slot array using the include table and the id-to-slot table. It casts the slots
 * to the parent's parameters, registers the title as a child binding and ends with invalidateAll.
 * The calls for invalidating, checking pending work, setting the lifecycle owner and executing are
 * passed on to the title binding. This layout does no binding work of its own.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDatabindingNormalCheckBindingImpl extends ActivityDatabindingNormalCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the root at 0, the title include at 1, and the thirteen views with ids at
        // 2 through 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {com.velnotia.dayrecord.R.layout.view_binding_title});
        // Worked example: the mapView id maps to slot 8. The constructor casts slot 8 to MapView
        // and passes it third, so it ends up in the mapView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.pm_name, 2);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.pm_no, 3);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.tv_shift, 4);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.iv_shift_arrow, 5);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.tv_shift_time, 6);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.tv_shift_limit_time, 7);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.mapView, 8);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.show_map, 9);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.pb, 10);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.img, 11);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.tv_punchPlace, 12);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.push_card, 13);
        sViewsWithIds.put(com.velnotia.dayrecord.R.id.wifi_name, 14);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityDatabindingNormalCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingNormalCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // img comes first but is read from slot 11. The 0 means no observed fields. Each cast must
        // match the view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.amap.api.maps.MapView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        // Makes the title binding a child, so its bindings run and its lifecycle follows this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Marks the root view with this binding so that a later bind call on it can find it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings. Without this call the title
        // binding would not run until something else invalidated it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit here. It stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding first under the lock, then the title binding outside the lock.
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
        // Any variable id is accepted and reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The base class records the owner first, and then the title binding receives the same
        // owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so no field ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag before running the title binding. An invalidation during that run
            // sets the flag again and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
