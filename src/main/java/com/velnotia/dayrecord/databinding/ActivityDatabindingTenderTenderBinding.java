package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;

/**
 * Views of activity_databinding_tender_tender (投标管理): the tab strip that NewTenderActivity fills
 * with one text view per tender type, the fragment container ll_content and the empty-state block.
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderTenderBinding extends ViewDataBinding {
  @NonNull
  public final NKImageView imgNoData;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTabTenderType;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTab;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderTenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      NKImageView imgNoData,
      LinearLayout llContent,
      LinearLayout llTabTenderType,
      RelativeLayout rlNoData,
      RelativeLayout rlTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoData = imgNoData;
    this.llContent = llContent;
    this.llTabTenderType = llTabTenderType;
    this.rlNoData = rlNoData;
    this.rlTab = rlTab;
  }

  @NonNull
  public static ActivityDatabindingTenderTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderTenderBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderTenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderTenderBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tender, null, false, component);
  }

  public static ActivityDatabindingTenderTenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderTenderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_tender.
    return (ActivityDatabindingTenderTenderBinding)bind(component, view, R.layout.activity_databinding_tender_tender);
  }
}
