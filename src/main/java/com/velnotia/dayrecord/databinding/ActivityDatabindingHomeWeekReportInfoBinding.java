/*
 * Declares the binding for the weekly report layout: the WebView as a final field, plus one bound
 * variable, a HomeWeekReportBean. That variable is set through the abstract setWeekReport and read
 * back through getWeekReport. The subclass implements the setter and fills mWeekReport, so the
 * getter returns null until a report is set. The inflate and bind factories all route to the
 * data-binding library with activity_databinding_home_week_report_info.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;

/**
 * Views of activity_databinding_home_week_report_info, one weekly report: the header (title,
 * sender, receivers, copies and date, bound from the weekReport variable) and the WebView that
 * WeekReportInfoActivity loads the HTML content into.
 */
public abstract class ActivityDatabindingHomeWeekReportInfoBinding extends ViewDataBinding {
    /**
     * The only view exposed as a field; the header texts are reached only through bindings.
     */
    @NonNull
    public final WebView webView;

    /**
     * The report last passed to setWeekReport; WeekReportInfoActivity reads its attachments back
     * through getWeekReport.
     */
    @Bindable
    protected HomeWeekReportBean mWeekReport;

    protected ActivityDatabindingHomeWeekReportInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    /**
     * Implementations must store the bean in mWeekReport for getWeekReport to see it; null is
     * accepted.
     */
    public abstract void setWeekReport(@Nullable HomeWeekReportBean WeekReport);

    @Nullable
    public HomeWeekReportBean getWeekReport() {
        // Returns the stored reference itself, not a copy.
        return mWeekReport;
    }

    @NonNull
    public static ActivityDatabindingHomeWeekReportInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDatabindingHomeWeekReportInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to root; false uses root only for layout
        // params.
        return ViewDataBinding.<ActivityDatabindingHomeWeekReportInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_home_week_report_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDatabindingHomeWeekReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDatabindingHomeWeekReportInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the root itself.
        return ViewDataBinding.<ActivityDatabindingHomeWeekReportInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_home_week_report_info, null, false, component);
    }

    public static ActivityDatabindingHomeWeekReportInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Routes the component through unchanged to the library's bind.
     */
    @Deprecated
    public static ActivityDatabindingHomeWeekReportInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of activity_databinding_home_week_report_info.
        return (ActivityDatabindingHomeWeekReportInfoBinding)bind(component, view, R.layout.activity_databinding_home_week_report_info);
    }
}
