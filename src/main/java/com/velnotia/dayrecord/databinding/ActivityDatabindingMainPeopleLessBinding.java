/*
 * Binds the activity_databinding_main_people_less layout. Besides the root, a TabLayout and the
 * included table, it exposes two LinearLayouts and six TextViews. The fields are set once in the
 * constructor and never change. Callers get an instance through the inflate overloads, which pass
 * the layout resource to inflateInternal, or through bind on a view inflated from that layout.
 * Overloads without a component use DataBindingUtil's default component.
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

public abstract class ActivityDatabindingMainPeopleLessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  /**
   * Container found by the ll_info id; llWeek below is found the same way by ll_week.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding of the included table layout, the only child binding this layout holds.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  /**
   * Each TextView is reached by its id; no method here sets their text.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateType;

  @NonNull
  public final TextView tvQuarterType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeekLast;

  @NonNull
  public final TextView tvWeekNext;

  /**
   * Eleven references arrive in field order, not in binding-slot order, so each argument has to
   * match the parameter it fills.
   */
  protected ActivityDatabindingMainPeopleLessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, LinearLayout llInfo, LinearLayout llWeek,
      TabLayout tabLayout, ViewDatabindingTableBinding table, TextView tvDate, TextView tvDateType,
      TextView tvQuarterType, TextView tvType, TextView tvWeekLast, TextView tvWeekNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.llInfo = llInfo;
    this.llWeek = llWeek;
    this.tabLayout = tabLayout;
    this.table = table;
    this.tvDate = tvDate;
    this.tvDateType = tvDateType;
    this.tvQuarterType = tvQuarterType;
    this.tvType = tvType;
    this.tvWeekLast = tvWeekLast;
    this.tvWeekNext = tvWeekNext;
  }

  @NonNull
  public static ActivityDatabindingMainPeopleLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainPeopleLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument makes inflateInternal return the result already typed as this class.
    return ViewDataBinding.<ActivityDatabindingMainPeopleLessBinding>inflateInternal(inflater, R.layout.activity_databinding_main_people_less, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainPeopleLessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainPeopleLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the tree goes.
    return ViewDataBinding.<ActivityDatabindingMainPeopleLessBinding>inflateInternal(inflater, R.layout.activity_databinding_main_people_less, null, false, component);
  }

  public static ActivityDatabindingMainPeopleLessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainPeopleLessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id to this type.
    return (ActivityDatabindingMainPeopleLessBinding)bind(component, view, R.layout.activity_databinding_main_people_less);
  }
}
