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

public class ActivityDatabindingMainBadBindingImpl extends ActivityDatabindingMainBadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 3 slots: 0 is the root layout, 1 the table include, then by id: 2 tab_layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include is a direct child of slot 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"view_databinding_table"},
        new int[] {1},
        new int[] {R.layout.view_databinding_table});
    // These views carry ids but no expressions, so they are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
  }

  public ActivityDatabindingMainBadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 must equal the IncludedLayouts size, the highest slot (2) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityDatabindingMainBadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the field order, not the slot order.
    super(bindingComponent, root, 1
      , (LinearLayout) bindings[0]
      , (com.google.android.material.tabs.TabLayout) bindings[2]
      , (com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) bindings[1]
      );
    // Removes the tag mapBindings left on the root layout.
    this.layout.setTag(null);
    // Makes table a child, so its changes reach onFieldChange and its bindings run in this pass.
    setContainedBinding(this.table);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. Assignment drops the table bit, which a full pass covers.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so one request rebinds both.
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
    // Pending work in the included table also counts as pending here.
    if (table.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The table shares this binding's lifecycle owner.
    table.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the table, is observed.
        return onChangeTable((com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTable(com.velnotia.dayrecord.databinding.ViewDatabindingTableBinding Table, int fieldId) {
    switch (fieldId) {
      // fieldId 0 sets the table bit. Other ids schedule nothing.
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
      // The layout has no expressions of its own; the flags are cleared and the table is bound.
      mDirtyFlags = 0;
    }
    executeBindingsOn(table);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared. Every id is accepted without storing anything.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): table
      flag 1 (0x2L): null
    flag mapping end*/
}
