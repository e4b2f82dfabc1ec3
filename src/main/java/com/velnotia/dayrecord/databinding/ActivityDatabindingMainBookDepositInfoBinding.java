package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_book_deposit_info. It exposes the root layout, the tab
 * layout, the department text view and the included table, all final and set once in the
 * constructor.
 */
public abstract class ActivityDatabindingMainBookDepositInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewDatabindingTableBinding table;

  @NonNull
  public final TextView tvDept;

  protected ActivityDatabindingMainBookDepositInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingTableBinding table, TextView tvDept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.table = table;
    this.tvDept = tvDept;
  }

  @NonNull
  public static ActivityDatabindingMainBookDepositInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingMainBookDepositInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // As with LayoutInflater, when attachToRoot is false, root only supplies layout params. The
    // cast assumes the layout resolves to this binding type.
    return (ActivityDatabindingMainBookDepositInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_book_deposit_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDatabindingMainBookDepositInfoBinding inflate(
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
  public static ActivityDatabindingMainBookDepositInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return (ActivityDatabindingMainBookDepositInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_book_deposit_info, null, false, bindingComponent);
  }

  public static ActivityDatabindingMainBookDepositInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #bind(View)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @Deprecated
  public static ActivityDatabindingMainBookDepositInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build for an existing view. The view
    // must have been inflated from this layout.
    return (ActivityDatabindingMainBookDepositInfoBinding)bind(bindingComponent, view, R.layout.activity_databinding_main_book_deposit_info);
  }
}
