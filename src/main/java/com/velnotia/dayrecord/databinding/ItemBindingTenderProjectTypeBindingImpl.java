/*
 * Shows a ProjectTypeBean in a list item by writing its project type name into pmName and its
 * amount into num. The constructor finds the views once through mapBindings, then calls
 * invalidateAll so the first pass fills both fields. setProjectTypeBean registers the bean as
 * observed field 0. The bean's property notifications then arrive through onFieldChange and set
 * bits in mDirtyFlags. executeBindings copies and clears those bits under the lock, and writes
 * only the text views whose bits are set.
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

public class ItemBindingTenderProjectTypeBindingImpl extends ItemBindingTenderProjectTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the views with an id appear here: the card in slot 3 and the image in slot 4. The
        // root and the two text views fill slots 0 to 2 without an entry here, and only those
        // three have their tags cleared after mapping.
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.img, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingTenderProjectTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots, one for each view in slots 0 to 4. It must cover the largest
        // index used in the table and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBindingTenderProjectTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: only the bean, registered as local field 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.velnotia.dayrecord.common_views.NKImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.num.setTag(null);
        this.pmName.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so that the first pass fills both text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough because both masks used in
                // executeBindings, 0xb and 0xd, contain it.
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
        // variable id of projectTypeBean
        if (BR.projectTypeBean == variableId) {
            setProjectTypeBean((com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProjectTypeBean(@Nullable com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean ProjectTypeBean) {
        // Moves the change listener to the new bean under local field 0 before storing it, so that
        // later property notifications from that bean reach onFieldChange.
        updateRegistration(0, ProjectTypeBean);
        this.mProjectTypeBean = ProjectTypeBean;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new bean refreshes both the name and the
            // amount.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.projectTypeBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProjectTypeBean((com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProjectTypeBean(com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean ProjectTypeBean, int fieldId) {
        // whole bean changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // projectTypeName changed
        else if (fieldId == BR.projectTypeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // amount changed
        else if (fieldId == BR.amount) {
            synchronized(this) {
                    // Bit 0x4 appears only in mask 0xd, so an amount change rewrites num and
                    // leaves pmName untouched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property of the bean is ignored, and no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives while the views are being
            // written sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String projectTypeBeanProjectTypeName = null;
        com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean projectTypeBean = mProjectTypeBean;
        java.lang.String projectTypeBeanAmount = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                // With a null bean both strings stay null, and null is what the text views are
                // given.
                if (projectTypeBean != null) {
                    // read projectTypeBean.projectTypeName
                    projectTypeBeanProjectTypeName = projectTypeBean.getProjectTypeName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (projectTypeBean != null) {
                    // read projectTypeBean.amount
                    projectTypeBeanAmount = projectTypeBean.getAmount();
                }
            }
        }
        // Worked example: dirtyFlags 0x4 gives 0x4 & 0xd = 4, so num is written, while 0x4 & 0xb =
        // 0, so pmName is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.num, projectTypeBeanAmount);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pmName, projectTypeBeanProjectTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): projectTypeBean
        flag 1 (0x2L): projectTypeBean.projectTypeName
        flag 2 (0x4L): projectTypeBean.amount
        flag 3 (0x8L): null
    flag mapping end*/
}
