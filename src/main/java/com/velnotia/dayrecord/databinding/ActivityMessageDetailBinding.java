package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.velnotia.dayrecord.R;

/**
 * Views of activity_message_detail, the message detail of the old generation: below the top bar
 * the four stubs of which the screen inflates one, chosen by the message type: the web page
 * (layoutWebview), the plain message with its buttons (layoutLocal), the table (layout11) and the
 * salary slip (layout16, a layout_money).
 */
public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy layout11;

    @NonNull
    public final ViewStubProxy layout16;

    @NonNull
    public final ViewStubProxy layoutLocal;

    @NonNull
    public final ViewStubProxy layoutWebview;

    protected ActivityMessageDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ViewStubProxy layout11, ViewStubProxy layout16,
            ViewStubProxy layoutLocal, ViewStubProxy layoutWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout11 = layout11;
        this.layout16 = layout16;
        this.layoutLocal = layoutLocal;
        this.layoutWebview = layoutWebview;
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
    }

    public static ActivityMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of activity_message_detail.
        return (ActivityMessageDetailBinding)bind(component, view, R.layout.activity_message_detail);
    }
}
