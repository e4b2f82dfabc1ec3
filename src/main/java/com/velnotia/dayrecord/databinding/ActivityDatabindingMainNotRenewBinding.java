/*
 * Binds the activity_databinding_main_not_renew layout to typed references: its root LinearLayout
 * and the binding of an included table layout. Callers get an instance through the static methods.
 * Each inflate overload without a component argument hands DataBindingUtil's default component to
 * its deprecated twin, which inflates the layout resource through inflateInternal. bind does the
 * same for a view already inflated from that layout.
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

public abstract class ActivityDatabindingMainNotRenewBinding extends ViewDataBinding {
  /**
   * Root of the layout, set once in the constructor and never reassigned.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Nested binding for the included table, so that layout's own views are reached through this
   * object.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  /**
   * The base class sizes the observers it keeps for watched fields from _localFieldCount; the
   * views arrive ready-made from a subclass.
   */
  protected ActivityDatabindingMainNotRenewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainNotRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainNotRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainNotRenewBinding>inflateInternal(inflater, R.layout.activity_databinding_main_not_renew, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainNotRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainNotRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached, leaving the caller
    // to place it.
    return ViewDataBinding.<ActivityDatabindingMainNotRenewBinding>inflateInternal(inflater, R.layout.activity_databinding_main_not_renew, null, false, component);
  }

  public static ActivityDatabindingMainNotRenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainNotRenewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind yields for this layout id to this type.
    return (ActivityDatabindingMainNotRenewBinding)bind(component, view, R.layout.activity_databinding_main_not_renew);
  }
}
