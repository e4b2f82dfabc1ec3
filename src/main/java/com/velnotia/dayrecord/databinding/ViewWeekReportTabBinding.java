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

/**
 * Binding for view_week_report_tab, the custom view of one tab on the cockpit weekly report
 * screen: the writer's name and a red dot (tvStatus) for a committed report not read yet.
 * status is one of the screen's codes: 0 read, 1 not committed, 2 committed but unread.
 */
public abstract class ViewWeekReportTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStatus;

  /**
   * Bindable values change only through the abstract setters, which also schedule a rebind.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected int mStatus;

  protected ViewWeekReportTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setStatus(int status);

  public int getStatus() {
    return mStatus;
  }

  @NonNull
  public static ViewWeekReportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWeekReportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWeekReportTabBinding>inflateInternal(inflater, R.layout.view_week_report_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWeekReportTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWeekReportTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWeekReportTabBinding>inflateInternal(inflater, R.layout.view_week_report_tab, null, false, component);
  }

  public static ViewWeekReportTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeekReportTabBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of view_week_report_tab for this cast to hold.
    return (ViewWeekReportTabBinding)bind(component, view, R.layout.view_week_report_tab);
  }
}
