package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for view_databinding_refresh_list: a pull-to-refresh list (refreshLayout around
 * recyclerView) with the "暂无数据" panel llNoData over it. bgColor is the background colour of the
 * whole frame; the including screens set it from their own layout.
 */
public abstract class ViewDatabindingRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected int mBgColor;

  protected ViewDatabindingRefreshListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoData, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Background colour (a colour int, not a resource id) of the list frame.
   */
  public abstract void setBgColor(int bgColor);

  public int getBgColor() {
    return mBgColor;
  }

  @NonNull
  public static ViewDatabindingRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_databinding_refresh_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewDatabindingRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDatabindingRefreshListBinding>inflateInternal(inflater, R.layout.view_databinding_refresh_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDatabindingRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_databinding_refresh_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewDatabindingRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDatabindingRefreshListBinding>inflateInternal(inflater, R.layout.view_databinding_refresh_list, null, false, component);
  }

  public static ViewDatabindingRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewDatabindingRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDatabindingRefreshListBinding)bind(component, view, R.layout.view_databinding_refresh_list);
  }
}
