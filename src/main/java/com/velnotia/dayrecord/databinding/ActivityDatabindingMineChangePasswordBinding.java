/*
 * Gives typed access to the views of the change-password layout: one button and three text fields,
 * for the old password and for the new password typed twice. An instance comes either from an
 * inflate overload, which builds the activity_databinding_mine_change_password layout, or from
 * bind, which wraps a view already inflated from it. The overloads without a component argument
 * pass DataBindingUtil's default component to the overloads that take one. The constructor only
 * stores views that its subclass has already located.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ActivityDatabindingMineChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final EditText edNewPassword;

  @NonNull
  public final EditText edNewPasswordAgain;

  @NonNull
  public final EditText edOldPassword;

  /**
   * The subclass passes the views in this exact parameter order, which follows the field names
   * alphabetically. Adding or reordering a parameter means changing the matching call in the
   * subclass too.
   */
  protected ActivityDatabindingMineChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnChangePassword, EditText edNewPassword,
      EditText edNewPasswordAgain, EditText edOldPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = btnChangePassword;
    this.edNewPassword = edNewPassword;
    this.edNewPasswordAgain = edNewPasswordAgain;
    this.edOldPassword = edOldPassword;
  }

  @NonNull
  public static ActivityDatabindingMineChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload so that both paths go through one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMineChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the new hierarchy is not added to root, but root still supplies
    // its layout parameters.
    return ViewDataBinding.<ActivityDatabindingMineChangePasswordBinding>inflateInternal(inflater, R.layout.activity_databinding_mine_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMineChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMineChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the returned view has no parent, so the caller must place it,
    // for example as an activity's content view.
    return ViewDataBinding.<ActivityDatabindingMineChangePasswordBinding>inflateInternal(inflater, R.layout.activity_databinding_mine_change_password, null, false, component);
  }

  public static ActivityDatabindingMineChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMineChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout, because the result is cast to this type.
    return (ActivityDatabindingMineChangePasswordBinding)bind(component, view, R.layout.activity_databinding_mine_change_password);
  }
}
