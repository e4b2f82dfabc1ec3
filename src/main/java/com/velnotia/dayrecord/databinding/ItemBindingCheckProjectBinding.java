/*
 * Declares the typed view holder for the project list item layout: the public final fields hold
 * its card, two NKImageView images and two text views, and mProject holds the bound bean that
 * getProject returns. Every inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with R.layout.item_binding_check_project. The variants with no component
 * argument pass DataBindingUtil.getDefaultComponent(). setProject is abstract, so the concrete
 * subclass decides how assigning a bean marks views for rebinding.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;

public abstract class ItemBindingCheckProjectBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final NKImageView img;

  @NonNull
  public final TextView pmId;

  @NonNull
  public final TextView pmName;

  @NonNull
  public final NKImageView projectErweima;

  @Bindable
  protected ProjectBean mProject;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The views arrive
   * already resolved from the inflated layout, so this constructor only stores them.
   */
  protected ItemBindingCheckProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, NKImageView img, TextView pmId, TextView pmName, NKImageView projectErweima) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.img = img;
    this.pmId = pmId;
    this.pmName = pmName;
    this.projectErweima = projectErweima;
  }

  public abstract void setProject(@Nullable ProjectBean project);

  @Nullable
  public ProjectBean getProject() {
    return mProject;
  }

  @NonNull
  public static ItemBindingCheckProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingCheckProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingCheckProjectBinding>inflateInternal(inflater, R.layout.item_binding_check_project, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingCheckProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and false for attachToRoot, so the returned root is detached and
   * the caller must add it to a container itself.
   */
  @NonNull
  @Deprecated
  public static ItemBindingCheckProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingCheckProjectBinding>inflateInternal(inflater, R.layout.item_binding_check_project, null, false, component);
  }

  public static ItemBindingCheckProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the layout id
   * lets the library pick the matching binding class for that view.
   */
  @Deprecated
  public static ItemBindingCheckProjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingCheckProjectBinding)bind(component, view, R.layout.item_binding_check_project);
  }
}
