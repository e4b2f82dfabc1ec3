/*
 * Defines the abstract binding for the item_binding_tender_operation_content_edit layout. It
 * exposes an EditText, ed, and a TextView, tvNum, and holds one bindable OperationBean. Each
 * factory without a component argument takes DataBindingUtil's default component and forwards to
 * the overload that accepts one. That overload calls ViewDataBinding.inflateInternal or the static
 * bind with this layout's resource id. A subclass provides setOperation; this class only stores
 * the views and reads the bean back.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;

public abstract class ItemBindingTenderOperationContentEditBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views the subclass maps, so it is non-null for the
   * binding's life.
   */
  @NonNull
  public final EditText ed;

  @NonNull
  public final TextView tvNum;

  /**
   * getOperation returns this field unchanged; it stays null until a subclass writes a bean into
   * it.
   */
  @Bindable
  protected OperationBean mOperation;

  protected ItemBindingTenderOperationContentEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText ed, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ed = ed;
    this.tvNum = tvNum;
  }

  /**
   * This is left to a subclass, and getOperation reflects only what that subclass stores in
   * mOperation.
   */
  public abstract void setOperation(@Nullable OperationBean operation);

  @Nullable
  public OperationBean getOperation() {
    return mOperation;
  }

  @NonNull
  public static ItemBindingTenderOperationContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in inflateInternal with this layout's resource id, which fixes
    // the view tree the binding expects.
    return ViewDataBinding.<ItemBindingTenderOperationContentEditBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderOperationContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached and without parent layout
    // params.
    return ViewDataBinding.<ItemBindingTenderOperationContentEditBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_content_edit, null, false, component);
  }

  public static ItemBindingTenderOperationContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderOperationContentEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding from the static bind to this layout's binding
    // type.
    return (ItemBindingTenderOperationContentEditBinding)bind(component, view, R.layout.item_binding_tender_operation_content_edit);
  }
}
