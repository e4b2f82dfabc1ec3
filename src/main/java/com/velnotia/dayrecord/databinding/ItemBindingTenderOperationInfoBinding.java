/*
 * Declares the binding for an operation-record row. It has three bindable values, isFirst, isLast
 * and a TenderOperationBean, plus six views reachable by field. Subclasses implement the three
 * setters and the view updates. This class only stores the views, returns the last stored values,
 * and offers static inflate and bind entry points for the item_binding_tender_operation_info
 * layout.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;

/**
 * 招采记录处置列表Item
 */
public abstract class ItemBindingTenderOperationInfoBinding extends ViewDataBinding {
  /**
   * Bindable flags read through their getters; both stay false until a subclass assigns them.
   */
  @Bindable
  protected boolean mIsLast;

  @Bindable
  protected boolean mIsFirst;

  /**
   * Returned as is by getOperation and null until a subclass assigns it.
   */
  @Bindable
  protected TenderOperationBean mOperation;

  /**
   * Final view references handed in by the subclass constructor, so callers can reach the row's
   * views directly without findViewById.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvOperationDate;

  @NonNull
  public final TextView tvOperationName;

  @NonNull
  public final TextView tvOperationReason;

  @NonNull
  public final TextView tvOperationRemark;

  protected ItemBindingTenderOperationInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TextView tvOperation, TextView tvOperationDate,
      TextView tvOperationName, TextView tvOperationReason, TextView tvOperationRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tvOperation = tvOperation;
    this.tvOperationDate = tvOperationDate;
    this.tvOperationName = tvOperationName;
    this.tvOperationReason = tvOperationReason;
    this.tvOperationRemark = tvOperationRemark;
  }

  /**
   * Abstract setters: the subclass decides which views each value affects and when they are
   * redrawn.
   */
  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  public abstract void setOperation(@Nullable TenderOperationBean operation);

  @Nullable
  public TenderOperationBean getOperation() {
    return mOperation;
  }

  @NonNull
  public static ItemBindingTenderOperationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is false, the caller adds the
    // view to root.
    return ViewDataBinding.<ItemBindingTenderOperationInfoBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderOperationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderOperationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the layout parameters from the XML are not applied and the view stays
    // unattached.
    return ViewDataBinding.<ItemBindingTenderOperationInfoBinding>inflateInternal(inflater, R.layout.item_binding_tender_operation_info, null, false, component);
  }

  public static ItemBindingTenderOperationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderOperationInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the binding type matches.
    return (ItemBindingTenderOperationInfoBinding)bind(component, view, R.layout.item_binding_tender_operation_info);
  }
}
