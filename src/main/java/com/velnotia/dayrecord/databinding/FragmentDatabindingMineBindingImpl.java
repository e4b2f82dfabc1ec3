/*
 * Concrete binding for fragment_databinding_mine. The static tables tell mapBindings where each
 * view goes in a 15-slot array, the constructors cast those slots into the inherited fields, and
 * the remaining overrides keep a single dirty flag in step with the nested title binding. Because
 * executeBindings has nothing of its own to apply, invalidation, pending checks and the lifecycle
 * owner all have to be forwarded to mboundView01 explicitly. The constructor ends with
 * invalidateAll so that the first frame runs one pass for the include.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velnotia.dayrecord.R;

/**
 * The layout declares no variables: the binding only holds the views and passes rebinding on to
 * the included top bar.
 */
public class FragmentDatabindingMineBindingImpl extends FragmentDatabindingMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, the title include directly under it takes slot 1 and
        // the id views take 2 to 14 in the order they appear in the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The first argument is the index of the include's parent, the root at slot 0. The
        // view_binding_title tag sends the include to slot 1, where mapBindings stores a
        // ViewBindingTitleBinding instead of a bare view.
        sIncludes.setIncludes(0,
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slot indices. Each index must match the cast at the
        // same position in the private constructor, or a field receives the wrong view.
        sViewsWithIds.put(R.id.relative_user_base, 2);
        sViewsWithIds.put(R.id.user_img, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.relative_user_annu, 5);
        sViewsWithIds.put(R.id.user_annu, 6);
        sViewsWithIds.put(R.id.relative_user_invoice, 7);
        sViewsWithIds.put(R.id.user_invoice, 8);
        sViewsWithIds.put(R.id.relative_user_cache, 9);
        sViewsWithIds.put(R.id.user_cache, 10);
        sViewsWithIds.put(R.id.user_cache_value, 11);
        sViewsWithIds.put(R.id.user_version, 12);
        sViewsWithIds.put(R.id.version, 13);
        sViewsWithIds.put(R.id.btn_login_off, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ViewBindingTitleBinding mboundView01;

    public FragmentDatabindingMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index, 14, used in the tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDatabindingMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that mapBindings used to find it.
        // setRootTag then stores this binding on the root so that it can be looked up from the
        // view later.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ViewBindingTitleBinding) bindings[1];
        // Makes this binding the include's container, so a rebind that the title requests is
        // routed through this binding's pass.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It carries no value and only marks a pass as due.
                mDirtyFlags = 0x1L;
        }
        // Without this call the title's own bindings would not rerun when this screen is
        // invalidated.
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
        // A pass pending in the title counts as pending here, because executeBindings runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, since there is no variable to store.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the include, so both bindings run against one lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so an invalidate that arrives
            // during the pass stays set for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings within this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
