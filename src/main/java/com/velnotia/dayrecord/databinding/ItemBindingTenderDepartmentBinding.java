/*
 * Defines the abstract binding for the item_binding_tender_department layout. It exposes the row's
 * tvName text view and holds one bindable DepartmentBean. Each inflate or bind overload without a
 * component argument looks up DataBindingUtil's default component and forwards to the overload
 * that takes one. That overload resolves the binding through ViewDataBinding.inflateInternal or
 * the static bind with this layout's id. Storing the bean and observing it are left to a subclass
 * through setDepartment.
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
import com.velnotia.dayrecord.databinding.bean.DepartmentBean;

public abstract class ItemBindingTenderDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * getDepartment returns this field as is; it holds whatever bean a subclass last stored, or
   * null.
   */
  @Bindable
  protected DepartmentBean mDepartment;

  protected ItemBindingTenderDepartmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * A subclass must write the bean into mDepartment for getDepartment to return it.
   */
  public abstract void setDepartment(@Nullable DepartmentBean department);

  @Nullable
  public DepartmentBean getDepartment() {
    return mDepartment;
  }

  @NonNull
  public static ItemBindingTenderDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingTenderDepartmentBinding>inflateInternal(inflater, R.layout.item_binding_tender_department, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached and without parent
    // layout params.
    return ViewDataBinding.<ItemBindingTenderDepartmentBinding>inflateInternal(inflater, R.layout.item_binding_tender_department, null, false, component);
  }

  public static ItemBindingTenderDepartmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderDepartmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the static bind to this layout's
    // type.
    return (ItemBindingTenderDepartmentBinding)bind(component, view, R.layout.item_binding_tender_department);
  }
}
