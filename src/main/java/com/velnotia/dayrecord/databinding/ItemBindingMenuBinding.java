/*
 * Abstract binding for a menu item layout with a delete icon, a RelativeLayout container and a
 * name text view. It keeps the bound MainPageMenu and a showDelete flag, leaves both setters to
 * the implementing class, and supplies inflate and bind factories for R.layout.item_binding_menu.
 * The overloads without a component pass DataBindingUtil's default one.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

public abstract class ItemBindingMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView tvMenu;
    @Bindable
    protected MainPageMenu mMenu;
    /**
     * Stays false until setShowDelete is called, since a boolean field defaults to false.
     */
    @Bindable
    protected boolean mShowDelete;

    /**
     * The subclass passes the three views with ids found in the layout; the constructor stores
     * them for direct access.
     */
    protected ItemBindingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDelete, RelativeLayout layout, TextView tvMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.layout = layout;
        this.tvMenu = tvMenu;
    }
    public abstract void setMenu(@Nullable MainPageMenu Menu);

    @Nullable
    public MainPageMenu getMenu() {
        return mMenu;
    }
    /**
     * Implementations store the flag in mShowDelete, which getShowDelete returns.
     */
    public abstract void setShowDelete(boolean ShowDelete);

    public boolean getShowDelete() {
        return mShowDelete;
    }

    @NonNull
    public static ItemBindingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A parent given with attachToRoot false supplies layout parameters only; with true, the
        // view is added to it.
        return ViewDataBinding.<ItemBindingMenuBinding>inflateInternal(inflater, R.layout.item_binding_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBindingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the root view.
        return ViewDataBinding.<ItemBindingMenuBinding>inflateInternal(inflater, R.layout.item_binding_menu, null, false, component);
    }
    @NonNull
    public static ItemBindingMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ItemBindingMenuBinding)bind(component, view, R.layout.item_binding_menu);
    }
}
