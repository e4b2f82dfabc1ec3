/*
 * Builds the JSON request bodies for login, the current user's info and the permission query. Each
 * body and the shared GlobalParams.headers go to a service method, and the result is handed to
 * observeGo with a fresh MutableLiveData, so every call returns its own stream of Resource values
 * for the screen to observe. The headers are read when each method runs, so a call made after
 * GlobalParams.initHeaders uses the headers as they stand at that point.
 */
package com.velnotia.dayrecord.databinding.ui.login;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;

import java.util.Map;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * Puts the credentials under the keys username and password. If a put throws, the exception is
     * only printed and the request is still sent with whatever keys were set.
     */
    public LiveData<Resource<UserBean>> login(String userName, String password) {
        MutableLiveData<Resource<UserBean>> liveData = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", userName);
            jsonObject.put("password", password);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getLoginApiService().login(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    /**
     * Sends an empty JSON object as the body, so the request differs from the others only by its
     * service, endpoint and headers.
     */
    public LiveData<Resource<Map<String, Object>>> myInfo() {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        return observeGo(getLoginMyApiService().myInfo(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    public LiveData<Resource<String>> getPermission() {
        MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        return observeGo(getApiService().getPermission(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

}
