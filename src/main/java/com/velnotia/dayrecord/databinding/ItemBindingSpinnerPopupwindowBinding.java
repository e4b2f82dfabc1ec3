/*
 * Defines the abstract binding for the item_binding_spinner_popupwindow layout. It exposes the
 * layout's tvName text view and holds one bindable String. Each factory without a component
 * argument fetches DataBindingUtil's default component and delegates to the overload that takes
 * one. That overload then calls ViewDataBinding.inflateInternal or the static bind with this
 * layout's resource id. Storing the string and refreshing the view are left to a subclass through
 * setData.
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

public abstract class ItemBindingSpinnerPopupwindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * getData returns this field unchanged, so whatever a subclass writes in setData is what callers
   * read back.
   */
  @Bindable
  protected String mData;

  protected ItemBindingSpinnerPopupwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * A subclass must store the value in mData, or getData will not reflect it.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingSpinnerPopupwindowBinding>inflateInternal(inflater, R.layout.item_binding_spinner_popupwindow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated view is returned detached, and
    // LayoutInflater gives it no parent layout params.
    return ViewDataBinding.<ItemBindingSpinnerPopupwindowBinding>inflateInternal(inflater, R.layout.item_binding_spinner_popupwindow, null, false, component);
  }

  public static ItemBindingSpinnerPopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingSpinnerPopupwindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding's static bind returns the general ViewDataBinding
    // type.
    return (ItemBindingSpinnerPopupwindowBinding)bind(component, view, R.layout.item_binding_spinner_popupwindow);
  }
}
