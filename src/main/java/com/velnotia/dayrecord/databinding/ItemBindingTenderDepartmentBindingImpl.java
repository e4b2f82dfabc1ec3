/*
 * Binds a DepartmentBean to a department row. The root background shows gray5 when the bean is
 * selected and white otherwise. The text shows areaName, falling back to objName when areaName is
 * empty. setDepartment registers the bean as local field 0, so the bean's property notifications
 * return through onFieldChange. onChangeDepartment maps each property id to a dirty bit.
 * executeBindings then turns those bits into only the view updates that depend on them, reading
 * all flags under synchronized(this).
 */
package com.velnotia.dayrecord.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.DepartmentBean;

public class ItemBindingTenderDepartmentBindingImpl extends ItemBindingTenderDepartmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemBindingTenderDepartmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 bound views: index 0 is the root LinearLayout and index 1 is the
    // TextView passed up as tvName.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBindingTenderDepartmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one local field, slot 0, which is the observed department bean.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the refresh-everything bit. Both the text mask 0x1d and the background mask 0x13
        // contain it, so a full invalidate redraws both.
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
    boolean variableSet = true;
    if (BR.department == variableId) {
      setDepartment((DepartmentBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDepartment(@Nullable DepartmentBean Department) {
    // Registration runs before the field is written, moving the change listener from the old bean
    // to the new one; a null argument just drops it. Without this, changes made inside the bean
    // would never reach onFieldChange.
    updateRegistration(0, Department);
    this.mDepartment = Department;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.department);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, the bean passed to setDepartment.
    switch (localFieldId) {
      case 0 :
        return onChangeDepartment((DepartmentBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDepartment(DepartmentBean Department, int fieldId) {
    // _all means the bean reported every property as changed. Bit 0x1 is in both masks, so text
    // and background are both recomputed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.select) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.areaName) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.objName) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // Any other property id leaves the flags untouched and returns false, since no view here
    // depends on it.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorBackground = 0;
    boolean select = false;
    DepartmentBean department = mDepartment;
    java.lang.String objName = null;
    boolean beAreaNameNull = false;
    java.lang.String areaName = null;
    java.lang.String departmentName = null;

    // 0x1f is the union of all five input bits (0x1 through 0x10), so nothing is computed when no
    // bit is set.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x1d is 0x1|0x4|0x8|0x10 (bean, areaName, objName, refresh). The select bit 0x2 is left
      // out because the text does not depend on it.
      if ((dirtyFlags & 0x1dL) != 0) {
        if (department != null) {
          // read department.areaName
          areaName = department.getAreaName();
        }


        // read TextUtils.isEmpty(department.areaName)
        beAreaNameNull = TextUtils.isEmpty(areaName);
        // 0x100 marks that areaName was empty, which requests the objName read further down. A
        // null department leaves areaName null, and isEmpty treats that as empty.
        if((dirtyFlags & 0x1dL) != 0) {
          if(beAreaNameNull) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


        // read TextUtils.isEmpty(department.areaName) ? department.objName : areaName
        departmentName = ((beAreaNameNull) ? (objName) : (areaName));
      }
      // 0x13 is 0x1|0x2|0x10 (bean, select, refresh); only the background depends on select.
      if ((dirtyFlags & 0x13L) != 0) {

        if (department != null) {
          // read department.select
          select = department.getSelect();
        }
        if((dirtyFlags & 0x13L) != 0) {
          if(select) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // read department.select ? @color/gray5 : @color/white
        colorBackground = ((select) ? (getColorFromResource(mboundView0, R.color.gray5)) : (getColorFromResource(mboundView0, R.color.white)));
      }
      // The ternary above assigned objName while it was still null, so the fallback value is read
      // here. For example, areaName null and objName "Ward A" gives the text "Ward A", while
      // areaName "Ward B" keeps "Ward B". A null department leaves the text null.
      if ((dirtyFlags & 0x100L) != 0) {

          if (department != null) {
            // read department.objName
            departmentName = department.getObjName();
          }
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // Converters wraps the resolved color int in a ColorDrawable before it becomes the row
      // background.
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorBackground));
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      TextViewBindingAdapter.setText(this.tvName, departmentName);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): department._all
      flag 1 (0x2L): department.select
      flag 2 (0x4L): department.areaName
      flag 3 (0x8L): department.objName
      flag 4 (0x10L): null
    flag mapping end*/
}
