/*
 * Shows a MainPageMenu's name in tvTitle and its description in tvDes. setMenu and observed field
 * changes set bits in mDirtyFlags under the lock and request a rebind. executeBindings then takes
 * and clears those bits and rewrites only the TextViews whose source changed. The menu is watched
 * in observation slot 0, so changes to menuName and menuDes arrive through onFieldChange.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velnotia.dayrecord.BR;

public class ItemBindingMenuTypeBindingImpl extends ItemBindingMenuTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; all three views come from mapBindings by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingMenuTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are index 0 for the root LinearLayout, index 1 for tvTitle and index 2
        // for tvDes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBindingMenuTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes tvDes before tvTitle, so index 2 is passed first.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDes.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 3 (0x8) lies in both masks 0xb and 0xd, so a full invalidation refreshes both
            // texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.menu is the only variable this layout accepts; any other id returns false.
        if (BR.menu == variableId) {
            setMenu((com.velnotia.dayrecord.main.bean.MainPageMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.velnotia.dayrecord.main.bean.MainPageMenu Menu) {
        // Re-points observation slot 0 to the new menu so that its field changes keep arriving.
        updateRegistration(0, Menu);
        this.mMenu = Menu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMenu((com.velnotia.dayrecord.main.bean.MainPageMenu) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenu(com.velnotia.dayrecord.main.bean.MainPageMenu Menu, int fieldId) {
        // A menuName change sets 0x2, which only mask 0xb contains, so only tvTitle is updated. A
        // menuDes change sets 0x4, which only mask 0xd contains, so only tvDes is updated. BR._all
        // sets 0x1 and updates both.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.menuName) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.menuDes) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes made during this pass schedule another pass
            // instead of being dropped.
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.main.bean.MainPageMenu menu = mMenu;
        java.lang.String menuMenuName = null;
        java.lang.String menuMenuDes = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xb covers flags 0, 1 and 3. Example: after a menuDes change, 0x4 & 0xb is
                // 0, so the title is not re-read.
                if ((dirtyFlags & 0xbL) != 0) {

                        // With a null menu, both strings stay null and are written as null.
                        if (menu != null) {
                            // read menu.menuName
                            menuMenuName = menu.getMenuName();
                        }
                }
                // Mask 0xd covers flags 0, 2 and 3. For the same menuDes change, 0x4 & 0xd is 4,
                // so only the description is re-read.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (menu != null) {
                            // read menu.menuDes
                            menuMenuDes = menu.getMenuDes();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, menuMenuDes);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, menuMenuName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): menu.menuName
        flag 2 (0x4L): menu.menuDes
        flag 3 (0x8L): null
    flag mapping end*/
}
