/*
 * Declares the typed binding for the item_binding_project_check layout. It exposes the arrow
 * image, the first text view and the divider line as public fields and holds the bound
 * ProjectCheckBean, whose setter is left to subclasses. Every static inflate and bind overload
 * ends in the library's inflateInternal or bind with that layout resource, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;

public abstract class ItemBindingProjectCheckBinding extends ViewDataBinding {

    public final ImageView ivArrow;

    public final TextView tvFirst;

    public final View viewLine;

    @Bindable
    protected ProjectCheckBean mProjectCheck;

    protected ItemBindingProjectCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivArrow, TextView tvFirst, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.tvFirst = tvFirst;
        this.viewLine = viewLine;
    }

    public abstract void setProjectCheck(@Nullable ProjectCheckBean ProjectCheck);

    @Nullable
    public ProjectCheckBean getProjectCheck() {
        return mProjectCheck;
    }

    @NonNull
    public static ItemBindingProjectCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBindingProjectCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBindingProjectCheckBinding>inflateInternal(inflater, R.layout.item_binding_project_check, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBindingProjectCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBindingProjectCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated on its own and left unattached.
        return ViewDataBinding.<ItemBindingProjectCheckBinding>inflateInternal(inflater, R.layout.item_binding_project_check, null, false, component);
    }
    public static ItemBindingProjectCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBindingProjectCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_binding_project_check.
        return (ItemBindingProjectCheckBinding)bind(component, view, R.layout.item_binding_project_check);
    }
}
