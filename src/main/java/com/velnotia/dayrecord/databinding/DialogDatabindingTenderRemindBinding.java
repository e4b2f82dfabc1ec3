package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MaxHeightRecyclerView;

/**
 * Views of dialog_databinding_tender_remind, the bottom dialog for setting a tender reminder: the
 * operation rows (project type, remind date, seller) and the cancel and confirm buttons.
 * Every field is final and set once in the constructor.
 */
public abstract class DialogDatabindingTenderRemindBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * The subclass passes the views cast from their slots in exactly this order (the fields' names,
   * alphabetical). _localFieldCount is the number of observable fields watched.
   */
  protected DialogDatabindingTenderRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      MaxHeightRecyclerView recyclerView,
      TextView tvCancel,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogDatabindingTenderRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingTenderRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned unattached.
    return ViewDataBinding.<DialogDatabindingTenderRemindBinding>inflateInternal(inflater, R.layout.dialog_databinding_tender_remind, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatabindingTenderRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDatabindingTenderRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root's layout_* attributes are not applied and the view is returned detached.
    return ViewDataBinding.<DialogDatabindingTenderRemindBinding>inflateInternal(inflater, R.layout.dialog_databinding_tender_remind, null, false, component);
  }

  public static DialogDatabindingTenderRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDatabindingTenderRemindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of dialog_databinding_tender_remind.
    return (DialogDatabindingTenderRemindBinding)bind(component, view, R.layout.dialog_databinding_tender_remind);
  }
}
