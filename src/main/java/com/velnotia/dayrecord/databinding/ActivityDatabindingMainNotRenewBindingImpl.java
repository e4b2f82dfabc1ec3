/*
 * Concrete binding for the not-renew layout that folds the included table binding into its own
 * rebind cycle. The static tables tell mapBindings that slot 0 is the root and slot 1 the include.
 * The constructor casts those slots into the fields, then invalidateAll marks everything dirty and
 * schedules a rebind. The layout has no expressions of its own, so executeBindings only clears the
 * flags and runs the table's pending bindings; a change reported by the table sets a dirty bit to
 * start the next pass.
 */
package com.velnotia.dayrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velnotia.dayrecord.R;

public class ActivityDatabindingMainNotRenewBindingImpl extends ActivityDatabindingMainNotRenewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Two binding slots: 0 for the root LinearLayout and 1 for the included table.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include sits inside the view at slot 0, is named view_databinding_table, fills slot 1
    // and inflates R.layout.view_databinding_table.
    sIncludes.setIncludes(0, 
        new String[] {"view_databinding_table"},
        new int[] {1},
        new int[] {R.layout.view_databinding_table});
    // No view is looked up by id here, so the id table stays null.
    sViewsWithIds = null;
  }

  public ActivityDatabindingMainNotRenewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityDatabindingMainNotRenewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (LinearLayout) bindings[0]
      , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
      );
    this.layout.setTag(null);
    // Marks the table as a child binding, so a rebind it requests is routed through this binding.
    setContainedBinding(this.table);
    setRootTag(root);
    // Replaces the all-ones starting flags with the single full-rebind bit and schedules the first
    // bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1 in the mapping at the end of the class; the table bit 0x1 is left clear.
        mDirtyFlags = 0x2L;
    }
    table.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero own flag means a bind is due, including the all-ones starting value of
        // mDirtyFlags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (table.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    table.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTable((com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true, so a rebind follows; any other id changes
   * nothing and returns false.
   */
  private boolean onChangeTable(com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding Table, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the work, so a change that arrives during executeBindingsOn
      // sets fresh bits for the next pass instead of being erased.
      mDirtyFlags = 0;
    }
    executeBindingsOn(table);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): table
      flag 1 (0x2L): null
    flag mapping end*/
}
