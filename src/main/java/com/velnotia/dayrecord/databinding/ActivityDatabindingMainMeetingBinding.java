/*
 * Holds typed references to the views of the activity_databinding_main_meeting layout: the root
 * LinearLayout, the TabLayout and the binding of the included table. Each static factory either
 * inflates that layout or binds an existing view from it. The short overloads fill in
 * DataBindingUtil's default component and then delegate to the long ones, which hand the layout id
 * to ViewDataBinding. ActivityDatabindingMainMeetingBindingImpl maps the views into three slots
 * and feeds them to the constructor in field order.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_meeting (待参加会议): the today/tomorrow/other tabs
 * over the included table, whose rows can be dragged into a new order.
 */
public abstract class ActivityDatabindingMainMeetingBinding extends ViewDataBinding {
  /**
   * Root view from slot 0. The Impl removes the tag that slot mapping left on it.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Found by the id tab_layout and stored in slot 2. It has no binding expressions, so the Impl
   * never updates it.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Included table binding from slot 1, registered by the Impl as a contained binding that rebinds
   * in the same pass.
   */
  @NonNull
  public final ViewDatabindingTableBinding table;

  /**
   * Arguments come in field order. The Impl therefore passes slot 2 before slot 1 and gives 1 as
   * the local field count for the observed table.
   */
  protected ActivityDatabindingMainMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingTableBinding table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.table = table;
  }

  @NonNull
  public static ActivityDatabindingMainMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root lends only its layout params and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainMeetingBinding>inflateInternal(inflater, R.layout.activity_databinding_main_meeting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout params from a parent.
    return ViewDataBinding.<ActivityDatabindingMainMeetingBinding>inflateInternal(inflater, R.layout.activity_databinding_main_meeting, null, false, component);
  }

  public static ActivityDatabindingMainMeetingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainMeetingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_databinding_main_meeting for this cast to hold.
    return (ActivityDatabindingMainMeetingBinding)bind(component, view, R.layout.activity_databinding_main_meeting);
  }
}
