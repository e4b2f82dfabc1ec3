/*
 * Gives typed access to three views in the employee-list layout: the search EditText, the
 * SwipeRecyclerView and the SmartRefreshLayout. The views are passed in already found, through the
 * protected constructor, and kept in final public fields. Every inflate overload ends in
 * inflateInternal with R.layout.activity_databinding_employee_list. The bind overloads wrap a view
 * that was already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDatabindingEmployeeListBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks. The three views must
   * be non-null, as their annotations declare.
   */
  protected ActivityDatabindingEmployeeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearch, SwipeRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityDatabindingEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false gives a detached view tree. The caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityDatabindingEmployeeListBinding>inflateInternal(inflater, R.layout.activity_databinding_employee_list, null, false, component);
  }

  @NonNull
  public static ActivityDatabindingEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityDatabindingEmployeeListBinding>inflateInternal(inflater, R.layout.activity_databinding_employee_list, root, attachToRoot, component);
  }

  public static ActivityDatabindingEmployeeListBinding bind(@NonNull View view) {
    // Use this for a view that was inflated from this layout without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingEmployeeListBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding to build from the view. The result is cast to
    // this type.
    return (ActivityDatabindingEmployeeListBinding)bind(component, view, R.layout.activity_databinding_employee_list);
  }
}
