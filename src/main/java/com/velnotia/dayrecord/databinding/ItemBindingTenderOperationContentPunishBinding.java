/*
 * Declares the Punish row binding. It holds the bound OperationBean and offers static ways to
 * inflate the row's layout or bind an existing view, while the Impl subclass does the actual view
 * updates.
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
 * 惩罚Item
 */
public abstract class ItemBindingTenderOperationContentPunishBinding extends ViewDataBinding {
  /**
   * Written by the Impl's setOperation, which also registers for the bean's property changes;
   * getOperation returns it as is, possibly null.
   */
  @Bindable
  protected OperationBean mOperation;

  protected ItemBindingTenderOperationContentPunishBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOperation(@Nullable OperationBean operation);

  @Nullable
  public OperationBean getOperation() {
    return mOperation;
  }

  @NonNull
  public static ItemBindingTenderOperationContentPunishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentPunishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_binding_tender_operation_content_punish and returns its binding; with
    // attachToRoot false, the caller must add the root view itself.
    return ViewDataBinding.<ItemBindingTenderOperationContentPunishBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content_punish, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderOperationContentPunishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentPunishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the XML's layout parameters are not applied and the view is left
    // unattached.
    return ViewDataBinding.<ItemBindingTenderOperationContentPunishBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content_punish, null, false, component);
  }

  public static ItemBindingTenderOperationContentPunishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderOperationContentPunishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast assumes the binding found for it is
    // of this type.
    return (ItemBindingTenderOperationContentPunishBinding)bind(component, view, R.layout.item_binding_tender_operation_content_punish);
  }
}
