/*
 * Declares the abstract binding for the home menu item layout. It exposes an ImageView and a
 * TextView as fields, holds the bindable MainPageMenu and leaves setMenu to a subclass. The static
 * inflate and bind overloads all target item_binding_home_menu, and overloads given no component
 * pass DataBindingUtil's default one. The two-argument inflate creates the view detached from any
 * parent.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

public abstract class ItemBindingHomeMenuBinding extends ViewDataBinding {
  /**
   * Final view references, each set once by the constructor from views the subclass resolved.
   */
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  /**
   * Nothing in this class assigns it; getMenu returns whatever a subclass's setMenu stored.
   */
  @Bindable
  protected MainPageMenu mMenu;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass will register.
   */
  protected ItemBindingHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  public abstract void setMenu(@Nullable MainPageMenu menu);

  public MainPageMenu getMenu() {
    return mMenu;
  }

  @NonNull
  public static ItemBindingHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component DataBindingUtil holds as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemBindingHomeMenuBinding>inflateInternal(inflater, R.layout.item_binding_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<ItemBindingHomeMenuBinding>inflateInternal(inflater, R.layout.item_binding_home_menu, null, false, component);
  }

  public static ItemBindingHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_binding_home_menu layout.
    return (ItemBindingHomeMenuBinding)bind(component, view, R.layout.item_binding_home_menu);
  }
}
