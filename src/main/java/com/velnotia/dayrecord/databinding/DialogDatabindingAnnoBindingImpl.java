/*
 * Concrete binding for the exception annotation dialog. One mapBindings pass over the inflated
 * tree fills a seven-slot array, and the private constructor casts each slot to the view type the
 * parent expects. After that, the class only tracks whether a binding pass is pending. The
 * constructor ends with invalidateAll, so hasPendingBindings returns true until the first
 * executeBindings, which clears the flag without touching any view.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public class DialogDatabindingAnnoBindingImpl extends DialogDatabindingAnnoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 is the root, 1 tv_title, 2 sp_anno, 3 ed_remark, 4 tv_cancel, 5 view_line, 6
        // tv_sure.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.sp_anno, 2);
        sViewsWithIds.put(R.id.ed_remark, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogDatabindingAnnoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Silences lint's restricted-API check for this constructor.
     */
    @android.annotation.SuppressLint("RestrictedApi")
    private DialogDatabindingAnnoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. ed_remark is slot 3
        // but comes first, the spinner at slot 2 comes second, and tv_sure at slot 6 comes fourth.
        // A slot cast to the wrong class fails with ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (com.velnotia.dayrecord.databinding.views.MySpinner) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The root is read from slot 0. Its layout tag is cleared, and setRootTag then marks the
        // root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock; requestRebind runs outside the lock and
        // schedules the pass.
        synchronized(this) {
                // 0x1L is the full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to the parent, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing of this layout is bound to data; only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
