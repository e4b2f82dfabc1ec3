/*
 * Defines the abstract binding for the item_binding_tender_operation_content layout, holding one
 * bindable OperationBean. No view of the layout is exposed as a public field. Each inflate or bind
 * overload without a component argument takes DataBindingUtil's default component and forwards to
 * the variant that accepts one. That variant resolves the binding through
 * ViewDataBinding.inflateInternal or the static bind with this layout's id. A subclass supplies
 * setOperation.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

public abstract class ItemBindingTenderOperationContentBinding extends ViewDataBinding {
  /**
   * getOperation returns this field unchanged, so it shows whatever a subclass stored, or null.
   */
  @Bindable
  protected OperationBean mOperation;

  /**
   * No views are passed up, so any views the layout binds must be held by the subclass.
   */
  protected ItemBindingTenderOperationContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass must store the bean in mOperation for getOperation to return it.
   */
  public abstract void setOperation(@Nullable OperationBean operation);

  @Nullable
  public OperationBean getOperation() {
    return mOperation;
  }

  @NonNull
  public static ItemBindingTenderOperationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingTenderOperationContentBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderOperationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view unattached and without
    // parent layout params.
    return ViewDataBinding.<ItemBindingTenderOperationContentBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content, null, false, component);
  }

  public static ItemBindingTenderOperationContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderOperationContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding from the static bind to this layout's binding
    // type.
    return (ItemBindingTenderOperationContentBinding)bind(component, view, R.layout.item_binding_tender_operation_content);
  }
}
