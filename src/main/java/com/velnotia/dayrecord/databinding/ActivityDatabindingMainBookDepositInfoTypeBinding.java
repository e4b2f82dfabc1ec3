package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_book_deposit_info_type: root layout, tab layout and the
 * included table. The fields are final and set once in the constructor.
 */
public abstract class ActivityDatabindingMainBookDepositInfoTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewDatabindingTableBinding table;

  protected ActivityDatabindingMainBookDepositInfoTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainBookDepositInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingMainBookDepositInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // As with LayoutInflater, when attachToRoot is false, root only supplies layout params.
    return (ActivityDatabindingMainBookDepositInfoTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_book_deposit_info_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDatabindingMainBookDepositInfoTypeBinding inflate(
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
  public static ActivityDatabindingMainBookDepositInfoTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent, so the root view is returned detached and without container layout params.
    return (ActivityDatabindingMainBookDepositInfoTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_book_deposit_info_type, null, false, bindingComponent);
  }

  public static ActivityDatabindingMainBookDepositInfoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #bind(View)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @Deprecated
  public static ActivityDatabindingMainBookDepositInfoTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view. The layout id picks the binding class, and the cast assumes
    // the view came from this layout.
    return (ActivityDatabindingMainBookDepositInfoTypeBinding)bind(bindingComponent, view, R.layout.activity_databinding_main_book_deposit_info_type);
  }
}
