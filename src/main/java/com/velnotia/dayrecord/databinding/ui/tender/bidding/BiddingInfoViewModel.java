/*
 * Builds request parameters for the tender bidding screens and sends them through the tender API
 * service with the shared GlobalParams.headers. Each response comes back as LiveData. Every method
 * follows one pattern: it makes a fresh MutableLiveData and parameter map, wraps the map with the
 * inherited getTenderParams, calls the service, and passes the call and the new LiveData to
 * observeGo. Callers therefore observe the returned object, and nothing is kept between calls. The
 * list and count queries take paging or filter values, while the remind operations turn a list of
 * TenderBean into one JSON array string.
 */
package com.velnotia.dayrecord.databinding.ui.tender.bidding;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.TenderViewModel;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招投标信息model
 */
public class BiddingInfoViewModel extends TenderViewModel {

    public BiddingInfoViewModel(Application application) {
        super(application);
    }

    //获取招投标列表
    public LiveData<Resource<Map<String, Object>>> getTenderList(String status, int pageNum) {
        // Each list request gets its own LiveData. The endpoint is chosen from GlobalParams.user's
        // type, so that user must be set before this runs.
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        // "pagenumber" is the caller's page and "massagenumber" is the fixed page size from
        // GlobalParams.PageSize, so together they pick one page of rows.
        params.put("pagenumber", pageNum);
        params.put("massagenumber", GlobalParams.PageSize);
        // Seller is checked before manager, and a user type that matches neither falls through to
        // the helper list endpoint.
        if (EmUserType.isSeller(GlobalParams.user.getEmUserType())) { //业务员（销售）
            return observeGo(getTenderApiService().getBiddingSellerTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        } else if (EmUserType.isManager(GlobalParams.user.getEmUserType())) { //商务经理
            return observeGo(getTenderApiService().getBiddingManagerTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        } else {
            return observeGo(getTenderApiService().getBiddingHelperTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        }
    }

    //获取经营的项目类型
    public LiveData<Resource<Map<String, Object>>> getBossProjectType(String status, int pageNum) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Sends the same status and paging keys as getTenderList, but always to the boss
            // project-type endpoint, whatever the user type.
            params.put("status", status);
            params.put("pagenumber", pageNum);
            params.put("massagenumber", GlobalParams.PageSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getBiddingBossProjectType(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //根据项目类型和状态获取招标列表
    public LiveData<Resource<Map<String, Object>>> getBossTenderList(String status, String projectType, String areaAndIndustry, int pageNum) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Adds the area/industry and project type filters to the status and paging keys, and
            // puts whatever the caller passes, including null, into the map as given.
            params.put("areaAndIndustry", areaAndIndustry);
            params.put("status", status);
            params.put("projectType", projectType);
            params.put("pagenumber", pageNum);
            params.put("massagenumber", GlobalParams.PageSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getBiddingBossTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //不参与,参与
    public LiveData<Resource<Map<String, Object>>> noAndYesRemind(List<TenderBean> tenderBeans) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Each bean becomes one JSON object with five keys, and the whole array is sent as a
            // string under "info"; for example, two beans give "[{...},{...}]" and an empty list
            // gives "[]". If building the array throws, the error is only printed and the request
            // still goes out without "info", because that key is put after the loop.
            JSONArray array = new JSONArray();
            for (int i = 0; i < tenderBeans.size(); ++i) {
                TenderBean bean = tenderBeans.get(i);
                JSONObject object = new JSONObject();
                object.put("tenderId", bean.getUuid());
                object.put("date", bean.getDate());
                object.put("isrefuse", bean.getIsrefuse());
                object.put("projectType", bean.getProjectType());
                object.put("saleuserid", bean.getSellerUserId());
                array.put(object);
            }
            params.put("info", array.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().noAndYesRemind(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //修改提醒日期
    public LiveData<Resource<Map<String, Object>>> updateRemind(List<TenderBean> tenderBeans) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Builds the same five-field array as noAndYesRemind and differs only in the endpoint,
            // so a change to the item fields must be made in both methods.
            JSONArray array = new JSONArray();
            for (int i = 0; i < tenderBeans.size(); ++i) {
                TenderBean bean = tenderBeans.get(i);
                JSONObject object = new JSONObject();
                object.put("tenderId", bean.getUuid());
                object.put("date", bean.getDate());
                object.put("isrefuse", bean.getIsrefuse());
                object.put("projectType", bean.getProjectType());
                object.put("saleuserid", bean.getSellerUserId());
                array.put(object);
            }
            params.put("info", array.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().updateRemind(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //取消跟进
    public LiveData<Resource<Map<String, Object>>> cancelRemind(List<TenderBean> tenderBeans) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Only the tender id is sent for each item, so the other bean fields play no part
            // here; an empty list still sends "[]".
            JSONArray array = new JSONArray();
            for (int i = 0; i < tenderBeans.size(); ++i) {
                TenderBean bean = tenderBeans.get(i);
                JSONObject object = new JSONObject();
                object.put("tenderId", bean.getUuid());
                array.put(object);
            }
            params.put("info", array.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().cancelRemind(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //获取数字
    public LiveData<Resource<Map<String, Object>>> getTabNum() {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        // No filters are added, so the request is built from an empty map passed through
        // getTenderParams.
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().getBiddingTabNum(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //获取boss的数字
    public LiveData<Resource<Map<String, Object>>> getBossTabNum(String status, String projectType) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        // Unlike getTabNum, the boss counts are filtered by status and project type.
        params.put("status", status);
        params.put("projectType", projectType);
        return observeGo(getTenderApiService().getBiddingBossTabNum(GlobalParams.headers, getTenderParams(params)), liveData);
    }


    //调整部门
    @Override
    public LiveData<Resource<Map<String, Object>>> changeDepartment(TenderBean tenderBean, String objName) {
        // Overrides the parent's version to call the bidding endpoint. The three text fields go
        // through StringUtil.getEncode, while tenderId is sent as it is.
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("tenderId", tenderBean.getUuid());
        params.put("inviteTendersName", StringUtil.getEncode(tenderBean.getInviteTendersName()));
        params.put("objName", StringUtil.getEncode(objName));
        params.put("website", StringUtil.getEncode(tenderBean.getWebsite()));
        return observeGo(getTenderApiService().biddingChangeDepartment(GlobalParams.headers, getTenderParams(params)), liveData);
    }


}
