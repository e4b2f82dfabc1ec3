/*
 * Declares the typed view holder for the contact list item: nine public final fields expose its
 * text views, its NKImageView images, the CircleImageView subBg and the llConstact and rl
 * containers, and mSeller holds the SellerBean that getSeller returns. Every inflate and bind
 * overload reaches the data binding library with R.layout.item_binding_contact, and the ones with
 * no component argument pass DataBindingUtil.getDefaultComponent(). setSeller is abstract, so the
 * subclass decides what storing a seller does.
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

public abstract class ItemBindingContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView catalog;

  @NonNull
  public final TextView department;

  @NonNull
  public final NKImageView dxUserIcon;

  @NonNull
  public final LinearLayout llConstact;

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

  @Bindable
  protected SellerBean mSeller;

  /**
   * The nine views arrive already resolved from the inflated layout, in the order of this
   * parameter list, and the subclass must pass them in that same order. _localFieldCount is the
   * number of observable slots the base class tracks.
   */
  protected ItemBindingContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView catalog, TextView department, NKImageView dxUserIcon, LinearLayout llConstact,
      RelativeLayout rl, CircleImageView subBg, TextView subText, TextView title,
      NKImageView urlImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalog = catalog;
    this.department = department;
    this.dxUserIcon = dxUserIcon;
    this.llConstact = llConstact;
    this.rl = rl;
    this.subBg = subBg;
    this.subText = subText;
    this.title = title;
    this.urlImg = urlImg;
  }

  public abstract void setSeller(@Nullable SellerBean seller);

  @Nullable
  public SellerBean getSeller() {
    return mSeller;
  }

  @NonNull
  public static ItemBindingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingContactBinding>inflateInternal(inflater, R.layout.item_binding_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false for attachToRoot leave the returned root detached, so the caller must
   * add it to a container.
   */
  @NonNull
  @Deprecated
  public static ItemBindingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingContactBinding>inflateInternal(inflater, R.layout.item_binding_contact, null, false, component);
  }

  public static ItemBindingContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; the layout id picks which binding class the
   * library builds for it.
   */
  @Deprecated
  public static ItemBindingContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingContactBinding)bind(component, view, R.layout.item_binding_contact);
  }
}
