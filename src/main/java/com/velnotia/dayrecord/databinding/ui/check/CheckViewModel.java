/*
 * Each method fills an org.json JSONObject with its arguments plus some fixed values, converts it
 * with getRequestBody, and passes the matching API call with GlobalParams.headers to observeGo.
 * The LiveData that observeGo returns is what callers observe. The constructor runs initHeaders
 * first, so the headers are prepared before any request method runs. JSONObject.put removes a key
 * when given null, so null arguments are left out of the body. A put that throws is only logged,
 * and the request still goes out with the fields set before the failure.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.LevelBean;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;

import java.util.List;

import org.json.JSONObject;

public class CheckViewModel extends BaseViewModel {

    public CheckViewModel(Application application) {
        super(application);
        GlobalParams.initHeaders();
    }

    public LiveData<Resource<List<ProjectBean>>> getProjectList(String userId) {
        MutableLiveData data = new MutableLiveData<Resource<List<ProjectBean>>>();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getCheckProjectList(GlobalParams.headers, getRequestBody(object)), data);
    }

    /**
     * date is the appealed day in milliseconds. dayEndStatus and exceRemark carry codes rather
     * than display labels, and a null exceRemark leaves that key out of the body.
     */
    public LiveData<Resource> addApprove(String projId, String userId, long date, String reason, String dayEndStatus, String exceRemark) {
        MutableLiveData data = new MutableLiveData<Resource>();
        JSONObject object = new JSONObject();
        try {
            object.put("projId", projId);
            object.put("userId", userId);
            object.put("date", date);
            object.put("reason", reason);
            object.put("dayEndStatus", dayEndStatus);
            object.put("exceRemark", exceRemark);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().addApprove(GlobalParams.headers, getRequestBody(object)), data);
    }

    /**
     * Location values arrive as strings and are sent as JSON strings, not numbers. A null for any
     * of them drops that key.
     */
    public LiveData<Resource> addCheck(String projectId, String outAssignFlag, String shiftId, String clockLocationId, String address,
                                       String longitude, String latitude, String distance, String atteStatus) {
        MutableLiveData data = new MutableLiveData<Resource>();
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", projectId);
            object.put("clockLocationId", clockLocationId);
            object.put("shiftId", shiftId);
            object.put("address", address);
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("distance", distance);
            object.put("outAssignFlag", outAssignFlag);
            object.put("atteStatus", atteStatus);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().addCheck(GlobalParams.headers, getRequestBody(object)), data);
    }

    public LiveData<Resource> fillCheck(String projectId, String noneClockReas, String noneClockInDate, String noneCheckInTime) {
        MutableLiveData data = new MutableLiveData<Resource>();
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", projectId);
            object.put("noneClockInDate", noneClockInDate);
            object.put("noneCheckInTime", noneCheckInTime);
            object.put("noneClockReas", noneClockReas);
            // signCmnt is always the fixed text 同意, whatever the caller passes.
            object.put("signCmnt", "同意");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().fillCheck(GlobalParams.headers, getRequestBody(object)), data);
    }

    /**
     * beginDate is sent under the key "date". A null shiftId or beginDate drops that key, as
     * happens when CheckListActivity passes a null shift.
     */
    public LiveData<Resource<List<CheckBean>>> getCheckList(String projectId, String shiftId, Long beginDate, String userId) {
        MutableLiveData data = new MutableLiveData<Resource<List<CheckBean>>>();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("shiftId", shiftId);
            object.put("date", beginDate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getCheckList(GlobalParams.headers, getRequestBody(object)), data);
    }


    public LiveData<Resource<List<MyCheckBean>>> getMyCheckList(Long date) {
        MutableLiveData data = new MutableLiveData<Resource<List<MyCheckBean>>>();
        JSONObject object = new JSONObject();
        try {
            // The given millisecond value is sent unchanged under the key "month". A null date
            // drops the key.
            object.put("month", date);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getMyCheckList(GlobalParams.headers, getRequestBody(object)), data);
    }


    public LiveData<Resource<LevelBean>> getLevelList(String projectId) {
        MutableLiveData data = new MutableLiveData<Resource<LevelBean>>();
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", projectId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getLevelList(GlobalParams.headers, getRequestBody(object)), data);
    }

    public LiveData<Resource<List<ShiftBean>>> getShiftList(String projectId) {
        MutableLiveData data = new MutableLiveData<Resource<List<ShiftBean>>>();
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", projectId);
            // recordStatus is fixed to starUs, so callers cannot ask for shifts in any other
            // record status.
            object.put("recordStatus", "starUs");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getShiftList(GlobalParams.headers, getRequestBody(object)), data);
    }

    /**
     * joinDate is stamped with the device clock at call time, and projPersStatus is always Normal.
     * outAssiFlag, projShiftId and workAtteType pass through as given.
     */
    public LiveData<Resource> addUser(String projId, String userId, String outAssiFlag, String persStatus, String projShiftId, String workAtteType) {
        MutableLiveData data = new MutableLiveData<Resource>();
        JSONObject object = new JSONObject();
        try {
            object.put("projId", projId);
            object.put("userId", userId);
            object.put("outAssiFlag", outAssiFlag);
            object.put("joinDate", System.currentTimeMillis());
            object.put("projPersStatus", "Normal");
            object.put("projShiftId", projShiftId);
            object.put("workAtteType", workAtteType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().addUser(GlobalParams.headers, getRequestBody(object)), data);
    }

}
