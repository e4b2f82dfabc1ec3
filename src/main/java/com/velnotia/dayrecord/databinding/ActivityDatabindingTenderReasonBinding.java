package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.XRefreshView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;

/**
 * Views of activity_databinding_tender_reason: the list of change reasons with their counts.
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderReasonBinding extends ViewDataBinding {
  @NonNull
  public final CusRecycleView recyclerView;

  @NonNull
  public final XRefreshView xRefreshListView;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      CusRecycleView recyclerView,
      XRefreshView xRefreshListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.xRefreshListView = xRefreshListView;
  }

  @NonNull
  public static ActivityDatabindingTenderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderReasonBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_reason, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderReasonBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_reason, null, false, component);
  }

  public static ActivityDatabindingTenderReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderReasonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_reason.
    return (ActivityDatabindingTenderReasonBinding)bind(component, view, R.layout.activity_databinding_tender_reason);
  }
}
