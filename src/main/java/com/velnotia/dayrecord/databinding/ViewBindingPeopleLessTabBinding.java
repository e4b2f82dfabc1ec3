/*
 * Declares the binding for the view_binding_people_less_tab layout. The binding exposes a single
 * nullable String variable, name, rather than public view fields. mName is stored here and read by
 * getName. setName is abstract so the concrete class can also mark its dirty flag and request a
 * rebind after storing the value. The static inflate and bind overloads return this type and
 * substitute the default component when none is given.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ViewBindingPeopleLessTabBinding extends ViewDataBinding {
  @Bindable
  protected String mName;

  protected ViewBindingPeopleLessTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value in mName and also schedule a rebind. Storing the value
   * alone would leave the TextView showing the old text.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Returns the last value set, or null if setName has not been called.
    return mName;
  }

  @NonNull
  public static ViewBindingPeopleLessTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, with root and attachToRoot handled as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_people_less_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingPeopleLessTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBindingPeopleLessTabBinding>inflateInternal(inflater, R.layout.view_binding_people_less_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingPeopleLessTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_binding_people_less_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewBindingPeopleLessTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBindingPeopleLessTabBinding>inflateInternal(inflater, R.layout.view_binding_people_less_tab, null, false, component);
  }

  public static ViewBindingPeopleLessTabBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated view_binding_people_less_tab layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewBindingPeopleLessTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding for this layout id, and the cast narrows it to this class.
    return (ViewBindingPeopleLessTabBinding)bind(component, view, R.layout.view_binding_people_less_tab);
  }
}
