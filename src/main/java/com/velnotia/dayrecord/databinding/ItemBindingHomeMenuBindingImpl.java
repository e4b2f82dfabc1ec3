/*
 * Binds a MainPageMenu to a row whose root LinearLayout holds a menu-name TextView and an image
 * view. setMenu stores the menu, registers it for observation in local field slot 0 and marks it
 * dirty. Later property changes arrive through onFieldChange, which sets bits in mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock and copies the menu name into
 * tvMenu. Every read and write of mDirtyFlags is synchronized on the instance.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;

public class ItemBindingHomeMenuBindingImpl extends ItemBindingHomeMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view has an id but no binding expression, so mapBindings puts it at index 2,
        // after the root at 0 and the text view at 1; that is why mapBindings is given a count of
        // 3.
        sViewsWithIds.put(R.id.iv_menu, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingHomeMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBindingHomeMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which setMenu uses as slot 0 to observe the menu object.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, so those tags do not stay
        // on the views.
        this.mboundView0.setTag(null);
        this.tvMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x4 rather than ORing it in. Because the 0x7 mask in executeBindings
                // includes this bit, the next pass rewrites the text whatever else is dirty.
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
        // 223: id of the "menu" variable
        if (BR.menu == variableId) {
            setMenu((com.velnotia.dayrecord.main.bean.MainPageMenu) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenu(@Nullable com.velnotia.dayrecord.main.bean.MainPageMenu Menu) {
        // Slot 0 matches the case in onFieldChange. Registering the new menu also drops the
        // listener on the previous one.
        updateRegistration(0, Menu);
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
        // Only schedules a rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenu((com.velnotia.dayrecord.main.bean.MainPageMenu) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenu(com.velnotia.dayrecord.main.bean.MainPageMenu Menu, int fieldId) {
        // 0: all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 225: menuName
        else if (fieldId == BR.menuName) {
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
        java.lang.String menuMenuName = null;
        com.velnotia.dayrecord.main.bean.MainPageMenu menu = mMenu;

        // Mask 0x7 covers the menu, its menuName and the full-refresh bit, so any dirty state
        // reads the name. A null menu leaves menuMenuName null, and the text is then set to null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (menu != null) {
                    // read menu.menuName
                    menuMenuName = menu.getMenuName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenu, menuMenuName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): menu.menuName
        flag 2 (0x4L): null
    flag mapping end*/
}
