/*
 * Exposes the title, close area and list of the dialog listing further weekly reports as final
 * fields, and offers static ways to inflate its layout or bind an existing root. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() on, so each path ends in inflateInternal
 * or bind with R.layout.dialog_databinding_week_report_more. The subclass constructor sets the
 * fields once, casting each view from its slot.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MaxHeightRecyclerView;

/**
 * Views of dialog_databinding_week_report_more, a list dialog for the further weekly reports of a
 * week: a title, the × that closes the dialog and the list.
 */
public abstract class DialogDatabindingWeekReportMoreBinding extends ViewDataBinding {
    @NonNull
    public final MaxHeightRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views arrive alphabetically by field name. Their types differ, so the subclass cannot
     * pass them in a wrong order without a compile error.
     */
    protected DialogDatabindingWeekReportMoreBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            MaxHeightRecyclerView recyclerView, RelativeLayout rlClose, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlClose = rlClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogDatabindingWeekReportMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the view is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDatabindingWeekReportMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen together, so recyclerView, rlClose and tvTitle are set when
        // this returns.
        return ViewDataBinding.<DialogDatabindingWeekReportMoreBinding>inflateInternal(inflater, R.layout.dialog_databinding_week_report_more, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDatabindingWeekReportMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDatabindingWeekReportMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view is returned with no parent, so its root's layout_ attributes are not applied.
        return ViewDataBinding.<DialogDatabindingWeekReportMoreBinding>inflateInternal(inflater, R.layout.dialog_databinding_week_report_more, null, false, component);
    }

    public static DialogDatabindingWeekReportMoreBinding bind(@NonNull View view) {
        // Uses the default component and wraps the existing views, without inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The variant taking a component. bind(view) above reaches it with the default one.
     */
    @Deprecated
    public static DialogDatabindingWeekReportMoreBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of dialog_databinding_week_report_more.
        return (DialogDatabindingWeekReportMoreBinding)bind(component, view, R.layout.dialog_databinding_week_report_more);
    }
}
