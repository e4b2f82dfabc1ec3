/*
 * Exposes the six id-bearing views of activity_databinding_checking_project_add_user as final
 * fields and supplies the static factories that build the binding. Each inflate overload without a
 * component calls its counterpart with DataBindingUtil.getDefaultComponent(). The component-taking
 * overloads call inflateInternal with this layout's id. bind works on a tree that is already
 * inflated. A screen keeps the returned instance and reaches its views through it.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_checking_project_add_user, ProjectAddUserActivity's 添加人员
 * (join a project) screen: the scanned project's name and code, the shift row (its click calls
 * onSelectShift), the person-level row (onSelectLevel) and the 外协 (outsourced) yes / no choice.
 */
public abstract class ActivityDatabindingCheckingProjectAddUserBinding extends ViewDataBinding {
  /**
   * rbOutFalse and rbOutTrue are the two answers of the outsourced choice; whichever one is
   * checked is the selection.
   */
  @NonNull
  public final RadioButton rbOutFalse;

  @NonNull
  public final RadioButton rbOutTrue;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  /**
   * tvPersonLevel and tvShift belong to the two rows whose clicks open a selection.
   */
  @NonNull
  public final TextView tvPersonLevel;

  @NonNull
  public final TextView tvShift;

  /**
   * The arguments follow the alphabetical order of the field names. A subclass must keep that
   * order, since the two RadioButtons and the four TextViews share a type, and a swap would still
   * compile.
   */
  protected ActivityDatabindingCheckingProjectAddUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbOutFalse, RadioButton rbOutTrue, TextView tvCode,
      TextView tvName, TextView tvPersonLevel, TextView tvShift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbOutFalse = rbOutFalse;
    this.rbOutTrue = rbOutTrue;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvPersonLevel = tvPersonLevel;
    this.tvShift = tvShift;
  }

  @NonNull
  public static ActivityDatabindingCheckingProjectAddUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, so callers need only the inflater, the parent and
    // the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingProjectAddUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityDatabindingCheckingProjectAddUserBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_project_add_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingCheckingProjectAddUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingProjectAddUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the tree unattached until the caller adds it.
    return ViewDataBinding.<ActivityDatabindingCheckingProjectAddUserBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_project_add_user, null, false, component);
  }

  public static ActivityDatabindingCheckingProjectAddUserBinding bind(@NonNull View view) {
    // Builds the binding over views that already exist instead of inflating them again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingCheckingProjectAddUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_checking_project_add_user.
    return (ActivityDatabindingCheckingProjectAddUserBinding)bind(component, view, R.layout.activity_databinding_checking_project_add_user);
  }
}
