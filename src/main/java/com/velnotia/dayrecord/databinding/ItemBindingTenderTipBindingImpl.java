/*
 * Fills a tip list item from a TenderTipBean: the name text, a name color that depends on whether
 * isread matches the text_one string, and an operation text parsed as HTML. setTipBean registers
 * the bean as local 0, and each property change sets one dirty bit in onFieldChange.
 * executeBindings then rereads only the affected properties and writes the matching views.
 * mDirtyFlags is changed only under a lock on this.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingTenderTipBindingImpl extends ItemBindingTenderTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_dot is id-only, at slot 3. Slots 0 to 2 hold the root, tvName and the operation
        // text view, four slots in all.
        sViewsWithIds.put(R.id.iv_dot, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemBindingTenderTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means a single observable local, the TipBean at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask that executeBindings tests, so it forces a
                // complete rewrite.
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
        // Returns false for any variable id other than tipBean.
        boolean variableSet = true;
        // 397: tipBean
        if (BR.tipBean == variableId) {
            setTipBean((com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipBean(@Nullable com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean TipBean) {
        // Points the observer for local 0 at the new bean, so its notifications reach
        // onFieldChange.
        updateRegistration(0, TipBean);
        this.mTipBean = TipBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tipBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTipBean((com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: _all 0x1, inviteTendersName 0x2, isread 0x4, operation 0x8. True schedules a rebind,
     * and an unwatched property id returns false.
     */
    private boolean onChangeTipBean(com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean TipBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.inviteTendersName) {
            // tipBean.inviteTendersName
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isread) {
            // tipBean.isread
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            // tipBean.operation
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned tipBeanOperationHtml = null;
        java.lang.String tipBeanInviteTendersName = null;
        com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean tipBean = mTipBean;
        int tipBeanIsreadColor = 0;
        boolean tipBeanIsreadTextOne = false;

        // 0x1f covers every input bit, including refresh 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is bean plus name plus refresh, and a null bean leaves the name null.
            if ((dirtyFlags & 0x13L) != 0) {
                if (tipBean != null) {
                    // read tipBean.inviteTendersName
                    tipBeanInviteTendersName = tipBean.getInviteTendersName();
                }
            }
            // 0x15 is bean plus isread plus refresh. For example, isread equal to text_one gives
            // gray2, and any other value, a null isread or a null bean gives blue2.
            if ((dirtyFlags & 0x15L) != 0) {
                java.lang.String tipBeanIsread = null;
                if (tipBean != null) {
                    // read tipBean.isread
                    tipBeanIsread = tipBean.getIsread();
                }
                if (tipBeanIsread != null) {
                    // read tipBean.isread == @string/text_one
                    tipBeanIsreadTextOne = tipBeanIsread.equals(tvName.getResources().getString(R.string.text_one));
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(tipBeanIsreadTextOne) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read tipBean.isread == @string/text_one ? @color/gray2 : @color/blue2
                    tipBeanIsreadColor = ((tipBeanIsreadTextOne) ? (getColorFromResource(tvName, R.color.gray2)) : (getColorFromResource(tvName, R.color.blue2)));
            }
            // 0x19 is bean plus operation plus refresh. The operation string is parsed as HTML so
            // that markup in it shows as styled text.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read Html.fromHtml(tipBean.operation)
                    tipBeanOperationHtml = android.text.Html.fromHtml((tipBean != null) ? tipBean.getOperation() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Spanned text keeps the styling that came from the HTML parse.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tipBeanOperationHtml);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tipBeanInviteTendersName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The color is applied under its own mask, so an isread change alone recolors tvName
            // without resetting its text.
            this.tvName.setTextColor(tipBeanIsreadColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
