/*
 * Exposes the two id-bearing views of activity_databinding_checking_check_list as final fields,
 * and offers static ways to get an instance. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to its component-taking form, which calls
 * inflateInternal with this layout's resource id. bind does the same for a view tree that already
 * exists.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_checking_check_list, the punch list shared by CheckListActivity
 * (打卡记录) and LocalCheckListActivity (本地打卡记录): the title bar, the list and the empty view
 * that CheckListActivity shows when a day has no punch.
 */
public abstract class ActivityDatabindingCheckingCheckListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dataRelative;

  /**
   * Shows nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvCheck;

  /**
   * _localFieldCount goes to the parent for its table of observed objects. The views are stored as
   * passed, so a subclass must give them in this order.
   */
  protected ActivityDatabindingCheckingCheckListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dataRelative, RecyclerView rvCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataRelative = dataRelative;
    this.rvCheck = rvCheck;
  }

  @NonNull
  public static ActivityDatabindingCheckingCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. root also supplies the layout
    // params of the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding built on its root; the type
    // argument fixes the return type.
    return ViewDataBinding.<ActivityDatabindingCheckingCheckListBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_check_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingCheckingCheckListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false. The root view gets its layout
    // params only when it is added somewhere.
    return ViewDataBinding.<ActivityDatabindingCheckingCheckListBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_check_list, null, false, component);
  }

  public static ActivityDatabindingCheckingCheckListBinding bind(@NonNull View view) {
    // Use bind on views that are already inflated, so the layout is not inflated a second time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingCheckingCheckListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_checking_check_list.
    return (ActivityDatabindingCheckingCheckListBinding)bind(component, view, R.layout.activity_databinding_checking_check_list);
  }
}
