/*
 * Exposes the approve list layout's tab bar and its included refresh-list binding as final public
 * fields. An instance comes from an inflate overload that builds
 * activity_databinding_project_approve_list, or from bind on a view already inflated from it.
 * Overloads without a component argument use DataBindingUtil's default component and delegate to
 * the overloads that take one.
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

public abstract class ActivityDatabindingProjectApproveListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * A binding rather than a view, so callers reach the included list's own views and setters
   * through it.
   */
  @NonNull
  public final ViewDatabindingRefreshListBinding viewRefreshList;

  /**
   * The subclass passes the tab layout, then the included binding. That order must match its call.
   */
  protected ActivityDatabindingProjectApproveListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout,
      ViewDatabindingRefreshListBinding viewRefreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewRefreshList = viewRefreshList;
  }

  @NonNull
  public static ActivityDatabindingProjectApproveListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectApproveListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the view is not added to
    // it.
    return ViewDataBinding.<ActivityDatabindingProjectApproveListBinding>inflateInternal(inflater, R.layout.activity_databinding_project_approve_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingProjectApproveListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectApproveListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: the caller must attach the returned view itself.
    return ViewDataBinding.<ActivityDatabindingProjectApproveListBinding>inflateInternal(inflater, R.layout.activity_databinding_project_approve_list, null, false, component);
  }

  public static ActivityDatabindingProjectApproveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingProjectApproveListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from the approve list layout for this cast to hold.
    return (ActivityDatabindingProjectApproveListBinding)bind(component, view, R.layout.activity_databinding_project_approve_list);
  }
}
