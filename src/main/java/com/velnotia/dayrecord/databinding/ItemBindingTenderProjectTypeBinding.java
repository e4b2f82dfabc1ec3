/*
 * Base binding for the project type card: it exposes cardView, img, num and pmName, keeps the
 * bound ProjectTypeBean in mProjectTypeBean for a subclass's setProjectTypeBean, and offers static
 * inflate and bind factories for layout item_binding_tender_project_type.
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
import com.velnotia.dayrecord.databinding.bean.tender.ProjectTypeBean;

public abstract class ItemBindingTenderProjectTypeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final NKImageView img;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView pmName;

  /**
   * Set only through the subclass's setProjectTypeBean; getProjectTypeBean returns null until
   * then.
   */
  @Bindable
  protected ProjectTypeBean mProjectTypeBean;

  protected ItemBindingTenderProjectTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, NKImageView img, TextView num, TextView pmName) {
    // The constructor only stores the view references; the subclass passes _localFieldCount, which
    // fixes how many observables it can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.img = img;
    this.num = num;
    this.pmName = pmName;
  }

  public abstract void setProjectTypeBean(@Nullable ProjectTypeBean projectTypeBean);

  @Nullable
  public ProjectTypeBean getProjectTypeBean() {
    return mProjectTypeBean;
  }

  @NonNull
  public static ItemBindingTenderProjectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent(), so each
    // one ends in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderProjectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingTenderProjectTypeBinding>inflateInternal(inflater, R.layout.item_binding_tender_project_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingTenderProjectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingTenderProjectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned root is detached until the caller
    // adds it.
    return ViewDataBinding.<ItemBindingTenderProjectTypeBinding>inflateInternal(inflater, R.layout.item_binding_tender_project_type, null, false, component);
  }

  public static ItemBindingTenderProjectTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindingTenderProjectTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind attaches a binding to an already inflated view; the cast expects that view to come from
    // item_binding_tender_project_type.
    return (ItemBindingTenderProjectTypeBinding)bind(component, view, R.layout.item_binding_tender_project_type);
  }
}
