/*
 * Connects the eleven views of item_binding_tender_seller that have ids to the base class fields
 * through the slot table. It binds no seller data to any view. setSeller only stores the
 * reference, and executeBindings only clears the dirty bits. onChangeSeller can still set bit 0x1
 * for a whole-bean change reported through observed field 0.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingTenderSellerBindingImpl extends ItemBindingTenderSellerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 hold every view that has an id. Slot 0 is the root, which has no entry
        // here and is the only view whose tag is cleared.
        sViewsWithIds.put(R.id.catalog, 1);
        sViewsWithIds.put(R.id.ll_constact, 2);
        sViewsWithIds.put(R.id.rl, 3);
        sViewsWithIds.put(R.id.sub_bg, 4);
        sViewsWithIds.put(R.id.sub_text, 5);
        sViewsWithIds.put(R.id.url_img, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.department, 8);
        sViewsWithIds.put(R.id.province, 9);
        sViewsWithIds.put(R.id.obj, 10);
        sViewsWithIds.put(R.id.dx_user_icon, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingTenderSellerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at 0 plus the eleven views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderSellerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, department is slot 8 but the second argument, and urlImg is slot 6 but the last
        // argument.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.velnotia.dayrecord.common_views.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the spare bit 0x2 is set. executeBindings reads no bits, so this only makes
                // hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x2L;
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
        // variable id of seller
        if (BR.seller == variableId) {
            // A variable of the wrong type throws ClassCastException here, before anything is
            // stored.
            setSeller((com.velnotia.dayrecord.databinding.bean.tender.SellerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeller(@Nullable com.velnotia.dayrecord.databinding.bean.tender.SellerBean Seller) {
        // Only stores the reference: it registers no listener, sets no dirty bit and requests no
        // rebind.
        this.mSeller = Seller;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeller((com.velnotia.dayrecord.databinding.bean.tender.SellerBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeller(com.velnotia.dayrecord.databinding.bean.tender.SellerBean Seller, int fieldId) {
        // whole bean changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Reports the change as handled, so a rebind can follow even though no view
                    // reads the seller.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass writes nothing to the views and only resets the bits. It takes the same lock
            // as invalidateAll and onChangeSeller.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seller
        flag 1 (0x2L): null
    flag mapping end*/
}
