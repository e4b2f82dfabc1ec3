/*
 * Binds the activity_databinding_main_tender layout to its root LinearLayout and the binding of
 * the included table. Each inflate overload without a component supplies DataBindingUtil's default
 * component and defers to a deprecated overload, which inflates the layout resource via
 * inflateInternal. bind likewise wraps a view already inflated from this layout.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ActivityDatabindingMainTenderBinding extends ViewDataBinding {
  /**
   * Root of the layout, assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Nested binding of the included table; reach its views through this object.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  /**
   * The base class uses _localFieldCount to size the observers it keeps; views are passed in
   * ready-made.
   */
  protected ActivityDatabindingMainTenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainTenderBinding>inflateInternal(inflater, R.layout.activity_databinding_main_tender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainTenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching give back a detached tree for the caller to place.
    return ViewDataBinding.<ActivityDatabindingMainTenderBinding>inflateInternal(inflater, R.layout.activity_databinding_main_tender, null, false, component);
  }

  public static ActivityDatabindingMainTenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainTenderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (ActivityDatabindingMainTenderBinding)bind(component, view, R.layout.activity_databinding_main_tender);
  }
}
