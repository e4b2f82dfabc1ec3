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

/**
 * Binds a layout with no variables: the activity fills the detail texts itself, so the only work
 * here is passing binding passes on to the included title.
 */
public class ActivityDatabindingMainCoreInfoBindingImpl extends ActivityDatabindingMainCoreInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: 0 is the root LinearLayout, 1 the included title, and 2 to 10 the views with
    // ids. The count passed to mapBindings must stay 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The title include is a direct child of slot 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"view_binding_title"},
        new int[] {1},
        new int[] {R.layout.view_binding_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_birthday, 4);
    sViewsWithIds.put(R.id.tv_education, 5);
    sViewsWithIds.put(R.id.tv_native, 6);
    sViewsWithIds.put(R.id.tv_phone, 7);
    sViewsWithIds.put(R.id.tv_hobby, 8);
    sViewsWithIds.put(R.id.tv_education_info, 9);
    sViewsWithIds.put(R.id.tv_work_info, 10);
  }
  // views
  @NonNull
  private final com.velnotia.dayrecord.databinding.ViewBindingTitleBinding mboundView1;

  public ActivityDatabindingMainCoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityDatabindingMainCoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing here is observed. Arguments follow the field order, not the
    // slot order.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[0]
      , (com.google.android.material.tabs.TabLayout) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[10]
      );
    // Clears the lookup tag once the view is held in a field.
    this.layout.setTag(null);
    // The title include has no field in the base class, so it is kept here. It must be registered
    // as contained to be bound with this binding.
    this.mboundView1 = (com.velnotia.dayrecord.databinding.ViewBindingTitleBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There is a single flag, and executeBindings only forwards to the include, so setting it
        // just schedules a rebind.
        mDirtyFlags = 0x1L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title also counts as pending here.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared. Every id is accepted without storing anything.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView1);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
