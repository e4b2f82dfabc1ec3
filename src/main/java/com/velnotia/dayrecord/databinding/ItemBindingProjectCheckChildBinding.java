/*
 * Declares the typed binding for the item_binding_project_check_child layout: six text views and a
 * divider view are exposed as public fields, set once in the constructor, next to the bound
 * ProjectCheckBean. The static inflate and bind overloads all end in inflateInternal or bind with
 * that layout resource, and the forms without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;

public abstract class ItemBindingProjectCheckChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAbsenteeism;
    @NonNull
    public final TextView tvAnnotation;
    @NonNull
    public final TextView tvAskForLeave;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvOverWork;
    @NonNull
    public final TextView tvQueqin;
    @NonNull
    public final View viewLine;
    /**
     * Holds the bean for subclasses; the getter returns it unchanged, and it is null until
     * setProjectCheck stores one.
     */
    @Bindable
    protected ProjectCheckBean mProjectCheck;

    /**
     * The local field count tells the base class how many observable slots to track; the views
     * arrive already found in the inflated tree.
     */
    protected ItemBindingProjectCheckChildBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAbsenteeism, TextView tvAnnotation, TextView tvAskForLeave, TextView tvDate, TextView tvOverWork, TextView tvQueqin, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAbsenteeism = tvAbsenteeism;
        this.tvAnnotation = tvAnnotation;
        this.tvAskForLeave = tvAskForLeave;
        this.tvDate = tvDate;
        this.tvOverWork = tvOverWork;
        this.tvQueqin = tvQueqin;
        this.viewLine = viewLine;
    }

    @Nullable
    public ProjectCheckBean getProjectCheck() {
        return mProjectCheck;
    }

    public abstract void setProjectCheck(@Nullable ProjectCheckBean projectCheck);

    @NonNull
    public static ItemBindingProjectCheckChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingProjectCheckChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic type of inflateInternal is inferred from this method's return type, so the
        // result comes back as this binding type.
        return inflateInternal(inflater, R.layout.item_binding_project_check_child, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBindingProjectCheckChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingProjectCheckChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated row detached.
        return inflateInternal(inflater, R.layout.item_binding_project_check_child, (ViewGroup) null, false, component);
    }

    public static ItemBindingProjectCheckChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindingProjectCheckChildBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from the item_binding_project_check_child layout.
        return (ItemBindingProjectCheckChildBinding) bind(component, view, R.layout.item_binding_project_check_child);
    }
}
