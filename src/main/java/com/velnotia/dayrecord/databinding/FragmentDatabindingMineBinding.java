/*
 * Exposes the id'd views of fragment_databinding_mine as public final fields and offers static
 * factories that either inflate that layout or wrap a root that is already inflated. Each overload
 * without a component argument forwards to its twin with DataBindingUtil.getDefaultComponent().
 * Those twins hand R.layout.fragment_databinding_mine to ViewDataBinding, which picks the concrete
 * subclass. The subclass constructor casts views out of its slot array and passes them here, so
 * this constructor's parameter order is the only link between a slot and a field.
 */
package com.velnotia.dayrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.R;

/**
 * Views of fragment_databinding_mine, the 我的 tab: the user row (avatar and name), the rows for
 * 年假与存休, 开票信息 and the cache size, the version row and the log-off button. MineFragment
 * fills the texts and icons and sets the click listeners on the row containers.
 */
public abstract class FragmentDatabindingMineBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLoginOff;

    @NonNull
    public final LinearLayout relativeUserAnnu;

    @NonNull
    public final LinearLayout relativeUserBase;

    @NonNull
    public final LinearLayout relativeUserCache;

    @NonNull
    public final LinearLayout relativeUserInvoice;

    @NonNull
    public final TextView userAnnu;

    @NonNull
    public final TextView userCache;

    @NonNull
    public final TextView userCacheValue;

    @NonNull
    public final ImageView userImg;

    @NonNull
    public final TextView userInvoice;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userVersion;

    @NonNull
    public final TextView version;

    /**
     * _localFieldCount is 0 from the subclass because nothing is observed. The view arguments come
     * in field-name order, not slot order, so the log-off button from slot 14 comes first and the
     * user_base row from slot 2 comes third.
     */
    protected FragmentDatabindingMineBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            Button btnLoginOff, LinearLayout relativeUserAnnu, LinearLayout relativeUserBase,
            LinearLayout relativeUserCache, LinearLayout relativeUserInvoice, TextView userAnnu,
            TextView userCache, TextView userCacheValue, ImageView userImg, TextView userInvoice,
            TextView userName, TextView userVersion, TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginOff = btnLoginOff;
        this.relativeUserAnnu = relativeUserAnnu;
        this.relativeUserBase = relativeUserBase;
        this.relativeUserCache = relativeUserCache;
        this.relativeUserInvoice = relativeUserInvoice;
        this.userAnnu = userAnnu;
        this.userCache = userCache;
        this.userCacheValue = userCacheValue;
        this.userImg = userImg;
        this.userInvoice = userInvoice;
        this.userName = userName;
        this.userVersion = userVersion;
        this.version = version;
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With false, root only supplies
     * layout params. Either way the returned binding's getRoot() is the layout's own root view.
     */
    @NonNull
    public static FragmentDatabindingMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatabindingMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the resource and resolves the concrete binding class for this
        // layout id through the app's binding mapper, so the caller gets the subclass without
        // casting.
        return ViewDataBinding.<FragmentDatabindingMineBinding>inflateInternal(inflater, R.layout.fragment_databinding_mine, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root's layout_* attributes are not applied and the caller must
     * attach the view itself.
     */
    @NonNull
    public static FragmentDatabindingMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDatabindingMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDatabindingMineBinding>inflateInternal(inflater, R.layout.fragment_databinding_mine, null, false, component);
    }

    /**
     * Lets a view that was inflated without data binding gain this binding afterwards.
     */
    public static FragmentDatabindingMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingMineBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view has to be the root of fragment_databinding_mine.
        return (FragmentDatabindingMineBinding)bind(component, view, R.layout.fragment_databinding_mine);
    }
}
