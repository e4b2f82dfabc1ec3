package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;

/**
 * Binding for activity_databinding_main_boss_do: root layout, tab layout and the included refresh
 * list. The title include has no public field here; the subclass holds it privately.
 */
public abstract class ActivityDatabindingMainBossDoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewDatabindingRefreshListBinding viewRefreshList;

  protected ActivityDatabindingMainBossDoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, TabLayout tabLayout,
      ViewDatabindingRefreshListBinding viewRefreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.viewRefreshList = viewRefreshList;
  }

  @NonNull
  public static ActivityDatabindingMainBossDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingMainBossDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params.
    return (ActivityDatabindingMainBossDoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_boss_do, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDatabindingMainBossDoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #inflate(LayoutInflater)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabindingMainBossDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent, so the root comes back detached, without container layout params.
    return (ActivityDatabindingMainBossDoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_databinding_main_boss_do, null, false, bindingComponent);
  }

  public static ActivityDatabindingMainBossDoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use {@link #bind(View)} instead.
   * @param bindingComponent The DataBindingComponent to use with data binding.
   */
  @Deprecated
  public static ActivityDatabindingMainBossDoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view. The cast assumes the view was inflated from
    // activity_databinding_main_boss_do.
    return (ActivityDatabindingMainBossDoBinding)bind(bindingComponent, view, R.layout.activity_databinding_main_boss_do);
  }
}
