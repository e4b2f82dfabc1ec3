package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_core: search field, root layout, tab layout and the
 * included table. All fields are final and set once in the constructor.
 */
public abstract class ActivityDatabindingMainCoreBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewDatabindingTableBinding table;

  protected ActivityDatabindingMainCoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearch, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingMainCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // As with LayoutInflater, when attachToRoot is false, root only supplies layout params.
    return (ActivityDatabindingMainCoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_core, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDatabindingMainCoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #inflate(LayoutInflater)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingMainCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent, so the root comes back detached and without container layout params.
    return (ActivityDatabindingMainCoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_core, null, false, bindingComponent);
  }

  public static ActivityDatabindingMainCoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #bind(View)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @Deprecated
  public static ActivityDatabindingMainCoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view. The cast assumes the view was inflated from
    // activity_databinding_main_core.
    return (ActivityDatabindingMainCoreBinding)bind(bindingComponent, view, R.layout.activity_databinding_main_core);
  }
}
