/*
 * Gives typed access to the six views of the anno dialog. A subclass casts them out of the
 * inflated layout and hands them to the protected constructor, which stores each in a final field.
 * Callers get an instance only through the static inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with this layout's id, or through bind on a view already
 * inflated from it. Overloads that take no component use DataBindingUtil.getDefaultComponent().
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
 * Binding for dialog_databinding_anno, the 异常审批 (exception annotation) dialog of
 * MyCheckListActivity and ProjectCheckListActivity: the title, the exception spinner, the remark
 * and the cancel / confirm buttons with the line between them, which the read-only case hides.
 */
public abstract class DialogDatabindingAnnoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edRemark;

  @NonNull
  public final MySpinner spAnno;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow the fields' alphabetical order, not their place in the layout, so a subclass
   * must pass each view in exactly that order. _localFieldCount is the number of observable fields
   * the base class watches.
   */
  protected DialogDatabindingAnnoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edRemark, MySpinner spAnno, TextView tvCancel, TextView tvSure, TextView tvTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edRemark = edRemark;
    this.spAnno = spAnno;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogDatabindingAnnoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only supplies layout
    // params and the dialog view comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingAnnoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDatabindingAnnoBinding>inflateInternal(inflater, R.layout.dialog_databinding_anno, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingAnnoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingAnnoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout_* attributes on the root view are dropped and the view is
    // returned detached.
    return ViewDataBinding.<DialogDatabindingAnnoBinding>inflateInternal(inflater, R.layout.dialog_databinding_anno, null, false, component);
  }

  public static DialogDatabindingAnnoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, again with
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatabindingAnnoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of dialog_databinding_anno.
    return (DialogDatabindingAnnoBinding)bind(component, view, R.layout.dialog_databinding_anno);
  }
}
