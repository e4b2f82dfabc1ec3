/*
 * Gives typed access to the activity_databinding_home_week_report layout. It exposes a search box,
 * two TextViews, an add area made of a LinearLayout and a plain View, a search RecyclerView, and
 * the included refresh-list layout as a nested binding. The protected constructor sets every field
 * once. Callers go through inflate or bind. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which give this layout's id to
 * ViewDataBinding so the library builds the concrete subclass.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;

public abstract class ActivityDatabindingHomeWeekReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llWeekReportAdd;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView startGroup;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as a plain View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View viewAdd;

  /**
   * An included layout reached as a binding, so its own views and setters such as setBgColor go
   * through this field.
   */
  @NonNull
  public final ViewDatabindingRefreshListBinding viewRefreshList;

  /**
   * The parameter order here does not follow slot order; the subclass casts each slot to the right
   * parameter. _localFieldCount is passed on unchanged.
   */
  protected ActivityDatabindingHomeWeekReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearch, LinearLayout layout, LinearLayout llWeekReportAdd,
      RecyclerView searchRecyclerView, TextView startGroup, TextView tvGet, TextView tvSend,
      View viewAdd, ViewDatabindingRefreshListBinding viewRefreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.layout = layout;
    this.llWeekReportAdd = llWeekReportAdd;
    this.searchRecyclerView = searchRecyclerView;
    this.startGroup = startGroup;
    this.tvGet = tvGet;
    this.tvSend = tvSend;
    this.viewAdd = viewAdd;
    this.viewRefreshList = viewRefreshList;
  }

  @NonNull
  public static ActivityDatabindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityDatabindingHomeWeekReportBinding>inflateInternal(inflater, R.layout.activity_databinding_home_week_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityDatabindingHomeWeekReportBinding>inflateInternal(inflater, R.layout.activity_databinding_home_week_report, null, false, component);
  }

  public static ActivityDatabindingHomeWeekReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingHomeWeekReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an activity_databinding_home_week_report tree.
    return (ActivityDatabindingHomeWeekReportBinding)bind(component, view, R.layout.activity_databinding_home_week_report);
  }
}
