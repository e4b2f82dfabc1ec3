/*
 * Builds the JSON requests for the salary-slip screens and returns LiveData that observeGo fills
 * from the API service: one method for the monthly message list and one for a single sheet. Shared
 * request headers are initialised in the constructor, so GlobalParams.headers is ready before
 * either method sends.
 */
package com.velnotia.dayrecord.databinding.ui.main.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;
import com.velnotia.dayrecord.databinding.bean.message.MessageSalarySheet;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.Date;

import org.json.JSONObject;

public class MessageViewModel extends BaseViewModel {

    public MessageViewModel(@NonNull Application application) {
        super(application);

        GlobalParams.initHeaders();
    }

    public LiveData<Resource<MessageBean>> getSalarySheetMessageList(Date date) {
        MutableLiveData<Resource<MessageBean>> result = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject dataObject = new JSONObject();
            // The request body has the form {"condition": {"payrollMonth": month text}}, with the
            // month text formatted from the date by StringUtil.getDateMonth.
            dataObject.put("payrollMonth", StringUtil.getDateMonth(date.getTime()));

            jsonObject.put("condition", dataObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().getSalarySheetMessageList(GlobalParams.headers, getRequestBody(jsonObject)), result);
    }

    public LiveData<Resource<MessageSalarySheet>> getSalarySheetMessage(String id) {
        MutableLiveData<Resource<MessageSalarySheet>> result = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {

            // The id is the payroll slip id taken from the list item, sent as {"id": id}.
            jsonObject.put("id", id);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().getSalarySheet(GlobalParams.headers, getRequestBody(jsonObject)), result);
    }
}
