/*
 * Gives typed access to the views of R.layout.view_binding_title: the title container, the left
 * image button, the right image and its container, the title text and the right text. The
 * protected constructor stores the views a concrete subclass passes in as public final fields. The
 * static inflate and bind overloads resolve the layout to this type, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given. They then forward to
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ViewBindingTitleBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once in the constructor, so changing which
   * view a field refers to needs a new binding.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ImageButton topbarBtnLeft;

  @NonNull
  public final ImageView topbarIvRight;

  @NonNull
  public final LinearLayout topbarLayoutRight;

  @NonNull
  public final TextView topbarTitle;

  @NonNull
  public final TextView topbarTvRight;

  /**
   * The arguments must follow the field order. topbarTitle and topbarTvRight are both TextViews,
   * so swapping them would compile but bind the wrong views.
   */
  protected ViewBindingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutTitle, ImageButton topbarBtnLeft, ImageView topbarIvRight,
      LinearLayout topbarLayoutRight, TextView topbarTitle, TextView topbarTvRight) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.topbarBtnLeft = topbarBtnLeft;
    this.topbarIvRight = topbarIvRight;
    this.topbarLayoutRight = topbarLayoutRight;
    this.topbarTitle = topbarTitle;
    this.topbarTvRight = topbarTvRight;
  }

  @NonNull
  public static ViewBindingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate, and the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_title, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this class.
    return ViewDataBinding.<ViewBindingTitleBinding>inflateInternal(inflater, R.layout.view_binding_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params apply only once the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_title, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false keep the inflated tree detached.
    return ViewDataBinding.<ViewBindingTitleBinding>inflateInternal(inflater, R.layout.view_binding_title, null, false, component);
  }

  public static ViewBindingTitleBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated view_binding_title layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewBindingTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id, and the cast narrows it to this class.
    return (ViewBindingTitleBinding)bind(component, view, R.layout.view_binding_title);
  }
}
