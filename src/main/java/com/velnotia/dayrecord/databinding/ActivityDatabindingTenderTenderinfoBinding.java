package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Views of activity_databinding_tender_tenderinfo, a tender detail page: the loading progress bar
 * and the web view that shows the tender's page.
 * Every field is final and set once in the constructor.
 */
public abstract class ActivityDatabindingTenderTenderinfoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView tenderWebview;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected ActivityDatabindingTenderTenderinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ProgressBar progressBar,
      WebView tenderWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tenderWebview = tenderWebview;
  }

  @NonNull
  public static ActivityDatabindingTenderTenderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTenderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<ActivityDatabindingTenderTenderinfoBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tenderinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingTenderTenderinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingTenderTenderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<ActivityDatabindingTenderTenderinfoBinding>inflateInternal(inflater, R.layout.activity_databinding_tender_tenderinfo, null, false, component);
  }

  public static ActivityDatabindingTenderTenderinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingTenderTenderinfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of activity_databinding_tender_tenderinfo.
    return (ActivityDatabindingTenderTenderinfoBinding)bind(component, view, R.layout.activity_databinding_tender_tenderinfo);
  }
}
