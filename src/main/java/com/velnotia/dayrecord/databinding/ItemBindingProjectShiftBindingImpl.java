/*
 * Binds a ShiftBean to a shift item: the shift's name goes into groupName, and the begin and end
 * times are formatted by StringUtil.getTime into startTime and endTime. setShift registers the
 * bean as observed local field 0 and raises bit 0x1, name and beginTime changes raise 0x2 and 0x4,
 * and invalidateAll raises 0x8. executeBindings clears the flags under the lock and rewrites only
 * the views whose mask matches. The image and the three location rows are exposed as fields but
 * are not written here.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

public class ItemBindingProjectShiftBindingImpl extends ItemBindingProjectShiftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slots 4 to 10 of the 11-slot array come from these ids; slots 1 to 3 are groupName,
      // startTime and endTime, and slot 0 is the root.
      sViewsWithIds.put(R.id.location_layout, 4);
      sViewsWithIds.put(R.id.img, 5);
      sViewsWithIds.put(R.id.location, 6);
      sViewsWithIds.put(R.id.location_layout1, 7);
      sViewsWithIds.put(R.id.location1, 8);
      sViewsWithIds.put(R.id.location_layout2, 9);
      sViewsWithIds.put(R.id.location2, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemBindingProjectShiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemBindingProjectShiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
          , (android.widget.TextView) bindings[3]
          , (android.widget.TextView) bindings[1]
          , (com.velnotia.dayrecord.common_views.NKImageView) bindings[5]
          , (android.widget.TextView) bindings[6]
          , (android.widget.TextView) bindings[8]
          , (android.widget.TextView) bindings[10]
          , (android.widget.LinearLayout) bindings[4]
          , (android.widget.LinearLayout) bindings[7]
          , (android.widget.LinearLayout) bindings[9]
          , (android.widget.TextView) bindings[2]
          );
      this.endTime.setTag(null);
      this.groupName.setTag(null);
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.startTime.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // 0x8 is the invalidate bit, and it belongs to both view masks, so the first pass
              // fills every bound view.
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
      if (BR.shift == variableId) {
          setShift((ShiftBean) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  /**
   * The bean is registered before it is stored, so property changes on a replaced bean stop
   * reaching this item.
   */
  public void setShift(@Nullable ShiftBean Shift) {
      updateRegistration(0, Shift);
      this.mShift = Shift;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.shift);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              return onChangeShift((ShiftBean) object, fieldId);
      }
      return false;
  }
  // maps the changed bean property id to its dirty flag
  private boolean onChangeShift(ShiftBean Shift, int fieldId) {
      // Only name (0x2) and beginTime (0x4) have their own bits; any other property change,
      // endTime included, returns false and triggers no rebind.
      if (fieldId == BR._all) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      else if (fieldId == BR.name) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
      }
      else if (fieldId == BR.beginTime) {
          synchronized(this) {
                  mDirtyFlags |= 0x4L;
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
      java.lang.String shiftName = null;
      com.velnotia.dayrecord.databinding.bean.check.ShiftBean shift = mShift;
      java.lang.String stringUtilGetTimeShiftBeginTime = null;
      java.lang.String stringUtilGetTimeShiftEndTime = null;

      if ((dirtyFlags & 0xfL) != 0) {

              // Mask 0xd covers beginTime, bean replacement and invalidation, so both times are
              // reformatted together; an endTime change alone shows only once one of these bits is
              // set. A null bean formats 0L for both times.
              if ((dirtyFlags & 0xdL) != 0) {
                  // read StringUtil.getTime(ShiftBean.beginTime)
                  stringUtilGetTimeShiftBeginTime = StringUtil.getTime(shift != null ? shift.getBeginTime() : 0L);
                  // read StringUtil.getTime(ShiftBean.endTime)
                  stringUtilGetTimeShiftEndTime = StringUtil.getTime(shift != null ? shift.getEndTime() : 0L);
              }

              // Mask 0xb covers name changes, bean replacement and invalidation; a null bean
              // leaves the name null.
              if ((dirtyFlags & 0xbL) != 0 && shift != null) {
                  // read ShiftBean.name
                  shiftName = shift.getName();
              }
      }

      if ((dirtyFlags & 0xdL) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTime, stringUtilGetTimeShiftEndTime);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, stringUtilGetTimeShiftBeginTime);
      }
      if ((dirtyFlags & 0xbL) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, shiftName);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
