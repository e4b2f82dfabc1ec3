/*
 * Holds the six id-bearing views of activity_databinding_checking_fill_check and provides the
 * static factories that produce the binding. Each inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and defers to the overload that calls inflateInternal with
 * the layout id. The bind pair wraps a view tree that is already inflated. Screen code reads and
 * writes the views through the fields once a factory has returned.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_checking_fill_check, FillCheckActivity's 补打卡 (make-up punch)
 * screen: the project name and number, the date and time rows (their clicks call onDatePicker and
 * onTimePicker), the note and the punch button.
 */
public abstract class ActivityDatabindingCheckingFillCheckBinding extends ViewDataBinding {
  /**
   * The only editable view here; the others are TextViews and the button.
   */
  @NonNull
  public final EditText normalInfo;

  @NonNull
  public final TextView pmId;

  @NonNull
  public final TextView pmName;

  @NonNull
  public final Button pushCard;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * The arguments arrive in the same order as the fields, which is alphabetical by name. A
   * subclass that swaps two of them would put views into the wrong fields.
   */
  protected ActivityDatabindingCheckingFillCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText normalInfo, TextView pmId, TextView pmName, Button pushCard,
      TextView tvDate, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalInfo = normalInfo;
    this.pmId = pmId;
    this.pmName = pmName;
    this.pushCard = pushCard;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityDatabindingCheckingFillCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this three-argument form is all most callers need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingFillCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityDatabindingCheckingFillCheckBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_fill_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingCheckingFillCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached, and the caller attaches it later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingCheckingFillCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false: the tree is not added to anything.
    return ViewDataBinding.<ActivityDatabindingCheckingFillCheckBinding>inflateInternal(inflater, R.layout.activity_databinding_checking_fill_check, null, false, component);
  }

  public static ActivityDatabindingCheckingFillCheckBinding bind(@NonNull View view) {
    // For views that already exist, such as after setContentView, so that the layout is not
    // inflated twice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingCheckingFillCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_checking_fill_check.
    return (ActivityDatabindingCheckingFillCheckBinding)bind(component, view, R.layout.activity_databinding_checking_fill_check);
  }
}
