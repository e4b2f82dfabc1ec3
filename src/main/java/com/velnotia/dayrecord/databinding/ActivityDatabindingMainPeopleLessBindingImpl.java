/*
 * Concrete binding for the people-less layout, with an eleven-slot binding array. Slot 0 is the
 * root, slot 1 the included table, and slots 2 to 10 are views found by id. The constructor casts
 * each slot into its field, registers the table as a contained binding and calls invalidateAll,
 * which sets the full-rebind bit, invalidates the table and requests a rebind. The layout binds no
 * expressions, so executeBindings only clears the flags and runs the table's pending bindings; a
 * table change reported through onFieldChange sets bit 0x1 to start the next pass.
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

public class ActivityDatabindingMainPeopleLessBindingImpl extends ActivityDatabindingMainPeopleLessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 11 slots = 1 root + 1 include + the 9 views mapped by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"view_databinding_table"},
        new int[] {1},
        new int[] {R.layout.view_databinding_table});
    // Each id is mapped to a slot; for example, R.id.tv_date maps to 9, so mapBindings places that
    // TextView at bindings[9].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.ll_info, 3);
    sViewsWithIds.put(R.id.tv_type, 4);
    sViewsWithIds.put(R.id.tv_date_type, 5);
    sViewsWithIds.put(R.id.tv_quarter_type, 6);
    sViewsWithIds.put(R.id.ll_week, 7);
    sViewsWithIds.put(R.id.tv_week_last, 8);
    sViewsWithIds.put(R.id.tv_date, 9);
    sViewsWithIds.put(R.id.tv_week_next, 10);
  }

  public ActivityDatabindingMainPeopleLessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityDatabindingMainPeopleLessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to follow the parent constructor's parameters: bindings[9]
    // becomes tvDate, bindings[4] tvType and bindings[2] tabLayout, as set in the id table.
    super(bindingComponent, root, 1
      , (LinearLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[7]
      , (com.google.android.material.tabs.TabLayout) bindings[2]
      , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[10]
      );
    // Clears the plain tag on the root once mapping is done.
    this.layout.setTag(null);
    // Registers the table as a child binding, so a rebind it requests goes through this binding.
    setContainedBinding(this.table);
    setRootTag(root);
    // Sets the flags to the full-rebind bit and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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
    // Even when this binding's own flags are clear, a pending bind in the included table still
    // counts.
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
    // localFieldId 0 is the only observed slot, matching the count of 1 passed to the superclass.
    switch (localFieldId) {
      case 0 :
        return onChangeTable((com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTable(com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding Table, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks bit 0x1 and asks for a rebind; other ids return false.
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
      // Clearing before the work lets a change raised during the table's bind set new bits for the
      // following pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(table);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id, but no variable is stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): table
      flag 1 (0x2L): null
    flag mapping end*/
}
