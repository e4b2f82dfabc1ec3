/*
 * Builds request parameter maps for the single-tender screens and sends each through the tender
 * API service, returning a LiveData the caller observes for the result. Each public method creates
 * its own MutableLiveData and parameter map, so calls share no state beyond the headers, page size
 * and logged-in user read from GlobalParams. The list and tab-count methods send paging or filter
 * fields. The three reminder methods pack a list of TenderBean into one JSON array string under
 * the key "info". changeDepartment encodes its text fields before sending.
 */
package com.velnotia.dayrecord.databinding.ui.tender.single;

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

public class SingleInfoViewModel extends TenderViewModel {
    public SingleInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Picks one of three list endpoints by the logged-in user's type. Seller is checked first,
     * then manager, and any other type falls through to the helper endpoint. All three get the
     * same status, page number and page size, so the branches differ only in which service method
     * is called.
     */
    public LiveData<Resource<Map<String, Object>>> getTenderList(String status, int page) {
        MutableLiveData<Resource<Map<String, Object>>> tenderListMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("pagenumber", page);
        params.put("massagenumber", GlobalParams.PageSize);
        if (EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
            //销售
            return observeGo(getTenderApiService().getSingleSellerTenderList(GlobalParams.headers,
                    getTenderParams(params)), tenderListMLD);
        } else if (EmUserType.isManager(GlobalParams.user.getEmUserType())) {
            //销售主管
            return observeGo(getTenderApiService().getSingleManagerTenderList(GlobalParams.headers,
                    getTenderParams(params)), tenderListMLD);
        } else {
            //销售助理
            return observeGo(getTenderApiService().getSingleHelperTenderList(GlobalParams.headers,
                    getTenderParams(params)), tenderListMLD);
        }
    }

    /**
     * Fetches the boss view grouped by project type for one status and page. BossSingleFragment
     * calls it with a status code taken from its current tab.
     */
    public LiveData<Resource<Map<String, Object>>> getBossProjectType(String status, int page) {
        MutableLiveData<Resource<Map<String, Object>>> tenderListMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("status", status);
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getSingleBossProjectType(GlobalParams.headers,
                getTenderParams(params)), tenderListMLD);
    }

    /**
     * Fetches the boss tender list filtered by area and industry, status and project type. The
     * strings are put as given, without the StringUtil.getEncode step that changeDepartment
     * applies.
     */
    public LiveData<Resource<Map<String, Object>>> getBossTenderList(String status, String projectType, String areaAndIndustry, int page) {
        MutableLiveData<Resource<Map<String, Object>>> tenderListMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("areaAndIndustry", areaAndIndustry);
            params.put("status", status);
            params.put("projectType", projectType);
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getSingleBossTenderList(GlobalParams.headers,
                getTenderParams(params)), tenderListMLD);
    }

    /**
     * Turns each tender into one JSON object holding its id, date, refuse flag, project type and
     * seller user id. The array is turned into a string so the whole batch goes as a single "info"
     * parameter, and an empty list sends "[]". If anything in the block throws, for example a null
     * list at size(), the error is printed and the request is still sent without "info".
     */
    public LiveData<Resource<Map<String, Object>>> noAndYesRemind(List<TenderBean> tenderList) {
        MutableLiveData<Resource<Map<String, Object>>> changeRemindMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0, len = tenderList.size(); i < len; i++) {
                TenderBean tenderBean = tenderList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tenderId", tenderBean.getUuid());
                jsonObject.put("date", tenderBean.getDate());
                jsonObject.put("isrefuse", tenderBean.getIsrefuse());
                jsonObject.put("projectType", tenderBean.getProjectType());
                jsonObject.put("saleuserid", tenderBean.getSellerUserId());
                jsonArray.put(jsonObject);
            }
            params.put("info", jsonArray.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().noAndYesSingleRemind(GlobalParams.headers, getTenderParams(params)), changeRemindMLD);
    }

    /**
     * Builds the same five-field payload as noAndYesRemind but posts it to the update-reminder
     * endpoint, so a change to the payload fields belongs in both loops.
     */
    public LiveData<Resource<Map<String, Object>>> updateRemind(List<TenderBean> tenderList) {
        MutableLiveData<Resource<Map<String, Object>>> changeRemindMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0, len = tenderList.size(); i < len; i++) {
                TenderBean tenderBean = tenderList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tenderId", tenderBean.getUuid());
                jsonObject.put("date", tenderBean.getDate());
                jsonObject.put("isrefuse", tenderBean.getIsrefuse());
                jsonObject.put("projectType", tenderBean.getProjectType());
                jsonObject.put("saleuserid", tenderBean.getSellerUserId());
                jsonArray.put(jsonObject);
            }
            params.put("info", jsonArray.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().updateSingleRemind(GlobalParams.headers, getTenderParams(params)), changeRemindMLD);
    }

    /**
     * Cancelling sends only each tender's id. A list of two beans gives an info value of the form
     * [{"tenderId":...},{"tenderId":...}].
     */
    public LiveData<Resource<Map<String, Object>>> cancelRemind(List<TenderBean> tenderList) {
        MutableLiveData<Resource<Map<String, Object>>> changeRemindMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0, len = tenderList.size(); i < len; i++) {
                TenderBean tenderBean = tenderList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tenderId", tenderBean.getUuid());
                jsonArray.put(jsonObject);
            }
            params.put("info", jsonArray.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().cancelSingleRemind(GlobalParams.headers, getTenderParams(params)), changeRemindMLD);
    }

    /**
     * Adds no fields of its own, but the empty map still passes through getTenderParams like every
     * other request here.
     */
    public LiveData<Resource<Map<String, Object>>> getTabNum() {
        MutableLiveData<Resource<Map<String, Object>>> tabNumMLD = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().getSingleTabNum(GlobalParams.headers, getTenderParams(params)), tabNumMLD);
    }

    /**
     * The boss tab counts are filtered by the chosen status and project type, unlike getTabNum,
     * which sends no filters.
     */
    public LiveData<Resource<Map<String, Object>>> getBossTabNum(String status, String projectType) {
        MutableLiveData<Resource<Map<String, Object>>> tabNumMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("projectType", projectType);
        return observeGo(getTenderApiService().getSingleBossTabNum(GlobalParams.headers, getTenderParams(params)), tabNumMLD);
    }

    /**
     * Overrides the parent's department change to call the single-tender endpoint. The tender
     * name, target name and website go through StringUtil.getEncode, while tenderId is sent as is.
     */
    @Override
    public LiveData<Resource<Map<String, Object>>> changeDepartment(TenderBean bean, String objName) {
        MutableLiveData<Resource<Map<String, Object>>> changeDeptMLD = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("tenderId", bean.getUuid());
        params.put("inviteTendersName", StringUtil.getEncode(bean.getInviteTendersName()));
        params.put("objName", StringUtil.getEncode(objName));
        params.put("website", StringUtil.getEncode(bean.getWebsite()));
        return observeGo(getTenderApiService().singleChangeDepartment(GlobalParams.headers, getTenderParams(params)), changeDeptMLD);
    }
}
