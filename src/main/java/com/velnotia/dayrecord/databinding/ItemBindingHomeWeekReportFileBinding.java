/*
 * Abstract binding for a week-report attachment row with one URL text view. It holds the bound
 * String in mUrl, leaves setUrl to the implementing class and supplies inflate and bind factories
 * for R.layout.item_binding_home_week_report_file. The overloads without a component forward to
 * the deprecated ones with DataBindingUtil's default component.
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

public abstract class ItemBindingHomeWeekReportFileBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvUrl;
    @Bindable
    protected String mUrl;

    protected ItemBindingHomeWeekReportFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvUrl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUrl = tvUrl;
    }
    /**
     * Implementations store the value in mUrl, which getUrl returns.
     */
    public abstract void setUrl(@Nullable String Url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public static ItemBindingHomeWeekReportFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingHomeWeekReportFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A parent given with attachToRoot false supplies layout parameters only; with true, the
        // view is added to it.
        return ViewDataBinding.<ItemBindingHomeWeekReportFileBinding>inflateInternal(inflater, R.layout.item_binding_home_week_report_file, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBindingHomeWeekReportFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingHomeWeekReportFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the root view to a container.
        return ViewDataBinding.<ItemBindingHomeWeekReportFileBinding>inflateInternal(inflater, R.layout.item_binding_home_week_report_file, null, false, component);
    }
    @NonNull
    public static ItemBindingHomeWeekReportFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingHomeWeekReportFileBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (ItemBindingHomeWeekReportFileBinding)bind(component, view, R.layout.item_binding_home_week_report_file);
    }
}
