/*
 * Inflates the layout from getLayoutId, binds it with ButterKnife and runs start. It then calls
 * requestData once the view is ready, the fragment is visible and no load has happened yet.
 * isPrepared follows the view's life; isDataLoaded is set on loading and cleared only from
 * outside. The view kept here also backs the title bar setters.
 */
package com.velnotia.dayrecord;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnotia.dayrecord.common_utils.NLog;

/**
 * @desc: 基类Fragment
 * 布局由 getLayoutId 给出，ButterKnife 绑定后调用 start；数据在界面可见时由 requestData 加载(懒加载)
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 宿主 Activity
     */
    protected Context baseContext;

    /**
     * 数据是否已加载：为 false 时，界面可见就调用 requestData；子类加载完成后可以置回 false，下次可见时重新加载
     */
    protected boolean isDataLoaded = false;

    /**
     * 视图是否已创建
     */
    private boolean isPrepared = false;

    private View contentView;
    private Bundle savedInstanceState;
    /**
     * Kept from bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * 子类初始化方法，参数为布局根视图
     */
    protected abstract void start(View view);

    /**
     * 数据请求方法
     */
    public abstract void requestData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        baseContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NLog.i("BaseFragment:onCreateView " + this);
        this.savedInstanceState = savedInstanceState;
        // Inflated without attaching, as the framework adds a fragment's view to the container
        // itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before start so fields bound by ButterKnife are ready when the subclass
        // initialises.
        unbinder = ButterKnife.bind(this, contentView);
        start(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A ViewPager may report visibility before the view exists, when lazyLoad still refuses;
        // this call retries once the view is prepared. A fragment outside a pager keeps the
        // default hint of true and loads here.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 视图已创建、界面可见且数据未加载时加载数据
     */
    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isDataLoaded) {
            // Set before requestData so a second lazyLoad during the request does not start
            // another one.
            isDataLoaded = true;
            requestData();
        }
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    /**
     * onCreateView 收到的保存状态，新建时为 null
     */
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag outlives the view, so a recreated view loads again only if isDataLoaded was set
        // back to false.
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 点击事件：子类把自己设为控件的点击监听并在这里处理；基类不处理任何控件
     */
    @Override
    public void onClick(View v) {
        NLog.i("BaseFragment:onClick " + v);
    }

    public void setTitle(String title) {
        // Needs onCreateView to have run and the layout to hold topbar_title; otherwise this
        // throws NullPointerException.
        TextView tv = (TextView) contentView.findViewById(R.id.topbar_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    /**
     * 空字符串隐藏右边区域(保留位置)
     */
    public void setRightText(String right) {
        FrameLayout fl = (FrameLayout) contentView.findViewById(R.id.topbar_layout_right);
        // A null right throws NullPointerException here.
        if (right.equals("")) {
            fl.setVisibility(View.INVISIBLE);
        } else {
            fl.setVisibility(View.VISIBLE);
            TextView tv = (TextView) contentView.findViewById(R.id.topbar_tv_right);
            tv.setVisibility(View.VISIBLE);
            tv.setText(right);
        }
    }
}
