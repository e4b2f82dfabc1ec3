/*
 * Binds an OperationBean to a row of three views. mboundView1 shows the name. mboundView2 is
 * visible when beMust is true and INVISIBLE otherwise. The mboundView3 image is visible when
 * beChecked is true and GONE otherwise. setOperation registers the bean as local field 0, so its
 * property notifications arrive in onChangeOperation, which sets one dirty bit per property.
 * executeBindings recomputes and applies only the values whose mask overlaps the snapshot of dirty
 * bits.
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
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

public class ItemBindingTenderOperationContentBindingImpl extends ItemBindingTenderOperationContentBinding {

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
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final ImageView mboundView3;

  public ItemBindingTenderOperationContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 4 bound views, stored below by index: 0 is the root LinearLayout, 1 and
    // 2 are TextViews, and 3 is an ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemBindingTenderOperationContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one local field, slot 0, which is the observed operation bean.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the refresh-everything bit. Each of the masks 0x13, 0x15 and 0x19 contains it,
        // so a full invalidate rewrites all three views.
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
    if (BR.operation == variableId) {
      setOperation((OperationBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOperation(@Nullable OperationBean Operation) {
    // This runs before the field write, moving the change listener to the new bean; null just
    // removes it. Without it, later property changes inside the bean would not trigger a rebind.
    updateRegistration(0, Operation);
    this.mOperation = Operation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.operation);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOperation((OperationBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOperation(OperationBean Operation, int fieldId) {
    // _all sets bit 0x1, which is in every mask below, so all three views are recomputed.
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
    else if (fieldId == BR.beMust) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.beChecked) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // An unknown property id changes no flags and returns false, because no view depends on it.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String operationName = null;
    int boolean_beChecked_androidViewViewVISIBLEAndroidViewViewGONE = 0;
    OperationBean operation = mOperation;
    boolean operationBeChecked = false;
    int operationBeMustIsTrueVisibleInvisible = 0;
    boolean operationBeMust = false;

    // 0x1f is the union of all five input bits; with none set, nothing is read from the bean.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is 0x1|0x8|0x10 (bean, beChecked, refresh). A null operation leaves beChecked false,
      // so the image becomes GONE.
      if ((dirtyFlags & 0x19L) != 0) {

        if (operation != null) {
          // read operation.beChecked
          operationBeChecked = operation.getBeChecked();
        }
        if((dirtyFlags & 0x19L) != 0) {
          if(operationBeChecked) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // read operation.beChecked ? View.VISIBLE : View.GONE
        boolean_beChecked_androidViewViewVISIBLEAndroidViewViewGONE = ((operationBeChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0x15 is 0x1|0x4|0x10 (bean, beMust, refresh). A null operation leaves beMust false, so
      // mboundView2 becomes INVISIBLE.
      if ((dirtyFlags & 0x15L) != 0) {

        if (operation != null) {
          // read operation.beMust
          operationBeMust = operation.getBeMust();
        }
        if((dirtyFlags & 0x15L) != 0) {
          if(operationBeMust) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


        // read operation.beMust ? View.VISIBLE : View.INVISIBLE
        operationBeMustIsTrueVisibleInvisible = ((operationBeMust) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
      }
      // 0x13 is 0x1|0x2|0x10 (bean, name, refresh). For example, a name-only change gives
      // dirtyFlags 0x2, which matches only this mask, so only the text is rewritten.
      if ((dirtyFlags & 0x13L) != 0) {

        if (operation != null) {
          // read operation.name
          operationName = operation.getName();
        }
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, operationName);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // INVISIBLE keeps the view's space in the row, unlike the GONE used for the image below, so
      // the row layout does not shift when beMust toggles.
      this.mboundView2.setVisibility(operationBeMustIsTrueVisibleInvisible);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.mboundView3.setVisibility(boolean_beChecked_androidViewViewVISIBLEAndroidViewViewGONE);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): operation._all
      flag 1 (0x2L): operation.name
      flag 2 (0x4L): operation.beMust
      flag 3 (0x8L): operation.beChecked
      flag 4 (0x10L): null
    flag mapping end*/
}
