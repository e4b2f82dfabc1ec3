/*
 * Exposes the views of the operating-data detail screen, where a TabLayout picks the dimension,
 * two labels show the IT and BPO sums, and the included table lists the rows. Instances come from
 * inflating activity_databinding_main_data_sum_ito_info or from binding an existing root.
 * Overloads without a component pass DataBindingUtil's default component on to the deprecated
 * versions, which call into ViewDataBinding. No view here is set through a binding expression, so
 * callers set text and tabs on these fields directly.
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

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_data_sum_ito_info (运营数据汇总明细): the dimension
 * tabs, the IT and BPO sums, the year/quarter/month switch, the deadline label and the table.
 */
public abstract class ActivityDatabindingMainDataSumItoInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewDatabindingTableBinding table;

  /**
   * Filled from slot 6, the last id registered in the Impl's view-id map.
   */
  @NonNull
  public final TextView tvBpo;

  @NonNull
  public final TextView tvDateType;

  @NonNull
  public final TextView tvDeadLine;

  @NonNull
  public final TextView tvIt;

  /**
   * Parameters come in field order, alphabetical by name, so tvBpo precedes tvDateType even though
   * the Impl reads them from slots 6 and 3.
   */
  protected ActivityDatabindingMainDataSumItoInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingTableBinding table, TextView tvBpo, TextView tvDateType, TextView tvDeadLine,
      TextView tvIt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.table = table;
    this.tvBpo = tvBpo;
    this.tvDateType = tvDateType;
    this.tvDeadLine = tvDeadLine;
    this.tvIt = tvIt;
  }

  @NonNull
  public static ActivityDatabindingMainDataSumItoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root at once; with false, adding it is left
    // to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainDataSumItoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainDataSumItoInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_main_data_sum_ito_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainDataSumItoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainDataSumItoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, no parent layout parameters reach the root view.
    return ViewDataBinding.<ActivityDatabindingMainDataSumItoInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_main_data_sum_ito_info, null, false, component);
  }

  public static ActivityDatabindingMainDataSumItoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainDataSumItoInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_databinding_main_data_sum_ito_info for this cast to hold.
    return (ActivityDatabindingMainDataSumItoInfoBinding)bind(component, view, R.layout.activity_databinding_main_data_sum_ito_info);
  }
}
