/*
 * Concrete binding for the people-birthday layout, which adds a tab layout found by id to the same
 * include-forwarding scheme. The static tables size the binding array at three: slot 0 is the
 * root, slot 1 the included table and slot 2 the tab layout. After the constructor casts those
 * slots into the fields, invalidateAll marks the binding dirty, invalidates the table and requests
 * a rebind. Table changes set bit 0x1, and executeBindings clears the bits, then runs the table's
 * pending bindings.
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

public class ActivityDatabindingMainPeopleBirthdayBindingImpl extends ActivityDatabindingMainPeopleBirthdayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: one root, one include and one view mapped by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"view_databinding_table"},
        new int[] {1},
        new int[] {R.layout.view_databinding_table});
    // Maps R.id.tab_layout to slot 2, so mapBindings stores the view with that id at bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
  }

  public ActivityDatabindingMainPeopleBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[2] becomes tabLayout and bindings[1] becomes table, matching the slots set in the
   * static block even though the parameters list them the other way round.
   */
  private ActivityDatabindingMainPeopleBirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Overwrites any earlier bits with the single full-rebind bit 0x2.
        mDirtyFlags = 0x2L;
    }
    // The included table is invalidated too, so its own expressions are recomputed in the same
    // pass.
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
    // Even with its own flags clear, this binding reports pending work while the included table
    // has some.
    if (table.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The base class records the owner first; forwarding it lets the included table observe
    // LiveData with the same owner.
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
   * Field id 0 sets bit 0x1 and returns true, which makes the base class request a rebind; for
   * example, flags of 0 become 0x1.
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
      mDirtyFlags = 0;
    }
    // With no expressions of its own, the only work is running the table's pending bindings.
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
