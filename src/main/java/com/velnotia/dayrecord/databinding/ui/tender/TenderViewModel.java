/*
 * Builds the request for each tender and approval-flow server call and hands it to observeGo,
 * returning the LiveData that observeGo gives back. Every method creates a fresh MutableLiveData
 * and a fresh parameter object, so each call is a separate request and callers must observe the
 * value returned by that call. Tender endpoints take a Map passed through getTenderParams
 * (getTenderList uses getParams instead), while flow endpoints take a JSONObject turned into a
 * body by getRequestBody. All of them send GlobalParams.headers. getFlowInfo, saveFlowInfo and
 * startFlow cover a sales project approval: look up the process definition, save the record, then
 * start an instance, though nothing here enforces that order.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招投标ViewModel
 */
public class TenderViewModel extends BaseViewModel {

    public TenderViewModel(Application application) {
        super(application);
    }

    /**
     * 用户分类
     */
    public LiveData<Resource<Map<String, Object>>> getUserType() {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        try {
            // Fixed client version and platform values are sent with every user-type request.
            param.put("version", "4.1.6");
            param.put("platform", "android");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getUserType(GlobalParams.headers, getTenderParams(param)), mLiveData);
    }

    /**
     * 招标信息列表
     * @param area 区域中文
     * @param industry 行业中文
     * @param isStatus 过期状态 true:应标中,false 已投标，为空：全部
     * @param date 日期
     * @param page 当前第几页
     */
    public LiveData<Resource<Map<String, Object>>> getAllTenderList(String area, String industry, String isStatus, String date, int page) {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        // If encoding throws, the catch only logs it. Keys not yet added are then missing, and the
        // request is still sent.
        try {
            // Text fields go through StringUtil.getEncode, date and page are sent as given, and
            // the page size comes from GlobalParams.PageSize.
            param.put("industry", StringUtil.getEncode(industry));
            param.put("area", StringUtil.getEncode(area));
            param.put("isStatus", StringUtil.getEncode(isStatus));
            param.put("date", date);
            param.put("pagenumber", page);
            param.put("massagenumber", GlobalParams.PageSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getAllTenderList(GlobalParams.headers, getTenderParams(param)), mLiveData);
    }

    /**
     * 销售经理列表
     */
    public LiveData<Resource<Map<String, Object>>> getSellers() {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        // An empty map is passed to getTenderParams. getAllSellers, getDepartmentList and
        // getManagerNoticeNum do the same.
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().getSellers(GlobalParams.headers, getTenderParams(params)), mLiveData);
    }

    /**
     * 所有销售列表
     */
    public LiveData<Resource<Map<String, Object>>> getAllSellers() {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        // SellersActivity.getData reads the sellers from the "tenderInfo" key of this result.
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().getAllSellers(GlobalParams.headers, getTenderParams(params)), mLiveData);
    }

    /**
     * 获取部门人员列表
     */
    public LiveData<Resource<Map<String, Object>>> getDepartmentList() {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().getDepartmentList(GlobalParams.headers, getTenderParams(params)), mLiveData);
    }

    /**
     * 分配部门
     */
    public LiveData<Resource<Map<String, Object>>> changeDepartment(TenderBean bean, String objName) {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        // The tender id is sent raw, while the text fields are encoded.
        param.put("tenderId", bean.getUuid());
        param.put("inviteTendersName", StringUtil.getEncode(bean.getInviteTendersName()));
        param.put("objName", StringUtil.getEncode(objName));
        param.put("website", StringUtil.getEncode(bean.getWebsite()));
        return observeGo(getTenderApiService().changeDepartment(GlobalParams.headers, getTenderParams(param)), mLiveData);
    }

    /**
     * 项目经理查看是否有通知
     */
    public LiveData<Resource<Map<String, Object>>> getManagerNoticeNum() {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().showRed(GlobalParams.headers, getTenderParams(params)), mLiveData);
    }

    public LiveData<Resource<Map<String, Object>>> getTenderList(String userId) {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        Map<String, Object> param = new HashMap<>();
        try {
            param.put("userId", userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getTenderApiService().getUserType(GlobalParams.headers, getParams(param)), mLiveData);
    }


    /**
     * 获取销售立项审批的流程定义
     */
    public LiveData<Resource<List<Map<String, Object>>>> getFlowInfo() {
        MutableLiveData<Resource<List<Map<String, Object>>>> mLiveData = new MutableLiveData<>();
        JSONObject param = new JSONObject();
        try {
            // The definition is looked up by this key in ACT_RE_PROCDEF, sorted by version_
            // descending so the newest version comes first.
            param.put("key", "销售立项审批");
            param.put("orderBy", "version_ desc");
            param.put("tableName", "ACT_RE_PROCDEF");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getFlowApiService().getFlowInfo(GlobalParams.headers, getRequestBody(param)), mLiveData);
    }



    /**
     * 保存立项数据
     */
    public LiveData<Resource<Map<String, Object>>> saveFlowInfo(TenderBean bean, String tradeId, Map<String, Object> info) {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        JSONObject param = new JSONObject();
        try {
            // startFlow sends this same table name as bizTypeId, so both calls refer to the same
            // record type.
            param.put("tableName", "tb_4_pc_proj_approval_3");

            JSONObject pojoObject = new JSONObject();
            // tradeId becomes the record id here and is passed again as tradeId in startFlow.
            pojoObject.put("id", tradeId);
            // The title is a fixed prefix, the current user's name from RP.user_info and today's
            // date from StringUtil.getDate. The creator, seller and main sale fields are all the
            // current user.
            pojoObject.put("title", "销售立项审批-" + RP.user_info.user_name2 + "-" + StringUtil.getDate(System.currentTimeMillis()));
            pojoObject.put("creator_id", RP.user_info.user_id);
            pojoObject.put("creator_idname", RP.user_info.user_name2);
            pojoObject.put("seller_inst", RP.user_info.inst_id);
            pojoObject.put("seller_instname", RP.user_info.inst_name);
            pojoObject.put("main_sale_id", RP.user_info.user_id);
            pojoObject.put("main_sale_idname", RP.user_info.user_name2);
            pojoObject.put("name", bean.getInviteTendersName());
            pojoObject.put("intender_id", bean.getUuid());
            pojoObject.put("intender_source_flag", "TRUE");

            param.put("pojo", pojoObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getFlowApiService().saveFlowInfo(GlobalParams.headers, getRequestBody(param)), mLiveData);
    }

    /**
     * 启动流程实例
     */
    public LiveData<Resource<Map<String, Object>>> startFlow(TenderBean bean, String tradeId, Map<String, Object> info) {
        MutableLiveData<Resource<Map<String, Object>>> mLiveData = new MutableLiveData<>();
        JSONObject param = new JSONObject();
        try {
            //key_,id_
            String key_ = info.get("key_").toString();
            String id_ = info.get("id_").toString();

            param.put("attachments", new JSONArray());
            param.put("bizTypeId", "tb_4_pc_proj_approval_3");
            param.put("bizdesc", "销售立项审批-" + RP.user_info.user_name2 + "-" + StringUtil.getDate(System.currentTimeMillis()));

            JSONObject extObject = new JSONObject();

            JSONObject valueObject = new JSONObject();
            // The same record values are repeated further down under Chinese field labels
            // alongside these English keys.
            valueObject.put("id", key_);
            valueObject.put("title", "销售立项审批-" + RP.user_info.user_name2 + "-" + StringUtil.getDate(System.currentTimeMillis()));
            valueObject.put("creator_id", RP.user_info.user_id);
            valueObject.put("creator_idname", RP.user_info.user_name2);
            valueObject.put("seller_inst", RP.user_info.inst_id);
            valueObject.put("seller_instname", RP.user_info.inst_name);
            valueObject.put("main_sale_id", RP.user_info.user_id);
            valueObject.put("main_sale_idname", RP.user_info.user_name2);
            valueObject.put("name", bean.getInviteTendersName());
            valueObject.put("intender_id", bean.getUuid());
            valueObject.put("intender_source_flag", "TRUE");
            valueObject.put("主键", key_);
            valueObject.put("标题", "销售立项审批-" + RP.user_info.user_name2 + "-" + StringUtil.getDate(System.currentTimeMillis()));
            valueObject.put("经办人", RP.user_info.user_id);
            valueObject.put("销售机构", RP.user_info.inst_id);
            valueObject.put("销售", RP.user_info.user_id);
            valueObject.put("项目名称", bean.getInviteTendersName());
            valueObject.put("招标信息id", bean.getUuid());
            valueObject.put("是否来自招标爬虫", "TRUE");
            extObject.put("项目立项表_3", valueObject);
            // An approval result of 1 is sent along with the form.
            extObject.put("审批结果", 1);

            // ext is sent as a JSON string nested inside the body, not as an object.
            param.put("ext", extObject.toString());
            // key_ serves as both the form id and the top-level id, while id_ goes into realId.
            param.put("id", key_);
            param.put("opinion", "<p>请领导审批</p>");
            param.put("realId", id_);
            param.put("submitFirstTask", true);
            param.put("tradeId", tradeId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getFlowApiService().startFlow(GlobalParams.headers, getRequestBody(param)), mLiveData);
    }
}
