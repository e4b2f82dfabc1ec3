/*
 * Declares the binding for the item_binding_check_my_check row: a MyCheckBean kept in mCheck and
 * six TextViews handed in by the subclass constructor. setCheck is left to the subclass, which
 * registers the bean and schedules the rebind, while getCheck only returns the stored field. The
 * inflate and bind overloads resolve through ViewDataBinding with this layout id, and those
 * without a component use DataBindingUtil.getDefaultComponent().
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
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;

public abstract class ItemBindingCheckMyCheckBinding extends ViewDataBinding {
    @Bindable
    protected MyCheckBean mCheck;
    @NonNull public final TextView tvAbsenteeism;
    @NonNull public final TextView tvAnnotation;
    @NonNull public final TextView tvAskForLeave;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvOverWork;
    @NonNull public final TextView tvQueqin;

    /**
     * The subclass passes these by bindings slot: tvDate 1, tvQueqin 2, tvAbsenteeism 3,
     * tvOverWork 4, tvAnnotation 5, tvAskForLeave 6.
     */
    protected ItemBindingCheckMyCheckBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvAbsenteeism, TextView tvAnnotation, TextView tvAskForLeave,
        TextView tvDate, TextView tvOverWork, TextView tvQueqin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAbsenteeism = tvAbsenteeism;
        this.tvAnnotation = tvAnnotation;
        this.tvAskForLeave = tvAskForLeave;
        this.tvDate = tvDate;
        this.tvOverWork = tvOverWork;
        this.tvQueqin = tvQueqin;
    }

    public abstract void setCheck(@Nullable MyCheckBean Check);

    public MyCheckBean getCheck() {
        // Null until setCheck is called, and again after setCheck(null).
        return mCheck;
    }

    @NonNull
    public static ItemBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBindingCheckMyCheckBinding>inflateInternal(inflater, R.layout.item_binding_check_my_check, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingCheckMyCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent given, the row is inflated detached, passing null and false.
        return ViewDataBinding.<ItemBindingCheckMyCheckBinding>inflateInternal(inflater, R.layout.item_binding_check_my_check, null, false, component);
    }

    public static ItemBindingCheckMyCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBindingCheckMyCheckBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemBindingCheckMyCheckBinding)bind(component, view, R.layout.item_binding_check_my_check);
    }
}
