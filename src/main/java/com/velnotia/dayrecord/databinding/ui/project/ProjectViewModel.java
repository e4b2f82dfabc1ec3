/*
 * Builds JSON request bodies for the project, role, sign-off, shift, day-end and transfer calls
 * and returns each call's result as LiveData. Every method follows the same steps: create a new
 * MutableLiveData, fill a JSONObject, wrap it with getRequestBody, and pass the API call with the
 * shared GlobalParams.headers to observeGo, returning what it returns. The constructor runs
 * GlobalParams.initHeaders before any request method can be called on the instance. Errors while
 * building a body are only printed, so the request still goes out with whatever fields were put
 * before the failure.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.utils.GsonUtil;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectViewModel extends BaseViewModel  {

    public ProjectViewModel(Application application) {
        super(application);
        GlobalParams.initHeaders();
    }

    /**
     * 项目列表
     */
    public LiveData<Resource<ProjectBean>> getProjectList(int current, String name) {
        MutableLiveData<Resource<ProjectBean>> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            json.put("current", current);
            // Pages are fixed at 15 rows; current is the page number from the calling screen,
            // where page 1 is the first.
            json.put("size", 15);
            json.put("attendConfig", "FALSE");
            // TextUtils.isEmpty is true for both null and an empty string, so a blank search sends
            // no name key.
            if (!TextUtils.isEmpty(name))
                json.put("name", name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getProjectList(GlobalParams.headers, getRequestBody(json)), data);
    }

    /**
     * 判断用户身份
     */
    public LiveData<Resource<Integer>> isGroupLeader(int current, String name) {
        // Uses the same body as getProjectList and differs only in the endpoint and the Integer
        // payload, which ProjectListActivity treats as leader only when it equals 1.
        MutableLiveData<Resource<Integer>> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            json.put("current", current);
            json.put("size", 15);
            json.put("attendConfig", "FALSE");
            if (!TextUtils.isEmpty(name))
                json.put("name", name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().isGroupLeader(GlobalParams.headers, getRequestBody(json)), data);
    }

    /**
     * 签认件
     */
    public LiveData<Resource<ApproveBean>> getApproveList(int current, String projId, Date date, String title, boolean isMyApprove) {
        MutableLiveData<Resource<ApproveBean>> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            json.put("current", current);
            json.put("size", 15);
            //签认件结算月
            json.put("atteMonth", StringUtil.getDateMonth(date.getTime()));
            JSONArray approveStatusList = new JSONArray();
            // For the user's own sign-offs, no projId is sent and the status array stays empty; it
            // is still added below as [].
            if (!isMyApprove) {
                json.put("projId", projId);
                //签认件状态
                if ("待处理".equals(title)) {
                    approveStatusList.put("UnderReview");
                } else {
                    approveStatusList.put("Pass");
                    approveStatusList.put("Fail");
                }
            }
            json.put("approveStatusList", approveStatusList);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The same flag that shaped the body also picks the endpoint, so the own-list call never
        // carries projId or statuses.
        if (isMyApprove) {
            return observeGo(getApiService().getMyApproveList(GlobalParams.headers, getRequestBody(json)), data);
        } else {
            return observeGo(getApiService().getApproveList(GlobalParams.headers, getRequestBody(json)), data);
        }
    }

    /**
     * 签认件审批
     */
    public LiveData<Resource> updateApprove(ApproveBean approveBean) {
        MutableLiveData<Resource> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            // GsonUtil turns the bean into JSON text, which is parsed back into a JSONObject. If
            // parsing throws, the empty object created above is sent instead.
            json = new JSONObject(GsonUtil.ser(approveBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().updateApprove(GlobalParams.headers, getRequestBody(json)), data);
    }

    /**
     * 负责人项目列表
     */
    public LiveData<Resource<ProjectBean>> getLeaderProjectList(int current, String name) {
        MutableLiveData<Resource<ProjectBean>> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            // The body carries only the page and the fixed size of 15.
            json.put("current", current);
            json.put("size", 15);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getLeaderProjectList(GlobalParams.headers, getRequestBody(json)), data);
    }

    /**
     * 项目班次列表
     */
    public LiveData<Resource<List<ShiftBean>>> getShiftList(String projId) {
        MutableLiveData<Resource<List<ShiftBean>>> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            // The key sent is projectId, unlike the projId key used by the other project requests.
            json.put("projectId", projId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getShiftList(GlobalParams.headers, getRequestBody(json)), data);
    }

    /**
     * 考勤日列表
     */
    public LiveData<Resource<List<ProjectCheckBean>>> getProjectCheckList(String projectId, Long date) {
        MutableLiveData<Resource<List<ProjectCheckBean>>> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            json.put("projId", projectId);
            // date is sent as given; org.json's put with a null value drops the key rather than
            // writing null.
            json.put("atteDate", date);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getProjectCheckList(GlobalParams.headers, getRequestBody(json)), data);
    }

    /**
     * 提交考勤日
     */
    public LiveData<Resource> annoDayEnd(ProjectCheckBean checkBean, String exceRemark, String remark) {
        MutableLiveData<Resource> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            json.put("custConfOvtmHour", checkBean.getCustConfOvtmHour());
            json.put("finaConfOvtmHour", checkBean.getFinaConfOvtmHour());
            // 就餐补助
            json.put("mealSupp", checkBean.getMealSupp());
            // 考勤日Id
            json.put("dayEndId", checkBean.getDayEndId());
            // 例外原因
            json.put("exceRemark", exceRemark);
            // 备注
            json.put("remark", remark);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().annoDayEnd(GlobalParams.headers, getRequestBody(json)), data);
    }

    public LiveData<Resource> transfer(ProjectBean fromProject,ProjectBean toProject) {
        MutableLiveData<Resource> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            // Both ids come from getProjectId, which ProjectListActivity copies from projId when
            // it loads a page.
            json.put("fromProjId", fromProject.getProjectId());
            json.put("toProjId", toProject.getProjectId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().transfer(GlobalParams.headers, getRequestBody(json)), data);
    }

}
