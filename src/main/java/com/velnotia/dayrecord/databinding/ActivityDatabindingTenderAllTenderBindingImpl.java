package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * The layout declares no variables, so this binding only holds views and keeps one dirty
 * flag; the title include is a contained binding and is refreshed along with this one.
 */
public class ActivityDatabindingTenderAllTenderBindingImpl extends ActivityDatabindingTenderAllTenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 is the root, 1 the included title binding, 2 to 9 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title include sits directly under the root (slot 0) and fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        // Maps view ids to slots. The constructor reads views by these exact indices, so the two
        // must be changed together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_area, 2);
        sViewsWithIds.put(R.id.sp_han, 3);
        sViewsWithIds.put(R.id.sp_sign, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.xRefreshListView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.rl_no_data, 8);
        sViewsWithIds.put(R.id.img_no_data, 9);
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityDatabindingTenderAllTenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the title include plus the 8 id views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDatabindingTenderAllTenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields (0); the views go in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[9]
            , (com.velnotia.dayrecord.common_views.rv.CusRecycleView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.velnotia.dayrecord.databinding.views.MySpinner) bindings[2]
            , (com.velnotia.dayrecord.databinding.views.MySpinner) bindings[3]
            , (com.velnotia.dayrecord.databinding.views.MySpinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.andview.refreshview.XRefreshView) bindings[6]
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root tag only served mapBindings; setRootTag links the root back to this binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work can also sit in the title include.
        if (mboundView0.hasPendingBindings()) {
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
        // Forwards the owner so the title include observes with the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
