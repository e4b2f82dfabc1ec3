/*
 * Holds the five id views of the two-button message dialog as final fields, and offers static ways
 * to inflate the layout or bind an existing root of it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, so every path reaches inflateInternal or bind with
 * R.layout.dialog_databinding_message_button. The subclass constructor fills the fields once,
 * casting each view from its slot.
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
 * Binding for dialog_databinding_message_button: a title, a message and the 取消 / 确定 buttons with
 * the divider viewLine between them (the one-button form hides tvCancel and viewLine). It binds no
 * data.
 */
public abstract class DialogDatabindingMessageButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * The views come in alphabetical order by field name. Four of them share the TextView type, so
   * passing them in a swapped order would still compile and wire the wrong view to the wrong
   * field.
   */
  protected DialogDatabindingMessageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvMessage, TextView tvSure,
      TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogDatabindingMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_databinding_message_button, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDatabindingMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDatabindingMessageButtonBinding>inflateInternal(inflater, R.layout.dialog_databinding_message_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingMessageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_databinding_message_button, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDatabindingMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied, and the view comes back
    // detached.
    return ViewDataBinding.<DialogDatabindingMessageButtonBinding>inflateInternal(inflater, R.layout.dialog_databinding_message_button, null, false, component);
  }

  public static DialogDatabindingMessageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDatabindingMessageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of dialog_databinding_message_button.
    return (DialogDatabindingMessageButtonBinding)bind(component, view, R.layout.dialog_databinding_message_button);
  }
}
