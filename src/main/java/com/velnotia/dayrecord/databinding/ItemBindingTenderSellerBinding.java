/*
 * Declares the typed view fields and the seller variable for the item_binding_tender_seller
 * layout. It also gives static entry points that either inflate that layout or attach to a view
 * already inflated from it. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.item_binding_tender_seller, using the default component when none is given. The
 * concrete subclass supplies setSeller.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.CircleImageView;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;

public abstract class ItemBindingTenderSellerBinding extends ViewDataBinding {
  @NonNull
  public final TextView catalog;

  @NonNull
  public final TextView department;

  @NonNull
  public final NKImageView dxUserIcon;

  @NonNull
  public final LinearLayout llConstact;

  @NonNull
  public final TextView obj;

  @NonNull
  public final TextView province;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final CircleImageView subBg;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  @NonNull
  public final NKImageView urlImg;

  /**
   * Held here so that getSeller works for every subclass; only a subclass's setSeller writes it.
   */
  @Bindable
  protected SellerBean mSeller;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass the views in
   * exactly this order. Swapping two of the same type, such as title and subText, still compiles
   * but puts the wrong view in each field.
   */
  protected ItemBindingTenderSellerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView catalog, TextView department, NKImageView dxUserIcon, LinearLayout llConstact,
      TextView obj, TextView province, RelativeLayout rl, CircleImageView subBg,
      TextView subText, TextView title, NKImageView urlImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalog = catalog;
    this.department = department;
    this.dxUserIcon = dxUserIcon;
    this.llConstact = llConstact;
    this.obj = obj;
    this.province = province;
    this.rl = rl;
    this.subBg = subBg;
    this.subText = subText;
    this.title = title;
    this.urlImg = urlImg;
  }

  /**
   * Each subclass decides whether storing a seller also marks views dirty or requests a rebind.
   */
  public abstract void setSeller(@Nullable SellerBean seller);

  @Nullable
  public SellerBean getSeller() {
    return mSeller;
  }

  @NonNull
  public static ItemBindingTenderSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this form of inflation always goes through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; root also supplies the
    // layout parameters.
    return ViewDataBinding.<ItemBindingTenderSellerBinding>inflateInternal(inflater, R.layout.item_binding_tender_seller, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemBindingTenderSellerBinding>inflateInternal(inflater, R.layout.item_binding_tender_seller, null, false, component);
  }

  public static ItemBindingTenderSellerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderSellerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view already inflated from item_binding_tender_seller; the cast
    // relies on that layout id.
    return (ItemBindingTenderSellerBinding)bind(component, view, R.layout.item_binding_tender_seller);
  }
}
