/*
 * Writes the name variable into the layout's single TextView. setName, which setVariable also
 * calls, stores the value and sets bit 0x1. invalidateAll sets bit 0x2. Either bit makes
 * executeBindings pass mName to TextViewBindingAdapter.setText. The flags are read and cleared
 * together under the instance lock, so a change made after the snapshot is kept for the next pass.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velnotia.dayrecord.BR;

public class ViewBindingPeopleLessTabBindingImpl extends ViewBindingPeopleLessTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id entry, so both views are located by slot only.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ViewBindingPeopleLessTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: the root LinearLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewBindingPeopleLessTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags on the root and the TextView are cleared once each view has been placed in its
        // slot.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first bind pass writes name into the TextView. name is still null
        // at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending 0x1 bit, which is harmless because 0x2 alone
                // already forces the text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 237 is the generated id of the "name" variable
        if (BR.name == variableId) {
            // A value that is not a String throws ClassCastException at this cast.
            setName((String) variable);
        }
        else {
            // Unknown ids change nothing and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's BR.name property are notified before the view itself is
        // updated.
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and then clearing means flags set later trigger another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        // The 0x3 mask covers both bits. After setName, dirtyFlags is 0x1, and after invalidateAll
        // it is 0x2; either value ANDed with 0x3 is non-zero. Only 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {

            // The current name, which may be null, is handed to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
