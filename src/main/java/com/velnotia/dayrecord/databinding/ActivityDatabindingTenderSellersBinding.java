package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MySpinner;
import com.velnotia.dayrecord.main.view.SideBar;

/**
 * Views of activity_databinding_tender_sellers (选择销售): the search-field spinner, the filter box,
 * the seller list with its letter side bar and the letter overlay, and the back-to-top button.
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderSellersBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialog;

  @NonNull
  public final EditText filterEdit;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final ListView sortlist;

  @NonNull
  public final MySpinner spSearch;

  @NonNull
  public final ImageView toTopListView;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderSellersBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView dialog,
      EditText filterEdit,
      SideBar sidebar,
      ListView sortlist,
      MySpinner spSearch,
      ImageView toTopListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialog = dialog;
    this.filterEdit = filterEdit;
    this.sidebar = sidebar;
    this.sortlist = sortlist;
    this.spSearch = spSearch;
    this.toTopListView = toTopListView;
  }

  @NonNull
  public static ActivityDatabindingTenderSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderSellersBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_sellers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderSellersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderSellersBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_sellers, null, false, component);
  }

  public static ActivityDatabindingTenderSellersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderSellersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_sellers.
    return (ActivityDatabindingTenderSellersBinding)bind(component, view, R.layout.activity_databinding_tender_sellers);
  }
}
