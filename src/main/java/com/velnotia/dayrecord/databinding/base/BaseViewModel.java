/*
 * Builds and caches one Retrofit service per server root address, all sharing one OkHttpClient
 * created on first use, and turns a request Observable into Resource values set on a LiveData. A
 * view model picks a service through one of the get…ApiService methods and builds the body with
 * getRequestBody or the map helpers. It then passes the Observable to observeGo. The lifecycle
 * transformer is read when observeGo runs, so requests started before
 * setObjectLifecycleTransformer are not bound to the screen.
 */
package com.velnotia.dayrecord.databinding.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.network.RetrofitApiService;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel 基类：创建各服务的 Retrofit 接口，发送请求并把结果以 Resource 交给 LiveData
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Used as the Content-Type of every body from getRequestBody, so the text is encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 按根地址缓存的接口实例
     */
    private static final Map<String, RetrofitApiService> services = new HashMap<>();

    /**
     * Static, so it outlives any one view model and is shared by every cached service.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 界面的生命周期，界面结束时停止接收请求结果
     */
    private LifecycleTransformer objectLifecycleTransformer;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void setObjectLifecycleTransformer(LifecycleTransformer objectLifecycleTransformer) {
        this.objectLifecycleTransformer = objectLifecycleTransformer;
    }

    /**
     * 网关接口(edm-user、edm-sign、edm-project、edm-cockpit、flow-dio 等)
     */
    public RetrofitApiService getApiService() {
        // The address is looked up on each call, so a changed server address gets a new cached
        // service while the old entry stays in the map.
        return getService(NKApplication.getInstance().getServerUrl(R.string.server_url_api));
    }

    /**
     * 登录接口(api/login、api/refreshToken)
     */
    public RetrofitApiService getLoginApiService() {
        return getService(NKApplication.getInstance().getServerUrl(R.string.server_url_login));
    }

    /**
     * 登录后取我的信息(edm-user/my/ex)
     */
    public RetrofitApiService getLoginMyApiService() {
        return getService(NKApplication.getInstance().getServerUrl(R.string.server_url_login_my));
    }

    /**
     * 流程引擎(crud/…、workflow/…)，返回 FlowResponModel
     */
    public RetrofitApiService getFlowApiService() {
        return getService(NKApplication.getInstance().getServerUrl(R.string.server_url_flow));
    }

    /**
     * 招投标(tender-info-app!…、bidding-info-app!…、one-source-info-app!… .action)，
     * 与旧版招投标地址 RP.urls.host_tender 同在招投标服务器的 /project/ 下
     */
    public RetrofitApiService getTenderApiService() {
        // Retrofit rejects a base URL that does not end in '/', which the appended "/project/"
        // supplies; the other getters rely on getServerUrl already ending that way.
        return getService(NKApplication.getInstance().getTenderUrl() + "/project/");
    }

    /**
     * 招聘(auth/changeToken)，返回 RecruitResponModel
     */
    public RetrofitApiService getRecruitApiService() {
        return getService(NKApplication.getInstance().getServerUrl(R.string.server_url_recruit));
    }

    /**
     * Synchronized on the class, so concurrent first calls for one address build a single service
     * and a single client; keys compare as exact strings, so two spellings of one address give two
     * services.
     */
    private static synchronized RetrofitApiService getService(String baseUrl) {
        RetrofitApiService service = services.get(baseUrl);
        if (service == null) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(ServerSetting.INTERCEPTOR)
                        .build();
            }
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    /**
     * JSON 请求体
     */
    public RequestBody getRequestBody(JSONObject jsonObject) {
        // JSONObject.toString() gives the compact form, with no indentation.
        return getRequestBody(jsonObject.toString());
    }

    public RequestBody getRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * 表单参数(招投标接口)
     */
    public Map<String, Object> getParams(Map<String, Object> params) {
        // Returns a new HashMap, so later puts such as userId leave the caller's map untouched; a
        // null map throws NullPointerException.
        return new HashMap<>(params);
    }

    /**
     * 招投标接口的表单参数，加上当前用户 userId(登录用户名)
     */
    public Map<String, Object> getTenderParams(Map<String, Object> params) {
        Map<String, Object> tenderParams = getParams(params);
        // Replaces any userId the caller already put in params.
        tenderParams.put("userId", GlobalParams.getTenderUserId());
        return tenderParams;
    }

    /**
     * 发送请求，结果以 Resource 设置到 liveData 并返回 liveData：开始时 loading；
     * 返回码成功时 success(数据)，否则 failure(返回码, 信息)；出错(网络、HTTP 状态码、解析)时 error
     *
     * @param liveData 接收 Resource 的 LiveData，类型参数即 Resource&lt;数据类型&gt;
     */
    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> observeGo(Observable<? extends ResponModel> observable, final MutableLiveData<T> liveData) {
        // The cast only fixes the generic type; the call runs on the io scheduler and results come
        // back on the main thread, where LiveData.setValue must be called.
        Observable<ResponModel<Object>> request = ((Observable<ResponModel<Object>>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (objectLifecycleTransformer != null) {
            request = request.compose(objectLifecycleTransformer);
        }
        // doOnSubscribe comes after compose, so loading is set as soon as subscribe runs, on the
        // caller's thread; observeGo must therefore be called on the main thread.
        request.doOnSubscribe(disposable -> liveData.setValue((T) Resource.loading("")))
                .subscribe(responModel -> {
                    // Example: code "000000" gives success(object) even when object is null; any
                    // other code, null included, gives failure(code, message).
                    if (responModel.isSuccess()) {
                        liveData.setValue((T) Resource.success(responModel.getObject()));
                    } else {
                        liveData.setValue((T) Resource.failure(responModel.getCode(), responModel.getMessage()));
                    }
                }, throwable -> liveData.setValue((T) Resource.error(throwable)));
        return liveData;
    }
}
