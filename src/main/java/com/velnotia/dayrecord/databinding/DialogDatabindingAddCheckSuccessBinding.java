/*
 * Declares the typed view holder for the dialog_databinding_add_check_success layout, along with
 * the static ways to obtain one. Each inflate overload that takes no component fills in the
 * default component and delegates. The deprecated inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id, and bind calls the base bind with the same
 * id. The concrete subclass finds the four views and passes them to the protected constructor,
 * which stores each one once in a final field.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Binding for dialog_databinding_add_check_success (BaseActivity.showCheckDialog): an icon, a title
 * line tvMessage, a message tvMessage2 and the 我知道了 button. It binds no data.
 */
public abstract class DialogDatabindingAddCheckSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessage2;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. The views must arrive in this parameter order: button, image, title text, then
   * message text.
   */
  protected DialogDatabindingAddCheckSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnKnow, ImageView imgTitle, TextView tvMessage,
      TextView tvMessage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnow = btnKnow;
    this.imgTitle = imgTitle;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
  }

  /**
   * With a parent and attachToRoot false, the root's layout_* attributes are resolved against that
   * parent, but the view is not added to it.
   */
  @NonNull
  public static DialogDatabindingAddCheckSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_databinding_add_check_success, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDatabindingAddCheckSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal hands the layout id to DataBindingUtil, which returns the binding class
    // registered for that layout.
    return ViewDataBinding.<DialogDatabindingAddCheckSuccessBinding>inflateInternal(inflater, R.layout.dialog_databinding_add_check_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingAddCheckSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_databinding_add_check_success, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDatabindingAddCheckSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDatabindingAddCheckSuccessBinding>inflateInternal(inflater, R.layout.dialog_databinding_add_check_success, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_databinding_add_check_success, because the layout
   * id passed below is fixed.
   */
  public static DialogDatabindingAddCheckSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDatabindingAddCheckSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id maps to
    // DialogDatabindingAddCheckSuccessBindingImpl.
    return (DialogDatabindingAddCheckSuccessBinding)bind(component, view, R.layout.dialog_databinding_add_check_success);
  }
}
