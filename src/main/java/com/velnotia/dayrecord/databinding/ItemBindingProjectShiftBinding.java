/*
 * Declares the binding for the project shift item layout: it holds the ten views as public final
 * fields, the bound ShiftBean in mShift, and static factories that create the binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_binding_project_shift. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. bind wraps a view that has already
 * been inflated. setShift is abstract, so the subclass decides how a new bean reaches the views.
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
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;

public abstract class ItemBindingProjectShiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final NKImageView img;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView location1;

  @NonNull
  public final TextView location2;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout locationLayout1;

  @NonNull
  public final LinearLayout locationLayout2;

  @NonNull
  public final TextView startTime;

  /**
   * Holds the bean last given to setShift; getShift returns it, and the subclass reads it during
   * binding.
   */
  @Bindable
  protected ShiftBean mShift;

  /**
   * The subclass passes the views in this parameter order, taken from its mapped binding array,
   * and each one is stored once as a final field.
   */
  protected ItemBindingProjectShiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTime, TextView groupName, NKImageView img, TextView location, TextView location1,
      TextView location2, LinearLayout locationLayout, LinearLayout locationLayout1,
      LinearLayout locationLayout2, TextView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.groupName = groupName;
    this.img = img;
    this.location = location;
    this.location1 = location1;
    this.location2 = location2;
    this.locationLayout = locationLayout;
    this.locationLayout1 = locationLayout1;
    this.locationLayout2 = locationLayout2;
    this.startTime = startTime;
  }

  public abstract void setShift(@Nullable ShiftBean shift);

  @Nullable
  public ShiftBean getShift() {
    return mShift;
  }

  @NonNull
  public static ItemBindingProjectShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBindingProjectShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingProjectShiftBinding>inflateInternal(inflater, R.layout.item_binding_project_shift, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view is returned unattached.
   */
  @NonNull
  public static ItemBindingProjectShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBindingProjectShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingProjectShiftBinding>inflateInternal(inflater, R.layout.item_binding_project_shift, null, false, component);
  }

  /**
   * Assumes the view was inflated from item_binding_project_shift, because the result is cast to
   * this type.
   */
  public static ItemBindingProjectShiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingProjectShiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingProjectShiftBinding)bind(component, view, R.layout.item_binding_project_shift);
  }
}
