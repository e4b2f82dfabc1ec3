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
import com.velnotia.dayrecord.databinding.views.MySpinner;

/**
 * Views of activity_databinding_tender_all_tender (历史招标信息): the area, industry and bid-state
 * spinners, the date label, the refresh list and the empty-state block.
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderAllTenderBinding extends ViewDataBinding {
  @NonNull
  public final NKImageView imgNoData;

  @NonNull
  public final CusRecycleView recyclerView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final MySpinner spArea;

  @NonNull
  public final MySpinner spHan;

  @NonNull
  public final MySpinner spSign;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final XRefreshView xRefreshListView;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderAllTenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      NKImageView imgNoData,
      CusRecycleView recyclerView,
      RelativeLayout rlNoData,
      MySpinner spArea,
      MySpinner spHan,
      MySpinner spSign,
      TextView tvDate,
      XRefreshView xRefreshListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoData = imgNoData;
    this.recyclerView = recyclerView;
    this.rlNoData = rlNoData;
    this.spArea = spArea;
    this.spHan = spHan;
    this.spSign = spSign;
    this.tvDate = tvDate;
    this.xRefreshListView = xRefreshListView;
  }

  @NonNull
  public static ActivityDatabindingTenderAllTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderAllTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderAllTenderBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_all_tender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderAllTenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderAllTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderAllTenderBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_all_tender, null, false, component);
  }

  public static ActivityDatabindingTenderAllTenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderAllTenderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_all_tender.
    return (ActivityDatabindingTenderAllTenderBinding)bind(component, view, R.layout.activity_databinding_tender_all_tender);
  }
}
