/*
 * Gives typed access to the views of one contact screen layout and the usual ways to obtain them:
 * the inflate overloads build the tree from activity_databinding_contact_info, while bind wraps a
 * tree already inflated. The class declares no bound variables, so callers only read its view
 * fields. Every factory ends in the data-binding library, which produces the concrete binding and
 * passes each view to the protected constructor.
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

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.CircleImageView;
import com.velnotia.dayrecord.common_views.NKImageView;

/**
 * Views of activity_databinding_contact_info, one contact: the coloured initial avatar (subBg and
 * subText; dxIcon stays hidden), name, the message and call buttons, then department, main post,
 * phone and post number.
 */
public abstract class ActivityDatabindingContactInfoBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null. It is set once in the constructor, so a reference
     * read from it stays the same view for the binding's whole life.
     */
    @NonNull
    public final NKImageView dxIcon;

    @NonNull
    public final TextView dxJobCountry;

    @NonNull
    public final TextView dxJobEmail;

    @NonNull
    public final TextView dxJobName;

    @NonNull
    public final TextView dxJobPhone;

    @NonNull
    public final TextView dxName;

    @NonNull
    public final NKImageView imgCall;

    @NonNull
    public final NKImageView imgSendmsg;

    @NonNull
    public final View lineTop;

    @NonNull
    public final CircleImageView subBg;

    @NonNull
    public final TextView subText;

    /**
     * Only subclasses call this. The views are stored exactly as passed, with no checks, and
     * _localFieldCount goes to the base class as the number of observed fields.
     */
    protected ActivityDatabindingContactInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            NKImageView dxIcon, TextView dxJobCountry, TextView dxJobEmail, TextView dxJobName,
            TextView dxJobPhone, TextView dxName, NKImageView imgCall, NKImageView imgSendmsg,
            View lineTop, CircleImageView subBg, TextView subText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dxIcon = dxIcon;
        this.dxJobCountry = dxJobCountry;
        this.dxJobEmail = dxJobEmail;
        this.dxJobName = dxJobName;
        this.dxJobPhone = dxJobPhone;
        this.dxName = dxName;
        this.imgCall = imgCall;
        this.imgSendmsg = imgSendmsg;
        this.lineTop = lineTop;
        this.subBg = subBg;
        this.subText = subText;
    }

    @NonNull
    public static ActivityDatabindingContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null when none was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDatabindingContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<ActivityDatabindingContactInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_contact_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDatabindingContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDatabindingContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return ViewDataBinding.<ActivityDatabindingContactInfoBinding>inflateInternal(inflater, R.layout.activity_databinding_contact_info, null, false, component);
    }

    public static ActivityDatabindingContactInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is handed through to the library's bind unchanged.
     */
    @Deprecated
    public static ActivityDatabindingContactInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of activity_databinding_contact_info.
        return (ActivityDatabindingContactInfoBinding)bind(component, view, R.layout.activity_databinding_contact_info);
    }
}
