package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;

/**
 * Views of activity_databinding_tender_tender_list, shared by the tender list screens: the tab row,
 * the refresh list, the empty-state block and the batch-edit menu (center button and its three items).
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderTenderListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton centerBtn;

  @NonNull
  public final NKImageView imgNoData;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu4;

  @NonNull
  public final CusRecycleView recyclerView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final SateMenu sateMenu;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final XRefreshView xRefreshListView;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderTenderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ImageButton centerBtn,
      NKImageView imgNoData,
      TextView menu1,
      TextView menu2,
      TextView menu4,
      CusRecycleView recyclerView,
      RelativeLayout rlNoData,
      SateMenu sateMenu,
      TabLayout tabLayout,
      XRefreshView xRefreshListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerBtn = centerBtn;
    this.imgNoData = imgNoData;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu4 = menu4;
    this.recyclerView = recyclerView;
    this.rlNoData = rlNoData;
    this.sateMenu = sateMenu;
    this.tabLayout = tabLayout;
    this.xRefreshListView = xRefreshListView;
  }

  @NonNull
  public static ActivityDatabindingTenderTenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderTenderListBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tender_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderTenderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderTenderListBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tender_list, null, false, component);
  }

  public static ActivityDatabindingTenderTenderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderTenderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_tender_list.
    return (ActivityDatabindingTenderTenderListBinding)bind(component, view, R.layout.activity_databinding_tender_tender_list);
  }
}
