/*
 * Exposes the list, its refresh container and the included title row of view_databinding_table,
 * with static factories that inflate the layout or bind a root that is already inflated. The
 * component-less overloads fill in DataBindingUtil.getDefaultComponent(). The rest hand
 * R.layout.view_databinding_table to ViewDataBinding, which creates the concrete subclass.
 * tableTitle is a binding, not a view, so its views are reached through its own fields and its
 * root through getRoot().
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for view_databinding_table: the title row tableTitle (an included item_binding_data row,
 * hidden until BaseActivity.setTableTitleView fills it) above a pull-to-refresh list of table
 * rows. It binds no data.
 */
public abstract class ViewDatabindingTableBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * To show or hide the title row, use tableTitle.getRoot(); the binding object itself is not a
   * View.
   */
  @NonNull
  public final ItemBindingDataBinding tableTitle;

  /**
   * The subclass supplies the views in field order, with tableTitle arriving as an already built
   * binding for the include.
   */
  protected ViewDatabindingTableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ItemBindingDataBinding tableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tableTitle = tableTitle;
  }

  @NonNull
  public static ViewDatabindingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null root keeps root's layout params without adding the view
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_databinding_table, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewDatabindingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal looks up the concrete class for this layout resource and returns it typed.
    return ViewDataBinding.<ViewDatabindingTableBinding>inflateInternal(inflater, R.layout.view_databinding_table, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDatabindingTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_databinding_table, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewDatabindingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_width and layout_height take no effect until the view is
    // added to a container.
    return ViewDataBinding.<ViewDatabindingTableBinding>inflateInternal(inflater, R.layout.view_databinding_table, null, false, component);
  }

  public static ViewDatabindingTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewDatabindingTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of view_databinding_table.
    return (ViewDatabindingTableBinding)bind(component, view, R.layout.view_databinding_table);
  }
}
