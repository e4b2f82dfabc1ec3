/*
 * Builds the request bodies for the home screen's server calls: token refresh, pending flow tasks,
 * upgrade info, meetings, ads, weekly reports with their detail, file and read mark, staff lists
 * and exams. Each method fills a JSONObject and turns it into a body with getRequestBody. It then
 * passes the API call and a new MutableLiveData to the base class's observeGo and returns what
 * that gives back. Every call sends the shared GlobalParams.headers. An exception while filling
 * parameters is only printed, so the request still goes out with whatever keys were set before it.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.AdBean;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.ExamBean;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.MeetingBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeViewModel extends BaseViewModel {

    public HomeViewModel(Application application) {
        super(application);
    }

    // 刷新token
    public LiveData<Resource<UserBean>> refreshToken() {
        final MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // GlobalParams.user must be set. A NullPointerException here is caught by the
            // Throwable handler, and the body then goes out without refreshToken.
            params.put("refreshToken", GlobalParams.user.getRefreshToken());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getLoginApiService().refreshToken(GlobalParams.headers, getRequestBody(params)), data);

    }

    public LiveData<Resource<List<FlowBean>>> getFlowTodo() {
        final MutableLiveData<Resource<List<FlowBean>>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            params.put("tableName", "tb_1_task");
            params.put("lwId", "taskself");
            params.put("needMeta", false);
            params.put("operation_type", "1");
            // Asks for up to 200 pending tasks in a single page. The key is sent empty, pojo is an
            // empty object, and operation_type is the string "1" rather than a number.
            params.put("pageSize", 200);
            params.put("key", "");
            params.put("pojo", new JSONObject());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getFlowApiService().getFlowTodo(GlobalParams.headers, getRequestBody(params)), data);

    }

    public LiveData<Resource<Map<String, Object>>> getUpgradeInfo() {
        final MutableLiveData<Resource<Map<String, Object>>> data = new MutableLiveData<>();
        // No parameters are added, so the body is an empty JSON object.
        JSONObject params = new JSONObject();

        return observeGo(getApiService().getUpgradeInfo(GlobalParams.headers, getRequestBody(params)), data);
    }

    public LiveData<Resource<List<MeetingBean>>> getMeeting(int page) {
        final MutableLiveData<Resource<List<MeetingBean>>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // page goes out unchanged as pageNum, and the page size is fixed at
            // Constants.PAGE_SIZE.
            params.put("pageNum", page);
            params.put("pageSize", Constants.PAGE_SIZE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().getMeeting(GlobalParams.headers, getRequestBody(params)), data);
    }

    public LiveData<Resource<AdBean>> getAd() {
        final MutableLiveData<Resource<AdBean>> data = new MutableLiveData<>();
        // Also sends an empty JSON object as the body.
        JSONObject params = new JSONObject();

        return observeGo(getApiService().getAd(GlobalParams.headers, getRequestBody(params)), data);
    }

    // 周报列表（isWeek 为 false 时查询我的周报）
    public LiveData<Resource<HomeWeekReportBean>> getWeekReportList(int page, String date, String perId, boolean isWeek) {
        final MutableLiveData<Resource<HomeWeekReportBean>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a null date sends no date
            // field at all.
            params.put("date", date);
            // TextUtils.isEmpty is true for both null and "", so in either case sendPerId is left
            // out rather than sent blank.
            if (!TextUtils.isEmpty(perId)) params.put("sendPerId", perId);
            params.put("current", page);
            params.put("size", Constants.PAGE_SIZE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Both endpoints get the same body, and only the service method changes. For example,
        // getWeekReportList(1, d, null, false) calls getMyWeekReportList with current 1 and no
        // sendPerId.
        if (isWeek) {
            return observeGo(getApiService().getWeekReportList(GlobalParams.headers, getRequestBody(params)), data);
        }else {
            return observeGo(getApiService().getMyWeekReportList(GlobalParams.headers, getRequestBody(params)), data);
        }
    }

    // 人员列表
    public LiveData<Resource<ContactBean>> getAllStaffList(String name, int page) {
        final MutableLiveData<Resource<ContactBean>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // A null name drops the name key, as with date above. staffStatus is always FORMAL,
            // and 200 staff are requested per page.
            params.put("name", name);
            params.put("staffStatus", "FORMAL");
            params.put("current", page);
            params.put("size", 200);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().getAllStaffList(GlobalParams.headers, getRequestBody(params)), data);
    }

    //周报详情
    public LiveData<Resource<HomeWeekReportBean>> getWeekReportInfo(HomeWeekReportBean bean) {
        final MutableLiveData<Resource<HomeWeekReportBean>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // bean must be non-null. A null bean throws inside the try, the exception is caught,
            // and the request is sent with an empty body.
            params.put("weekllyPublicationId", bean.getWeekllyPublicationId());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().getWeekReportInfo(GlobalParams.headers, getRequestBody(params)), data);
    }

    //我的周报详情
    public LiveData<Resource<HomeWeekReportBean>> getMyWeekReportInfo(HomeWeekReportBean bean) {
        final MutableLiveData<Resource<HomeWeekReportBean>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // Same body as getWeekReportInfo; only the endpoint differs.
            params.put("weekllyPublicationId", bean.getWeekllyPublicationId());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().getMyWeekReportInfo(GlobalParams.headers, getRequestBody(params)), data);
    }

    //周报文件
    public LiveData<Resource<String>> getWeekReportFile(String tempAddr) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // tempAddr is passed through unchanged, and the result is typed as a String resource.
            params.put("tempAddr", tempAddr);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().getWeekReportFile(GlobalParams.headers, getRequestBody(params)), data);
    }

    //标记已读
    public LiveData<Resource> setWeekReportRead(HomeWeekReportBean bean) {
        final MutableLiveData<Resource> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            // Uses the same weekllyPublicationId key as the detail calls. The returned Resource is
            // raw, with no payload type.
            params.put("weekllyPublicationId", bean.getWeekllyPublicationId());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().setWeekReportRead(GlobalParams.headers, getRequestBody(params)), data);
    }

    // 考试
    public LiveData<Resource<ExamBean>> getExamList(int page, String tab) {
        final MutableLiveData<Resource<ExamBean>> data = new MutableLiveData<>();
        JSONObject params = new JSONObject();
        try {
            params.put("tabName", tab);
            params.put("current", page);
            // The tab label picks the page size: "已考试" asks for 20 per page and any other tab asks
            // for 200. Calling equals on the literal means a null tab falls to 200 without
            // throwing. For example, getExamList(2, "已考试") sends current 2 and size 20.
            if ("已考试".equals(tab)) {
                params.put("size", 20);
            }else {
                params.put("size", 200);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return observeGo(getApiService().getExamList(GlobalParams.headers, getRequestBody(params)), data);
    }

}
