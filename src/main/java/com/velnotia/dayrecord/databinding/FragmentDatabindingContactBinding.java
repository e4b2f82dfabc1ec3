/*
 * Declares the contact tab's typed view fields and the static ways to obtain a binding for
 * fragment_databinding_contact. Every inflate overload reaches inflateInternal with that layout
 * id. The shorter forms supply DataBindingUtil.getDefaultComponent(), and the one-argument form
 * also passes no parent. bind wraps an existing root view. The protected constructor assigns each
 * final field once, using views the concrete binding has already cast.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.views.MySpinner;
import com.velnotia.dayrecord.main.view.SideBar;

/**
 * Views of fragment_databinding_contact, the 通讯录 tab: the search field with its 姓名/部门
 * spinner, the sorted contact list, the A-Z side bar with the letter shown in dialog while it is
 * touched, and the back-to-top button.
 */
public abstract class FragmentDatabindingContactBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialog;

    @NonNull
    public final EditText filterEdit;

    @NonNull
    public final SideBar sidebar;

    @NonNull
    public final RecyclerView sortlist;

    @NonNull
    public final MySpinner spSearch;

    @NonNull
    public final ImageView toTopListView;

    /**
     * Parameters come in field-name order, not layout order, so the Impl must cast each slot to
     * the type expected at that position.
     */
    protected FragmentDatabindingContactBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            TextView dialog, EditText filterEdit, SideBar sidebar, RecyclerView sortlist,
            MySpinner spSearch, ImageView toTopListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialog = dialog;
        this.filterEdit = filterEdit;
        this.sidebar = sidebar;
        this.sortlist = sortlist;
        this.spSearch = spSearch;
        this.toTopListView = toTopListView;
    }

    @NonNull
    public static FragmentDatabindingContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatabindingContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDatabindingContactBinding>inflateInternal(inflater, R.layout.fragment_databinding_contact, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDatabindingContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatabindingContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDatabindingContactBinding>inflateInternal(inflater, R.layout.fragment_databinding_contact, null, false, component);
    }

    public static FragmentDatabindingContactBinding bind(@NonNull View view) {
        // Goes through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingContactBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of fragment_databinding_contact.
        return (FragmentDatabindingContactBinding)bind(component, view, R.layout.fragment_databinding_contact);
    }
}
