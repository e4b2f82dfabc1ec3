/*
 * Gives typed access to the seven views of the login form and the static ways to inflate or bind
 * that layout. Each inflate and bind variant passes the layout id to ViewDataBinding's helpers,
 * which build the generated subclass. That subclass finds the views and calls the protected
 * constructor, which stores them in final fields set once.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Views of activity_login: the user name and password fields with their clear buttons, the
 * show-password toggle, "remember password" and the login button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLogin;

  @NonNull
  public final Button formLoginBtn;

  @NonNull
  public final EditText formLoginPwd;

  @NonNull
  public final EditText formLoginUsername;

  @NonNull
  public final ImageView imgDeleteName;

  @NonNull
  public final ImageView imgDeletePassword;

  @NonNull
  public final ImageView imgShow;

  /**
   * Parameters follow the field names alphabetically, not layout order. For example, in the
   * subclass cbLogin comes from slot 6 while formLoginUsername comes from slot 1, so reordering
   * either side means rewriting the casts.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLogin, Button formLoginBtn, EditText formLoginPwd, EditText formLoginUsername,
      ImageView imgDeleteName, ImageView imgDeletePassword, ImageView imgShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLogin = cbLogin;
    this.formLoginBtn = formLoginBtn;
    this.formLoginPwd = formLoginPwd;
    this.formLoginUsername = formLoginUsername;
    this.imgDeleteName = imgDeleteName;
    this.imgDeletePassword = imgDeletePassword;
    this.imgShow = imgShow;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app registered one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated variant below, which passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root keeps no layout params from a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of an activity_login tree for the cast in
    // the variant below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
