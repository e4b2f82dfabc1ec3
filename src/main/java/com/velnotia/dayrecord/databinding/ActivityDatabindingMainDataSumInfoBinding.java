/*
 * Gives the summary detail screen typed access to its root layout, deadline label and included
 * table. The binding is created either by inflating the activity_databinding_main_data_sum_info
 * layout or by binding an already inflated root. The short overloads supply DataBindingUtil's
 * default component and call the deprecated ones, which hand the layout id to ViewDataBinding. The
 * Impl subclass then wires the table in as a contained, observed binding.
 */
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

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_data_sum_info (财务数据汇总详情): the data deadline
 * label over the included expandable table.
 */
public abstract class ActivityDatabindingMainDataSumInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  /**
   * The included table's own binding; through the Impl overrides, its lifecycle owner and pending
   * state follow this binding.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  @NonNull
  public final TextView tvDeadLine;

  /**
   * The Impl subclass passes 1 as _localFieldCount, and the single observed field is the table.
   */
  protected ActivityDatabindingMainDataSumInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, ViewDatabindingTableBinding table,
      TextView tvDeadLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.table = table;
    this.tvDeadLine = tvDeadLine;
  }

  @NonNull
  public static ActivityDatabindingMainDataSumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainDataSumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal, which inflates the fixed layout resource; only
    // the parent and the attach flag vary between overloads.
    return ViewDataBinding.<ActivityDatabindingMainDataSumInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_main_data_sum_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainDataSumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainDataSumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainDataSumInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_main_data_sum_info, null, false, component);
  }

  public static ActivityDatabindingMainDataSumInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainDataSumInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_databinding_main_data_sum_info for this cast to hold.
    return (ActivityDatabindingMainDataSumInfoBinding)bind(component, view, R.layout.activity_databinding_main_data_sum_info);
  }
}
