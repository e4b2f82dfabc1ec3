/*
 * Declares the work tab's typed view fields and the static ways to get a binding for
 * fragment_databinding_home. Each inflate overload ends in inflateInternal with that layout id.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(), and the
 * one-argument form also uses a null parent and no attaching. bind wraps a root view that is
 * already inflated. The protected constructor sets every final field once, using views the
 * concrete binding has already cast from its slot array.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_databinding_home, the work tab: the stock quote bar, the quick and common menu
 * grids, the meeting bar with its badge and the to-do list with its count.
 */
public abstract class FragmentDatabindingHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTodo;

  /**
   * The refresh frame comes from the SmartRefreshLayout library; its slot is 4, between the quote
   * bar and the quick grid.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlMeeting;

  @NonNull
  public final RecyclerView rvCommonUse;

  @NonNull
  public final RecyclerView rvFlowTodo;

  @NonNull
  public final RecyclerView rvQuick;

  @NonNull
  public final TextView tvGp;

  @NonNull
  public final TextView tvGpCode;

  @NonNull
  public final TextView tvGpMoney;

  @NonNull
  public final TextView tvMeetingNum;

  @NonNull
  public final TextView tvMoreTodo;

  /**
   * Parameters are in field-name order rather than layout order, so llTodo comes first although
   * its slot is 9.
   */
  protected FragmentDatabindingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTodo, SmartRefreshLayout refreshLayout, RelativeLayout rlMeeting,
      RecyclerView rvCommonUse, RecyclerView rvFlowTodo, RecyclerView rvQuick, TextView tvGp,
      TextView tvGpCode, TextView tvGpMoney, TextView tvMeetingNum, TextView tvMoreTodo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTodo = llTodo;
    this.refreshLayout = refreshLayout;
    this.rlMeeting = rlMeeting;
    this.rvCommonUse = rvCommonUse;
    this.rvFlowTodo = rvFlowTodo;
    this.rvQuick = rvQuick;
    this.tvGp = tvGp;
    this.tvGpCode = tvGpCode;
    this.tvGpMoney = tvGpMoney;
    this.tvMeetingNum = tvMeetingNum;
    this.tvMoreTodo = tvMoreTodo;
  }

  @NonNull
  public static FragmentDatabindingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatabindingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDatabindingHomeBinding>inflateInternal(inflater, R.layout.fragment_databinding_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatabindingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatabindingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root keeps no layout params from a container.
    return ViewDataBinding.<FragmentDatabindingHomeBinding>inflateInternal(inflater, R.layout.fragment_databinding_home, null, false, component);
  }

  public static FragmentDatabindingHomeBinding bind(@NonNull View view) {
    // Goes through the default component; the overload below gives the cast's precondition.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatabindingHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_databinding_home.
    return (FragmentDatabindingHomeBinding)bind(component, view, R.layout.fragment_databinding_home);
  }
}
