/*
 * Binds one MyCheckBean to a row of TextViews: the date, a total of late and early minutes, a
 * status text whose color reflects the day, an overtime figure and an annotation marker. setCheck,
 * or a property change on the observed bean, ORs a bit into mDirtyFlags: 0x1 for the whole bean,
 * one bit from 0x2 to 0x100 per bean field, and 0x200 for everything. executeBindings snapshots
 * those bits, reads only the bean values whose masks they hit and writes only the matching views.
 * Bits from 0x400 upward never reach mDirtyFlags; they are set in the local copy to record which
 * branch of a color or text choice was taken.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingCheckMyCheckBindingImpl extends ItemBindingCheckMyCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_ask_for_leave is found by id into slot 6, so its tag is left alone below, and no
        // binding pass writes to it.
        sViewsWithIds.put(R.id.tv_ask_for_leave, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingCheckMyCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six TextViews at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBindingCheckMyCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAbsenteeism.setTag(null);
        this.tvAnnotation.setTag(null);
        this.tvDate.setTag(null);
        this.tvOverWork.setTag(null);
        this.tvQueqin.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x200, the bit every mask in executeBindings
        // includes, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
            if (BR.check == variableId) {
                setCheck((com.velnotia.dayrecord.databinding.bean.check.MyCheckBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheck(@Nullable com.velnotia.dayrecord.databinding.bean.check.MyCheckBean Check) {
        // Moves the property listener from the previous bean to this one before storing it; null
        // just removes it.
        updateRegistration(0, Check);
        this.mCheck = Check;
        synchronized(this) {
            // 0x1 is in every mask, so a new bean refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.check);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheck((com.velnotia.dayrecord.databinding.bean.check.MyCheckBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheck(com.velnotia.dayrecord.databinding.bean.check.MyCheckBean Check, int fieldId) {
        // Bits per property: atteDate 0x2, comeLateMin 0x4, leaveEarlyMin 0x8, isNormal 0x10,
        // isRest 0x20, status 0x40, finaConfOvtmHour 0x80, exceRemark 0x100; any other id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.atteDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.comeLateMin) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.leaveEarlyMin) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isNormal) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isRest) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.finaConfOvtmHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.exceRemark) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being written
        // sets fresh bits and schedules another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.databinding.bean.check.MyCheckBean check = mCheck;
        java.lang.String overWorkText = null;
        int tvOverWorkColor = 0;
        int checkLeaveEarlyMin = 0;
        boolean comelateTrue = false;
        java.lang.String queqinText = null;
        java.lang.String annotationText = null;
        boolean checkGetIsNormal = false;
        java.lang.String checkGetStatus = null;
        java.lang.String atteDate = null;

        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x281 covers the whole bean, the finaConfOvtmHour bit and a full rebind.
            // Example: 1.5 hours is above 0.0 and gives red, while 0 or a null bean gives gray2;
            // the text comes from StringUtil.getNumberMax with 1 as its second argument.
            if ((dirtyFlags & 0x281L) != 0) {
                    double checkGetFinaConfOvtmHour = 0.0;
                    if (check != null) {
                        // read check.getFinaConfOvtmHour()
                        checkGetFinaConfOvtmHour = check.getFinaConfOvtmHour();
                    }

                    boolean overWorkTrue = (checkGetFinaConfOvtmHour) > (0.0);
                    overWorkText = com.velnotia.dayrecord.databinding.utils.StringUtil.getNumberMax(checkGetFinaConfOvtmHour, 1);
                if((dirtyFlags & 0x281L) != 0) {
                    if(overWorkTrue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    tvOverWorkColor = ((overWorkTrue) ? (getColorFromResource(tvOverWork, R.color.red)) : (getColorFromResource(tvOverWork, R.color.gray2)));
            }


            // comeLateMin and leaveEarlyMin share mask 0x20d. Example: 3 late and 2 early gives
            // the text 5, and a null bean leaves both at 0 and gives 0.
            if ((dirtyFlags & 0x20dL) != 0) {
                    int checkComeLateMin = 0;
                    if (check != null) {
                        // read check.getComeLateMin()
                        checkComeLateMin = check.getComeLateMin();
                        // read check.getLeaveEarlyMin()
                        checkLeaveEarlyMin = check.getLeaveEarlyMin();
                    }

                    // read check.getComeLateMin() > 0
                    comelateTrue = (checkComeLateMin) > (0);
                if((dirtyFlags & 0x20dL) != 0) {
                    if(comelateTrue) {
                            // The local 0x100000 bit marks the not-late case, the only one in
                            // which the early minutes decide the color further down.
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // total minutes of coming late and leaving early
                    queqinText = java.lang.String.valueOf(checkComeLateMin + checkLeaveEarlyMin);
            }

            if ((dirtyFlags & 0x301L) != 0) {
                    // A null bean passes null to StringUtil.isEmpty; an empty remark selects
                    // R.string.empty, and any other remark selects R.string.text_anno.
                    boolean exceRemarkEmpty = com.velnotia.dayrecord.databinding.utils.StringUtil.isEmpty(check != null ? check.getExceRemark() : null);
                if((dirtyFlags & 0x301L) != 0) {
                    if(exceRemarkEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    annotationText = tvAnnotation.getResources().getString(exceRemarkEmpty ? R.string.empty : R.string.text_anno);
            }


            // isNormal and isRest share mask 0x231, so a change to either rereads isNormal and,
            // through the local 0x4000 bit, isRest as well.
            if ((dirtyFlags & 0x231L) != 0) {

                    if (check != null) {
                        // read check.getIsNormal()
                        checkGetIsNormal = check.getIsNormal();
                    }
                if((dirtyFlags & 0x231L) != 0) {
                    if(checkGetIsNormal) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            // 0x4000 (not normal) is what lets the isRest read below run.
                            dirtyFlags |= 0x4000L;
                    }
                }
            }


            if ((dirtyFlags & 0x241L) != 0) {

                    if (check != null) {
                        // read check.getStatus()
                        checkGetStatus = check.getStatus();
                    }
            }


            if ((dirtyFlags & 0x203L) != 0) {
                    // read com.velnotia.dayrecord.databinding.utils.StringUtil.getDate(check.getAtteDate())
                    atteDate = com.velnotia.dayrecord.databinding.utils.StringUtil.getDate(check != null ? check.getAtteDate() : 0L);
            }
        }
        // read check.getLeaveEarlyMin() > 0, only needed when not already late
        boolean leaveEarlyTrue = (dirtyFlags & 0x100000L) != 0 && checkLeaveEarlyMin > 0;

        int tvAbsenteeismColor = 0;
        // Example: not normal and resting gives yellow, and not normal and not resting gives red;
        // a normal day skips this block because 0x4000 is clear.
        if ((dirtyFlags & 0x4000L) != 0) {
                boolean checkGetIsRest = false;
                if (check != null) {
                    // read check.getIsRest()
                    checkGetIsRest = check.getIsRest();
                }
            if((dirtyFlags & 0x4000L) != 0) {
                if(checkGetIsRest) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                tvAbsenteeismColor = ((checkGetIsRest) ? (getColorFromResource(tvAbsenteeism, R.color.yellow)) : (getColorFromResource(tvAbsenteeism, R.color.red)));
        }
        // The green check runs after the block above and covers the normal case that block
        // skipped.
        if ((dirtyFlags & 0x231L) != 0) {
                // read (check.getIsNormal()) ? @color/green : ((check.getIsRest()) ? @color/yellow : @color/red)
                if (checkGetIsNormal) {
                    tvAbsenteeismColor = getColorFromResource(tvAbsenteeism, R.color.green);
                }
        }
        else {
            // This value is never applied, because setTextColor below uses the same 0x231 mask.
            tvAbsenteeismColor = 0;
        }

        int tvQueqinColor = 0;
        if ((dirtyFlags & 0x20dL) != 0) {
                // Being late forces red without looking at the early minutes. Example: 0 late and
                // 4 early already has leaveEarlyTrue set through the 0x100000 bit, and 0 with 0
                // gives gray2.
                if (comelateTrue) {
                    leaveEarlyTrue = true;
                }
            if((dirtyFlags & 0x20dL) != 0) {
                if(leaveEarlyTrue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read (check.getComeLateMin() > 0 || check.getLeaveEarlyMin() > 0) ? @color/red : @color/gray2
                tvQueqinColor = ((leaveEarlyTrue) ? (getColorFromResource(tvQueqin, R.color.red)) : (getColorFromResource(tvQueqin, R.color.gray2)));
        }
        // Text and color of tvAbsenteeism use separate masks, so a status change alone (0x40)
        // replaces the text and keeps the current color.
        if ((dirtyFlags & 0x231L) != 0) {

            this.tvAbsenteeism.setTextColor(tvAbsenteeismColor);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAbsenteeism, checkGetStatus);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnnotation, annotationText);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, atteDate);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // Color and text come from the same pass, so a change to finaConfOvtmHour updates both
            // together.
            this.tvOverWork.setTextColor(tvOverWorkColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverWork, overWorkText);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            // The color is taken from leaveEarlyTrue and the text from the minute sum, both
            // computed under this same 0x20d mask.
            this.tvQueqin.setTextColor(tvQueqinColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQueqin, queqinText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
