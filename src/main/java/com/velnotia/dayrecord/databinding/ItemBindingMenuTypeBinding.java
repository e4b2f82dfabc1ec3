/*
 * Declares the binding for the item_binding_menu_type layout. It holds the title and description
 * TextViews and a bindable MainPageMenu, and leaves setMenu to a subclass that pushes the menu
 * into the views. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with this layout id, uses DataBindingUtil's default component when none is given, and
 * casts the result to this type.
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
import com.velnotia.dayrecord.main.bean.MainPageMenu;

public abstract class ItemBindingMenuTypeBinding extends ViewDataBinding {
    
    /**
     * _localFieldCount is forwarded to ViewDataBinding. The two views are kept in public final
     * fields so callers can reach them directly.
     */
    protected ItemBindingMenuTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDes
      , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }
    /**
     * Written by the subclass's setMenu. getMenu returns it as stored, which is null until a menu
     * is set.
     */
    @Bindable
    protected MainPageMenu mMenu;

    public abstract void setMenu(@Nullable MainPageMenu Menu);
    @Nullable
    public MainPageMenu getMenu() {
        return mMenu;
    }
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public static ItemBindingMenuTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMenuTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast relies on the layout id mapping to this binding type.
        return (ItemBindingMenuTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_menu_type, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static ItemBindingMenuTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMenuTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // This overload never attaches the view, because it passes a null root and false.
        return (ItemBindingMenuTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_menu_type, null, false, _bindingComponent);
    }
    @NonNull
    public static ItemBindingMenuTypeBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMenuTypeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from item_binding_menu_type.
        return (ItemBindingMenuTypeBinding)bind(_bindingComponent, view, R.layout.item_binding_menu_type);
    }
}
