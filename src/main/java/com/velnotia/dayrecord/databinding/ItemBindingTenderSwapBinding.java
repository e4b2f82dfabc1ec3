/*
 * Declares the typed view fields and the tender variable for the item_binding_tender_swap layout,
 * and gives static entry points to inflate that layout or attach to a view already inflated from
 * it. The fields are final and set once in the constructor, so code using the binding reads them
 * directly. All inflate and bind overloads end in inflateInternal or bind with
 * R.layout.item_binding_tender_swap, using the default component when none is given. The concrete
 * subclass provides setTender.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.common_views.SwipeLayout;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;

public abstract class ItemBindingTenderSwapBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final NKImageView img;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llShowOperation;

  @NonNull
  public final RadioButton rbSign;

  @NonNull
  public final RadioButton rbUnsign;

  @NonNull
  public final RadioGroup rgOp;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProjectType;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeout;

  /**
   * Held here so that getTender works for every subclass; only a subclass's setTender writes it.
   */
  @Bindable
  protected TenderBean mTender;

  /**
   * Parameters run in alphabetical order of field name, from cbSelect to tvTimeout, and a subclass
   * must pass the views in exactly this order. Swapping two of the same type, such as tvFirst and
   * tvSecond, compiles but leaves each field holding the other view.
   */
  protected ItemBindingTenderSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, NKImageView img, LinearLayout layout, LinearLayout llItem,
      LinearLayout llOperation, LinearLayout llShowOperation, RadioButton rbSign,
      RadioButton rbUnsign, RadioGroup rgOp, RelativeLayout rlItem, RecyclerView rvOperation,
      SwipeLayout swipe, TextView tvAsk, TextView tvFirst, TextView tvInTime, TextView tvName,
      TextView tvNum, TextView tvProjectType, TextView tvSecond, TextView tvStatus,
      TextView tvThird, TextView tvTime, TextView tvTimeout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.img = img;
    this.layout = layout;
    this.llItem = llItem;
    this.llOperation = llOperation;
    this.llShowOperation = llShowOperation;
    this.rbSign = rbSign;
    this.rbUnsign = rbUnsign;
    this.rgOp = rgOp;
    this.rlItem = rlItem;
    this.rvOperation = rvOperation;
    this.swipe = swipe;
    this.tvAsk = tvAsk;
    this.tvFirst = tvFirst;
    this.tvInTime = tvInTime;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvProjectType = tvProjectType;
    this.tvSecond = tvSecond;
    this.tvStatus = tvStatus;
    this.tvThird = tvThird;
    this.tvTime = tvTime;
    this.tvTimeout = tvTimeout;
  }

  /**
   * Each subclass decides whether storing a tender also marks views dirty or requests a rebind.
   */
  public abstract void setTender(@Nullable TenderBean tender);

  @Nullable
  public TenderBean getTender() {
    return mTender;
  }

  @NonNull
  public static ItemBindingTenderSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this form of inflation always goes through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; root also supplies the
    // layout parameters.
    return ViewDataBinding.<ItemBindingTenderSwapBinding>inflateInternal(inflater, R.layout.item_binding_tender_swap, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderSwapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the next overload, inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemBindingTenderSwapBinding>inflateInternal(inflater, R.layout.item_binding_tender_swap, null, false, component);
  }

  public static ItemBindingTenderSwapBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderSwapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view inflated from item_binding_tender_swap; the cast relies on that
    // layout id.
    return (ItemBindingTenderSwapBinding)bind(component, view, R.layout.item_binding_tender_swap);
  }
}
