/*
 * Holds the generated view handle for a layout whose root is a LinearLayout wrapping a single
 * included table, plus static ways to obtain it. The short inflate and bind overloads only add
 * DataBindingUtil's default component and hand off to the longer ones, which either inflate this
 * layout's resource through inflateInternal or bind a view already inflated from it. The table
 * binding stored here is driven by the concrete subclass, which observes it as its single local
 * field.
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

/**
 * Binding for activity_databinding_main_tendered (三周内投标): the root layout and the
 * included table.
 */
public abstract class ActivityDatabindingMainTenderedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  /**
   * Nested binding for the included table; the subclass makes it a contained binding, so its own
   * bindings run when this one executes.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  protected ActivityDatabindingMainTenderedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainTenderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainTenderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the inflated view is not added to
    // it.
    return ViewDataBinding.<ActivityDatabindingMainTenderedBinding>inflateInternal(inflater, R.layout.activity_databinding_main_tendered, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainTenderedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainTenderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainTenderedBinding>inflateInternal(inflater, R.layout.activity_databinding_main_tendered, null, false, component);
  }

  public static ActivityDatabindingMainTenderedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainTenderedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_databinding_main_tendered for this cast to hold.
    return (ActivityDatabindingMainTenderedBinding)bind(component, view, R.layout.activity_databinding_main_tendered);
  }
}
