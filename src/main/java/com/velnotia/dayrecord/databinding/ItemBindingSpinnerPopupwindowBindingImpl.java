/*
 * Concrete binding for the spinner item row. The constructor maps the layout's two views, clears
 * their tags and calls invalidateAll, so the first pass writes the text. setData stores the
 * string, ORs in dirty bit 0x1 and requests a rebind. executeBindings later takes a snapshot of
 * the flags and clears them under the lock, then writes mData into tvName. All reads and writes of
 * mDirtyFlags happen inside synchronized(this).
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velnotia.dayrecord.BR;

public class ItemBindingSpinnerPopupwindowBindingImpl extends ItemBindingSpinnerPopupwindowBinding {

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

  public ItemBindingSpinnerPopupwindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 bound views from root: index 0 is the root LinearLayout and index 1
    // is the TextView passed up as tvName.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBindingSpinnerPopupwindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero local fields because a plain String has no change listener to register, which
    // is why onFieldChange returns false.
    super(bindingComponent, root, 0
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
        // This assigns rather than ORs the flags. 0x2 is the refresh-everything bit, and
        // executeBindings tests mask 0x3, which includes it, so the text is rewritten even if
        // setData was never called.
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
    // Any other variable id returns false, so callers can tell that the variable does not belong
    // to this layout.
    if (BR.data == variableId) {
      setData((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable String Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared inside the lock before any view is touched. A setData arriving
      // during binding therefore sets a fresh bit and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String data = mData;

    // Mask 0x3 covers data (0x1) and full refresh (0x2). For example, after setData alone
    // dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and the text is set.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvName, data);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
