/*
 * Declares the binding for item_binding_message_list. It exposes the row's LinearLayout, an info
 * TextView and a title TextView, plus a bindable MessageBean whose setter a subclass implements.
 * Every static inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * this layout id. Each one falls back to DataBindingUtil's default component when none is given
 * and casts the result to this type.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;

public abstract class ItemBindingMessageListBinding extends ViewDataBinding {
    
    /**
     * The parameter order llMessage, tvMsgInfo, tvMsgTitle must match the order in which the
     * subclass passes its casted views.
     */
    protected ItemBindingMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llMessage
      , TextView tvMsgInfo
      , TextView tvMsgTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMessage = llMessage;
        this.tvMsgInfo = tvMsgInfo;
        this.tvMsgTitle = tvMsgTitle;
    }
    /**
     * Holds the message last passed to the subclass's setMessage; it is null before that.
     */
    @Bindable
    protected MessageBean mMessage;

    public abstract void setMessage(@Nullable MessageBean Message);
    @Nullable
    public MessageBean getMessage() {
        return mMessage;
    }
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final TextView tvMsgInfo;
    @NonNull
    public final TextView tvMsgTitle;
    @NonNull
    public static ItemBindingMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used here, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return (ItemBindingMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_message_list, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static ItemBindingMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // This overload inflates without a parent and never attaches the view.
        return (ItemBindingMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_binding_message_list, null, false, _bindingComponent);
    }
    @NonNull
    public static ItemBindingMessageListBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBindingMessageListBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from item_binding_message_list.
        return (ItemBindingMessageListBinding)bind(_bindingComponent, view, R.layout.item_binding_message_list);
    }
}
