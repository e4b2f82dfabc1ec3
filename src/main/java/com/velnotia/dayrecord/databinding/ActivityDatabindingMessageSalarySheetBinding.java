/*
 * Binds the salary-sheet layout, holding six LinearLayouts and nineteen TextViews plus two
 * bindable variables. mSalery holds a MessageSalarySheet and mTitle holds a String. The setters
 * are abstract and left to a subclass, which is expected to store the value and schedule a rebind;
 * the getters only return whatever was last stored. The inflate and bind factories follow the same
 * pattern as the other bindings: they inflate or attach
 * R.layout.activity_databinding_message_salary_sheet, and the shorter overloads fill in the
 * default component.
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
import com.velnotia.dayrecord.databinding.bean.message.MessageSalarySheet;

public abstract class ActivityDatabindingMessageSalarySheetBinding extends ViewDataBinding {
  /**
   * The LinearLayout fields are containers in the salary layout; they are exposed so callers can
   * reach them directly, for example to change visibility.
   */
  @NonNull
  public final LinearLayout allmoneyLayout;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final LinearLayout inLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * These money TextViews are found by id and exposed as final fields; the binding does not itself
   * set their text here.
   */
  @NonNull
  public final TextView moneyBenyuezaizhiTextView;

  @NonNull
  public final TextView moneyBingjiaTextView;

  @NonNull
  public final TextView moneyBuchangTextView;

  @NonNull
  public final TextView moneyChidaoTextView;

  @NonNull
  public final TextView moneyChuchaiTextView;

  @NonNull
  public final TextView moneyChuchaibuzhuTextView;

  @NonNull
  public final TextView moneyGongzibiaozhunTextView;

  @NonNull
  public final TextView moneyItojixiaoTextView;

  @NonNull
  public final TextView moneyJiabanTextView;

  @NonNull
  public final TextView moneyJiangjinTextView;

  @NonNull
  public final TextView moneyKaoqinbutieTextView;

  @NonNull
  public final TextView moneyKuanggongTextView;

  @NonNull
  public final TextView moneyNianjiaTextView;

  @NonNull
  public final TextView moneyShijiaTextView;

  @NonNull
  public final TextView moneyShilingTextView;

  @NonNull
  public final TextView moneyShouruxiaojiTextView;

  @NonNull
  public final TextView moneyTeshuTextView;

  @NonNull
  public final TextView moneyYanglaoTextView;

  @NonNull
  public final TextView moneyYiliaoTextView;

  @NonNull
  public final LinearLayout outLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @Bindable
  protected MessageSalarySheet mSalery;

  /**
   * Title text for the screen, stored separately from the sheet object.
   */
  @Bindable
  protected String mTitle;

  /**
   * Receives every view already located by the subclass, in the fixed order of this parameter
   * list; a mismatch here would put the wrong view into a field of the same type.
   */
  protected ActivityDatabindingMessageSalarySheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allmoneyLayout, LinearLayout daysLayout,
      LinearLayout inLayout, LinearLayout infoLayout, TextView moneyBenyuezaizhiTextView,
      TextView moneyBingjiaTextView, TextView moneyBuchangTextView, TextView moneyChidaoTextView,
      TextView moneyChuchaiTextView, TextView moneyChuchaibuzhuTextView,
      TextView moneyGongzibiaozhunTextView, TextView moneyItojixiaoTextView,
      TextView moneyJiabanTextView, TextView moneyJiangjinTextView,
      TextView moneyKaoqinbutieTextView, TextView moneyKuanggongTextView,
      TextView moneyNianjiaTextView, TextView moneyShijiaTextView, TextView moneyShilingTextView,
      TextView moneyShouruxiaojiTextView, TextView moneyTeshuTextView,
      TextView moneyYanglaoTextView, TextView moneyYiliaoTextView, LinearLayout outLayout,
      LinearLayout remarkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allmoneyLayout = allmoneyLayout;
    this.daysLayout = daysLayout;
    this.inLayout = inLayout;
    this.infoLayout = infoLayout;
    this.moneyBenyuezaizhiTextView = moneyBenyuezaizhiTextView;
    this.moneyBingjiaTextView = moneyBingjiaTextView;
    this.moneyBuchangTextView = moneyBuchangTextView;
    this.moneyChidaoTextView = moneyChidaoTextView;
    this.moneyChuchaiTextView = moneyChuchaiTextView;
    this.moneyChuchaibuzhuTextView = moneyChuchaibuzhuTextView;
    this.moneyGongzibiaozhunTextView = moneyGongzibiaozhunTextView;
    this.moneyItojixiaoTextView = moneyItojixiaoTextView;
    this.moneyJiabanTextView = moneyJiabanTextView;
    this.moneyJiangjinTextView = moneyJiangjinTextView;
    this.moneyKaoqinbutieTextView = moneyKaoqinbutieTextView;
    this.moneyKuanggongTextView = moneyKuanggongTextView;
    this.moneyNianjiaTextView = moneyNianjiaTextView;
    this.moneyShijiaTextView = moneyShijiaTextView;
    this.moneyShilingTextView = moneyShilingTextView;
    this.moneyShouruxiaojiTextView = moneyShouruxiaojiTextView;
    this.moneyTeshuTextView = moneyTeshuTextView;
    this.moneyYanglaoTextView = moneyYanglaoTextView;
    this.moneyYiliaoTextView = moneyYiliaoTextView;
    this.outLayout = outLayout;
    this.remarkLayout = remarkLayout;
  }

  /**
   * Abstract so that the subclass can register the value, set its dirty bit and request a rebind.
   */
  public abstract void setSalery(@Nullable MessageSalarySheet Salery);

  @Nullable
  public MessageSalarySheet getSalery() {
    return mSalery;
  }

  /**
   * As with setSalery, the rebind behaviour lives in the subclass.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityDatabindingMessageSalarySheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMessageSalarySheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the salary layout; attachToRoot decides whether the tree is added to root.
    return ViewDataBinding.<ActivityDatabindingMessageSalarySheetBinding>inflateInternal(inflater, R.layout.activity_databinding_message_salary_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMessageSalarySheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMessageSalarySheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached view tree.
    return ViewDataBinding.<ActivityDatabindingMessageSalarySheetBinding>inflateInternal(inflater, R.layout.activity_databinding_message_salary_sheet, null, false, component);
  }

  public static ActivityDatabindingMessageSalarySheetBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMessageSalarySheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass result is cast to this binding type for the salary layout.
    return (ActivityDatabindingMessageSalarySheetBinding)bind(component, view, R.layout.activity_databinding_message_salary_sheet);
  }
}
