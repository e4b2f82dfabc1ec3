/*
 * Binds the activity_databinding_main_people_birthday layout, holding its root LinearLayout, a
 * material TabLayout and the included table's binding. The overloads that take no component
 * forward DataBindingUtil's default component to the deprecated overloads. Those overloads either
 * inflate the layout resource via inflateInternal or, through bind, wrap a view already inflated
 * from it.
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

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

public abstract class ActivityDatabindingMainPeopleBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  /**
   * Tab strip from the material components library; the subclass finds it by the tab_layout id
   * rather than by a tag.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included table; that layout's views are fields of this object.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  /**
   * The subclass passes views already pulled from its binding array, in the order layout, tab
   * layout, table.
   */
  protected ActivityDatabindingMainPeopleBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainPeopleBirthdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that the deprecated four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainPeopleBirthdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainPeopleBirthdayBinding>inflateInternal(inflater, R.layout.activity_databinding_main_people_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainPeopleBirthdayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainPeopleBirthdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attaching give back a detached tree whose root layout params are
    // not applied to any parent.
    return ViewDataBinding.<ActivityDatabindingMainPeopleBirthdayBinding>inflateInternal(inflater, R.layout.activity_databinding_main_people_birthday, null, false, component);
  }

  public static ActivityDatabindingMainPeopleBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainPeopleBirthdayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id to this type.
    return (ActivityDatabindingMainPeopleBirthdayBinding)bind(component, view, R.layout.activity_databinding_main_people_birthday);
  }
}
