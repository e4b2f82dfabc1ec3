/*
 * Carries one request's state together with the data, server code and message, or throwable that
 * fits that state, built only through the four static factories. BaseViewModel.observeGo sets
 * these on a LiveData, and a screen's observer calls handler to dispatch them to an
 * OnHandleCallback.
 */
package com.velnotia.dayrecord.databinding.bean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 一次请求的状态与结果，经 LiveData 交给界面，由 handler 分发到回调
 */
public class Resource<T> {

    /**
     * 请求中
     */
    public static final int LOADING = 0;
    /**
     * 请求成功，返回码为成功
     */
    public static final int SUCCESS = 1;
    /**
     * 请求成功，但返回码不是成功
     */
    public static final int FAIL = 2;
    /**
     * 请求出错(网络、HTTP 状态码、数据解析)
     */
    public static final int ERROR = 3;

    /**
     * Always one of the four constants, since the constructor is private and each factory passes
     * its own; fields the state does not use stay null.
     */
    public final int state;
    public final T data;
    public final String errorCode;
    public final String errorMsg;
    public final Throwable error;

    private Resource(int state, T data, String errorCode, String errorMsg, Throwable error) {
        this.state = state;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.error = error;
    }

    public static <T> Resource<T> loading(String msg) {
        return new Resource<>(LOADING, null, null, msg, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, null, null, null);
    }

    public static <T> Resource<T> failure(String code, String msg) {
        return new Resource<>(FAIL, null, code, msg, null);
    }

    public static <T> Resource<T> error(Throwable t) {
        return new Resource<>(ERROR, null, null, null, t);
    }

    /**
     * 按状态调用回调；成功、失败、出错之后都再调用 onCompleted
     */
    public void handler(OnHandleCallback<T> callback) {
        switch (state) {
            case LOADING:
                // loading stores its message in errorMsg, so that is what onLoading receives.
                callback.onLoading(errorMsg);
                break;
            case SUCCESS:
                callback.onSuccess(data);
                callback.onCompleted();
                break;
            case FAIL:
                callback.onFailure(errorCode, errorMsg);
                callback.onCompleted();
                break;
            case ERROR:
                callback.onError(error);
                callback.onCompleted();
                break;
        }
    }

    /**
     * 同 handler(callback)；请求结束后（成功、失败、出错）再收起下拉刷新和上拉加载
     */
    public void handler(OnHandleCallback<T> callback, SmartRefreshLayout refreshLayout) {
        handler(callback);
        if (state != LOADING) {
            // Runs after the callback, so onSuccess has already updated the rows when the
            // indicators close.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public interface OnHandleCallback<T> {
        void onLoading(String msg);

        void onSuccess(T data);

        void onFailure(String errorCode, String msg);

        void onError(Throwable error);

        void onCompleted();

        /**
         * Neither handler method calls this.
         */
        void onProgress(int progress, long total);
    }
}
