/*
 * Declares the typed holder for the week picker layout and the static ways to obtain it. The
 * inflate overloads without a component fill in the default component and delegate. The deprecated
 * overloads call inflateInternal with R.layout.dialog_databinding_calendar, and bind goes to the
 * base bind with the same id. The view references come from the concrete subclass through the
 * protected constructor and stay fixed for the binding's life.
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

import com.haibin.calendarview.CalendarView;
import com.velnotia.dayrecord.R;

/**
 * Views of dialog_databinding_calendar, the week picker of the home weekly reports: the shown week
 * (tvDate) between the previous/next week buttons, the calendar and the 取消/确定 buttons.
 */
public abstract class DialogDatabindingCalendarBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvWeekLast;

    @NonNull
    public final TextView tvWeekNext;

    /**
     * The subclass passes the six views in this order, which is alphabetical by field name rather
     * than the layout's slot order. _localFieldCount is 0 here, since nothing is observed.
     */
    protected DialogDatabindingCalendarBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            CalendarView calendarView, TextView tvCancel, TextView tvDate, TextView tvSure,
            TextView tvWeekLast, TextView tvWeekNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.tvCancel = tvCancel;
        this.tvDate = tvDate;
        this.tvSure = tvSure;
        this.tvWeekLast = tvWeekLast;
        this.tvWeekNext = tvWeekNext;
    }

    /**
     * With a parent and attachToRoot false, the root's layout_* params are resolved against that
     * parent, but the view is left unattached.
     */
    @NonNull
    public static DialogDatabindingCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDatabindingCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal hands the layout id to DataBindingUtil, which returns the binding
        // registered for it.
        return ViewDataBinding.<DialogDatabindingCalendarBinding>inflateInternal(inflater, R.layout.dialog_databinding_calendar, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDatabindingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes are ignored until the view
        // is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDatabindingCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the returned root view has no parent.
        return ViewDataBinding.<DialogDatabindingCalendarBinding>inflateInternal(inflater, R.layout.dialog_databinding_calendar, null, false, component);
    }

    /**
     * Binds an already inflated view through the default component.
     */
    public static DialogDatabindingCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDatabindingCalendarBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of dialog_databinding_calendar.
        return (DialogDatabindingCalendarBinding)bind(component, view, R.layout.dialog_databinding_calendar);
    }
}
