/*
 * Abstract binding for the week-report list item layout. It holds the bound HomeWeekReportBean,
 * leaves setWeekReport to the implementing class, and offers static inflate and bind factories
 * that all resolve to R.layout.item_binding_home_week_report. The overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads, which do the
 * work.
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
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;

public abstract class ItemBindingHomeWeekReportBinding extends ViewDataBinding {
    @Bindable
    protected HomeWeekReportBean mWeekReport;

    protected ItemBindingHomeWeekReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations must store the bean in mWeekReport, because getWeekReport reads only that
     * field.
     */
    public abstract void setWeekReport(@Nullable HomeWeekReportBean WeekReport);

    @Nullable
    public HomeWeekReportBean getWeekReport() {
        return mWeekReport;
    }

    @NonNull
    public static ItemBindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflation. A parent given with attachToRoot false
        // supplies layout parameters but does not receive the view.
        return ViewDataBinding.<ItemBindingHomeWeekReportBinding>inflateInternal(inflater, R.layout.item_binding_home_week_report, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingHomeWeekReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<ItemBindingHomeWeekReportBinding>inflateInternal(inflater, R.layout.item_binding_home_week_report, null, false, component);
    }
    @NonNull
    public static ItemBindingHomeWeekReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingHomeWeekReportBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ItemBindingHomeWeekReportBinding)bind(component, view, R.layout.item_binding_home_week_report);
    }
}
