/*
 * Gives typed access to the activity_databinding_home_exam layout: a TabLayout and, as a nested
 * binding rather than a plain view, the included refresh-list layout. Callers reach it through
 * inflate or bind. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which give this layout's id to ViewDataBinding.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

public abstract class ActivityDatabindingHomeExamBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding of an included layout, so its views and setters such as setBgColor are
   * reached through this field rather than through a view lookup.
   */
  @NonNull
  public final ViewDatabindingRefreshListBinding viewRefreshList;

  /**
   * Takes an included binding alongside a plain view. _localFieldCount is the number of observed
   * fields and is passed on unchanged.
   */
  protected ActivityDatabindingHomeExamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewDatabindingRefreshListBinding viewRefreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewRefreshList = viewRefreshList;
  }

  @NonNull
  public static ActivityDatabindingHomeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingHomeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree.
    return ViewDataBinding.<ActivityDatabindingHomeExamBinding>inflateInternal(inflater, R.layout.activity_databinding_home_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingHomeExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingHomeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ActivityDatabindingHomeExamBinding>inflateInternal(inflater, R.layout.activity_databinding_home_exam, null, false, component);
  }

  public static ActivityDatabindingHomeExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingHomeExamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_databinding_home_exam tree for the cast to hold.
    return (ActivityDatabindingHomeExamBinding)bind(component, view, R.layout.activity_databinding_home_exam);
  }
}
