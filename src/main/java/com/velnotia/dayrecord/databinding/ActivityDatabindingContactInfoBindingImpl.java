/*
 * Connects the contact-info screen's layout to its view fields. The static tables describe one
 * included title layout and eleven views found by id, and mapBindings places them in a 13-slot
 * array. The private constructor casts those slots into the superclass fields. The layout declares
 * no variables, so its only dirty state is the single 0x1 flag set by invalidateAll.
 * executeBindings clears that flag and runs the included title binding. Invalidation, pending-work
 * checks and the lifecycle owner are all passed on to that contained binding, so the two stay in
 * step.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.R;

public class ActivityDatabindingContactInfoBindingImpl extends ActivityDatabindingContactInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 13 slots: slot 0 is the root LinearLayout, slot 1 is the included title
        // and slots 2 to 12 are the views listed below.
        sIncludes = new IncludedLayouts(13);
        // The include's parent is slot 0, and its binding lands in slot 1 as a
        // ViewBindingTitleBinding built from view_binding_title.
        sIncludes.setIncludes(0,
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        // Each put links a view id to an array slot. The super call reads the same slot numbers,
        // so a change here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_bg, 2);
        sViewsWithIds.put(R.id.sub_text, 3);
        sViewsWithIds.put(R.id.dx_icon, 4);
        sViewsWithIds.put(R.id.dx_name, 5);
        sViewsWithIds.put(R.id.img_sendmsg, 6);
        sViewsWithIds.put(R.id.img_call, 7);
        sViewsWithIds.put(R.id.line_top, 8);
        sViewsWithIds.put(R.id.dx_job_country, 9);
        sViewsWithIds.put(R.id.dx_job_name, 10);
        sViewsWithIds.put(R.id.dx_job_phone, 11);
        sViewsWithIds.put(R.id.dx_job_email, 12);
    }
    // views
    @NonNull
    private final ViewBindingTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityDatabindingContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the filled 13-entry array that
        // the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding observes no objects. The casts follow the superclass parameter
        // order, not slot order; for example, slot 4 (dx_icon) is passed first.
        super(bindingComponent, root, 0
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[7]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (com.velnotia.dayrecord.common_views.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (ViewBindingTitleBinding) bindings[1];
        // The title binding is registered as contained so that its rebinds run under this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, before setRootTag stores this binding on
        // the root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 stands for a full rebind; there are no per-variable bits.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included title as well, so one call refreshes both.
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
        // Work is pending if either this binding or the included title has dirty state.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included title observes the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only work after clearing the flags is
        // rebinding the included title.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
