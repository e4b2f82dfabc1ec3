/*
 * Declares the view holder for the tender info fragment layout. It has the same view set as the
 * single info holder plus a search EditText, for eleven child views in all, each kept in a public
 * final field set once by the constructor. The inflate methods create the layout and the bind
 * methods wrap a view already inflated from it. Each shorter overload fills in the default binding
 * component and calls a deprecated overload, and that overload names the layout id.
 */
package com.velnotia.dayrecord.databinding;

import android.view.View;
import android.widget.EditText;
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

public abstract class FragmentDatabindingTenderTenderInfoBinding extends ViewDataBinding {

 // items

    public final ImageButton centerBtn;

    public final EditText edSearch;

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
  * edSearch is the second view argument. A subclass must pass the views in exactly this order,
  * because each one is assigned by position.
  */
 protected FragmentDatabindingTenderTenderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton centerBtn
        , EditText edSearch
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
        // The base constructor runs first and receives the count of observable fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerBtn = centerBtn;
        this.edSearch = edSearch;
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


    public static FragmentDatabindingTenderTenderInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then inflates under root, adding the view to root only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingTenderTenderInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates this layout id and returns the binding created for it.
        return androidx.databinding.ViewDataBinding.<FragmentDatabindingTenderTenderInfoBinding>inflateInternal(inflater, R.layout.fragment_databinding_tender_tender_info, root, attachToRoot, component);
    }


    public static FragmentDatabindingTenderTenderInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingTenderTenderInfoBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Nothing is attached and no parent is given, so the caller must add the root view and its
        // layout params itself.
        return androidx.databinding.ViewDataBinding.<FragmentDatabindingTenderTenderInfoBinding>inflateInternal(inflater, R.layout.fragment_databinding_tender_tender_info, null, false, component);
    }


    public static FragmentDatabindingTenderTenderInfoBinding bind(android.view.View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDatabindingTenderTenderInfoBinding bind(android.view.View view, Object bindingComponent) {
        // The base bind returns the general type, so the result is cast to this binding for this
        // layout id.
        return (FragmentDatabindingTenderTenderInfoBinding) bind(bindingComponent, view, R.layout.fragment_databinding_tender_tender_info);
    }

}
