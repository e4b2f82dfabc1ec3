/*
 * Declares the Seller row binding. It holds the bound OperationBean and provides static inflate
 * and bind entry points for its layout, leaving view updates to the Impl subclass.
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

/**
 * 卖标数据Item
 */
public abstract class ItemBindingTenderOperationContentSellerBinding extends ViewDataBinding {
  /**
   * Written by the Impl's setOperation along with a listener registration for its properties;
   * getOperation hands it back unchanged, possibly null.
   */
  @Bindable
  protected OperationBean mOperation;

  protected ItemBindingTenderOperationContentSellerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl implements this by registering for the bean's changes and scheduling a rebind.
   */
  public abstract void setOperation(@Nullable OperationBean operation);

  @Nullable
  public OperationBean getOperation() {
    return mOperation;
  }

  @NonNull
  public static ItemBindingTenderOperationContentSellerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentSellerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_binding_tender_operation_content_seller; with attachToRoot true, the view is
    // added to root as part of inflation.
    return ViewDataBinding.<ItemBindingTenderOperationContentSellerBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content_seller, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderOperationContentSellerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentSellerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is unattached and the XML's layout parameters aren't
    // applied until a parent adds it.
    return ViewDataBinding.<ItemBindingTenderOperationContentSellerBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content_seller, null, false, component);
  }

  public static ItemBindingTenderOperationContentSellerBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderOperationContentSellerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (ItemBindingTenderOperationContentSellerBinding)bind(component, view, R.layout.item_binding_tender_operation_content_seller);
  }
}
