/*
 * Shows one Seller row from an OperationBean in one direction only. name and info fill two
 * TextViews, and beChecked makes an ImageView VISIBLE or INVISIBLE. Setters and the bean's
 * property callbacks raise bits in mDirtyFlags and request a rebind; executeBindings then takes
 * and clears the bits and rewrites only the views whose masks match. Nothing here writes back into
 * the bean.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

/**
 * 卖标数据Item
 */
public class ItemBindingTenderOperationContentSellerBindingImpl extends ItemBindingTenderOperationContentSellerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    /**
     * Dirty bits are 0x1 for a replaced bean or all properties, 0x2 for name, 0x4 for info, 0x8
     * for beChecked and 0x10 for a full refresh. The constructor's invalidateAll replaces the
     * initial all-ones value with 0x10.
     */
    private long mDirtyFlags = -1;

    public ItemBindingTenderOperationContentSellerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, read back in the constructor; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderOperationContentSellerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks, so this alone redraws name, info and the check
                // image.
                mDirtyFlags = 0x10L;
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
        // Registers for property changes on the new bean as local field 0 and drops the old bean's
        // registration, so later changes come through onFieldChange.
        updateRegistration(0, Operation);
        this.mOperation = Operation;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the bean refreshes all three views; a null bean
            // empties both texts and hides the image.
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
     * Returns true only for properties shown here, which requests a rebind; any other property of
     * the bean is ignored.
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
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // info
        else if (fieldId == BR.info) {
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
            // Snapshot and clear under the lock, so a change during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String operationName = null;
        java.lang.String operationInfo = null;
        OperationBean operation = mOperation;
        int beCheckedViewVISIBLEViewINVISIBLE = 0;
        boolean operationBeChecked = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 means beChecked, a new bean or a full refresh. For example, with flags 0x4
                // from an info change, 0x4 & 0x19 and 0x4 & 0x13 are zero while 0x4 & 0x15 is not,
                // so only the info text is reread and set.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (operation != null) {
                        // read operation.beChecked
                        operationBeChecked = operation.getBeChecked();
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (operationBeChecked) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                    // read operation.beChecked ? View.VISIBLE : View.INVISIBLE
                    beCheckedViewVISIBLEViewINVISIBLE = ((operationBeChecked) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (operation != null) {
                        // read operation.info
                        operationInfo = operation.getInfo();
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (operation != null) {
                        // read operation.name
                        operationName = operation.getName();
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, operationName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, operationInfo);
        }
        // INVISIBLE hides the image but keeps its space in the row, unlike GONE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setVisibility(beCheckedViewVISIBLEViewINVISIBLE);
        }
    }
}
