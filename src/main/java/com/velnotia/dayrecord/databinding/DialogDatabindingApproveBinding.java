/*
 * Gives typed access to the six views of the approve dialog, kept in final fields that the
 * protected constructor sets once from views a subclass casts out of the inflated layout. There
 * are two ways in: the inflate overloads, which all pass R.layout.dialog_databinding_approve to
 * ViewDataBinding.inflateInternal, and bind, which attaches to a view inflated from that layout
 * earlier. Any overload that omits the component falls back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MySpinner;

/**
 * Binding for dialog_databinding_approve, the 考勤申诉 (attendance appeal) dialog of CheckListActivity:
 * the title, the day and its status, the reason spinner, the remark and the cancel / confirm
 * buttons. The layout binds no data; the screen fills every view.
 */
public abstract class DialogDatabindingApproveBinding extends ViewDataBinding {
  @NonNull
  public final EditText edRemark;

  @NonNull
  public final MySpinner spAnno;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in the alphabetical order of the field names, so tvInfo sits between tvCancel and
   * tvSure. Passing them in layout order would swap same-typed TextViews without a compile error.
   */
  protected DialogDatabindingApproveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edRemark, MySpinner spAnno, TextView tvCancel, TextView tvInfo,
      TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edRemark = edRemark;
    this.spAnno = spAnno;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDatabindingApproveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, the root view takes root's layout
    // params but is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingApproveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDatabindingApproveBinding>inflateInternal(inflater, R.layout.dialog_databinding_approve, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingApproveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingApproveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root view's layout_* attributes have nothing to apply to, and the view
    // is returned detached.
    return ViewDataBinding.<DialogDatabindingApproveBinding>inflateInternal(inflater, R.layout.dialog_databinding_approve, null, false, component);
  }

  public static DialogDatabindingApproveBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a fresh copy, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatabindingApproveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of dialog_databinding_approve.
    return (DialogDatabindingApproveBinding)bind(component, view, R.layout.dialog_databinding_approve);
  }
}
