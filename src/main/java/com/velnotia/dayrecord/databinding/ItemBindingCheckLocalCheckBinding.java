/*
 * Declares the binding for the item_binding_check_local_check row, which exposes one date TextView
 * and holds no variables. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads cast the result of the base bind call. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

public abstract class ItemBindingCheckLocalCheckBinding extends ViewDataBinding {
    @NonNull public final TextView tvDate;

    /**
     * _localFieldCount is the number of observable slots the subclass uses, and tvDate is the view
     * it found for that id.
     */
    protected ItemBindingCheckLocalCheckBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
    }

    @NonNull
    public static ItemBindingCheckLocalCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingCheckLocalCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBindingCheckLocalCheckBinding>inflateInternal(inflater, R.layout.item_binding_check_local_check, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBindingCheckLocalCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingCheckLocalCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent given, the row is inflated detached, passing null and false.
        return ViewDataBinding.<ItemBindingCheckLocalCheckBinding>inflateInternal(inflater, R.layout.item_binding_check_local_check, null, false, component);
    }

    public static ItemBindingCheckLocalCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindingCheckLocalCheckBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, which is why the layout
        // id is passed along.
        return (ItemBindingCheckLocalCheckBinding)bind(component, view, R.layout.item_binding_check_local_check);
    }
}
