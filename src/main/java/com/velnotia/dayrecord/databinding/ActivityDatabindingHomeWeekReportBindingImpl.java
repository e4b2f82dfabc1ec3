/*
 * Builds the week report binding. mapBindings fills an eleven-slot array: slot 0 is the root, slot
 * 1 is an inner LinearLayout, slots 2 and 3 are the included title and refresh-list bindings, and
 * slots 4 to 10 are the views found by id. The private constructor hands most slots to the
 * parent's fields and keeps the title binding and the inner container privately. The parent drives
 * both children: invalidation, pending checks, lifecycle owner and binding passes all reach them.
 * The refresh list is handled as observed field 0, and its background color is the only value this
 * binding sets.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ActivityDatabindingHomeWeekReportBindingImpl extends ActivityDatabindingHomeWeekReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total. Slot 0, the root, includes the title layout, which goes to slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {2},
            new int[] {R.layout.view_binding_title});
        // Slot 1, an inner LinearLayout, includes the refresh list, which goes to slot 3. Includes
        // are registered per containing view, so each include is listed under its own parent's
        // slot.
        sIncludes.setIncludes(1, 
            new String[] {"view_databinding_refresh_list"},
            new int[] {3},
            new int[] {R.layout.view_databinding_refresh_list});
        // Slots 4 to 10 map to view ids. Each number must match the cast in the private
        // constructor; for example, R.id.search_recycler_view goes to slot 10, which becomes
        // searchRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_search, 4);
        sViewsWithIds.put(R.id.tv_get, 5);
        sViewsWithIds.put(R.id.tv_send, 6);
        sViewsWithIds.put(R.id.view_add, 7);
        sViewsWithIds.put(R.id.ll_week_report_add, 8);
        sViewsWithIds.put(R.id.start_group, 9);
        sViewsWithIds.put(R.id.search_recycler_view, 10);
    }
    // views
    @NonNull
    private final ViewBindingTitleBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityDatabindingHomeWeekReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingHomeWeekReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Field 0, handled in onFieldChange, is the
        // included refresh list.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (ViewDatabindingRefreshListBinding) bindings[3]
            );
        // Clears the root's layout-marker tag; setRootTag below then stores this binding on the
        // root.
        this.layout.setTag(null);
        this.mboundView01 = (ViewBindingTitleBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (LinearLayout) bindings[1];
        // The inner container was also located by its marker tag, so that tag is cleared as well.
        this.mboundView1.setTag(null);
        // Links the refresh list as a child so its rebind requests go through this binding. The
        // title binding is linked the same way a few steps above.
        setContainedBinding(this.viewRefreshList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), so the next pass applies the background color. Flag 0 is
                // left for whole-binding changes reported by the refresh list.
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so a full refresh reaches both nested layouts.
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
        // checked outside the lock.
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
        // Both children receive the same lifecycle owner as this binding.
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
        // to a single named property returns false and marks nothing here.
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
            // Reads and clears the flags together under the lock, so flags set by another thread
            // during the pass remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after invalidateAll sets 0x2, the color is read from R.color.white and set
        // on the refresh list. Flag 0 alone does not reach this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.viewRefreshList.setBgColor(getColorFromResource(getRoot(), R.color.white));
        }
        // Runs the children's pending bindings after the color is set, so the new value reaches
        // the child's views in this same pass.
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
