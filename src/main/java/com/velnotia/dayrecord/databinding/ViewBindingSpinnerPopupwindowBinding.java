/*
 * Gives typed access to the MaxHeightRecyclerView in R.layout.view_binding_spinner_popupwindow and
 * offers static factories that inflate or bind that layout. The constructor receives the recycler
 * view from a concrete subclass and stores it in a public final field. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the overloads that take one.
 * Those overloads then call ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MaxHeightRecyclerView;

public abstract class ViewBindingSpinnerPopupwindowBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and marked non-null, so callers can configure the list, for
   * example by setting its adapter, straight away.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * The subclass passes 0 for _localFieldCount because the layout observes no fields.
   */
  protected ViewBindingSpinnerPopupwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaxHeightRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate; the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_spinner_popupwindow, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class.
    return ViewDataBinding.<ViewBindingSpinnerPopupwindowBinding>inflateInternal(inflater, R.layout.view_binding_spinner_popupwindow, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_spinner_popupwindow, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingSpinnerPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false keep the new tree detached.
    return ViewDataBinding.<ViewBindingSpinnerPopupwindowBinding>inflateInternal(inflater, R.layout.view_binding_spinner_popupwindow, null, false, component);
  }

  public static ViewBindingSpinnerPopupwindowBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated view_binding_spinner_popupwindow layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewBindingSpinnerPopupwindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the result for this layout id to this class.
    return (ViewBindingSpinnerPopupwindowBinding)bind(component, view, R.layout.view_binding_spinner_popupwindow);
  }
}
