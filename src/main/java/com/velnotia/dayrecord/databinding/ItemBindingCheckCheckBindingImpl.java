/*
 * Binds one CheckBean to a row: a combined date and time text, an address text, a shift name text
 * and a clock icon. setCheck, and any property change reported by the observed bean, ORs bits into
 * mDirtyFlags and schedules a pass. executeBindings then takes those bits, reads only the bean
 * values whose masks they hit and writes only the matching views. Bit 0x1 means the whole bean,
 * 0x2, 0x4, 0x8 and 0x10 mean date, time, address and shift name, and 0x20 means everything; bits
 * 0x40 and above exist only in the local copy during a pass.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingCheckCheckBindingImpl extends ItemBindingCheckCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // linear_location is located by id into slot 5 of the bindings array; it is only handed to
        // the base class and no pass writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_location, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemBindingCheckCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBindingCheckCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, holds the bean; bindings slots 2, 5, 3 and 4 fill
        // the base constructor's view parameters in its order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views; linear_location is left alone
        // since it was found by id.
        this.cardTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAddress.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the single 0x20 bit, which every mask in
        // executeBindings contains, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            // Only BR.check is accepted; any other id returns false and changes nothing.
            if (BR.check == variableId) {
                setCheck((com.velnotia.dayrecord.databinding.bean.check.CheckBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheck(@Nullable com.velnotia.dayrecord.databinding.bean.check.CheckBean Check) {
        // Moves the property listener from the previous bean to this one before storing it, so
        // only the current bean's changes reach onFieldChange; null just removes it.
        updateRegistration(0, Check);
        this.mCheck = Check;
        synchronized(this) {
            // 0x1 is in every mask, so a new bean refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.check);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheck((com.velnotia.dayrecord.databinding.bean.check.CheckBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheck(com.velnotia.dayrecord.databinding.bean.check.CheckBean Check, int fieldId) {
        // BR._all is handled like a new bean; a property id not listed here returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.time) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.shiftName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits and schedules another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.databinding.bean.check.CheckBean check = mCheck;
        java.lang.String checkShiftName = null;
        java.lang.String checkDateTime = null;
        boolean checkOutOfRange = false;
        boolean checkIsOutAssign = false;
        java.lang.String checkAddress = null;
        android.graphics.drawable.Drawable checkIsOutAssignDrawable = null;
        android.graphics.drawable.Drawable checkOutOfRangeDrawable = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // isOutOfRange has no bit of its own, so it is reread only for a new bean or a full
            // rebind (0x21), never for a single-field change.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (check != null) {
                        // read check.isOutOfRange()
                        checkOutOfRange = check.isOutOfRange();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(checkOutOfRange) {
                            // The local 0x40 bit (not out of range) is what lets the isOutAssign
                            // read below run, so an out-of-range row never reads it or loads its
                            // drawable.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }


            // A change to either date (0x2) or time (0x4) rebuilds the whole shared string.
            if ((dirtyFlags & 0x27L) != 0) {
                    java.lang.Long checkDate = null;
                    java.lang.Long checkTime = null;
                    if (check != null) {
                        // read check.getDate(), check.getTime()
                        checkDate = check.getDate();
                        checkTime = check.getTime();
                    }

                    // safeUnbox turns a null bean or a null Long into 0 before it reaches
                    // StringUtil.
                    java.lang.String checkDateString = com.velnotia.dayrecord.databinding.utils.StringUtil.getDate(androidx.databinding.ViewDataBinding.safeUnbox(checkDate));
                    java.lang.String checkTimeString = com.velnotia.dayrecord.databinding.utils.StringUtil.getTime(androidx.databinding.ViewDataBinding.safeUnbox(checkTime));

                    // date, a space, then time
                    checkDateTime = ((checkDateString) + (cardTime.getResources().getString(R.string.text_space))) + (checkTimeString);
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (check != null) {
                        // read check.address
                        checkAddress = check.getAddress();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (check != null) {
                        // read check.shiftName
                        checkShiftName = check.getShiftName();
                    }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (check != null) {
                    // read check.isOutAssign()
                    checkIsOutAssign = check.isOutAssign();
                }
            if((dirtyFlags & 0x40L) != 0) {
                if(checkIsOutAssign) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            checkIsOutAssignDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), checkIsOutAssign ? R.drawable.ic_clock_out : R.drawable.ic_clock_normal);
        }
        // Example: out of range gives ic_clock_out_of_range; in range with isOutAssign true gives
        // ic_clock_out, and with false gives ic_clock_normal.
        if ((dirtyFlags & 0x21L) != 0) {

                // the out-of-range icon takes precedence over the assignment icon
                checkOutOfRangeDrawable = ((checkOutOfRange) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_clock_out_of_range)) : (checkIsOutAssignDrawable));
        }
        // Example: a change to address alone sets 0x8, which hits 0x29 but not 0x21, 0x27 or 0x31,
        // so only tvAddress is written and the icon and other texts keep their values.
        if ((dirtyFlags & 0x27L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTime, checkDateTime);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, checkOutOfRangeDrawable);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, checkAddress);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, checkShiftName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
