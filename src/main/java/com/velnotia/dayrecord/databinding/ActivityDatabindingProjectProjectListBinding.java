/*
 * Declares the binding for a layout holding a search EditText and an included refresh list, with
 * static factories to inflate that layout or bind a view built from it. The inflate and bind
 * overloads that take no component insert DataBindingUtil's default component and forward, so
 * every path reaches inflateInternal or bind with this layout's resource id. No other view of the
 * layout is exposed as a field of this type.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_project_project_list, the searchable project list of
 * ProjectListActivity (选择项目) and TransferProjectActivity: the title bar, the search box and the
 * included refresh list.
 */
public abstract class ActivityDatabindingProjectProjectListBinding extends ViewDataBinding {
  /**
   * Search input; being final, it stays the same view for the lifetime of the binding.
   */
  @NonNull
  public final EditText edSearch;

  /**
   * Included refresh list, held as a nested binding rather than a plain view so its own views stay
   * reachable through it.
   */
  @NonNull
  public final ViewDatabindingRefreshListBinding viewRefreshList;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass chooses it by how many fields
   * it observes.
   */
  protected ActivityDatabindingProjectProjectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearch, ViewDatabindingRefreshListBinding viewRefreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.viewRefreshList = viewRefreshList;
  }

  @NonNull
  public static ActivityDatabindingProjectProjectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectProjectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingProjectProjectListBinding>inflateInternal(inflater, R.layout.activity_databinding_project_project_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingProjectProjectListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectProjectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is detached and its root gets no parent-derived
    // layout params.
    return ViewDataBinding.<ActivityDatabindingProjectProjectListBinding>inflateInternal(inflater, R.layout.activity_databinding_project_project_list, null, false, component);
  }

  public static ActivityDatabindingProjectProjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingProjectProjectListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_project_project_list.
    return (ActivityDatabindingProjectProjectListBinding)bind(component, view, R.layout.activity_databinding_project_project_list);
  }
}
