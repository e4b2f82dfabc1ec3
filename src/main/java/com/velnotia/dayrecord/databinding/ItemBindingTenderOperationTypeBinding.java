/*
 * Base binding for the operation type row: it exposes the ImageView ivTypeHelp and the bound
 * OperationBean, leaves setOperation to a subclass, and offers static inflate and bind factories
 * for layout item_binding_tender_operation_type.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

public abstract class ItemBindingTenderOperationTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTypeHelp;

  /**
   * Written only by the subclass's setOperation; getOperation returns it as is, which is null
   * until a bean is set.
   */
  @Bindable
  protected OperationBean mOperation;

  protected ItemBindingTenderOperationTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTypeHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTypeHelp = ivTypeHelp;
  }

  public abstract void setOperation(@Nullable OperationBean operation);

  @Nullable
  public OperationBean getOperation() {
    return mOperation;
  }

  @NonNull
  public static ItemBindingTenderOperationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil.getDefaultComponent(), so
    // every inflate path ends in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingTenderOperationTypeBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderOperationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached, and the caller must add it to a hierarchy.
    return ViewDataBinding.<ItemBindingTenderOperationTypeBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_type, null, false, component);
  }

  public static ItemBindingTenderOperationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderOperationTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind wraps an already inflated view instead of inflating a new one; the cast expects that
    // view to come from this layout.
    return (ItemBindingTenderOperationTypeBinding)bind(component, view, R.layout.item_binding_tender_operation_type);
  }
}
