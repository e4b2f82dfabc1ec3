/*
 * Gives callers typed access to the views of R.layout.view_binding_check_my_check and provides
 * static ways to create that access, either by inflating the layout or by attaching to a view that
 * already exists. Each overload without a component fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the matching overload that takes one. That overload then calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. A concrete subclass
 * finds the views and passes them to the protected constructor, which stores each in a public
 * final field. The layout declares no variables, so callers read and change the views directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.MyProgressView;

/**
 * The class is abstract, so instances come from the factories below, which return whatever
 * concrete binding ViewDataBinding builds for this layout id.
 */
public abstract class ViewBindingCheckMyCheckBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so it is set once in the constructor. Pointing
   * a field at another view means creating a new binding.
   */
  @NonNull
  public final MyProgressView flowPrgressView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvChDate;

  @NonNull
  public final TextView tvDateName;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNoName;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvQj;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewKuanggong;

  @NonNull
  public final View viewOver;

  @NonNull
  public final View viewQingjia;

  @NonNull
  public final View viewQueqin;

  /**
   * Views are passed in field order, not in layout order, so a subclass must put each view in
   * exactly this position. Two views of the same type placed in swapped slots would still compile
   * and would leave the fields pointing at the wrong views.
   */
  protected ViewBindingCheckMyCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyProgressView flowPrgressView, LinearLayout llDate, LinearLayout llInfo,
      RelativeLayout rlDate, RelativeLayout rlProgress, TextView tv1, TextView tv2, TextView tv3,
      TextView tv4, TextView tvChDate, TextView tvDateName, TextView tvKg, TextView tvNo,
      TextView tvNoName, TextView tvOver, TextView tvQj, TextView tvQq, View view1, View view2,
      View view3, View view4, View viewKuanggong, View viewOver, View viewQingjia, View viewQueqin) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields. The concrete class passes
    // 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.flowPrgressView = flowPrgressView;
    this.llDate = llDate;
    this.llInfo = llInfo;
    this.rlDate = rlDate;
    this.rlProgress = rlProgress;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvChDate = tvChDate;
    this.tvDateName = tvDateName;
    this.tvKg = tvKg;
    this.tvNo = tvNo;
    this.tvNoName = tvNoName;
    this.tvOver = tvOver;
    this.tvQj = tvQj;
    this.tvQq = tvQq;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewKuanggong = viewKuanggong;
    this.viewOver = viewOver;
    this.viewQingjia = viewQingjia;
    this.viewQueqin = viewQueqin;
  }

  @NonNull
  public static ViewBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot mean the same as in LayoutInflater.inflate. With a non-null root and
    // attachToRoot false, root supplies only the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_check_my_check, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class without a cast at the
    // call site.
    return ViewDataBinding.<ViewBindingCheckMyCheckBinding>inflateInternal(inflater, R.layout.view_binding_check_my_check, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not applied until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_check_my_check, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new tree detached from any parent.
    return ViewDataBinding.<ViewBindingCheckMyCheckBinding>inflateInternal(inflater, R.layout.view_binding_check_my_check, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated view_binding_check_my_check layout.
   */
  public static ViewBindingCheckMyCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewBindingCheckMyCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding for this layout id, and the cast narrows that result to this
    // class.
    return (ViewBindingCheckMyCheckBinding)bind(component, view, R.layout.view_binding_check_my_check);
  }
}
