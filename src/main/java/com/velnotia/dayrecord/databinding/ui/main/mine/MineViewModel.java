/*
 * Builds JSON request bodies for the leave list and password change screens and sends them through
 * the shared API service. Each method creates a fresh MutableLiveData and returns what observeGo
 * gives back for the call, with GlobalParams.headers as the headers.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.mine.AnnuBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MineViewModel extends BaseViewModel {

    public MineViewModel(Application application) {
        super(application);
        // Fills GlobalParams.headers each time a MineViewModel is constructed, before any request
        // here reads them.
        GlobalParams.initHeaders();
    }

    /**
     * 根据年月获取年假&存休列表
     */
    public LiveData<Resource<List<AnnuBean>>> getAnnuList(String year) {
        MutableLiveData<Resource<List<AnnuBean>>> observable = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // queryDate is the current year and month as "yyyy-MM", moved back one year only for
            // "去年"; any other value queries the current month. For example, a "去年" request made in
            // March sends March of the previous year.
            Calendar calendar = Calendar.getInstance();
            if ("去年".equals(year)) {
                calendar.add(Calendar.YEAR, -1);
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            jsonObject.put("queryDate", formatter.format(calendar.getTime()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService()
                .getAnnuList(GlobalParams.headers,
                        getRequestBody(jsonObject)), observable);
    }

    /**
     * 修改密码
     */
    public LiveData<Resource> changePassword(String userName,String oldPassword,String newPassword) {
        MutableLiveData<Resource> observable = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the user name and both passwords under the keys username,
            // oldPassword and newPassword.
            jsonObject.put("username", userName);
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService()
                .changePassword(GlobalParams.headers,
                        getRequestBody(jsonObject)), observable);
    }
}
