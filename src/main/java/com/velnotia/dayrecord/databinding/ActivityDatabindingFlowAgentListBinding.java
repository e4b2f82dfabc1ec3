/*
 * Gives typed access to the flow-agent list layout's views. These are the root LinearLayout, the
 * add-agent LinearLayout, a TextView, the SwipeRecyclerView and the SmartRefreshLayout. The views
 * are passed in already found, through the protected constructor, and kept in final public fields.
 * The inflate overloads call inflateInternal with R.layout.activity_databinding_flow_agent_list.
 * The bind overloads wrap a view already inflated from that layout. Overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDatabindingFlowAgentListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llAgentAdd;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView startGroup;

  /**
   * The layout parameter is the root view of this layout, as the subclass passes slot 0.
   * _localFieldCount is the number of observed objects.
   */
  protected ActivityDatabindingFlowAgentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, LinearLayout llAgentAdd,
      SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView startGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.llAgentAdd = llAgentAdd;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.startGroup = startGroup;
  }

  @NonNull
  public static ActivityDatabindingFlowAgentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingFlowAgentListBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with false gives a detached tree; the caller attaches getRoot().
    return ViewDataBinding.<ActivityDatabindingFlowAgentListBinding>inflateInternal(inflater, R.layout.activity_databinding_flow_agent_list, null, false, component);
  }

  @NonNull
  public static ActivityDatabindingFlowAgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingFlowAgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the result is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDatabindingFlowAgentListBinding>inflateInternal(inflater, R.layout.activity_databinding_flow_agent_list, root, attachToRoot, component);
  }

  public static ActivityDatabindingFlowAgentListBinding bind(@NonNull View view) {
    // Use this for a view that was inflated from this layout without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingFlowAgentListBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding to build from the view. The result is cast to
    // this type.
    return (ActivityDatabindingFlowAgentListBinding)bind(component, view, R.layout.activity_databinding_flow_agent_list);
  }
}
