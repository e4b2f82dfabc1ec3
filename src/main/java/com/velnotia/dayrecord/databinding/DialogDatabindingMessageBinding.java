/*
 * Exposes the three id views of the message dialog layout as public final fields, and offers
 * static ways to get a binding, either by inflating the layout or by binding a root that is
 * already inflated. Each inflate and bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its sibling, so every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_databinding_message. The fields are
 * set once, by the subclass constructor, which casts each view from its slot.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for dialog_databinding_message (BaseActivity.showMessageDialog(title, message)): a title,
 * a message and the close area rlClose, the only way to close the dialog. It binds no data.
 */
public abstract class DialogDatabindingMessageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the base class watches, and the subclass
   * passes 0. The views must arrive in this parameter order, each already cast from its mapped
   * slot.
   */
  protected DialogDatabindingMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlClose, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlClose = rlClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params, and the returned root stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_databinding_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A single inflation builds both the view tree and the binding, so tvTitle, tvMessage and
    // rlClose are set when this returns.
    return ViewDataBinding.<DialogDatabindingMessageBinding>inflateInternal(inflater, R.layout.dialog_databinding_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_databinding_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not resolved, and the view comes back
    // with no parent.
    return ViewDataBinding.<DialogDatabindingMessageBinding>inflateInternal(inflater, R.layout.dialog_databinding_message, null, false, component);
  }

  public static DialogDatabindingMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDatabindingMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view has to be the root of dialog_databinding_message.
    // The binding is built over the existing views, with no new inflation.
    return (DialogDatabindingMessageBinding)bind(component, view, R.layout.dialog_databinding_message);
  }
}
