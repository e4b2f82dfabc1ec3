/*
 * Builds the JSON request bodies for the main dashboard screens and exposes each server call to
 * the UI as LiveData. Every public method follows one pattern: create a fresh MutableLiveData and
 * fill a JSONObject inside a try block. It then wraps the object with getRequestBody, and passes
 * the resulting call and the LiveData to observeGo from the base class, returning what observeGo
 * gives back. All calls carry the shared GlobalParams.headers, which the constructor prepares
 * first. Paging goes out as either pageNum or current, with Constants.PAGE_SIZE as the page size,
 * and several methods choose an endpoint from a type argument.
 */
package com.velnotia.dayrecord.databinding.ui.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.BadBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeDeptBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeProvBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.LossBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.MeetingBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.NotRenewBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleBirthdayBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.RenewBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TableDataBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderGetBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderNotGetBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderedBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TodoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.WeekReportBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum.DataSumType;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless.PeopleLessType;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.renew.RenewType;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no fields of its own. Each call returns a new LiveData, so calling a method twice yields
 * two independent streams, and the caller must observe the one it keeps.
 */
public class MainViewModel extends BaseViewModel {

    public MainViewModel(Application application) {
        super(application);
        // Runs before any request method can be called, so GlobalParams.headers is ready when the
        // methods below read it. The headers live in global state shared with the rest of the app,
        // not in this view model.
        GlobalParams.initHeaders();
    }

    // 0.获取招聘平台的token
    public LiveData<Resource<Map<String, Object>>> recruitLogin() {
        MutableLiveData<Resource<Map<String, Object>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // Any Throwable raised while filling the body, including one from a getter, is only
        // printed. The request is still sent with whatever fields were put before the failure, so
        // a missing user here sends the login without a token field.
        try {
            // The access token travels inside the JSON body with a "Bearer " prefix, not as a
            // header; a token abc is sent as "Bearer abc".
            json.put("token", "Bearer " + GlobalParams.user.getAccessToken());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Unlike every other method here, this one goes through the recruit service instead of
        // getApiService(), though it still sends the same shared headers.
        return observeGo(getRecruitApiService().recruitLogin(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 1.数据总览
    public LiveData<Resource<DataSumBean>> getDataSum(int pageNum, DataSumType type, String profitType) {
        MutableLiveData<Resource<DataSumBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The body holds only the DataSumType's code and the profit type string.
            json.put("dataCaliType", type.getCode());
            json.put("profitType", profitType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getDataSum(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 1.数据总览-查询
    public LiveData<Resource<List<DataSumInfoBean>>> getDataSumInfo(int pageNum, String dataCaliType,String categoryName, String dataQueryDimen, String subjectName, String profitType) {
        MutableLiveData<Resource<List<DataSumInfoBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // With Android's JSONObject, putting a null value removes that key, so any null filter
        // argument is simply absent from the body rather than sent as null.
        try {
            json.put("categoryName", categoryName);
            json.put("dataCaliType", dataCaliType);
            json.put("dataQueryDimen", dataQueryDimen);
            json.put("subjectName", subjectName);
            json.put("profitType", profitType);
            json.put("pageNum", pageNum);
            // Paged by pageNum, zero- or one-based as the caller passes it, with the fixed page
            // size from Constants.
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getDataSumInfo(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 2.预订存入-一级列表
    public LiveData<Resource<List<BookDepositBean>>> getBookDeposit(int pageNum, String type) {
        MutableLiveData<Resource<List<BookDepositBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // The first-level list is filtered only by the type string and paged by pageNum.
        try {
            json.put("type", type);
            json.put("pageNum", pageNum);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getBookDeposit(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 3.预订存入-省份列表
    public LiveData<Resource<List<BookDepositInfoTypeProvBean>>> getBookDepositInfoTypeProv(int pageNum, String type, String year) {
        MutableLiveData<Resource<List<BookDepositInfoTypeProvBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // The province list and the institution list below build the same four fields and differ
        // only in the endpoint they call.
        try {
            json.put("type", type);
            json.put("year", year);
            json.put("pageNum", pageNum);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getBookDepositInfoTypeProv(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 4.预订存入-机构列表
    public LiveData<Resource<List<BookDepositInfoTypeDeptBean>>> getBookDepositInfoTypeDept(int pageNum, String type, String year) {
        MutableLiveData<Resource<List<BookDepositInfoTypeDeptBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("year", year);
            json.put("pageNum", pageNum);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getBookDepositInfoTypeDept(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 5.省份->明细
    // 6.机构->明细
    public LiveData<Resource<List<BookDepositInfoBean>>> getBookDepositInfo(int pageNum, String type, String year, String busiLineType, String deptId, String provinceId) {
        MutableLiveData<Resource<List<BookDepositInfoBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // The body carries both deptId and provinceId, plus busiLineType, type and year; paging
        // fields are not included.
        try {
            json.put("busiLineType", busiLineType);
            json.put("deptId", deptId);
            json.put("provinceId", provinceId);
            json.put("type", type);
            json.put("year", year);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats null and "" the same. For example, deptId null or "" selects
        // the province detail endpoint, while deptId "12" selects the institution one; provinceId
        // never affects which endpoint is chosen.
        if (TextUtils.isEmpty(deptId)) {
            // 省份
            return observeGo(getApiService().getBookDepositInfoProv(GlobalParams.headers, getRequestBody(json)), result);
        } else {
            // 机构
            return observeGo(getApiService().getBookDepositInfoDept(GlobalParams.headers, getRequestBody(json)), result);
        }
    }

    // 7.流失风险
    public LiveData<Resource<List<LossBean>>> getLoss(int pageNum) {
        MutableLiveData<Resource<List<LossBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // pubStatus is sent as the string "TRUE", not as a JSON boolean.
        try {
            // 是否公开
            json.put("pubStatus", "TRUE");
            // 当前页码
            json.put("pageNum", pageNum);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getLoss(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 招标公告
    // 已投标
    public LiveData<Resource<List<TenderedBean>>> getTendered(int pageNum) {
        MutableLiveData<Resource<List<TenderedBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Submitted tenders are paged by pageNum, while the won, not-won and pending tender
            // lists below page by current.
            json.put("pageNum", pageNum);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getTendered(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 中标
    public LiveData<Resource<TenderGetBean>> getTenderGet(int current) {
        MutableLiveData<Resource<TenderGetBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The page index goes under the key current; the body here is just current and size.
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getTenderGet(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 未中标
    public LiveData<Resource<TenderNotGetBean>> getTenderNotGet(int current) {
        MutableLiveData<Resource<TenderNotGetBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The filter is nested, so the body looks like
            // {"condition":{"type":"08"},"current":n,"size":PAGE_SIZE}. The type is a fixed code,
            // not taken from an argument.
            JSONObject subJson = new JSONObject();
            subJson.put("type", "08");
            json.put("condition", subJson);
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getTenderNotGet(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 首页—待投标
    public LiveData<Resource<TenderBean>> getToTender(int current) {
        // Same flat current/size body as the won-tender list, sent to the pending-tender endpoint.
        MutableLiveData<Resource<TenderBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getToTender(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 待续签首页--已续签、待续签
    public LiveData<Resource<RenewBean>> getRenew(RenewType type, int current) {
        MutableLiveData<Resource<RenewBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            JSONObject subJson = new JSONObject();
            // Same nested condition shape as getTenderNotGet, but condition.type comes from the
            // RenewType code, so this one endpoint serves each RenewType tab.
            subJson.put("type", type.getCode());
            json.put("condition", subJson);
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getRenew(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 待续签首页--未续签
    public LiveData<Resource<NotRenewBean>> getNotRenew(int current) {
        MutableLiveData<Resource<NotRenewBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The not-renewed list has its own endpoint and sends no condition object, only
            // current and size.
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getNotRenew(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 我的待办
    public LiveData<Resource<List<TodoBean>>> getTodo(int current) {
        MutableLiveData<Resource<List<TodoBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Paged by current with the standard page size; no filter fields are sent.
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getTodo(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 老板待办
    public LiveData<Resource<BossDoBean>> getBossDo(int current, int start) {
        MutableLiveData<Resource<BossDoBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The orders array holds one entry, sorting ascending on the column named lssue_time,
            // which is sent exactly as written.
            json.put("current", current);
            JSONArray jsonArray = new JSONArray();
            JSONObject subJson = new JSONObject();
            subJson.put("asc", true);
            subJson.put("column", "lssue_time");
            jsonArray.put(subJson);
            json.put("orders", jsonArray);
            // start == 1 adds the assignStatus filter "close" and pages normally. Any other value
            // sends no status filter and asks for 10000 rows, so start 0 with current 1 returns up
            // to 10000 items in a single page.
            if (start == 1) {
                json.put("assignStatus", "close");
                json.put("size", Constants.PAGE_SIZE);
            } else {
                json.put("size", 10000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getBossDo(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 关闭老板待办
    public LiveData<Resource> closeBossDo(BossDoBean bean) {
        // The result is a raw Resource with no payload type; closeBossDo and deleteBossDo both
        // return it this way.
        MutableLiveData<Resource> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Close and delete send the identical body, holding only assignCoordinateId. Only the
            // service method differs, so the same bean can be passed to either.
            json.put("assignCoordinateId", bean.getAssignCoordinateId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().clossBossDo(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 老板待办删除
    public LiveData<Resource> deleteBossDo(BossDoBean bean) {
        MutableLiveData<Resource> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Same single-field body as closeBossDo, sent to the delete endpoint instead.
            json.put("assignCoordinateId", bean.getAssignCoordinateId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().deleteBossDo(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 核心客户-左侧分类列表
    public LiveData<Resource<List<CoreBean>>> getCore(int current, int currType) {
        MutableLiveData<Resource<List<CoreBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // currType goes out as a JSON number and vipFlag as the fixed string "1".
            json.put("currType", currType);
            json.put("vipFlag", "1");
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getCore(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 核心客户-右侧列表
    public LiveData<Resource<CoreInfoBean>> getCoreInfo(int current, String persCustId, String instDeptId) {
        MutableLiveData<Resource<CoreInfoBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The right-hand list is keyed by both persCustId and instDeptId; a null id drops that
            // key from the body.
            json.put("persCustId", persCustId);
            json.put("instDeptId", instDeptId);
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getCoreInfo(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 会议-会议通知
    public LiveData<Resource<List<MeetingBean>>> getMeeting(int current) {
        MutableLiveData<Resource<List<MeetingBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Paged by current with the standard page size and no filters.
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getMeeting(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 会议-我的会议
    public LiveData<Resource<List<MeetingBean>>> getMyMeeting(int current) {
        MutableLiveData<Resource<List<MeetingBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Builds a body identical to getMeeting's: current and size only.
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getMeeting(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 会议顺序变化
    public LiveData<Resource> changeMeeting(List<TableDataBean> list) {
        MutableLiveData<Resource> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Builds one entry per item, in list order. An empty list still sends an empty array
            // under seqNo.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                // Each element must really be a MeetingBean. A different TableDataBean makes the
                // cast throw, and the catch then leaves seqNo out of the body entirely.
                MeetingBean bean = (MeetingBean) list.get(i);
                JSONObject subJson = new JSONObject();
                subJson.put("mtMeetingId", bean.getMtMeetingId());
                // The new order is the list position: for meetings A, B, C the entries get seqNo
                // 0, 1 and 2 in that order.
                subJson.put("seqNo", i);
                subJson.put("name", bean.getName());
                jsonArray.put(subJson);
            }
            // The whole array sits under the top-level key seqNo, the same name as the per-item
            // position field.
            json.put("seqNo", jsonArray);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().changeMeeting(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 生日祝福-员工生日
    public LiveData<Resource<List<PeopleBirthdayBean>>> getPeopleBirthday(int type, int current) {
        MutableLiveData<Resource<List<PeopleBirthdayBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Maps type to a day count sent as a string: type 1 sends "7", type 2 sends "10", and
            // any other value, for example 0, keeps the default "3".
            String substract = "3";
            if (type == 1) {
                substract = "7";
            } else if (type == 2) {
                substract = "10";
            }
            json.put("daysToSubstract", substract);
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getPeopleBirthday(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 人员负荷-填报汇总，list类
    public LiveData<Resource<List<PeopleLessBean>>> getPeopleLess(int current, PeopleLessType type, int start,
                                                                  String busiType, String quarter, String year, Date startDate) {
        MutableLiveData<Resource<List<PeopleLessBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The PeopleLessType enum object is put directly. Android's JSONObject writes non-JSON
            // objects using toString(), so currType carries that string, while currDateType
            // carries the int start.
            json.put("currType", type);
            json.put("currDateType", start);
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
            json.put("type", busiType);
            json.put("quarter", quarter);
            json.put("year", year);
            // Times are sent as epoch milliseconds. startDate must be non-null; otherwise the
            // throw is caught after the earlier fields are set, and the request goes out without
            // startTime and endTime.
            json.put("startTime", startDate.getTime());
            // The window is one Constants.WeekLong long from the start. If WeekLong were 604800000
            // ms, a start of 0 would give an endTime of 604800000.
            json.put("endTime", startDate.getTime() + Constants.WeekLong);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The body is built the same way for every type; only the endpoint changes. PLAN and
        // INVITE have their own endpoints, SUM goes to the staff total, and any other value,
        // including null, falls through to the staff week report.
        if (type == PeopleLessType.PLAN) {
            return observeGo(getApiService().getHrPlan(GlobalParams.headers, getRequestBody(json)), result);
        } else if (type == PeopleLessType.INVITE) {
            return observeGo(getApiService().getHrFullRate(GlobalParams.headers, getRequestBody(json)), result);
        } else if(type == PeopleLessType.SUM){
            return observeGo(getApiService().getStaffTotal(GlobalParams.headers, getRequestBody(json)), result);
        } else {
            return observeGo(getApiService().getStaffWeekReport(GlobalParams.headers, getRequestBody(json)), result);
        }
    }

    // 人员负荷-填报汇总，info类
    public LiveData<Resource<List<PeopleLessBean>>> getPeopleLessInfo(int current, PeopleLessType type, int start,
                                                                      PeopleLessBean bean, String busiType, String quarter, String year) {
        // Unlike getPeopleLess, this body sends no startTime or endTime, and it adds the
        // institution id taken from the selected row bean.
        MutableLiveData<Resource<List<PeopleLessBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            json.put("currType", type);
            json.put("currDateType", start);
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
            // bean must be non-null; otherwise the catch skips instId and the fields after it, so
            // type, quarter and year would also be missing.
            json.put("instId", bean.getInstId());
            json.put("type", busiType);
            json.put("quarter", quarter);
            json.put("year", year);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only PLAN and INVITE have dedicated detail endpoints. SUM and every other type share
        // getStaffTotalInfo.
        if (type == PeopleLessType.PLAN) {
            return observeGo(getApiService().getHrPlanInfo(GlobalParams.headers, getRequestBody(json)), result);
        } else if (type == PeopleLessType.INVITE) {
            return observeGo(getApiService().getHrFullRateInfo(GlobalParams.headers, getRequestBody(json)), result);
        } else {
            return observeGo(getApiService().getStaffTotalInfo(GlobalParams.headers, getRequestBody(json)), result);
        }
    }

    // 合规-不良详情
    public LiveData<Resource<BadBean>> getBad(int current, int type) {
        MutableLiveData<Resource<BadBean>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            json.put("current", current);
            json.put("size", Constants.PAGE_SIZE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Both branches send the same current/size body. type 0 selects the bad-record endpoint
        // and any other value, for example 1, selects getBreakRule.
        if (type == 0) {
            return observeGo(getApiService().getBad(GlobalParams.headers, getRequestBody(json)), result);
        } else {
            return observeGo(getApiService().getBreakRule(GlobalParams.headers, getRequestBody(json)), result);
        }
    }

    // 周报列表查询
    public LiveData<Resource<List<WeekReportBean>>> getSixWeekReport(Date currentDate) {
        MutableLiveData<Resource<List<WeekReportBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The date is sent as the string StringUtil.getDate produces from the epoch
            // milliseconds, not as a number.
            json.put("date", StringUtil.getDate(currentDate.getTime()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getWeekReport(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 周报内容查询
    public LiveData<Resource<List<WeekReportBean>>> getMoreWeekReport(Date currentDate) {
        MutableLiveData<Resource<List<WeekReportBean>>> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // Same date-only body as getSixWeekReport, sent to the week report content endpoint
            // instead.
            json.put("date", StringUtil.getDate(currentDate.getTime()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().getWeekReportMore(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 周报已读
    public LiveData<Resource> read(String id) {
        MutableLiveData<Resource> result = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        try {
            // The id goes under the key weekllyPublicationId, spelled as written here.
            json.put("weekllyPublicationId", id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return observeGo(getApiService().read(GlobalParams.headers, getRequestBody(json)), result);
    }

    // 获取联系人名录
    public LiveData<Resource<List<ContactBean>>> getContactList(){
        MutableLiveData<Resource<List<ContactBean>>> result = new MutableLiveData<>();
        // Sends an empty JSON object as the body. There is no try block because nothing is put
        // that could throw.
        JSONObject json = new JSONObject();
        return observeGo(getApiService().getContact(GlobalParams.headers, getRequestBody(json)), result);
    }
}
