package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;

/**
 * Views of dialog_databinding_department, the bottom dialog for moving a tender: departments on
 * the left, the chosen department's areas on the right, and a cancel button.
 * Every field is final and set once in the constructor.
 */
public abstract class DialogDatabindingDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final CusRecycleView rvArea;

  @NonNull
  public final CusRecycleView rvDepartment;

  @NonNull
  public final TextView tvCancel;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected DialogDatabindingDepartmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      CusRecycleView rvArea,
      CusRecycleView rvDepartment,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvArea = rvArea;
    this.rvDepartment = rvDepartment;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogDatabindingDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<DialogDatabindingDepartmentBinding>inflateInternal(inflater, R.layout.dialog_databinding_department, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<DialogDatabindingDepartmentBinding>inflateInternal(inflater, R.layout.dialog_databinding_department, null, false, component);
  }

  public static DialogDatabindingDepartmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatabindingDepartmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of dialog_databinding_department.
    return (DialogDatabindingDepartmentBinding)bind(component, view, R.layout.dialog_databinding_department);
  }
}
