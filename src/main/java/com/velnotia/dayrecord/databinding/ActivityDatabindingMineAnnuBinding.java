/*
 * Binds the annual-leave layout, exposing one id'd TextView, tvDate, and one bindable AnnuBean,
 * mAnnu. setAnnu is abstract and left to a subclass, which observes the bean and refreshes the
 * text. getAnnu returns whatever was last stored. The inflate and bind overloads work with
 * R.layout.activity_databinding_mine_annu and fill in the default component when none is given.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.mine.AnnuBean;

public abstract class ActivityDatabindingMineAnnuBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @Bindable
  protected AnnuBean mAnnu;

  /**
   * tvDate is the only view exposed as a field; the subclass keeps the other views private.
   */
  protected ActivityDatabindingMineAnnuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
  }

  /**
   * The implementation must register the bean for change events and request a rebind.
   */
  public abstract void setAnnu(@Nullable AnnuBean Annu);

  @Nullable
  public AnnuBean getAnnu() {
    return mAnnu;
  }

  @NonNull
  public static ActivityDatabindingMineAnnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMineAnnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatabindingMineAnnuBinding>inflateInternal(inflater, R.layout.activity_databinding_mine_annu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabindingMineAnnuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatabindingMineAnnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityDatabindingMineAnnuBinding>inflateInternal(inflater, R.layout.activity_databinding_mine_annu, null, false, component);
  }

  public static ActivityDatabindingMineAnnuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatabindingMineAnnuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout.
    return (ActivityDatabindingMineAnnuBinding)bind(component, view, R.layout.activity_databinding_mine_annu);
  }
}
