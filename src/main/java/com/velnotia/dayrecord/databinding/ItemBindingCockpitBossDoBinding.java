/*
 * Declares the typed view holder for the BossDo list item: tvLeft and tvRight are its two exposed
 * text views, and mBossDo holds the bound BossDoBean that getBossDo returns. Every inflate and
 * bind overload reaches the library with R.layout.item_binding_cockpit_boss_do, and those with no
 * component argument pass DataBindingUtil.getDefaultComponent(). The layout's other views are
 * bound by the concrete subclass, which also implements setBossDo.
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
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;

public abstract class ItemBindingCockpitBossDoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @Bindable
  protected BossDoBean mBossDo;

  protected ItemBindingCockpitBossDoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setBossDo(@Nullable BossDoBean bossDo);

  @Nullable
  public BossDoBean getBossDo() {
    return mBossDo;
  }

  @NonNull
  public static ItemBindingCockpitBossDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingCockpitBossDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingCockpitBossDoBinding>inflateInternal(inflater, R.layout.item_binding_cockpit_boss_do, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindingCockpitBossDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the returned root is detached and the
   * layout params declared on it in XML are not applied by the inflater.
   */
  @NonNull
  @Deprecated
  public static ItemBindingCockpitBossDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindingCockpitBossDoBinding>inflateInternal(inflater, R.layout.item_binding_cockpit_boss_do, null, false, component);
  }

  public static ItemBindingCockpitBossDoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; the layout id selects which binding class the
   * library builds for it.
   */
  @Deprecated
  public static ItemBindingCockpitBossDoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindingCockpitBossDoBinding)bind(component, view, R.layout.item_binding_cockpit_boss_do);
  }
}
