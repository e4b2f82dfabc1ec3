/*
 * Builds JSON request bodies for the workflow list, revoke, agent and staff calls and passes each
 * call, with a new MutableLiveData, to observeGo, returning what observeGo returns. The class has
 * no fields, so calls are independent; every request sends GlobalParams.headers. getFlow and
 * revokeFlow use getFlowApiService, while the agent and staff methods use getApiService. Paging
 * takes two forms: getFlow sends a zero-based row offset in startRow, and the others send the page
 * number in current with size.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.utils.GsonUtil;

import java.util.List;

import org.json.JSONObject;

public class FlowViewModel extends BaseViewModel {
    public FlowViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The title picks tableName, lwId and orderBy; a title matching none of the four constants
     * leaves those three keys out, and the shared keys below are added either way.
     */
    public LiveData<Resource<List<FlowBean>>> getFlow(String title, String keyword, int pageNum) {
        MutableLiveData<Resource<List<FlowBean>>> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            if (Constants.TITLE_FLOW_TODO.equals(title)) {
                jsonObject.put("tableName", "tb_1_task");
                jsonObject.put("lwId", "taskself");
                jsonObject.put("orderBy", "obtain_time");
            } else if (Constants.TITLE_FLOW_DO.equals(title)) {
                jsonObject.put("tableName", "TB_1_PROCESS_INST");
                jsonObject.put("lwId", "idoandnotfinish");
                jsonObject.put("orderBy", "start_time desc");
            } else if (Constants.TITLE_FLOW_DONE.equals(title)) {
                jsonObject.put("tableName", "TB_1_PROCESS_INST");
                jsonObject.put("lwId", "idoandfinish");
                jsonObject.put("orderBy", "start_time desc");
            } else if (Constants.TITLE_FLOW_MINE.equals(title)) {
                jsonObject.put("tableName", "TB_1_PROCESS_INST");
                jsonObject.put("lwId", "myapply");
                jsonObject.put("orderBy", "start_time desc");
            }
            jsonObject.put("key", keyword);
            jsonObject.put("needMeta", false);
            jsonObject.put("operation_type", "1");
            jsonObject.put("pageSize", Constants.PAGE_SIZE);
            // Converts the page number to a row offset: pageNum 1 gives 0, pageNum 3 gives 2 *
            // PAGE_SIZE.
            jsonObject.put("startRow", (pageNum - 1) * Constants.PAGE_SIZE);

            jsonObject.put("pojo", new JSONObject());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // All four list kinds go to the same getFlowTodo endpoint; they differ only in the body
        // built above.
        return observeGo(getFlowApiService().getFlowTodo(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    /**
     * The revoke body holds only the process id.
     */
    public LiveData<Resource> revokeFlow(String id) {
        MutableLiveData<Resource> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getFlowApiService().revokeFlow(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    /**
     * pageNum is sent unchanged as current, with no offset computed, unlike getFlow.
     */
    public LiveData<Resource<FlowAgentBean>> getAgent(int pageNum) {
        MutableLiveData<Resource<FlowAgentBean>> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", pageNum);
            jsonObject.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().getAgent(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    public LiveData<Resource> addAgent(FlowAgentBean bean) {
        MutableLiveData<Resource> liveData = new MutableLiveData<>();

        // Mutates the caller's bean: the creator id and name are taken from RP.user_info before
        // the whole bean is serialised with GsonUtil.ser, and the caller's object keeps these
        // values afterwards.
        bean.setCreatorid(RP.user_info.user_id);
        bean.setCreatorName(RP.user_info.user_name2);

        return observeGo(getApiService().addAgent(GlobalParams.headers, getRequestBody(GsonUtil.ser(bean))), liveData);
    }

    public LiveData<Resource> editAgent(FlowAgentBean bean) {
        MutableLiveData<Resource> liveData = new MutableLiveData<>();

        // Editing restamps the creator the same way, so the saved record names the current user as
        // creator.
        bean.setCreatorid(RP.user_info.user_id);
        bean.setCreatorName(RP.user_info.user_name2);

        return observeGo(getApiService().editAgent(GlobalParams.headers, getRequestBody(GsonUtil.ser(bean))), liveData);
    }

    /**
     * The delete body holds only the id.
     */
    public LiveData<Resource> deleteAgent(String id) {
        MutableLiveData<Resource> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().deleteAgent(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    public LiveData<Resource<UserBean>> getStaffFlowType() {
        MutableLiveData<Resource<UserBean>> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            // No argument is taken; the staff id is read from RP.user_info.user_id at call time.
            jsonObject.put("staffId", RP.user_info.user_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().getStaffFlowType(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    public LiveData<Resource<ContactBean>> getAllStaffList(String staffName, int pageNum) {
        MutableLiveData<Resource<ContactBean>> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", staffName);
            // Unlike getStaffList, this query adds a fixed staffStatus filter.
            jsonObject.put("staffStatus", "FORMAL");
            jsonObject.put("current", pageNum);
            jsonObject.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().getAllStaffList(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }

    public LiveData<Resource<ContactBean>> getStaffList(String name, int pageNum) {
        MutableLiveData<Resource<ContactBean>> liveData = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            // This query sends searchCount true and no staffStatus filter; paging matches
            // getAllStaffList.
            jsonObject.put("searchCount", true);
            jsonObject.put("current", pageNum);
            jsonObject.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return observeGo(getApiService().getStaffList(GlobalParams.headers, getRequestBody(jsonObject)), liveData);
    }
}
