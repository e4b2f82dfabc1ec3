/*
 * Shows one operation type row from an OperationBean: the bean's name goes into the slot 1 text
 * view, and the help icon appears only when the type is EmOperationType.CHANGE_TYPE. A new bean or
 * a bean property change sets bits in mDirtyFlags (0x1 new bean, 0x2 name, 0x4 operationType, 0x8
 * full pass) and requests a rebind. executeBindings then clears the bits and updates only the
 * views whose masks match.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;

public class ItemBindingTenderOperationTypeBindingImpl extends ItemBindingTenderOperationTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemBindingTenderOperationTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: slot 0 is the root LinearLayout, slot 1 the name TextView
        // and slot 2 the help ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderOperationTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1: only the bean, registered in slot 0, is observed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.ivTypeHelp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks 0xd and 0xb, so a full pass refreshes both the icon
                // and the text.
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
        // 247: operation
        if (BR.operation == variableId) {
            setOperation((com.velnotia.dayrecord.databinding.bean.tender.OperationBean) variable);
        }
        else {
            // An unknown id is reported as not handled instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperation(@Nullable com.velnotia.dayrecord.databinding.bean.tender.OperationBean Operation) {
        // Ties this bean to slot 0, so its property changes reach onChangeOperation through case
        // 0.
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
                return onChangeOperation((com.velnotia.dayrecord.databinding.bean.tender.OperationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOperation(com.velnotia.dayrecord.databinding.bean.tender.OperationBean Operation, int fieldId) {
        // BR._all is treated like a new bean, which marks both views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            // operation.name
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.operationType) {
            // operation.operationType
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties the row does not show return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made during the pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.databinding.bean.tender.OperationBean operation = mOperation;
        java.lang.String operationName = null;
        EmOperationType operationOperationType = null;
        boolean operationTypeChangeType = false;
        int operationTypeViewGONEViewVISIBLE = 0;

        // Example: a name change sets 0x2; 0x2 & 0xd is 0, so the icon is left alone, while 0x2 &
        // 0xb is non-zero, so only the text is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is the type bit, the bean bit or a full pass. A null bean or null type does not
            // equal CHANGE_TYPE, so the icon becomes GONE.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (operation != null) {
                        // read operation.operationType
                        operationOperationType = operation.getOperationType();
                    }

                    // read operation.operationType == EmOperationType.CHANGE_TYPE
                    operationTypeChangeType = (operationOperationType) == (EmOperationType.CHANGE_TYPE);
                if((dirtyFlags & 0xdL) != 0) {
                    if(operationTypeChangeType) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read operation.operationType == EmOperationType.CHANGE_TYPE ? View.VISIBLE : View.GONE
                operationTypeViewGONEViewVISIBLE = ((operationTypeChangeType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (operation != null) {
                        // read operation.name
                        operationName = operation.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Written under the same mask as its computation, so a skipped block never applies its
            // default GONE.
            this.ivTypeHelp.setVisibility(operationTypeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, operationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
