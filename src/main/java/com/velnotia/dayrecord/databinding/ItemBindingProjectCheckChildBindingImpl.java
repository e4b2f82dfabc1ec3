/*
 * Binds one ProjectCheckBean to a row of six text views, filling in the minute totals, hour
 * values, status, a user name and an annotation label, and colouring several of them by the bean's
 * values. setProjectCheck stores the bean, registers it as observed local field 0 and raises bit
 * 0x1. Property changes reported through onFieldChange raise one bit per property, from 0x2 for
 * userName to 0x100 for exceRemark, and invalidateAll raises 0x200. executeBindings later takes
 * and clears those bits, recomputes only the values whose masks match, and writes only the views
 * that depend on them. Every read and write of mDirtyFlags inside the methods happens under
 * synchronized(this), so bits set on one thread are not lost while another thread binds.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

public class ItemBindingProjectCheckChildBindingImpl extends ItemBindingProjectCheckChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills an 8-slot array: slot 0 is the root LinearLayout, slots 1 to 6 are the
        // bound text views, and slot 7 is the view found by R.id.view_line, which executeBindings
        // never writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingProjectCheckChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout's views are resolved into the array once, then handed to the private
        // constructor that casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBindingProjectCheckChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // View tags are cleared once the views are held in fields, and setRootTag links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        this.tvAbsenteeism.setTag(null);
        this.tvAnnotation.setTag(null);
        this.tvAskForLeave.setTag(null);
        this.tvDate.setTag(null);
        this.tvOverWork.setTag(null);
        this.tvQueqin.setTag(null);
        setRootTag(root);
        // Sets bit 0x200 so the first pass writes every view even before a bean is supplied, using
        // defaults of null strings, zero numbers and false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x200 is in every mask and
                // already forces every computation; requestRebind then schedules executeBindings
                // instead of running it inline.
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
        if (BR.projectCheck == variableId) {
            setProjectCheck((ProjectCheckBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration runs first and moves observation from the previous bean to the new one,
     * or drops it when null, so the old bean no longer marks this row dirty; bit 0x1 then forces
     * every bean-derived value to be recomputed.
     */
    public void setProjectCheck(@Nullable ProjectCheckBean ProjectCheck) {
        updateRegistration(0, ProjectCheck);
        this.mProjectCheck = ProjectCheck;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.projectCheck);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProjectCheck((ProjectCheckBean) object, fieldId);
        }
        return false;
    }
    // maps the changed bean property id to its dirty flag
    private boolean onChangeProjectCheck(ProjectCheckBean ProjectCheck, int fieldId) {
        // BR._all means any property may have changed, so it raises 0x1, the same bit as replacing
        // the bean; an unrecognised field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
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
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.adjuHour) {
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
        // Snapshot and clear under the lock: a change that arrives while views are being written
        // sets fresh bits and gets another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once into a local, so the whole pass uses one bean even if
        // setProjectCheck runs meanwhile.
        com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean projectCheck = mProjectCheck;
        java.lang.String projectCheckStatus = null;
        int projectCheckLeaveEarlyMin = 0;
        boolean comeLateMinInt0 = false;
        java.lang.String totalQueqin = null;
        boolean exceRemarkEmpty = false;
        boolean projectCheckIsNormal = false;
        int tvAnnotationColor = 0;
        int tvAbsenteeismColor = 0;
        java.lang.String projectCheckUserName = null;
        java.lang.String stringUtilGetNumberMaxProjectCheckAdjuHour1 = null;
        java.lang.String stringUtilGetNumberMaxProjectCheckFinaConfOvtmHour1 = null;
        int tvOverWorkColor = 0;

        // Each mask is 0x200 (invalidate) plus 0x1 (bean replaced) plus the bits of one view's
        // inputs: 0x221 status, 0x20d late and early minutes, 0x311 isNormal and exceRemark, 0x211
        // isNormal, 0x203 userName, 0x241 adjuHour, 0x281 finaConfOvtmHour.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x221L) != 0 && projectCheck != null) {
                    // read ProjectCheck.status
                    projectCheckStatus = projectCheck.getStatus();
                }

                if ((dirtyFlags & 0x20dL) != 0) {
                    // Example: 5 late minutes and 10 early minutes give the text "15"; a null bean
                    // gives "0".
                    int projectCheckComeLateMin = 0;
                    if (projectCheck != null) {
                        // read ProjectCheck.comeLateMin and ProjectCheck.leaveEarlyMin
                        projectCheckComeLateMin = projectCheck.getComeLateMin();
                        projectCheckLeaveEarlyMin = projectCheck.getLeaveEarlyMin();
                    }
                    // read comeLateMin > 0
                    comeLateMinInt0 = projectCheckComeLateMin > 0;
                    // Bits above 0x200 are set only in the local copy to record which branch was
                    // taken; 0x40000 (no late minutes) and 0x20000 (empty remark) are read again
                    // further down.
                    if(comeLateMinInt0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    // read comeLateMin + leaveEarlyMin
                    totalQueqin = java.lang.String.valueOf(projectCheckComeLateMin + projectCheckLeaveEarlyMin);
                }

                // Only whether exceRemark is empty is kept; that decides whether tvAnnotation
                // shows text_anno or falls back to the text chosen by isNormal.
                if ((dirtyFlags & 0x311L) != 0) {
                    // read StringUtil.isEmpty(ProjectCheck.exceRemark)
                    exceRemarkEmpty = StringUtil.isEmpty(projectCheck != null ? projectCheck.getExceRemark() : null);
                    if(exceRemarkEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                if ((dirtyFlags & 0x211L) != 0) {
                    if (projectCheck != null) {
                        // read ProjectCheck.isNormal
                        projectCheckIsNormal = projectCheck.getIsNormal();
                    }
                    if(projectCheckIsNormal) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                    if((dirtyFlags & 0x20000L) != 0) {
                        if(projectCheckIsNormal) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // read isNormal ? @color/green : @color/red
                    tvAnnotationColor = ((projectCheckIsNormal) ? (getColorFromResource(tvAnnotation, R.color.green)) : (getColorFromResource(tvAnnotation, R.color.red)));
                    // Both views are green when isNormal is true and red otherwise, which includes
                    // a null bean.
                    tvAbsenteeismColor = ((projectCheckIsNormal) ? (getColorFromResource(tvAbsenteeism, R.color.green)) : (getColorFromResource(tvAbsenteeism, R.color.red)));
                }

                if ((dirtyFlags & 0x203L) != 0 && projectCheck != null) {
                    // read ProjectCheck.userName
                    projectCheckUserName = projectCheck.getUserName();
                }

                // adjuHour, or 0.0 for a null bean, is formatted by StringUtil.getNumberMax with
                // argument 1 and shown in tvAskForLeave.
                if ((dirtyFlags & 0x241L) != 0) {
                    // read StringUtil.getNumberMax(ProjectCheck.adjuHour, 1)
                    stringUtilGetNumberMaxProjectCheckAdjuHour1 = StringUtil.getNumberMax(projectCheck != null ? projectCheck.getAdjuHour() : 0.0, 1);
                }

                if ((dirtyFlags & 0x281L) != 0) {
                    double projectCheckFinaConfOvtmHour = 0.0;
                    if (projectCheck != null) {
                        // read ProjectCheck.finaConfOvtmHour
                        projectCheckFinaConfOvtmHour = projectCheck.getFinaConfOvtmHour();
                    }
                    // read finaConfOvtmHour > 0.0
                    boolean finaConfOvtmHourInt01 = projectCheckFinaConfOvtmHour > 0.0;
                    // read StringUtil.getNumberMax(ProjectCheck.finaConfOvtmHour, 1)
                    stringUtilGetNumberMaxProjectCheckFinaConfOvtmHour1 = StringUtil.getNumberMax(projectCheckFinaConfOvtmHour, 1);
                    // Example: 2.5 overtime hours colour tvOverWork red, while 0.0, a negative
                    // value or a null bean colour it gray2.
                    if(finaConfOvtmHourInt01) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                    // read finaConfOvtmHour > 0.0 ? @color/red : @color/gray2
                    tvOverWorkColor = ((finaConfOvtmHourInt01) ? (getColorFromResource(tvOverWork, R.color.red)) : (getColorFromResource(tvOverWork, R.color.gray2)));
                }
        }

        // red when only the early-leave minutes are positive
        boolean tvQueqinRed = (dirtyFlags & 0x40000L) != 0 && projectCheckLeaveEarlyMin > 0;
        // The annotation text is built in two stages: an empty remark (bit 0x20000) gives
        // R.string.empty when isNormal is true or text_unanno when it is false, and a non-empty
        // remark then overrides that with text_anno.
        java.lang.String tvAnnotationText = null;
        if ((dirtyFlags & 0x20000L) != 0) {
            // isNormal must be read again when only exceRemark changed, because then 0x311 matches
            // but 0x211 does not, so the earlier read was skipped.
            if (projectCheck != null) {
                // read ProjectCheck.isNormal
                projectCheckIsNormal = projectCheck.getIsNormal();
            }
            if((dirtyFlags & 0x211L) != 0) {
                if(projectCheckIsNormal) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x20000L) != 0) {
                if(projectCheckIsNormal) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // read isNormal ? @string/empty : @string/text_unanno
            tvAnnotationText = this.tvAnnotation.getResources().getString(projectCheckIsNormal ? R.string.empty : R.string.text_unanno);
        }
        // When no annotation input changed, the text stays null but is never written, because the
        // setText below uses the same 0x311 mask.
        if ((dirtyFlags & 0x311L) != 0) {
            if (!exceRemarkEmpty) {
                tvAnnotationText = this.tvAnnotation.getResources().getString(R.string.text_anno);
            }
        }
        else {
            tvAnnotationText = null;
        }

        int tvQueqinColor = 0;
        // Example: 0 late and 15 early minutes leave 0x40000 set, so tvQueqinRed is already true;
        // 5 late minutes make it true here; 0 and 0 leave it false and the colour gray2.
        if ((dirtyFlags & 0x20dL) != 0) {
            if (comeLateMinInt0) {
                tvQueqinRed = true;
            }
            if(tvQueqinRed) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // read (comeLateMin > 0 || leaveEarlyMin > 0) ? @color/red : @color/gray2
            tvQueqinColor = ((tvQueqinRed) ? (getColorFromResource(tvQueqin, R.color.red)) : (getColorFromResource(tvQueqin, R.color.gray2)));
        }

        // Each view is written under the same mask that guarded its computation, so no view
        // receives an uncomputed default.
        if ((dirtyFlags & 0x211L) != 0) {
                    this.tvAbsenteeism.setTextColor(tvAbsenteeismColor);
                    this.tvAnnotation.setTextColor(tvAnnotationColor);
        }
        if ((dirtyFlags & 0x221L) != 0) {
                    TextViewBindingAdapter.setText(this.tvAbsenteeism, projectCheckStatus);
        }
        if ((dirtyFlags & 0x311L) != 0) {
                    TextViewBindingAdapter.setText(this.tvAnnotation, tvAnnotationText);
        }
        if ((dirtyFlags & 0x241L) != 0) {
                    TextViewBindingAdapter.setText(this.tvAskForLeave, stringUtilGetNumberMaxProjectCheckAdjuHour1);
        }
        if ((dirtyFlags & 0x203L) != 0) {
                    TextViewBindingAdapter.setText(this.tvDate, projectCheckUserName);
        }
        if ((dirtyFlags & 0x281L) != 0) {
                    this.tvOverWork.setTextColor(tvOverWorkColor);
                    TextViewBindingAdapter.setText(this.tvOverWork, stringUtilGetNumberMaxProjectCheckFinaConfOvtmHour1);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
                    this.tvQueqin.setTextColor(tvQueqinColor);
                    TextViewBindingAdapter.setText(this.tvQueqin, totalQueqin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
