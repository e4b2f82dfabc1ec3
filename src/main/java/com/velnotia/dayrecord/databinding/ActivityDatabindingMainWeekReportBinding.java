/*
 * Binds the week-report screen layout to seven typed view references: a calendar, the root
 * LinearLayout, tabs, three TextViews and a WebView. The static inflate overloads inflate
 * R.layout.activity_databinding_main_week_report through ViewDataBinding.inflateInternal. The bind
 * overloads attach a binding to a view that is already inflated. Every shorter overload passes
 * DataBindingUtil.getDefaultComponent() on to the longer one. The view fields are final and are
 * filled only by the subclass constructor, so they stay fixed for the binding's lifetime.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.velnotia.dayrecord.R;

public abstract class ActivityDatabindingMainWeekReportBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeekLast;

  @NonNull
  public final TextView tvWeekNext;

  /**
   * Typed as a WebView, not a TextView, even though it shares the tv prefix of the text fields, so
   * content is loaded into it rather than set as text.
   */
  @NonNull
  public final WebView tvWeekReport;

  /**
   * The subclass passes in views it has already located. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observable objects.
   */
  protected ActivityDatabindingMainWeekReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, LinearLayout layout, TabLayout tabLayout,
      TextView tvDate, TextView tvWeekLast, TextView tvWeekNext, WebView tvWeekReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.tvDate = tvDate;
    this.tvWeekLast = tvWeekLast;
    this.tvWeekNext = tvWeekNext;
    this.tvWeekReport = tvWeekReport;
  }

  @NonNull
  public static ActivityDatabindingMainWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDatabindingMainWeekReportBinding>inflateInternal(inflater, R.layout.activity_databinding_main_week_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attach is false, so the returned view is unattached and the caller must
    // place it in a parent.
    return ViewDataBinding.<ActivityDatabindingMainWeekReportBinding>inflateInternal(inflater, R.layout.activity_databinding_main_week_report, null, false, component);
  }

  public static ActivityDatabindingMainWeekReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainWeekReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout and casts the superclass result to this
    // binding type.
    return (ActivityDatabindingMainWeekReportBinding)bind(component, view, R.layout.activity_databinding_main_week_report);
  }
}
