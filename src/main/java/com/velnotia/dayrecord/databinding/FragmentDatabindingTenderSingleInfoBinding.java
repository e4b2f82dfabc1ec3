/*
 * Declares the view holder for the tender single info fragment layout. Public final fields keep
 * ten child views, set once by the constructor from a subclass that has already located them. The
 * static inflate methods inflate that layout and return its binding, and the bind methods attach
 * to a view already inflated from it. The shorter overloads pass the default binding component on
 * to the deprecated ones, and those name the layout id.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;

public abstract class FragmentDatabindingTenderSingleInfoBinding extends ViewDataBinding {

 // items

    public final ImageButton centerBtn;

    public final NKImageView imgNoData;

    public final TextView menu1;

    public final TextView menu2;

    public final TextView menu4;

    public final CusRecycleView recyclerView;

    public final RelativeLayout rlNoData;

    public final SateMenu sateMenu;

    public final TabLayout tabLayout;

    public final XRefreshView xRefreshListView;
 /**
  * _localFieldCount tells the base class how many observable fields to track. The concrete single
  * info binding passes 0, and it passes the views in this parameter order.
  */
 protected FragmentDatabindingTenderSingleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton centerBtn
        , NKImageView imgNoData
        , TextView menu1
        , TextView menu2
        , TextView menu4
        , CusRecycleView recyclerView
        , RelativeLayout rlNoData
        , SateMenu sateMenu
        , TabLayout tabLayout
        , XRefreshView xRefreshListView
 ) {
        // The base class must be set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerBtn = centerBtn;
        this.imgNoData = imgNoData;
        this.menu1 = menu1;
        this.menu2 = menu2;
        this.menu4 = menu4;
        this.recyclerView = recyclerView;
        this.rlNoData = rlNoData;
        this.sateMenu = sateMenu;
        this.tabLayout = tabLayout;
        this.xRefreshListView = xRefreshListView;
    }


    public static FragmentDatabindingTenderSingleInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. A non-null root also
        // supplies the layout params of the inflated root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingTenderSingleInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDatabindingTenderSingleInfoBinding>inflateInternal(inflater, R.layout.fragment_databinding_tender_single_info, root, attachToRoot, component);
    }


    public static FragmentDatabindingTenderSingleInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingTenderSingleInfoBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the result is detached, and its root layout
        // params are not resolved against any parent.
        return androidx.databinding.ViewDataBinding.<FragmentDatabindingTenderSingleInfoBinding>inflateInternal(inflater, R.layout.fragment_databinding_tender_single_info, null, false, component);
    }


    public static FragmentDatabindingTenderSingleInfoBinding bind(android.view.View view) {
        // Uses the default component, which stays null unless the app has set one through
        // DataBindingUtil.
        return bind(view,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingTenderSingleInfoBinding bind(android.view.View view, Object bindingComponent) {
        // The base bind is matched against this layout id and returns the general ViewDataBinding
        // type, so the result is cast to this binding.
        return (FragmentDatabindingTenderSingleInfoBinding) bind(bindingComponent, view, R.layout.fragment_databinding_tender_single_info);
    }

}
