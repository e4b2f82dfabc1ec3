/*
 * Concrete binding for the week-report layout. A static table assigns the root, the included title
 * layout and six id'd views to slots of an 8-entry array that mapBindings fills from the inflated
 * tree. The constructor casts those slots into the parent's fields and keeps the included title
 * binding. This layout has no variables, so the only dirty bit is 0x1, set by invalidateAll.
 * executeBindings clears that bit and forwards the work to the title binding, and lifecycle owner
 * changes and pending checks are forwarded to it too.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.R;

public class ActivityDatabindingMainWeekReportBindingImpl extends ActivityDatabindingMainWeekReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total: 0 is the root LinearLayout, 1 is the included title, and 2 to 7
        // are the id'd views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view at slot 0 contains the view_binding_title include, whose binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tv_week_last, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_week_next, 5);
        sViewsWithIds.put(R.id.calendar_view, 6);
        sViewsWithIds.put(R.id.tv_week_report, 7);
    }
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;

    public ActivityDatabindingMainWeekReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed here must match the slot count declared in sIncludes, or the casts in the
        // private constructor would read the wrong entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingMainWeekReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are ever registered. Each cast
        // reads the slot assigned in the static table; for example calendarView comes from slot 6
        // and tvWeekReport from slot 7.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[7]
            );
        // Clears the marker tag left on the root view once that view has been placed in its slot.
        this.layout.setTag(null);
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        // Links the title binding as a child, so it takes part in this binding's rebind and
        // lifecycle.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child as well, so the title rebinds in the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own flag is set or if the included title
            // still has bindings to run.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to react to, so a change never requests
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child is bound, so a change that arrives during the
            // pass sets a fresh flag.
            mDirtyFlags = 0;
        }
        // executeBindingsOn
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
