/*
 * Keeps one editable row in step with an OperationBean. The name fills one text view, and beMust
 * shows or hides a second text view. editInfo is bound both ways to the EditText ed. Setters and
 * bean callbacks only raise bits in mDirtyFlags and ask for a rebind; executeBindings later takes
 * and clears those bits and touches just the views whose bits are set. Text typed into ed goes
 * back into the bean through the inverse listener.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

/**
 * 可编辑Item
 */
public class ItemBindingTenderOperationContentEditBindingImpl extends ItemBindingTenderOperationContentEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id tv_num to slot 4 of the bindings array, so mapBindings finds that view by id and
     * the constructor can pass it to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // Writes the edited text back into operation.editInfo
    private InverseBindingListener edandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher that executeBindings installs on ed; when no bean is bound,
        // the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of operation.editInfo
            {
                java.lang.String editInfo = null;
                editInfo = TextViewBindingAdapter.getTextString(ed);
                OperationBean operation = mOperation;
                boolean victimize = (operation != null);
                if (victimize) {
                    operation.setEditInfo(editInfo);
                }
            }
        }
    };

    /**
     * Dirty bits are 0x1 for a replaced bean or all properties, 0x2 for name, 0x4 for beMust, 0x8
     * for editInfo and 0x10 for a full refresh. The value starts with every bit set, and the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    public ItemBindingTenderOperationContentEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderOperationContentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            );
        this.ed.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is in every mask of executeBindings, so it
                // forces a full rebind, including the one-time text watcher setup.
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
        // Only BR.operation belongs to this layout; any other id returns false so the caller knows
        // the variable was not taken.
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
        // Moves the property listener from the old bean to this one as local field 0, so later
        // changes of this bean arrive in onFieldChange.
        updateRegistration(0, Operation);
        this.mOperation = Operation;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new bean refreshes name, beMust and editInfo
            // together. A null bean clears both texts and hides the beMust view.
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
     * Maps a bean property to its dirty bit and returns true so a rebind is requested; a property
     * this row doesn't show returns false and causes no rebind.
     */
    private boolean onChangeOperation(OperationBean Operation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // beMust
        else if (fieldId == BR.beMust) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // editInfo
        else if (fieldId == BR.editInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beMustViewVISIBLEViewINVISIBLE = 0;
        java.lang.String operationEditInfo = null;
        java.lang.String operationName = null;
        boolean operationBeMust = false;
        OperationBean operation = mOperation;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 means full refresh, editInfo or a new bean. For example, after only a name
                // change the flags are 0x2, so 0x2 & 0x19 is zero and ed keeps what the user is
                // typing, while 0x2 & 0x13 refreshes the name.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (operation != null) {
                        // read operation.editInfo
                        operationEditInfo = operation.getEditInfo();
                    }
                }
                // beMust true gives VISIBLE. False, or a null bean, gives INVISIBLE, which hides
                // the view but keeps its space in the layout.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (operation != null) {
                        // read operation.beMust
                        operationBeMust = operation.getBeMust();
                    }
                    if ((dirtyFlags & 0x15L) != 0) {
                        if (operationBeMust) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                    // read operation.beMust ? View.VISIBLE : View.INVISIBLE
                    beMustViewVISIBLEViewINVISIBLE = ((operationBeMust) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (operation != null) {
                        // read operation.name
                        operationName = operation.getName();
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.ed, operationEditInfo);
        }
        // Only a full refresh (0x10) installs the watcher, so it is set once per invalidateAll
        // rather than on every property change.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.ed, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, operationName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView2.setVisibility(beMustViewVISIBLEViewINVISIBLE);
        }
    }
}
