/*
 * Concrete binding for the renew layout, using a three-slot array: slot 0 is the root, slot 1 the
 * included table and slot 2 the tab layout mapped by id. The constructor casts those slots into
 * fields, links the table as a contained binding and calls invalidateAll, so the first bind is
 * scheduled. Later table changes reach onFieldChange and set bit 0x1. executeBindings then clears
 * the bits and runs only the table's pending bindings, since this layout binds no expressions
 * itself.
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

public class ActivityDatabindingMainRenewBindingImpl extends ActivityDatabindingMainRenewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: the root, the include and the tab layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"view_databinding_table"},
        new int[] {1},
        new int[] {R.layout.view_databinding_table});
    // R.id.tab_layout maps to slot 2, which the constructor casts to TabLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
  }

  public ActivityDatabindingMainRenewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityDatabindingMainRenewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 covers the one observed slot, the table binding, handled in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (LinearLayout) bindings[0]
      , (com.google.android.material.tabs.TabLayout) bindings[2]
      , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
      );
    this.layout.setTag(null);
    setContainedBinding(this.table);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any earlier bits are replaced by 0x2, the full-rebind bit.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included table so that its expressions are also recomputed.
    table.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending bind in the included table keeps this binding pending too.
    if (table.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the included table, so both observe LiveData under one lifecycle.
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
   * Field id 0 sets bit 0x1 and returns true, asking the base class for a rebind; other ids return
   * false.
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
      // The flags are cleared first, so a change made during the table's bind is kept for the next
      // pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(table);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): table
      flag 1 (0x2L): null
    flag mapping end*/
}
