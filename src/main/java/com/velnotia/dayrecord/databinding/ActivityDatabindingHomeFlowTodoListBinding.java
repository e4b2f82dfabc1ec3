/*
 * Gives typed access to the activity_databinding_home_flow_todo_list layout: the root
 * LinearLayout, a plain RecyclerView and the SmartRefreshLayout around it, held in final fields
 * that the protected constructor sets once. Callers get an instance through inflate or bind. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which hand this layout's id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityDatabindingHomeFlowTodoListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  /**
   * Unlike the flow-list binding, this list is an androidx RecyclerView, so no swipe-menu methods
   * are available on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes views already found in the inflated tree. _localFieldCount is passed unchanged to
   * ViewDataBinding, which sizes its observed-field table by it.
   */
  protected ActivityDatabindingHomeFlowTodoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityDatabindingHomeFlowTodoListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingHomeFlowTodoListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityDatabindingHomeFlowTodoListBinding>inflateInternal(inflater, R.layout.activity_databinding_home_flow_todo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingHomeFlowTodoListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingHomeFlowTodoListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityDatabindingHomeFlowTodoListBinding>inflateInternal(inflater, R.layout.activity_databinding_home_flow_todo_list, null, false, component);
  }

  public static ActivityDatabindingHomeFlowTodoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingHomeFlowTodoListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an activity_databinding_home_flow_todo_list tree.
    return (ActivityDatabindingHomeFlowTodoListBinding)bind(component, view, R.layout.activity_databinding_home_flow_todo_list);
  }
}
