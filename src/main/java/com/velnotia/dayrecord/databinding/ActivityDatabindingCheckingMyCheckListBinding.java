/*
 * Exposes the day list of activity_databinding_checking_my_check_list as the rvCheck field and
 * supplies static factories for the binding. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and call the component-taking forms, which hand this
 * layout's id to inflateInternal. bind builds the binding over an already inflated tree.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_checking_my_check_list, MyCheckListActivity's 我的考勤 (my
 * attendance) screen: the title bar and the day list, whose header is view_binding_check_my_check.
 */
public abstract class ActivityDatabindingCheckingMyCheckListBinding extends ViewDataBinding {
  /**
   * The only view exposed here; no field reaches the title bar.
   */
  @NonNull
  public final RecyclerView rvCheck;

  /**
   * _localFieldCount is passed on unchanged for the parent's observer bookkeeping, and rvCheck is
   * stored as given.
   */
  protected ActivityDatabindingCheckingMyCheckListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCheck = rvCheck;
  }

  @NonNull
  public static ActivityDatabindingCheckingMyCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree becomes a child of root; with false, root only
    // lends its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingMyCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal creates the view tree for this layout id and the binding that wraps it.
    return ViewDataBinding.<ActivityDatabindingCheckingMyCheckListBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_my_check_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingCheckingMyCheckListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingMyCheckListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the root-taking form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityDatabindingCheckingMyCheckListBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_my_check_list, null, false, component);
  }

  public static ActivityDatabindingCheckingMyCheckListBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingCheckingMyCheckListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_checking_my_check_list.
    return (ActivityDatabindingCheckingMyCheckListBinding)bind(component, view, R.layout.activity_databinding_checking_my_check_list);
  }
}
