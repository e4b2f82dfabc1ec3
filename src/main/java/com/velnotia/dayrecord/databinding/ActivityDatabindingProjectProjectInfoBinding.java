/*
 * Exposes nine views of the project info layout as final public fields: four LinearLayouts,
 * starting with llAttend, and five TextViews, including projectName and tvOneKey. An instance
 * comes from an inflate overload that builds activity_databinding_project_project_info, or from
 * bind on a view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. The constructor stores the
 * nine views it receives from the subclass, each exactly once.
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

public abstract class ActivityDatabindingProjectProjectInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAttend;

  @NonNull
  public final LinearLayout llAttendApprove;

  @NonNull
  public final LinearLayout llOneKey;

  @NonNull
  public final LinearLayout llShift;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectNo;

  @NonNull
  public final TextView tvOneKey;

  /**
   * The parameters follow the field names alphabetically. A subclass must pass the views in
   * exactly this order, since the four LinearLayouts and five TextViews could be swapped without a
   * type error.
   */
  protected ActivityDatabindingProjectProjectInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAttend, LinearLayout llAttendApprove,
      LinearLayout llOneKey, LinearLayout llShift, TextView name1, TextView name2,
      TextView projectName, TextView projectNo, TextView tvOneKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAttend = llAttend;
    this.llAttendApprove = llAttendApprove;
    this.llOneKey = llOneKey;
    this.llShift = llShift;
    this.name1 = name1;
    this.name2 = name2;
    this.projectName = projectName;
    this.projectNo = projectNo;
    this.tvOneKey = tvOneKey;
  }

  @NonNull
  public static ActivityDatabindingProjectProjectInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the four-argument overload holds the single
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectProjectInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when it is false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDatabindingProjectProjectInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_project_project_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingProjectProjectInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectProjectInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the new view is returned detached, and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<ActivityDatabindingProjectProjectInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_project_project_info, null, false, component);
  }

  public static ActivityDatabindingProjectProjectInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingProjectProjectInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is project info. Any other layout would yield a
    // binding of another type.
    return (ActivityDatabindingProjectProjectInfoBinding)bind(component, view, R.layout.activity_databinding_project_project_info);
  }
}
