/*
 * Binds the message layout, whose root includes view_binding_title along with the refresh frame,
 * the list and the no-data panel. The static block registers the include in slot 1 and the id
 * views in 2 to 4. The constructor keeps the include's binding as a child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each deal with this binding's single
 * flag and then pass the call on to that child.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.dayrecord.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The layout declares no variables: the binding only holds the views and passes rebinding on to
 * the included top bar.
 */
public class FragmentDatabindingMessageBindingImpl extends FragmentDatabindingMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, the title include directly under it takes slot 1 and
        // the three id views take 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 names the view that holds the include, which is the root; its binding goes into
        // slot 1 and is built from R.layout.view_binding_title.
        sIncludes.setIncludes(0,
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.ll_no_data, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ViewBindingTitleBinding mboundView01;

    public FragmentDatabindingMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the include at 1 and refresh_layout, recycler_view and
        // ll_no_data at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDatabindingMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: llNoData takes bindings[4], recyclerView
        // takes bindings[3] and refreshLayout takes bindings[2].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (SwipeRecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // For an include, slot 1 holds its binding, not a view, so it is cast to
        // ViewBindingTitleBinding.
        this.mboundView01 = (ViewBindingTitleBinding) bindings[1];
        // Makes this binding the include's container, so the top bar's rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is marked dirty before requestRebind, so the scheduled pass rebinds both.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar alone also makes this binding report pending.
        if (mboundView01.hasPendingBindings()) {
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
        // Gives the include the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // Runs the top bar's pending bindings in this same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
