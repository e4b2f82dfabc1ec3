package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.XRefreshView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;

/**
 * Views of activity_databinding_tender_tip (消息通知): the mark-all-read bar, the refresh list of
 * notices and the empty-state block.
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderTipBinding extends ViewDataBinding {
  @NonNull
  public final NKImageView imgNoData;

  @NonNull
  public final CusRecycleView recyclerView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final XRefreshView xRefreshListView;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      NKImageView imgNoData,
      CusRecycleView recyclerView,
      RelativeLayout rlNoData,
      TextView tvRead,
      XRefreshView xRefreshListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoData = imgNoData;
    this.recyclerView = recyclerView;
    this.rlNoData = rlNoData;
    this.tvRead = tvRead;
    this.xRefreshListView = xRefreshListView;
  }

  @NonNull
  public static ActivityDatabindingTenderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderTipBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderTipBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tip, null, false, component);
  }

  public static ActivityDatabindingTenderTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_tip.
    return (ActivityDatabindingTenderTipBinding)bind(component, view, R.layout.activity_databinding_tender_tip);
  }
}
