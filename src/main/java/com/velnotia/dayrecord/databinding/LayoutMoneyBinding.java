/*
 * Holds the views of the layout_money layout, which are several section LinearLayouts and a
 * TextView for each salary line. It also holds two bindable variables, a SalarySheet and a title
 * string. The constructor only stores the views it is given. Setting either variable is left to
 * the abstract setters, and the getters return whatever was last stored, which is null until a
 * value is set. The static inflate and bind methods create or wrap a layout_money binding and cast
 * it to this type.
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
import com.velnotia.dayrecord.message.bean.SalarySheet;

public abstract class LayoutMoneyBinding extends ViewDataBinding {
    /**
     * The public final view handles are assigned once in the constructor, so callers use them
     * directly instead of looking views up.
     */
    @NonNull
    public final LinearLayout allmoneyLayout;
    @NonNull
    public final LinearLayout daysLayout;
    @NonNull
    public final LinearLayout inLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView moneyBenyuezaizhiTextView;
    @NonNull
    public final TextView moneyBingjiaTextView;
    @NonNull
    public final TextView moneyBuchangTextView;
    @NonNull
    public final TextView moneyChidaoTextView;
    @NonNull
    public final TextView moneyChuchaiTextView;
    @NonNull
    public final TextView moneyChuchaibuzhuTextView;
    @NonNull
    public final TextView moneyGongzibiaozhunTextView;
    @NonNull
    public final TextView moneyItojixiaoTextView;
    @NonNull
    public final TextView moneyJiabanTextView;
    @NonNull
    public final TextView moneyJiangjinTextView;
    @NonNull
    public final TextView moneyKaoqinbutieTextView;
    @NonNull
    public final TextView moneyKuanggongTextView;
    @NonNull
    public final TextView moneyNianjiaTextView;
    @NonNull
    public final TextView moneyShijiaTextView;
    @NonNull
    public final TextView moneyShilingTextView;
    @NonNull
    public final TextView moneyShouruxiaojiTextView;
    @NonNull
    public final TextView moneyTeshuTextView;
    @NonNull
    public final TextView moneyYanglaoTextView;
    @NonNull
    public final TextView moneyYiliaoTextView;
    @NonNull
    public final LinearLayout outLayout;
    @NonNull
    public final LinearLayout remarkLayout;

    /**
     * The salary sheet last passed to setSalery, returned as-is by getSalery.
     */
    @Bindable
    protected SalarySheet mSalery;
    /**
     * The title string last passed to setTitle, returned as-is by getTitle.
     */
    @Bindable
    protected String mTitle;

    /**
     * Views are passed by position and assigned by name. Swapping two arguments of the same type
     * would still compile but would wire the wrong view, so the caller's order must match this
     * list exactly.
     */
    protected LayoutMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout allmoneyLayout
        , LinearLayout daysLayout
        , LinearLayout inLayout
        , LinearLayout infoLayout
        , TextView moneyBenyuezaizhiTextView
        , TextView moneyBingjiaTextView
        , TextView moneyBuchangTextView
        , TextView moneyChidaoTextView
        , TextView moneyChuchaiTextView
        , TextView moneyChuchaibuzhuTextView
        , TextView moneyGongzibiaozhunTextView
        , TextView moneyItojixiaoTextView
        , TextView moneyJiabanTextView
        , TextView moneyJiangjinTextView
        , TextView moneyKaoqinbutieTextView
        , TextView moneyKuanggongTextView
        , TextView moneyNianjiaTextView
        , TextView moneyShijiaTextView
        , TextView moneyShilingTextView
        , TextView moneyShouruxiaojiTextView
        , TextView moneyTeshuTextView
        , TextView moneyYanglaoTextView
        , TextView moneyYiliaoTextView
        , LinearLayout outLayout
        , LinearLayout remarkLayout
        ) {
        // _localFieldCount tells the base class how many observable locals the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.allmoneyLayout = allmoneyLayout;
        this.daysLayout = daysLayout;
        this.inLayout = inLayout;
        this.infoLayout = infoLayout;
        this.moneyBenyuezaizhiTextView = moneyBenyuezaizhiTextView;
        this.moneyBingjiaTextView = moneyBingjiaTextView;
        this.moneyBuchangTextView = moneyBuchangTextView;
        this.moneyChidaoTextView = moneyChidaoTextView;
        this.moneyChuchaiTextView = moneyChuchaiTextView;
        this.moneyChuchaibuzhuTextView = moneyChuchaibuzhuTextView;
        this.moneyGongzibiaozhunTextView = moneyGongzibiaozhunTextView;
        this.moneyItojixiaoTextView = moneyItojixiaoTextView;
        this.moneyJiabanTextView = moneyJiabanTextView;
        this.moneyJiangjinTextView = moneyJiangjinTextView;
        this.moneyKaoqinbutieTextView = moneyKaoqinbutieTextView;
        this.moneyKuanggongTextView = moneyKuanggongTextView;
        this.moneyNianjiaTextView = moneyNianjiaTextView;
        this.moneyShijiaTextView = moneyShijiaTextView;
        this.moneyShilingTextView = moneyShilingTextView;
        this.moneyShouruxiaojiTextView = moneyShouruxiaojiTextView;
        this.moneyTeshuTextView = moneyTeshuTextView;
        this.moneyYanglaoTextView = moneyYanglaoTextView;
        this.moneyYiliaoTextView = moneyYiliaoTextView;
        this.outLayout = outLayout;
        this.remarkLayout = remarkLayout;
    }
    /**
     * Abstract, so how mSalery is stored and when the views refresh depend on the implementing
     * class.
     */
    public abstract void setSalery(@Nullable SalarySheet Salery);
    @Nullable
    public SalarySheet getSalery() {
        return mSalery;
    }
    /**
     * Abstract, like setSalery, and the getter below only reads mTitle back.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static LayoutMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit component is handed to inflateInternal in place of the default one.
        return (LayoutMoneyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_money, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutMoneyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_money, null, false, component);
    }
    @NonNull
    public static LayoutMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMoneyBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMoneyBinding)bind(component, view, R.layout.layout_money);
    }
}
