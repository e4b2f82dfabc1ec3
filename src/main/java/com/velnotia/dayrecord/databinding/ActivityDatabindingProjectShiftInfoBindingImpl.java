package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

/**
 * Shows one shift the way the clock-in screen describes it: a "Flex" shift by its core hours, any
 * other shift by its begin and end time, its clock-in window widened by the begin and end limits
 * (minutes). With no shift every text is empty.
 */
public class ActivityDatabindingProjectShiftInfoBindingImpl extends ActivityDatabindingProjectShiftInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: 0 is the root, 1 the title include, 2 to 5 the four bound texts (tags
        // binding_2 to binding_5).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_binding_title"},
            new int[] {1},
            new int[] {R.layout.view_binding_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ActivityDatabindingProjectShiftInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @android.annotation.SuppressLint("RestrictedApi")
    private ActivityDatabindingProjectShiftInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: 0 is the shift.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit; it is part of every mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 336 (shift) is the only variable. Other ids return false and change nothing.
        if (BR.shift == variableId) {
            setShift((ShiftBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShift(@Nullable ShiftBean Shift) {
        // Registering at local field 0 moves the property listener to the new bean.
        updateRegistration(0, Shift);
        this.mShift = Shift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shift);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShift((ShiftBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each shift property the texts read has its own bit (see the flag mapping at the end); any
     * other property returns false and leaves the views alone.
     */
    private boolean onChangeShift(ShiftBean Shift, int fieldId) {
        long flag;
        switch (fieldId) {
            case 0: flag = 0x1L; break;     // the whole bean
            case 237: flag = 0x2L; break;   // name
            case 67: flag = 0x4L; break;    // clockType
            case 38: flag = 0x8L; break;    // beginTime
            case 135: flag = 0x10L; break;  // endTime
            case 86: flag = 0x20L; break;   // coreBeginTime
            case 87: flag = 0x40L; break;   // coreEndTime
            case 37: flag = 0x80L; break;   // beginLimit
            case 133: flag = 0x100L; break; // endLimit
            default: return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change made during binding sets fresh bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShiftBean shift = mShift;
        String shiftName = null;
        String clockTypeText = null;
        String workTimeText = null;
        String clockTimeText = null;

        if ((dirtyFlags & 0x3ffL) != 0 && shift != null) {
            // read "Flex".equals(shift.clockType)
            boolean flex = "Flex".equals(shift.getClockType());
            // 0x203 = shift | name | full
            if ((dirtyFlags & 0x203L) != 0) {
                // read shift.name
                shiftName = shift.getName();
            }
            // 0x205 = shift | clockType | full
            if ((dirtyFlags & 0x205L) != 0) {
                // read "Flex".equals(shift.clockType) ? @string/attend_shift_flex : @string/attend_shift_fixed
                clockTypeText = mboundView3.getResources().getString(flex ? R.string.attend_shift_flex : R.string.attend_shift_fixed);
            }
            // 0x27d = shift | clockType | the four times | full
            if ((dirtyFlags & 0x27dL) != 0) {
                // read flex ? core begin - core end : begin - end, as HH:mm
                workTimeText = flex
                        ? StringUtil.getTimeNoSecond(shift.getCoreBeginTime()) + "-" + StringUtil.getTimeNoSecond(shift.getCoreEndTime())
                        : StringUtil.getTimeNoSecond(shift.getBeginTime()) + "-" + StringUtil.getTimeNoSecond(shift.getEndTime());
            }
            // 0x3fd = everything but the name
            if ((dirtyFlags & 0x3fdL) != 0) {
                // read flex ? the core hours : begin - beginLimit min .. end + endLimit min, as HH:mm
                clockTimeText = flex
                        ? StringUtil.getTimeNoSecond(shift.getCoreBeginTime()) + "-" + StringUtil.getTimeNoSecond(shift.getCoreEndTime())
                        : StringUtil.getTimeNoSecond(shift.getBeginTime() - shift.getBeginLimit() * 60L * 1000L) + "-"
                                + StringUtil.getTimeNoSecond(shift.getEndTime() + shift.getEndLimit() * 60L * 1000L);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, shiftName);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, clockTypeText);
        }
        if ((dirtyFlags & 0x27dL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, workTimeText);
        }
        if ((dirtyFlags & 0x3fdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, clockTimeText);
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shift
        flag 1 (0x2L): shift.name
        flag 2 (0x4L): shift.clockType
        flag 3 (0x8L): shift.beginTime
        flag 4 (0x10L): shift.endTime
        flag 5 (0x20L): shift.coreBeginTime
        flag 6 (0x40L): shift.coreEndTime
        flag 7 (0x80L): shift.beginLimit
        flag 8 (0x100L): shift.endLimit
        flag 9 (0x200L): null
    flag mapping end*/
}
