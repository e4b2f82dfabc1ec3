/*
 * Declares the binding for item_binding_project_approve. It has two MyTextView fields, for agree
 * and refuse, and two bindable variables, an ApproveBean and an isEdit flag, whose setters a
 * subclass implements. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id. Each one uses DataBindingUtil's
 * default component when none is given and casts the result to this type.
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
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.views.MyTextView;

public abstract class ItemBindingProjectApproveBinding extends ViewDataBinding {
    
    /**
     * The subclass must pass the views in the order tvAgree, then tvRefuse.
     */
    protected ItemBindingProjectApproveBinding(Object _bindingComponent, View _root, int _localFieldCount, MyTextView tvAgree
      , MyTextView tvRefuse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgree = tvAgree;
        this.tvRefuse = tvRefuse;
    }
    /**
     * Null until setApprove stores a bean; getApprove returns it as stored.
     */
    @Bindable
    protected ApproveBean mApprove;
    /**
     * As a primitive field this starts as false, so getIsEdit returns false before setIsEdit is
     * called.
     */
    @Bindable
    protected boolean mIsEdit;

    public abstract void setApprove(@Nullable ApproveBean Approve);
    @Nullable
    public ApproveBean getApprove() {
        return mApprove;
    }
    public abstract void setIsEdit(boolean IsEdit);
    public boolean getIsEdit() {
        return mIsEdit;
    }
    @NonNull
    public final MyTextView tvAgree;
    @NonNull
    public final MyTextView tvRefuse;
    @NonNull
    public static ItemBindingProjectApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used here, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingProjectApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return (ItemBindingProjectApproveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_project_approve, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static ItemBindingProjectApproveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingProjectApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // This overload inflates without a parent and never attaches the view.
        return (ItemBindingProjectApproveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_project_approve, null, false, _bindingComponent);
    }
    @NonNull
    public static ItemBindingProjectApproveBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingProjectApproveBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from item_binding_project_approve.
        return (ItemBindingProjectApproveBinding)bind(_bindingComponent, view, R.layout.item_binding_project_approve);
    }
}
