/*
 * Declares the binding for a check item layout. It holds four child views and one bindable
 * CheckBean property. The views are fixed at construction, while the bean arrives through
 * setCheck, which is abstract here and left to the concrete binding. getCheck returns whatever
 * mCheck holds. The static inflate methods create the layout, and the bind methods wrap a view
 * already inflated from it.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;

public abstract class ItemBindingCheckCheckBinding extends ViewDataBinding {

 // items

    public final TextView cardTime;

    public final LinearLayout linearLocation;

    public final TextView tvAddress;

    public final TextView tvType;
  @Bindable
  protected CheckBean mCheck;
 /**
  * The views must be passed in this order, because each one is assigned to its field by position.
  */
 protected ItemBindingCheckCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cardTime
        , LinearLayout linearLocation
        , TextView tvAddress
        , TextView tvType
 ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTime = cardTime;
        this.linearLocation = linearLocation;
        this.tvAddress = tvAddress;
        this.tvType = tvType;
    }

    /**
     * Abstract here; the concrete binding decides how the bean reaches mCheck and the views.
     */
    public abstract void setCheck( CheckBean Check);
    public CheckBean getCheck() {
        // Returns null if nothing has written mCheck yet.
        return mCheck;
    }

    @NonNull
    public static ItemBindingCheckCheckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingCheckCheckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_binding_check_check and returns the binding created for it. The view is
        // added to root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ItemBindingCheckCheckBinding>inflateInternal(inflater, R.layout.item_binding_check_check, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBindingCheckCheckBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingCheckCheckBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBindingCheckCheckBinding>inflateInternal(inflater, R.layout.item_binding_check_check, null, false, component);
    }
    public static ItemBindingCheckCheckBinding bind(android.view.View view) {
        return bind(view,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBindingCheckCheckBinding bind(android.view.View view, Object component) {
        // The base bind is matched against this layout id and returns the general type, so the
        // result is cast to this binding.
        return (ItemBindingCheckCheckBinding)bind(component, view, R.layout.item_binding_check_check);
    }

}
