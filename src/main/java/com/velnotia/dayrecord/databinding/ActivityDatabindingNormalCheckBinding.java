/*
 * Exposes thirteen views of the normal check layout as final public fields. They are seven text
 * views, an NKImageView, an ImageView, a MapView, a ProgressBar, a Button and a RelativeLayout. An
 * instance comes from an inflate overload built on activity_databinding_normal_check, or from bind
 * on a view already inflated from that layout. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the overloads that take one. The subclass
 * finds the views and passes them to the constructor, which stores each one once.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;

public abstract class ActivityDatabindingNormalCheckBinding extends ViewDataBinding {
  @NonNull
  public final NKImageView img;

  @NonNull
  public final ImageView ivShiftArrow;

  /**
   * The map view is the map SDK's own view class, which is why the layout's casts and this field
   * import it from that library.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView pmName;

  @NonNull
  public final TextView pmNo;

  @NonNull
  public final Button pushCard;

  @NonNull
  public final RelativeLayout showMap;

  @NonNull
  public final TextView tvPunchPlace;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvShiftLimitTime;

  @NonNull
  public final TextView tvShiftTime;

  @NonNull
  public final TextView wifiName;

  /**
   * The parameters follow the field names alphabetically, and the subclass must pass the views in
   * exactly this order. A swapped pair of TextViews would still compile but would point two fields
   * at the wrong views.
   */
  protected ActivityDatabindingNormalCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NKImageView img, ImageView ivShiftArrow, MapView mapView,
      ProgressBar pb, TextView pmName, TextView pmNo, Button pushCard, RelativeLayout showMap,
      TextView tvPunchPlace, TextView tvShift, TextView tvShiftLimitTime, TextView tvShiftTime,
      TextView wifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.ivShiftArrow = ivShiftArrow;
    this.mapView = mapView;
    this.pb = pb;
    this.pmName = pmName;
    this.pmNo = pmNo;
    this.pushCard = pushCard;
    this.showMap = showMap;
    this.tvPunchPlace = tvPunchPlace;
    this.tvShift = tvShift;
    this.tvShiftLimitTime = tvShiftLimitTime;
    this.tvShiftTime = tvShiftTime;
    this.wifiName = wifiName;
  }

  @NonNull
  public static ActivityDatabindingNormalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the deprecated four-argument overload holds the one
    // real inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingNormalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so these overloads can only build this one layout.
    return ViewDataBinding.<ActivityDatabindingNormalCheckBinding>inflateInternal(inflater, R.layout.activity_databinding_normal_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingNormalCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant uses a null parent, so no layout parameters come from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingNormalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the inflated view is left unattached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityDatabindingNormalCheckBinding>inflateInternal(inflater, R.layout.activity_databinding_normal_check, null, false, component);
  }

  public static ActivityDatabindingNormalCheckBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, for example by setContentView, instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingNormalCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the normal check layout; a view from another layout
    // would give a binding of another type.
    return (ActivityDatabindingNormalCheckBinding)bind(component, view, R.layout.activity_databinding_normal_check);
  }
}
