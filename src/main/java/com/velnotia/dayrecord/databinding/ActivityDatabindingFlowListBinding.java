/*
 * Gives typed access to the views of the activity_databinding_flow_list layout: a search EditText,
 * the root LinearLayout, a swipe-enabled RecyclerView and a SmartRefreshLayout. The protected
 * constructor sets each field once, and all four fields are final. Callers get an instance through
 * the static inflate or bind methods. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin, which gives this layout's id to
 * ViewDataBinding so the library can build the concrete subclass.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDatabindingFlowListBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass in views they have already found in the inflated tree. _localFieldCount goes
   * unchanged to ViewDataBinding, which sizes its table of observed fields by it.
   */
  protected ActivityDatabindingFlowListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearch, LinearLayout layout,
      SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityDatabindingFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityDatabindingFlowListBinding>inflateInternal(inflater, R.layout.activity_databinding_flow_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingFlowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityDatabindingFlowListBinding>inflateInternal(inflater, R.layout.activity_databinding_flow_list, null, false, component);
  }

  public static ActivityDatabindingFlowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingFlowListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an activity_databinding_flow_list tree, because
    // the library picks the binding class by layout id.
    return (ActivityDatabindingFlowListBinding)bind(component, view, R.layout.activity_databinding_flow_list);
  }
}
