/*
 * Declares the typed view fields of the collaborative menu layout and the static ways to get a
 * binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_databinding_collaborative_menu. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). bind wraps a root view that has already been inflated.
 * Each final field is set once by the protected constructor, which the concrete binding calls with
 * views it has already looked up and cast.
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

import com.velnotia.dayrecord.R;

/**
 * Views of fragment_databinding_collaborative_menu: the sliding panel ("layout"), its close button,
 * the six entries (new flow, to-do, handled, finished, my requests, delegation) and the to-do badge.
 */
public abstract class FragmentDatabindingCollaborativeMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llDo;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final LinearLayout llFlowAgent;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llTodo;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNumTodo;

  /**
   * Parameters come in field-name order, not layout order; _localFieldCount is the number of
   * observables the subclass tracks, and the Impl passes 0.
   */
  protected FragmentDatabindingCollaborativeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, LinearLayout llDo, LinearLayout llDone, LinearLayout llFlowAgent,
      LinearLayout llMine, LinearLayout llNew, LinearLayout llTodo, TextView tvClose,
      TextView tvNumTodo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.llDo = llDo;
    this.llDone = llDone;
    this.llFlowAgent = llFlowAgent;
    this.llMine = llMine;
    this.llNew = llNew;
    this.llTodo = llTodo;
    this.tvClose = tvClose;
    this.tvNumTodo = tvNumTodo;
  }

  @NonNull
  public static FragmentDatabindingCollaborativeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatabindingCollaborativeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDatabindingCollaborativeMenuBinding>inflateInternal(inflater, R.layout.fragment_databinding_collaborative_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatabindingCollaborativeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatabindingCollaborativeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root keeps no layout params from a container.
    return ViewDataBinding.<FragmentDatabindingCollaborativeMenuBinding>inflateInternal(inflater, R.layout.fragment_databinding_collaborative_menu, null, false, component);
  }

  public static FragmentDatabindingCollaborativeMenuBinding bind(@NonNull View view) {
    // Goes through the default component; the overload below states what view it accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatabindingCollaborativeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_databinding_collaborative_menu.
    return (FragmentDatabindingCollaborativeMenuBinding)bind(component, view, R.layout.fragment_databinding_collaborative_menu);
  }
}
