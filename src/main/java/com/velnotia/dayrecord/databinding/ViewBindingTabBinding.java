/*
 * Gives typed access to the icon, number and title views of R.layout.view_binding_tab, with static
 * factories that inflate that layout or bind an existing view. A concrete subclass passes the
 * three views to the protected constructor, which stores them in public final fields. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the overloads
 * that take one. Those overloads call ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ViewBindingTabBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, set once in the constructor.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments must arrive in the order ivIcon, tvNum, tvTitle. Swapping the two TextViews
   * would still compile but would bind the wrong views.
   */
  protected ViewBindingTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvNum, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewBindingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate; the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class.
    return ViewDataBinding.<ViewBindingTabBinding>inflateInternal(inflater, R.layout.view_binding_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBindingTabBinding>inflateInternal(inflater, R.layout.view_binding_tab, null, false, component);
  }

  public static ViewBindingTabBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated view_binding_tab layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewBindingTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding found for this layout id.
    return (ViewBindingTabBinding)bind(component, view, R.layout.view_binding_tab);
  }
}
