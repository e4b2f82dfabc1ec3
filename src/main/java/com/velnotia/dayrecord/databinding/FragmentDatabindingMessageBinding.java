/*
 * Declares the message tab's three typed view fields and the static ways to get a binding for
 * fragment_databinding_message. The inflate overloads all call inflateInternal with that layout
 * id. The overloads without a component fill in the default one, and the one-argument form also
 * passes no parent. bind wraps an inflated root. The protected constructor assigns each final
 * field once.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.dayrecord.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Views of fragment_databinding_message: the salary-slip message list (swipe to delete), its
 * pull-to-refresh frame and the "暂无数据" panel. The top bar is an include that MessageFragment
 * reaches through setTitle / setRight.
 */
public abstract class FragmentDatabindingMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters come in field-name order, so llNoData is first although it is the last of the
     * three in the layout.
     */
    protected FragmentDatabindingMessageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llNoData, SwipeRecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNoData = llNoData;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDatabindingMessageBinding>inflateInternal(inflater, R.layout.fragment_databinding_message, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatabindingMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDatabindingMessageBinding>inflateInternal(inflater, R.layout.fragment_databinding_message, null, false, component);
    }

    public static FragmentDatabindingMessageBinding bind(@NonNull View view) {
        // Goes through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingMessageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of fragment_databinding_message.
        return (FragmentDatabindingMessageBinding)bind(component, view, R.layout.fragment_databinding_message);
    }
}
