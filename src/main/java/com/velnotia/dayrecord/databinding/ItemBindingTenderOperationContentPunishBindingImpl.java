/*
 * Keeps a Punish row in step with an OperationBean. The name goes into a TextView, and beChecked
 * is bound both ways to a Switch. Setters and bean callbacks only raise bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears them and updates just the affected views.
 * Toggling the Switch writes the new state back to the bean through the inverse listener.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

/**
 * 惩罚Item
 */
public class ItemBindingTenderOperationContentPunishBindingImpl extends ItemBindingTenderOperationContentPunishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id, so mapBindings is asked only for the three views the
     * constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Switch mboundView2;
    // Writes the switch state back into operation.beChecked
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        // Called when the Switch changes, after setListeners has installed this listener. It reads
        // isChecked and stores it in beChecked, and does nothing when no bean is bound.
        @Override
        public void onChange() {
            // Inverse of operation.beChecked
            {
                boolean beCheck = false;
                beCheck = mboundView2.isChecked();
                OperationBean operation = mOperation;
                boolean victimize = (operation != null);
                if (victimize) {
                    operation.setBeChecked(beCheck);
                }
            }
        }
    };

    /**
     * Dirty bits are 0x1 for a replaced bean or all properties, 0x2 for name, 0x4 for beChecked
     * and 0x8 for a full refresh. The initial all-ones value is replaced by 0x8 in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public ItemBindingTenderOperationContentPunishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderOperationContentPunishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Switch) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask of executeBindings, so this refreshes both views and
                // reinstalls the Switch listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.operation == variableId) {
            setOperation((OperationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperation(@Nullable OperationBean Operation) {
        // Moves the property listener to the new bean as local field 0 and then sets 0x1. That bit
        // lies in both masks 0xd and 0xb, so name and checked state refresh together.
        updateRegistration(0, Operation);
        this.mOperation = Operation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.operation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOperation((OperationBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for BR._all, beChecked or name, so the base class requests a rebind; other
     * properties are ignored.
     */
    private boolean onChangeOperation(OperationBean Operation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // beChecked
        else if (fieldId == BR.beChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits raised during this pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String operationName = null;
        OperationBean operation = mOperation;
        boolean operationBeChecked = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd means beChecked, a new bean or a full refresh. For example, a name change
                // alone gives 0x2; 0x2 & 0xd is zero, so the Switch is left alone and only the
                // text is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (operation != null) {
                        // read operation.beChecked
                        operationBeChecked = operation.getBeChecked();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (operation != null) {
                        // read operation.name
                        operationName = operation.getName();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, operationName);
        }
        // With a null bean the Switch is set unchecked, since operationBeChecked keeps its false
        // default.
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, operationBeChecked);
        }
        // The listener is installed only on a full refresh, not on each property change.
        if ((dirtyFlags & 0x8L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
    }
}
