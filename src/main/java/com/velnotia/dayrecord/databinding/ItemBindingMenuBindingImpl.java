/*
 * Binds a MainPageMenu and a showDelete flag to one menu row. The menu name goes into tvMenu, and
 * ivDelete is visible only when the menu's isEdit and showDelete are both true. Setters and
 * observed field changes set bits in mDirtyFlags under the object's lock and then request a
 * rebind. executeBindings later takes and clears those bits in one synchronized step and updates
 * only the views whose inputs changed. The menu is observed in local slot 0, so changes to its
 * menuName and isEdit arrive through onFieldChange without a setter call.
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

public class ItemBindingMenuBindingImpl extends ItemBindingMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with R.id.layout is found by id and stored at index 3 of the bindings array;
        // the private constructor passes that slot on as the RelativeLayout.
        sViewsWithIds.put(R.id.layout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindingMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 4 matches indices 0 through 3, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBindingMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the menu registered in
        // setMenu. Index 2 is cast to ImageView (ivDelete) and index 1 to TextView (tvMenu).
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // The tags used to find these views are cleared once the views are held in fields.
        this.ivDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenu.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views reflect the initial variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 4 (0x10) falls inside every mask that executeBindings tests (0x1f, 0x15 and
            // 0x1b), so a full invalidation refreshes both the text and the icon visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means the views lag behind the variables. This includes the all-ones
            // starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The BR id selects the setter. An unknown id returns false, so the caller learns that the
        // variable does not belong to this layout.
        if (BR.menu == variableId) {
            setMenu((com.velnotia.dayrecord.main.bean.MainPageMenu) variable);
        } else if (BR.showDelete == variableId) {
            setShowDelete((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.velnotia.dayrecord.main.bean.MainPageMenu Menu) {
        // Moves observation slot 0 onto the new menu, so that later field changes on it reach
        // onFieldChange.
        updateRegistration(0, Menu);
        this.mMenu = Menu;
        synchronized (this) {
            // Flag 0 lies in both 0x15 and 0x1b, so replacing the menu recomputes both the name
            // and the delete icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }

    @Override
    public void setShowDelete(boolean ShowDelete) {
        // Flag 1 (0x2) appears only in mask 0x1b, so a change here recomputes only the icon
        // visibility and leaves the text alone.
        this.mShowDelete = ShowDelete;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showDelete);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes from any other slot are ignored and return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeMenu((com.velnotia.dayrecord.main.bean.MainPageMenu) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenu(com.velnotia.dayrecord.main.bean.MainPageMenu Menu, int fieldId) {
        // A menuName change sets 0x4, which only mask 0x15 contains, so only tvMenu is updated. An
        // isEdit change sets 0x8, which only 0x1b contains, so only the icon is updated. BR._all
        // is treated as a full menu change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.menuName) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.isEdit) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed under the lock, so a change that arrives during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnotia.dayrecord.main.bean.MainPageMenu menu = mMenu;
        boolean showDelete = mShowDelete;
        java.lang.String menuMenuName = null;
        boolean menuIsEditShowDeleteBooleanFalse = false;
        int menuIsEditShowDeleteBooleanFalseViewVISIBLEViewGONE = 0;
        boolean menuIsEdit = false;

        if ((dirtyFlags & 0x1fL) != 0) {


                // Mask 0x15 covers flags 0, 2 and 4: the menu was replaced, menuName changed, or
                // everything was invalidated.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (menu != null) {
                            // read menu.menuName
                            menuMenuName = menu.getMenuName();
                        }
                }
                // Mask 0x1b covers flags 0, 1, 3 and 4. With a null menu, menuIsEdit stays false.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (menu != null) {
                            // read menu.isEdit
                            menuIsEdit = menu.getIsEdit();
                        }
                    if((dirtyFlags & 0x1bL) != 0) {
                        if(menuIsEdit) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
        }
        // Example: if isEdit is true and showDelete is false, the result is false and the icon
        // becomes GONE. Only when isEdit and showDelete are both true does it become VISIBLE.
        if ((dirtyFlags & 0x1bL) != 0) {


                // read menu.isEdit ? showDelete : false
                menuIsEditShowDeleteBooleanFalse = ((menuIsEdit) ? (showDelete) : (false));
                if((dirtyFlags & 0x1bL) != 0) {
                    if(menuIsEditShowDeleteBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // the delete icon is only shown while the menu is in edit mode and deleting is enabled
                menuIsEditShowDeleteBooleanFalseViewVISIBLEViewGONE = ((menuIsEditShowDeleteBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        // Visibility is written only when one of its inputs (menu, showDelete, isEdit or a full
        // invalidation) is flagged.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.ivDelete.setVisibility(menuIsEditShowDeleteBooleanFalseViewVISIBLEViewGONE);
        }
        // With a null menu, menuMenuName stays null and is passed to setText as null.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenu, menuMenuName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): showDelete
        flag 2 (0x4L): menu.menuName
        flag 3 (0x8L): menu.isEdit
        flag 4 (0x10L): null
        flag 5 (0x20L): menu.isEdit ? showDelete : false is false
        flag 6 (0x40L): menu.isEdit ? showDelete : false is true
        flag 7 (0x80L): menu.isEdit is false
        flag 8 (0x100L): menu.isEdit is true
    flag mapping end*/
}
