/*
 * Builds and sends the tender workflow requests: each role's to-do lists, notices, tab counts, and
 * the approve, reject, assign and confirm actions. Each request method creates a fresh
 * MutableLiveData and fills a HashMap of form fields. It passes that map through getTenderParams,
 * together with GlobalParams.headers, into one getTenderApiService() call, and returns whatever
 * observeGo gives back for that call and live data. Paged lists send the page as pagenumber and
 * GlobalParams.PageSize as massagenumber. Several methods pick the endpoint from a status or
 * EmTenderStatusTab argument, and the batch operations turn a list of TenderBean into one JSON
 * array string under the key info.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.TenderViewModel;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds no fields of its own, so no state is kept between calls; every request relies on
 * getTenderApiService, getTenderParams and observeGo inherited from TenderViewModel.
 */
public class TenderInfoViewModel extends TenderViewModel {

    public TenderInfoViewModel(Application application) {
        super(application);
    }

    /**
     * 获取投标原因
     */
    public LiveData<Resource<Map<String,Object>>> getReasons(String projectType, int page) {
        // Created fresh on each call and handed to observeGo, whose return value is what the
        // caller observes.
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        // The puts sit in a catch-all that only prints the stack trace, so the request below is
        // still sent with whatever fields were added before any failure.
        try {
            params.put("projectType", projectType);
            params.put("pagenumber", page);
            // The same two paging keys appear in every list request in this class: page goes
            // unchanged into pagenumber and GlobalParams.PageSize into massagenumber.
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().getReasons(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    /**
     * 总经理待办事项
     * @param status 999：原因变更
     */
    public LiveData<Resource<Map<String,Object>>> getBossProjectType(int status,int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("status", status);
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        // Status 999 selects the boss change-reason project-type endpoint. Any other value goes to
        // getBossProjectType with the status sent as is, and both endpoints receive identical
        // fields.
        if (status == 999){
            return observeGo(getTenderApiService().getBossChangeReasonProjectType(GlobalParams.headers, getTenderParams(params)), liveData);
        }else {
            return observeGo(getTenderApiService().getBossProjectType(GlobalParams.headers, getTenderParams(params)), liveData);
        }
    }

    /**
     * 总经理待办事项
     */
    public LiveData<Resource<Map<String,Object>>> getBossTenderList(EmTenderStatusTab tab, String  projectType, String refuseAccount,String areaAndIndustry, int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("areaAndIndustry", areaAndIndustry);
            // If tab is null, tab.getValue() throws here and the catch prints it. The later puts
            // are skipped, so only areaAndIndustry is sent, and because the tab comparisons below
            // are null-safe, such a call falls through to getBossTenderList.
            params.put("status", tab.getValue());
            params.put("projectType", projectType);
            // Only refuseAccount goes through StringUtil.getEncode; projectType and
            // areaAndIndustry are sent raw.
            params.put("refuseAccount", StringUtil.getEncode(refuseAccount));
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }

        if (tab == EmTenderStatusTab.TODO){
            return observeGo(getTenderApiService().getBossTodoTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        }else if (tab == EmTenderStatusTab.CHANGE_REASON){
            return observeGo(getTenderApiService().getBossChangeReasonTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        }else {
            return observeGo(getTenderApiService().getBossTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        }

    }

    /**
     * 中台待办事项
     */
    public LiveData<Resource<Map<String,Object>>> getHelperTenderList(int status,int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("status", status);
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().getHelperTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    /**
     * 营销经理待办事项
     */
    public LiveData<Resource<Map<String,Object>>> getManagerTenderList(int status,  String keyword, int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("status", status);
            // keyword is passed through StringUtil.getEncode before sending; status and the paging
            // keys are sent as given.
            params.put("keyword",StringUtil.getEncode(keyword) );
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        // As in getSellerData, status 999 sends this manager query to getSellerChangeReasonData
        // rather than to a manager endpoint, so the encoded keyword travels with that seller
        // request too.
        if (status == 999){
            return observeGo(getTenderApiService().getSellerChangeReasonData(GlobalParams.headers, getTenderParams(params)), liveData);
        }else {
            return observeGo(getTenderApiService().getManagerTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
        }

    }

    //获取通知公告
    public LiveData<Resource<Map<String,Object>>> getManagerNoticeList(int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Notices are paged only; no status or filter field is sent.
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().getNewsInform(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    //全部已读
    public LiveData<Resource<Map<String,Object>>> allRead(List<TenderTipBean> tenderBeanList) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        // The body starts empty, so the request carries only what getTenderParams adds.
        HashMap<String, Object> params = new HashMap<>();
        return observeGo(getTenderApiService().allRead(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    /**
     * 营销待办事项
     */
    public LiveData<Resource<Map<String,Object>>> getSellerData(int relationStatus, int status, int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("status", status);
            // relationstatus is sent in both branches, including the status 999 change-reason
            // request.
            params.put("relationstatus", relationStatus);
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        if (status == 999){
            return observeGo(getTenderApiService().getSellerChangeReasonData(GlobalParams.headers, getTenderParams(params)), liveData);
        }else {
            return observeGo(getTenderApiService().getSellerData(GlobalParams.headers, getTenderParams(params)), liveData);
        }

    }

    /**
     * 工程项目大类
     */
    public LiveData<Resource<Map<String,Object>>> getSellerProjectData(int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("pagenumber", page);
            params.put("massagenumber",GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().getSellerProjectType(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    /**
     * 待确认列表
     */
    public LiveData<Resource<Map<String,Object>>> getSellerTenderList( int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Status is the string "100" here, unlike the int status of most list methods. It is
            // the only field that differs from getSellerTenderListBack, which sends "200" to the
            // same getSellerTenderList endpoint.
            params.put("status", "100");
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().getSellerTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    /**
     * 待打回列表
     */
    public LiveData<Resource<Map<String,Object>>> getSellerTenderListBack( int page) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Same request as getSellerTenderList except for status "200".
            params.put("status", "200");
            params.put("pagenumber", page);
            params.put("massagenumber", GlobalParams.PageSize);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().getSellerTenderList(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    /**
     * 中台执行操作
     */
    public LiveData<Resource<Map<String,Object>>> helperOperate(List<TenderBean> tenderBeanList) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Each TenderBean becomes one JSON object, in list order, and the whole array goes out
            // as a single string under info, so one request carries the whole batch. An empty list
            // sends "[]"; a null list throws inside the try, the catch prints it, and the request
            // goes out without info.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < tenderBeanList.size(); i++) {
                TenderBean tenderBean = tenderBeanList.get(i);
                JSONObject obj = new JSONObject();
                // Values go in raw, without StringUtil.getEncode, unlike the single-bean methods.
                // Keys differ from the getters: getReason is sent as refuseAccount,
                // getSellerUserId as saleuserid and getObjName as objNameNew, and org.json drops a
                // key whose value is null.
                obj.put("tenderId", tenderBean.getUuid());
                obj.put("refuseAccount", tenderBean.getReason());
                obj.put("remark", tenderBean.getRemark());
                obj.put("isrefuse", tenderBean.getIsrefuse());
                obj.put("projectType", tenderBean.getProjectType());
                obj.put("vpConfirm", tenderBean.getVpconfirm());
                obj.put("saleuserid", tenderBean.getSellerUserId());
                obj.put("objNameNew", tenderBean.getObjName());
                jsonArray.put(obj);
            }
            params.put("info", jsonArray.toString());
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().helperOperation(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 营销待办事项确认
     */
    public LiveData<Resource<Map<String,Object>>> sellerConfirm(List<TenderBean> tenderBeanList) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < tenderBeanList.size(); i++) {
                TenderBean tenderBean = tenderBeanList.get(i);
                JSONObject obj = new JSONObject();
                // Per tender only the id, inviteTendersName and website are sent.
                obj.put("tenderId", tenderBean.getUuid());
                obj.put("inviteTendersName", tenderBean.getInviteTendersName());
                obj.put("website", tenderBean.getWebsite());
                jsonArray.put(obj);
            }
            params.put("info", jsonArray.toString());
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().sellerConfirm(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 营销负责人分配跟进人
     */
    public LiveData<Resource<Map<String,Object>>> assignSales(TenderBean tenderBean) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // A null tenderBean throws on getUuid inside the try, so the request is still sent,
            // with an empty field map.
            params.put("tenderId", tenderBean.getUuid());
            params.put("projectType", tenderBean.getProjectType());
            params.put("saleuserid", tenderBean.getSellerUserId());
            params.put("objNameNew", StringUtil.getEncode(tenderBean.getObjName()));
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().assignSales(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 营销负责人、营销经理审批
     */
    public LiveData<Resource<Map<String,Object>>> sellerAndManagerSign(TenderBean tenderBean) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            // Sends the same four fields as assignSales, with objName encoded, only to the
            // sellerAndManagerSign endpoint.
            params.put("tenderId", tenderBean.getUuid());
            params.put("projectType", tenderBean.getProjectType());
            params.put("saleuserid", tenderBean.getSellerUserId());
            params.put("objNameNew", StringUtil.getEncode(tenderBean.getObjName()));
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().sellerAndManagerSign(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 营销负责人、营销经理打回
     */
    public LiveData<Resource<Map<String,Object>>> sellerAndManagerUnSign(TenderBean tenderBean) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("tenderId", tenderBean.getUuid());
            // Unlike the sign request, this one leaves out saleuserid and objNameNew and adds
            // insertdatabasedate, with reason and remark encoded.
            params.put("insertdatabasedate", tenderBean.getInsertdatabasedate());
            params.put("projectType", tenderBean.getProjectType());
            params.put("refuseAccount", StringUtil.getEncode(tenderBean.getReason()));
            params.put("remark", StringUtil.getEncode(tenderBean.getRemark()));
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().sellerAndManagerUnSign(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 营销经理待办事项操作
     */
    public LiveData<Resource<Map<String,Object>>> managerOperate(List<TenderBean> tenderBeanList) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < tenderBeanList.size(); i++) {
                TenderBean tenderBean = tenderBeanList.get(i);
                JSONObject obj = new JSONObject();
                // Per tender only id, refuseAccount, remark and projectType are sent, a subset of
                // helperOperate's fields, again unencoded.
                obj.put("tenderId", tenderBean.getUuid());
                obj.put("refuseAccount", tenderBean.getReason());
                obj.put("remark", tenderBean.getRemark());
                obj.put("projectType", tenderBean.getProjectType());
                jsonArray.put(obj);
            }
            params.put("info", jsonArray.toString());
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().managerOperation(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 总经理待办事项操作
     */
    public LiveData<Resource<Map<String,Object>>> bossOperate(List<TenderBean> tenderBeanList) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < tenderBeanList.size(); i++) {
                TenderBean tenderBean = tenderBeanList.get(i);
                JSONObject obj = new JSONObject();
                // Compared with helperOperate this adds insertdatabasedate and punish and leaves
                // out vpConfirm; the shared keys map from the same getters.
                obj.put("tenderId", tenderBean.getUuid());
                obj.put("insertdatabasedate", tenderBean.getInsertdatabasedate());
                obj.put("refuseAccount", tenderBean.getReason());
                obj.put("remark", tenderBean.getRemark());
                obj.put("isrefuse", tenderBean.getIsrefuse());
                obj.put("projectType", tenderBean.getProjectType());
                obj.put("punish", tenderBean.getPunish());
                obj.put("saleuserid", tenderBean.getSellerUserId());
                obj.put("objNameNew", tenderBean.getObjName());
                jsonArray.put(obj);
            }
            params.put("info", jsonArray.toString());
        }catch (Throwable t){
            t.printStackTrace();
        }
        return observeGo(getTenderApiService().bossOperate(GlobalParams.headers, getTenderParams(params)),liveData);
    }

    /**
     * 询价跟进
     */
    public LiveData<Resource<Map<String, Object>>> askFei(TenderBean tenderBean) {
        MutableLiveData<Resource<Map<String, Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        // Not wrapped in a try, so a null tenderBean throws NullPointerException to the caller
        // before any request is built.
        params.put("tenderId", tenderBean.getUuid());
        return observeGo(getTenderApiService().askFei(GlobalParams.headers,getTenderParams(params)) , liveData);
    }

    /**
     * 获取首页tab的type和数量
     */
    public LiveData<Resource<Map<String,Object>>> getTabNum(){
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        // Empty field map; only what getTenderParams adds is sent.
        return observeGo(getTenderApiService().getTabNum(GlobalParams.headers, getTenderParams(params)), liveData);
    }

    public LiveData<Resource<Map<String,Object>>> getBossTabNum(EmTenderStatusTab tab, String projectType, String refuseAccount){
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("status", tab.getValue());
        params.put("projectType", projectType);
        params.put("refuseAccount", StringUtil.getEncode(refuseAccount));

        if (tab == EmTenderStatusTab.CHANGE_REASON){
            return observeGo(getTenderApiService().getBossChangeReasonTabNum(GlobalParams.headers, getTenderParams(params)), liveData);

        }else {
            return observeGo(getTenderApiService().getBossTabNum(GlobalParams.headers, getTenderParams(params)), liveData);
        }
    }

    /**
     * 工程项目小类
     */
    public LiveData<Resource<Map<String,Object>>> changeProjectType(TenderBean tenderBean) {
        MutableLiveData<Resource<Map<String,Object>>> liveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("tenderId", tenderBean.getUuid());
        // The type sent is whatever tenderBean.getProjectType() returns at call time; there is no
        // separate type argument.
        params.put("projectType", tenderBean.getProjectType());
        return observeGo(getTenderApiService().changeProjectType(GlobalParams.headers, getTenderParams(params)),liveData);
    }
}
