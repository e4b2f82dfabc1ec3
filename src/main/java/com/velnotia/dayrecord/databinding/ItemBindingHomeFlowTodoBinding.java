/*
 * Declares the abstract binding for the home flow to-do item. It exposes an NKImageView and a
 * content TextView as fields, holds the bindable to-do FlowBean and leaves setTodo to a subclass.
 * The static inflate and bind overloads go to inflateInternal or bind with the
 * item_binding_home_flow_todo layout. Overloads given no component pass DataBindingUtil's default
 * one.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;

public abstract class ItemBindingHomeFlowTodoBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the implementing class passes the view from slot 3 and switches
   * its visibility.
   */
  @NonNull
  public final NKImageView imgCollaborativeType;

  /**
   * The implementing class passes slot 1 here and writes the processname text into it.
   */
  @NonNull
  public final TextView tvCollaborativeContent;

  /**
   * Nothing in this class assigns it; the implementing class's setTodo stores and observes it, and
   * getTodo only returns it.
   */
  @Bindable
  protected FlowBean mTodo;

  /**
   * Takes the two views the subclass already resolved from its binding array and stores them in
   * the final fields.
   */
  protected ItemBindingHomeFlowTodoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NKImageView imgCollaborativeType, TextView tvCollaborativeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCollaborativeType = imgCollaborativeType;
    this.tvCollaborativeContent = tvCollaborativeContent;
  }

  public abstract void setTodo(@Nullable FlowBean todo);

  public FlowBean getTodo() {
    return mTodo;
  }

  @NonNull
  public static ItemBindingHomeFlowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component DataBindingUtil holds as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingHomeFlowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemBindingHomeFlowTodoBinding>inflateInternal(inflater, R.layout.item_binding_home_flow_todo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingHomeFlowTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingHomeFlowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<ItemBindingHomeFlowTodoBinding>inflateInternal(inflater, R.layout.item_binding_home_flow_todo, null, false, component);
  }

  public static ItemBindingHomeFlowTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingHomeFlowTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_binding_home_flow_todo layout.
    return (ItemBindingHomeFlowTodoBinding)bind(component, view, R.layout.item_binding_home_flow_todo);
  }
}
