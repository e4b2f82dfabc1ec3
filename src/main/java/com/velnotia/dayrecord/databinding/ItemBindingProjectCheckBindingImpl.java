/*
 * Implements the project-check row binding, keeping the bean in observable slot 0. setProjectCheck
 * and the bean's own notices set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits and writes the bean's shift name into tvFirst and its number into
 * numView, skipping any view whose bits are clear. Bit 0x1 means a new or wholly changed bean, 0x2
 * a shiftName change and 0x4 a full invalidation.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;

public class ItemBindingProjectCheckBindingImpl extends ItemBindingProjectCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The arrow and the line have ids but no bound values; they fill slots 3 and 4 and are
        // passed on to the superclass fields.
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView numView;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBindingProjectCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBindingProjectCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numView = (TextView) bindings[2];
        this.numView.setTag(null);
        // tvFirst is bound through the superclass field, so its mapping tag is cleared here as
        // well.
        this.tvFirst.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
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
    private boolean onChangeProjectCheck(ProjectCheckBean ProjectCheck, int fieldId) {
        // Returning true asks for a rebind. The number has no bit of its own, so a notice for it
        // other than BR._all returns false, and numView keeps its old text until the bean is
        // replaced or invalidated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // shiftName
        else if (fieldId == BR.shiftName) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String shiftName = null;
        String projectCheckNum = null;
        ProjectCheckBean projectCheck = mProjectCheck;

        // The outer 0x7 block reads the shift name, and the nested 0x5 block reads the number,
        // which only a whole-bean change or an invalidation can trigger.
        if ((dirtyFlags & 0x7L) != 0) {


                if (projectCheck != null) {
                    // read projectCheck.getShiftName()
                    shiftName = projectCheck.getShiftName();
                }

            if ((dirtyFlags & 0x5L) != 0) {

                if (projectCheck != null) {
                    // read projectCheck.getNum()
                    projectCheckNum = projectCheck.getNum();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.numView, projectCheckNum);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a shiftName notice sets 0x2; 0x2 & 0x7 is nonzero but 0x2 & 0x5 is zero, so
            // this pass updates only tvFirst.
            TextViewBindingAdapter.setText(this.tvFirst, shiftName);
        }
    }
}
