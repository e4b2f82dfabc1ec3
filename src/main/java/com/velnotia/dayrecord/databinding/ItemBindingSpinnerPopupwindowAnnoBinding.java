/*
 * Declares the binding for the anno spinner popup row layout: a single TextView tvName and a bound
 * String in mData. The static inflate and bind overloads all resolve to
 * R.layout.item_binding_spinner_popupwindow_anno, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setData is abstract and left to the subclass.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ItemBindingSpinnerPopupwindowAnnoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * A plain String cannot report its own changes, so a new value reaches the view only through
   * another setData call.
   */
  @Bindable
  protected String mData;

  protected ItemBindingSpinnerPopupwindowAnnoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemBindingSpinnerPopupwindowAnnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBindingSpinnerPopupwindowAnnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingSpinnerPopupwindowAnnoBinding>inflateInternal(inflater, R.layout.item_binding_spinner_popupwindow_anno, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to add the root view.
   */
  @NonNull
  public static ItemBindingSpinnerPopupwindowAnnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBindingSpinnerPopupwindowAnnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingSpinnerPopupwindowAnnoBinding>inflateInternal(inflater, R.layout.item_binding_spinner_popupwindow_anno, null, false, component);
  }

  /**
   * The returned binding is cast to this type, so the view must come from this layout.
   */
  public static ItemBindingSpinnerPopupwindowAnnoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingSpinnerPopupwindowAnnoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBindingSpinnerPopupwindowAnnoBinding)bind(component, view, R.layout.item_binding_spinner_popupwindow_anno);
  }
}
