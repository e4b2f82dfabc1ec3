/*
 * Supplies the concrete contact item binding. The constructor maps the inflated views into the
 * base class fields by slot number and clears the root view's tag. The dirty-flag methods use two
 * bits: 0x1 for a seller property event and 0x2 for a full invalidation. Because executeBindings
 * touches no view, the flags only record that a pass is pending until it runs.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.CircleImageView;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;

public class ItemBindingContactBindingImpl extends ItemBindingContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views are found by id into slots 1 to 9, and slot 0 is the root, giving the ten
        // slots passed to mapBindings. The constructor casts each slot to the type of the base
        // field it fills, so slot numbers and casts must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catalog, 1);
        sViewsWithIds.put(R.id.ll_constact, 2);
        sViewsWithIds.put(R.id.rl, 3);
        sViewsWithIds.put(R.id.sub_bg, 4);
        sViewsWithIds.put(R.id.sub_text, 5);
        sViewsWithIds.put(R.id.url_img, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.department, 8);
        sViewsWithIds.put(R.id.dx_user_icon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll call then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemBindingContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBindingContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (NKImageView) bindings[9]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (CircleImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (NKImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings has run, since invalidateAll leaves 0x2 set from
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.seller == variableId) {
            setSeller((SellerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeller(@Nullable SellerBean Seller) {
        // Only stores the seller for getSeller. This call sets no dirty bit and registers no
        // observer, so on its own it starts no rebind.
        this.mSeller = Seller;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeller((SellerBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeller(SellerBean Seller, int fieldId) {
        // A BR._all event sets 0x1 and returns true; any other property id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing in this layout is bound to the seller, so only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
