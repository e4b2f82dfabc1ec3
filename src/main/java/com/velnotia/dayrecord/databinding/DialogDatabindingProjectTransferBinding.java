/*
 * Gives typed access to the four TextViews of the transfer confirmation, kept in final fields set
 * once by the protected constructor from views a subclass casts out of the inflated layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_databinding_project_transfer, and bind wraps a view already inflated from that
 * layout. Overloads taking no component use DataBindingUtil.getDefaultComponent().
 */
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

/**
 * Binding for dialog_databinding_project_transfer, the confirmation that TransferProjectActivity
 * shows before moving a project's members: title, message and the cancel / confirm buttons.
 */
public abstract class DialogDatabindingProjectTransferBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four views share the TextView type, so only the alphabetical parameter order (tvCancel,
   * tvMessage, tvSure, tvTitle) puts each one in the right field. The compiler cannot catch a
   * swap.
   */
  protected DialogDatabindingProjectTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvMessage, TextView tvSure,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDatabindingProjectTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. If attachToRoot is false, root contributes only layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingProjectTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDatabindingProjectTransferBinding>inflateInternal(inflater, R.layout.dialog_databinding_project_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingProjectTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingProjectTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root's layout_* attributes are not
    // applied.
    return ViewDataBinding.<DialogDatabindingProjectTransferBinding>inflateInternal(inflater, R.layout.dialog_databinding_project_transfer, null, false, component);
  }

  public static DialogDatabindingProjectTransferBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatabindingProjectTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of dialog_databinding_project_transfer.
    return (DialogDatabindingProjectTransferBinding)bind(component, view, R.layout.dialog_databinding_project_transfer);
  }
}
