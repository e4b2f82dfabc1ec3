/*
 * Declares the binding for the item_binding_flow_agent layout: public handles to its LinearLayout
 * and six TextViews, the FlowAgentBean it shows, and static factories. The factories either
 * inflate the layout or attach to a view already inflated from it. setFlow is left to the subclass
 * that holds the update logic, while getFlow just returns the stored bean.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;

public abstract class ItemBindingFlowAgentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final TextView tvFlowStatus;

  @NonNull
  public final TextView tvTodoContent;

  @NonNull
  public final TextView tvTodoCreatetime;

  @NonNull
  public final TextView tvTodoName;

  @NonNull
  public final TextView tvTodoReceivetime;

  @NonNull
  public final TextView tvTodoType;

  @Bindable
  protected FlowAgentBean mFlow;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may watch. Each
   * view argument is stored unchanged.
   */
  protected ItemBindingFlowAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFlow, TextView tvFlowStatus, TextView tvTodoContent,
      TextView tvTodoCreatetime, TextView tvTodoName, TextView tvTodoReceivetime,
      TextView tvTodoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFlow = llFlow;
    this.tvFlowStatus = tvFlowStatus;
    this.tvTodoContent = tvTodoContent;
    this.tvTodoCreatetime = tvTodoCreatetime;
    this.tvTodoName = tvTodoName;
    this.tvTodoReceivetime = tvTodoReceivetime;
    this.tvTodoType = tvTodoType;
  }

  public abstract void setFlow(@Nullable FlowAgentBean flow);

  @Nullable
  public FlowAgentBean getFlow() {
    return mFlow;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemBindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingFlowAgentBinding>inflateInternal(inflater, R.layout.item_binding_flow_agent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemBindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingFlowAgentBinding>inflateInternal(inflater, R.layout.item_binding_flow_agent, null, false, component);
  }

  /**
   * The view must come from item_binding_flow_agent. The cast is needed because the base bind call
   * returns the general binding type.
   */
  public static ItemBindingFlowAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingFlowAgentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingFlowAgentBinding)bind(component, view, R.layout.item_binding_flow_agent);
  }
}
