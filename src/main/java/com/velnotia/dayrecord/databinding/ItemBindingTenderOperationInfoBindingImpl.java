/*
 * Keeps one row of a tender operation list in step with three inputs: a TenderOperationBean and
 * two flags, isFirst and isLast. Each setter and each bean property change sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, recomputes
 * only the values whose bits are set, and writes them to the views. The bean supplies the row's
 * texts and visibilities, isFirst hides mboundView2, and isLast switches every text color plus the
 * mboundView1 drawable and mboundView2 background between two choices. Bit 0x200 stands for a full
 * pass, so invalidateAll refreshes everything.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingTenderOperationInfoBindingImpl extends ItemBindingTenderOperationInfoBinding  {

    /**
     * Both null because the layout has no included layouts and no views looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Neither this view nor mboundView1 is passed to the superclass constructor, so both are held
     * here; mboundView2 is hidden when isFirst is true and colored by isLast, while mboundView1
     * only gets a drawable chosen by isLast.
     */
    @NonNull
    private final android.view.View mboundView2;

    public ItemBindingTenderOperationInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 8 views indexed by binding slot; the
        // private constructor picks each view out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderOperationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed locals: only the bean, which setOperation registers in
        // slot 0, is watched, while the two booleans are plain fields pushed in through their
        // setters.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The tags are cleared once mapBindings has used them to find the views; setRootTag then
        // attaches this binding to the root.
        this.layout.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvOperation.setTag(null);
        this.tvOperationDate.setTag(null);
        this.tvOperationName.setTag(null);
        this.tvOperationReason.setTag(null);
        this.tvOperationRemark.setTag(null);
        setRootTag(root);
        // Forces a first full pass even before any variable is set; with no bean, show stays
        // false, so the root layout starts out GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 is part of every mask executeBindings
                // tests, so any older bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view is stale; there are no child bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not use leave the flag false, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        // 180: isFirst, 247: operation, 181: isLast
        if (BR.isFirst == variableId) {
            // The cast unboxes, so a null or non-Boolean value throws NullPointerException or
            // ClassCastException here; the same holds for isLast below.
            setIsFirst((boolean) variable);
        }
        else if (BR.operation == variableId) {
            setOperation((com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean) variable);
        }
        else if (BR.isLast == variableId) {
            setIsLast((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFirst(boolean IsFirst) {
        this.mIsFirst = IsFirst;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x202 mask, which controls mboundView2's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }
    @Override
    public void setOperation(@Nullable com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean Operation) {
        // Ties this bean to local slot 0, so its property changes arrive in onFieldChange under
        // case 0.
        updateRegistration(0, Operation);
        this.mOperation = Operation;
        synchronized(this) {
            // Bit 0x1 is part of the 0x3f9 mask and every sub-mask inside it, so a new bean
            // refreshes all texts and visibilities but leaves the isLast colors alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.operation);
        super.requestRebind();
    }
    @Override
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            // Bit 0x4 feeds only the 0x204 mask: text colors, the mboundView1 drawable and the
            // mboundView2 background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the field count of 1 passed to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeOperation((com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOperation(com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean Operation, int fieldId) {
        // BR._all means the bean reported that every property changed, so it gets the same bit as
        // a newly set bean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.show) {
            // operation.show
            synchronized(this) {
                    // Each displayed property has its own bit from 0x8 to 0x100; executeBindings
                    // combines that bit with 0x1 and 0x200, for example 0x209 for show.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            // operation.name
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            // operation.date
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            // operation.operation
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.reason) {
            // operation.reason
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.remark) {
            // operation.remark
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // A property this row does not display returns false, so the change causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock; a change that lands during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once, so every computation below works from the same values.
        boolean isFirst = mIsFirst;
        com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean operation = mOperation;
        boolean isLast = mIsLast;
        java.lang.String operationName = null;
        java.lang.String date = null;
        java.lang.String operationRemark = null;
        java.lang.String operationReason = null;
        java.lang.String operationOperation = null;
        boolean show = false;
        boolean operationSetOrUpdate = false;
        boolean remarkEmpty = false;
        boolean reasonEmpty = false;
        boolean operationOperationEmpty = false;
        java.lang.String tvOperationRemarkText = null;
        java.lang.String tvOperationReasonText = null;
        java.lang.String tvOperationText = null;
        int isFirstViewGONEViewVISIBLE = 0;
        int layoutViewGONEViewVISIBLE = 0;
        int tvOperationRemarkViewGONEViewVISIBLE = 0;
        int tvOperationReasonViewGONEViewVISIBLE = 0;
        int tvOperationOperationViewGONEViewVISIBLE = 0;
        int mboundView2IsLastColorBlue2ColorTenderLineGray = 0;
        int tvOperationReasonIsLastColorGray2IsLastColorRed2 = 0;
        int tvOperationNameIsLastColorGray2IsLastColorRed2 = 0;
        int tvOperationRemarkIsLastColorGray2IsLastColorRed2 = 0;
        int tvOperationIsLastColorGray2IsLastColorRed2 = 0;
        int tvOperationDateIsLastColorGray2IsLastColorRed2 = 0;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableIsLastTenderOperationBlueTenderOperationGray = null;

        // 0x202 is the isFirst bit or a full pass.
        if ((dirtyFlags & 0x202L) != 0) {
            // read isFirst
            isFirst = mIsFirst;
            if((dirtyFlags & 0x202L) != 0) {
                if(isFirst) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }


                // read isFirst ? View.GONE : View.VISIBLE
                isFirstViewGONEViewVISIBLE = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x3f9 joins the bean bit, the full-pass bit and the six property bits. Example: a name
        // change sets 0x10; 0x10 & 0x3f9 and 0x10 & 0x211 are non-zero while the other sub-masks
        // give 0, so only the name is read, and below only tvOperationName is written.
        if ((dirtyFlags & 0x3f9L) != 0) {

            // The remark block reruns on a remark change, a new bean or a full pass, because its
            // text depends on both the remark and StringUtil.isSetOrUpdate of the whole bean.
            if ((dirtyFlags & 0x301L) != 0) {

                    // With a null bean, operationRemark stays null, but isSetOrUpdate still
                    // receives the null bean.
                    if (operation != null) {
                        // read operation.remark
                        operationRemark = operation.getRemark();
                    }

                    // read StringUtil.isSetOrUpdate(operation)
                    operationSetOrUpdate = com.velnotia.dayrecord.databinding.utils.StringUtil.isSetOrUpdate(operation);
                if((dirtyFlags & 0x301L) != 0) {
                    if(operationSetOrUpdate) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read StringUtil.isEmpty(operation.remark)
                    remarkEmpty = com.velnotia.dayrecord.databinding.utils.StringUtil.isEmpty(operationRemark);
                if((dirtyFlags & 0x301L) != 0) {
                    if(remarkEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read StringUtil.isEmpty(operation.remark) ? View.GONE : View.VISIBLE
                    tvOperationRemarkViewGONEViewVISIBLE = ((remarkEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // the remark label is left out for set or update operations
                    tvOperationRemarkText = ((this.tvOperationRemark.getResources().getString((operationSetOrUpdate) ? (R.string.empty) : (R.string.text_tender_operation_remark))) + (operationRemark));
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (operation != null) {
                        // read operation.name
                        operationName = operation.getName();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (operation != null) {
                        // read operation.date
                        date = operation.getDate();
                    }
            }
            // show defaults to false, so a null bean or a false show sets the root layout to GONE
            // rather than showing empty rows.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (operation != null) {
                        // read operation.show
                        show = operation.getShow();
                    }
                if((dirtyFlags & 0x209L) != 0) {
                    if(show) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read operation.show ? View.VISIBLE : View.GONE
                    layoutViewGONEViewVISIBLE = ((show) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (operation != null) {
                        // read operation.reason
                        operationReason = operation.getReason();
                    }

                    // String concatenation turns a null reason into the text "null"; whether the
                    // view is shown is decided separately by StringUtil.isEmpty.
                    tvOperationReasonText = ((this.tvOperationReason.getResources().getString(R.string.text_tender_operation_reason)) + (operationReason));
                    // read StringUtil.isEmpty(operation.reason)
                    reasonEmpty = com.velnotia.dayrecord.databinding.utils.StringUtil.isEmpty(operationReason);
                if((dirtyFlags & 0x281L) != 0) {
                    if(reasonEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read StringUtil.isEmpty(operation.reason) ? View.GONE : View.VISIBLE
                    tvOperationReasonViewGONEViewVISIBLE = ((reasonEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The operation text follows the same pattern as the reason: a label prefix plus the
            // value, hidden when StringUtil.isEmpty holds.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (operation != null) {
                        // read operation.operation
                        operationOperation = operation.getOperation();
                    }

                    // read StringUtil.isEmpty(operation.operation)
                    operationOperationEmpty = com.velnotia.dayrecord.databinding.utils.StringUtil.isEmpty(operationOperation);
                    tvOperationText = ((this.tvOperation.getResources().getString(R.string.text_tender_operation_operation)) + (operationOperation));
                if((dirtyFlags & 0x241L) != 0) {
                    if(operationOperationEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read StringUtil.isEmpty(operation.operation) ? View.GONE : View.VISIBLE
                    tvOperationOperationViewGONEViewVISIBLE = ((operationOperationEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // One isLast value picks every style at once. Example: true gives red2 for all five texts,
        // tender_operation_blue for mboundView1 and blue2 for mboundView2; false gives gray2,
        // tender_operation_gray and tender_line_gray.
        if ((dirtyFlags & 0x204L) != 0) {
            if((dirtyFlags & 0x204L) != 0) {
                if(isLast) {
                        dirtyFlags |= 0x2000L | 0x8000L | 0x200000L | 0x800000L | 0x20000000L | 0x80000000L | 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x100000L | 0x400000L | 0x10000000L | 0x40000000L | 0x100000000L;
                }
            }

                // read isLast ? @color/red2 : @color/gray2
                tvOperationReasonIsLastColorGray2IsLastColorRed2 = getColorFromResource(this.tvOperationReason, (isLast) ? (R.color.red2) : (R.color.gray2));
                // read isLast ? @color/blue2 : @color/tender_line_gray
                mboundView2IsLastColorBlue2ColorTenderLineGray = getColorFromResource(this.mboundView2, (isLast) ? (R.color.blue2) : (R.color.tender_line_gray));
                // read isLast ? @color/red2 : @color/gray2
                tvOperationNameIsLastColorGray2IsLastColorRed2 = getColorFromResource(this.tvOperationName, (isLast) ? (R.color.red2) : (R.color.gray2));
                // read isLast ? @color/red2 : @color/gray2
                tvOperationRemarkIsLastColorGray2IsLastColorRed2 = getColorFromResource(this.tvOperationRemark, (isLast) ? (R.color.red2) : (R.color.gray2));
                // read AppCompatResources.getDrawable(mboundView1.getContext(), isLast ? TenderOperationBlue : TenderOperationGray)
                mboundView1AndroidDrawableIsLastTenderOperationBlueTenderOperationGray = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), isLast ? R.drawable.tender_operation_blue:R.drawable.tender_operation_gray);
                // read isLast ? @color/red2 : @color/gray2
                tvOperationIsLastColorGray2IsLastColorRed2 = getColorFromResource(this.tvOperation, (isLast) ? (R.color.red2) : (R.color.gray2));
                // read isLast ? @color/red2 : @color/gray2
                tvOperationDateIsLastColorGray2IsLastColorRed2 = getColorFromResource(this.tvOperationDate, (isLast) ? (R.color.red2) : (R.color.gray2));
        }
        // batch finished
        if ((dirtyFlags & 0x209L) != 0) {
            // Each write sits under the same mask as the block that computed its value, so it
            // never applies the zero or null defaults left by a skipped block.
            this.layout.setVisibility(layoutViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableIsLastTenderOperationBlueTenderOperationGray);
            // convertColorToDrawable wraps the color int in a drawable so it can be used as a
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView2IsLastColorBlue2ColorTenderLineGray));
            this.tvOperation.setTextColor(tvOperationIsLastColorGray2IsLastColorRed2);
            this.tvOperationDate.setTextColor(tvOperationDateIsLastColorGray2IsLastColorRed2);
            this.tvOperationName.setTextColor(tvOperationNameIsLastColorGray2IsLastColorRed2);
            this.tvOperationReason.setTextColor(tvOperationReasonIsLastColorGray2IsLastColorRed2);
            this.tvOperationRemark.setTextColor(tvOperationRemarkIsLastColorGray2IsLastColorRed2);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // isFirst true makes mboundView2 GONE; false makes it VISIBLE.
            this.mboundView2.setVisibility(isFirstViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Text and visibility change together under 0x241, so a hidden view still receives its
            // updated text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperation, tvOperationText);
            this.tvOperation.setVisibility(tvOperationOperationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperationDate, date);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperationName, operationName);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperationReason, tvOperationReasonText);
            this.tvOperationReason.setVisibility(tvOperationReasonViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Remark text and visibility share the 0x301 mask, so they are refreshed whenever the
            // bean or its set-or-update state could have changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperationRemark, tvOperationRemarkText);
            this.tvOperationRemark.setVisibility(tvOperationRemarkViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
