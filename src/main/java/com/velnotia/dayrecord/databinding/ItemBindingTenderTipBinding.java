/*
 * Declares the view handles and the TenderTipBean variable for the item_binding_tender_tip layout.
 * Static factories either inflate that layout or wrap a view that is already inflated, and both
 * kinds return this type. The tip bean is read through getTipBean but set only through the
 * abstract setTipBean, which the concrete class implements to observe the bean and refresh the
 * views.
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
import com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean;

public abstract class ItemBindingTenderTipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDot;
    @NonNull
    public final TextView tvName;

    /**
     * Written by the subclass setter and read by getTipBean, so it stays null until a bean is set.
     */
    @Bindable
    protected TenderTipBean mTipBean;

    /**
     * Views are passed in by position and assigned by name, so the subclass's super call must keep
     * this order.
     */
    protected ItemBindingTenderTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDot
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDot = ivDot;
        this.tvName = tvName;
    }
    public abstract void setTipBean(@Nullable TenderTipBean TipBean);
    @Nullable
    public TenderTipBean getTipBean() {
        return mTipBean;
    }
    @NonNull
    public static ItemBindingTenderTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingTenderTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBindingTenderTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_tender_tip, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBindingTenderTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingTenderTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemBindingTenderTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_tender_tip, null, false, component);
    }
    @NonNull
    public static ItemBindingTenderTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingTenderTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBindingTenderTipBinding)bind(component, view, R.layout.item_binding_tender_tip);
    }
}
