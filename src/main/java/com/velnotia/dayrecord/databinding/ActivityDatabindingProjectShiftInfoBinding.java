/*
 * Gives typed access to the shift detail layout and carries its one variable, the shift bean.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and the
 * overloads that take no component fill in DataBindingUtil's default one. bind does the same
 * lookup for a view that is already inflated. The value lives in mShift here, while setShift is
 * implemented in the Impl subclass, which registers the bean for property changes, marks it dirty
 * and requests a rebind.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;

/**
 * Binding for activity_databinding_project_shift_info, ShiftInfoActivity's shift detail: the title
 * bar and the shift's name, clock type, working time and clock-in window, all bound from the shift
 * variable. No view has an id.
 */
public abstract class ActivityDatabindingProjectShiftInfoBinding extends ViewDataBinding {
  /**
   * Read by getShift and by the Impl's executeBindings; it is null until setShift is called, and a
   * null shift leaves all four texts empty.
   */
  @Bindable
  protected ShiftBean mShift;

  /**
   * The Impl passes 1 here, the single observed local field that holds the shift.
   */
  protected ActivityDatabindingProjectShiftInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Calling it with the same bean or a new one schedules a rebind rather than updating the views
   * at once.
   */
  public abstract void setShift(@Nullable ShiftBean shift);

  @Nullable
  public ShiftBean getShift() {
    return mShift;
  }

  @NonNull
  public static ActivityDatabindingProjectShiftInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectShiftInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingProjectShiftInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_project_shift_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingProjectShiftInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingProjectShiftInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingProjectShiftInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_project_shift_info, null, false, component);
  }

  public static ActivityDatabindingProjectShiftInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingProjectShiftInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_project_shift_info.
    return (ActivityDatabindingProjectShiftInfoBinding)bind(component, view, R.layout.activity_databinding_project_shift_info);
  }
}
