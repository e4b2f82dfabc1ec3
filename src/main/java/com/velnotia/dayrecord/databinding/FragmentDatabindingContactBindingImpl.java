/*
 * Binds the contact layout, whose root also includes view_binding_title. The static block
 * registers that include and the six id views, and the private constructor casts the mapped slots.
 * The include's binding is kept as a child. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this binding's single flag and then pass the call on to the
 * child, so the top bar rebinds in step with the page.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MySpinner;
import com.velnotia.dayrecord.main.view.SideBar;

/**
 * The layout declares no variables: the binding only holds the views and passes rebinding on to
 * the included top bar.
 */
public class FragmentDatabindingContactBindingImpl extends FragmentDatabindingContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, the title include directly under it takes slot 1 and
        // the id views take 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 names the view that holds the include, which is the root; the include's binding
        // goes into slot 1 and is built from R.layout.view_binding_title.
        sIncludes.setIncludes(0,
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_search, 2);
        sViewsWithIds.put(R.id.filter_edit, 3);
        sViewsWithIds.put(R.id.sortlist, 4);
        sViewsWithIds.put(R.id.dialog, 5);
        sViewsWithIds.put(R.id.sidebar, 6);
        sViewsWithIds.put(R.id.to_top_list_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ViewBindingTitleBinding mboundView01;

    public FragmentDatabindingContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the include at 1 and the ids at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDatabindingContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: dialog is first and takes bindings[5],
        // spSearch takes bindings[2].
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (EditText) bindings[3]
            , (SideBar) bindings[6]
            , (RecyclerView) bindings[4]
            , (MySpinner) bindings[2]
            , (ImageView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // For an include, mapBindings stores its binding rather than its root view in the slot,
        // hence the cast to ViewBindingTitleBinding.
        this.mboundView01 = (ViewBindingTitleBinding) bindings[1];
        // Makes this binding the include's container, so a rebind request from the top bar is
        // routed through this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is marked dirty before requestRebind, so the scheduled pass finds work in both
        // bindings.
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
        // A pending change in the top bar alone also counts as pending for the page.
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
        // Keeps the include on the same lifecycle owner as this binding.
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
        // Runs the top bar's pending bindings inside this pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
