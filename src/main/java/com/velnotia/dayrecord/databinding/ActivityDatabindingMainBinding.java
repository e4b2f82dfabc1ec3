/*
 * Gives typed, final access to the five views of activity_databinding_main and the usual ways to
 * get them: inflate builds the view tree, and bind wraps one already inflated. The layout declares
 * no variables, so there are no setters and callers only read the fields. Every factory ends in
 * the data-binding library with this layout's id.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_databinding_main, the app shell: the content area that holds the current tab's
 * fragment, the bottom tab bar and the two slide-up panel containers laid over both.
 */
public abstract class ActivityDatabindingMainBinding extends ViewDataBinding {
  /**
   * All five view fields are final and non-null, assigned once by the constructor.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final FrameLayout layoutCollaborativeMenu;

  @NonNull
  public final FrameLayout layoutMenuMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The views arrive in field order and are stored as passed; only subclasses call this.
   */
  protected ActivityDatabindingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layout, FrameLayout layoutCollaborativeMenu, FrameLayout layoutMenuMore,
      LinearLayout llContent, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.layoutCollaborativeMenu = layoutCollaborativeMenu;
    this.layoutMenuMore = layoutMenuMore;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityDatabindingMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the new root view.
    return ViewDataBinding.<ActivityDatabindingMainBinding>inflateInternal(inflater, R.layout.activity_databinding_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root keeps no layout params from a container.
    return ViewDataBinding.<ActivityDatabindingMainBinding>inflateInternal(inflater, R.layout.activity_databinding_main, null, false, component);
  }

  public static ActivityDatabindingMainBinding bind(@NonNull View view) {
    // Same as the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through to the library unchanged.
   */
  @Deprecated
  public static ActivityDatabindingMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_databinding_main.
    return (ActivityDatabindingMainBinding)bind(component, view, R.layout.activity_databinding_main);
  }
}
