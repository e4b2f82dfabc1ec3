/*
 * Gives typed access to the four id'd views of fragment_databinding_more_menu, plus static
 * factories that inflate the layout or wrap a root that is already inflated. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate. The component-taking
 * versions pass the layout resource to ViewDataBinding, which builds the concrete subclass for it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;

/**
 * Views of fragment_databinding_more_menu: the sliding panel ("layout"), its close and edit buttons
 * and the grid of menu groups.
 */
public abstract class FragmentDatabindingMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEdit;

  /**
   * The argument order is fixed by the subclass casts: layout comes from slot 1, recyclerView from
   * 4, tvClose from 2 and tvEdit from 3. Any reorder here must be mirrored there.
   */
  protected FragmentDatabindingMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, RecyclerView recyclerView, TextView tvClose, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvEdit = tvEdit;
  }

  /**
   * attachToRoot true adds the tree to root. With false, root's layout params are used but the
   * view is returned detached.
   */
  @NonNull
  public static FragmentDatabindingMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatabindingMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the concrete class registered for this layout resource and returns
    // it typed, so no cast is needed.
    return ViewDataBinding.<FragmentDatabindingMoreMenuBinding>inflateInternal(inflater, R.layout.fragment_databinding_more_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatabindingMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatabindingMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root keeps no layout params from a container.
    return ViewDataBinding.<FragmentDatabindingMoreMenuBinding>inflateInternal(inflater, R.layout.fragment_databinding_more_menu, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated without data binding, using the default component.
   */
  public static FragmentDatabindingMoreMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatabindingMoreMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_databinding_more_menu.
    return (FragmentDatabindingMoreMenuBinding)bind(component, view, R.layout.fragment_databinding_more_menu);
  }
}
