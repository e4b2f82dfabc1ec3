/*
 * Gives the customer-detail screen typed fields for its root, its tab strip and eight detail
 * TextViews, while the included title binding stays private in
 * ActivityDatabindingMainCoreInfoBindingImpl. The Impl maps eleven slots by id, casts them and
 * passes them to the constructor in field-name order. It passes 0 observed fields and its
 * executeBindings sets nothing on these views, so the text views show only what callers set on
 * them. The static factories resolve to this layout's id and fill a missing component from
 * DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_core_info (客户详情): one tab per customer name and the
 * person's details. The title include has no public field here; the Impl holds it privately.
 */
public abstract class ActivityDatabindingMainCoreInfoBinding extends ViewDataBinding {
  /**
   * Slot 0, the root; the Impl clears the tag mapBindings put on it.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Slot 2, found by R.id.tab_layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The detail views come from slots 4, 5, 9, 8, 3, 6, 7 and 10 in field order. For example,
   * tv_education_info is slot 9 and lands in tvEducationInfo.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvEducationInfo;

  @NonNull
  public final TextView tvHobby;

  /**
   * Slot 3, the first id after the tab strip, though it is fifth among the TextView fields.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNative;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWorkInfo;

  /**
   * Parameters follow field-name order. All the detail fields are TextViews, so passing two of
   * them swapped would still compile.
   */
  protected ActivityDatabindingMainCoreInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout, TextView tvBirthday,
      TextView tvEducation, TextView tvEducationInfo, TextView tvHobby, TextView tvName,
      TextView tvNative, TextView tvPhone, TextView tvWorkInfo) {
    // The Impl passes 0 here, so ViewDataBinding keeps no observer slots for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.tvBirthday = tvBirthday;
    this.tvEducation = tvEducation;
    this.tvEducationInfo = tvEducationInfo;
    this.tvHobby = tvHobby;
    this.tvName = tvName;
    this.tvNative = tvNative;
    this.tvPhone = tvPhone;
    this.tvWorkInfo = tvWorkInfo;
  }

  /**
   * root may be null; attachToRoot true adds the inflated tree to it.
   */
  @NonNull
  public static ActivityDatabindingMainCoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainCoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainCoreInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_main_core_info, root, attachToRoot, component);
  }

  /**
   * Parentless and unattached, the form for an activity's content view.
   */
  @NonNull
  public static ActivityDatabindingMainCoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainCoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMainCoreInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_main_core_info, null, false, component);
  }

  public static ActivityDatabindingMainCoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMainCoreInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_databinding_main_core_info for this cast to hold.
    return (ActivityDatabindingMainCoreInfoBinding)bind(component, view, R.layout.activity_databinding_main_core_info);
  }
}
