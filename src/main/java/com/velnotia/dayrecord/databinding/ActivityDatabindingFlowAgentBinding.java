/*
 * Gives typed access to the flow-agent form and holds the FlowAgentBean shown in it. The fields
 * are one EditText for the reason, six TextViews and the bindable bean. The concrete subclass
 * implements setFlowAgent to observe the bean and schedule the views to refresh. getFlowAgent
 * returns the stored bean. The static inflate and bind overloads build or attach a binding for
 * R.layout.activity_databinding_flow_agent; those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;

public abstract class ActivityDatabindingFlowAgentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edAgentReason;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPrincipal;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  @Bindable
  protected FlowAgentBean mFlowAgent;

  /**
   * The views arrive already found and are kept as final fields. _localFieldCount is the number of
   * observed objects the subclass tracks.
   */
  protected ActivityDatabindingFlowAgentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edAgentReason, TextView tvAgent, TextView tvCancel,
      TextView tvEndTime, TextView tvPrincipal, TextView tvSave, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAgentReason = edAgentReason;
    this.tvAgent = tvAgent;
    this.tvCancel = tvCancel;
    this.tvEndTime = tvEndTime;
    this.tvPrincipal = tvPrincipal;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Implementations must store the bean in mFlowAgent, because getFlowAgent reads that field.
   */
  public abstract void setFlowAgent(@Nullable FlowAgentBean flowAgent);

  @Nullable
  public FlowAgentBean getFlowAgent() {
    // Returns the last bean set, which may be null.
    return mFlowAgent;
  }

  @NonNull
  public static ActivityDatabindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached; the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityDatabindingFlowAgentBinding>inflateInternal(inflater, R.layout.activity_databinding_flow_agent, null, false, component);
  }

  @NonNull
  public static ActivityDatabindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingFlowAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityDatabindingFlowAgentBinding>inflateInternal(inflater, R.layout.activity_databinding_flow_agent, root, attachToRoot, component);
  }

  public static ActivityDatabindingFlowAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingFlowAgentBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding to build for the view.
    return (ActivityDatabindingFlowAgentBinding)bind(component, view, R.layout.activity_databinding_flow_agent);
  }
}
