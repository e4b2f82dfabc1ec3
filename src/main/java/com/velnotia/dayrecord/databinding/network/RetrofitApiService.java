/*
 * Declares, for Retrofit, the HTTP calls the app makes to its back-end services. Each method is
 * one POST whose relative path is joined to the base URL of the Retrofit instance that builds the
 * proxy, and each returns an RxJava Observable of a response envelope. Every method takes a header
 * map as its first argument, so callers put together authentication and other headers for each
 * call; nothing here stores or adds them. Calls marked @FormUrlEncoded turn a field map into form
 * fields, and the rest send a prebuilt okhttp RequestBody unchanged. Three envelope types are
 * used: ResponModel for the edm- and .action paths, FlowResponModel for the crud and workflow
 * paths, and RecruitResponModel for the token exchange.
 */
package com.velnotia.dayrecord.databinding.network;

import com.velnotia.dayrecord.databinding.bean.AdBean;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.ExamBean;
import com.velnotia.dayrecord.databinding.bean.FlowResponModel;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.bean.RecruitResponModel;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.LevelBean;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BadBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeDeptBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BookDepositInfoTypeProvBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.BossDoInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.LossBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.MeetingBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.NotRenewBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleBirthdayBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessFullRate;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessHrPlan;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessStaffTotal;
import com.velnotia.dayrecord.databinding.bean.cockpit.PeopleLessStaffWeekReport;
import com.velnotia.dayrecord.databinding.bean.cockpit.RenewBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderGetBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderNotGetBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TenderedBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TodoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.TodoInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.WeekReportBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;
import com.velnotia.dayrecord.databinding.bean.message.MessageSalarySheet;
import com.velnotia.dayrecord.databinding.bean.mine.AnnuBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RetrofitApiService {

    /**
     * Login and token refresh both decode their payload as UserBean, so code that reads a session
     * from one result can read the other the same way. Credentials or the current token travel in
     * the caller's body and headers.
     */
    @POST("api/login")
    Observable<ResponModel<UserBean>> login(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("api/refreshToken")
    Observable<ResponModel<UserBean>> refreshToken(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The staff lookup decodes into the same UserBean as login, so any staff field the caller
     * needs has to exist on that bean.
     */
    @POST("edm-user/staff/queryStaffBaseByStaffId")
    Observable<ResponModel<UserBean>> getStaffFlowType(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The permission payload is one String, not a structured list, so any splitting into menus or
     * roles happens in the caller.
     */
    @POST("edm-user/sysManage/roleMenuQueryByAuthUserId")
    Observable<ResponModel<String>> getPermission(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * queryProject decodes into a List of ProjectBean. An empty list is a successful answer,
     * because a non-2xx HTTP status reaches the subscriber through onError instead of as a value.
     */
    @POST("edm-sign/project/queryProject")
    Observable<ResponModel<List<ProjectBean>>> getCheckProjectList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The paged project call decodes into a single ProjectBean rather than a list, unlike
     * getCheckProjectList above, so the caller reads the whole page from that one object.
     */
    @POST("edm-sign/project/pageManageProject")
    Observable<ResponModel<ProjectBean>> getLeaderProjectList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-sign/shift/queryShift")
    Observable<ResponModel<List<ShiftBean>>> getShiftList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Clock records for a date come back as a List. As with every call here, an HTTP failure
     * status arrives as onError, while an envelope the server marks as failed still arrives
     * through onNext and has to be checked by the caller.
     */
    @POST("edm-sign/clock/queryClockByDate")
    Observable<ResponModel<List<CheckBean>>> getCheckList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-sign/dayEnd/queryDayEndGroupByShift")
    Observable<ResponModel<List<ProjectCheckBean>>> getProjectCheckList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The answer is an Integer payload, not a boolean, so the caller compares it against the
     * server's codes. A caller that unboxes it to int must check for null first.
     */
    @POST("edm-sign/shiftGroup/isGroupLeader")
    Observable<ResponModel<Integer>> isGroupLeader(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Writes like this one use the raw ResponModel type, so their success payload is untyped.
     * Callers can rely only on the envelope's own fields, not on any data inside it.
     */
    @POST("edm-sign/clock/addClock")
    Observable<ResponModel> addCheck(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Posts to the noneClock path rather than addCheck's clock path. The two Java signatures are
     * identical, so calling the wrong one compiles and quietly reaches the other handler.
     */
    @POST("edm-sign/noneClock/addNoneClock")
    Observable<ResponModel> fillCheck(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-sign/dayEnd/queryMyDayEnd")
    Observable<ResponModel<List<MyCheckBean>>> getMyCheckList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * updateDayEnd is the write paired with queryMyDayEnd above. Its raw envelope reports only
     * success or failure, so the caller refetches the list to see the change.
     */
    @POST("edm-sign/dayEnd/updateDayEnd")
    Observable<ResponModel> annoDayEnd(@HeaderMap Map<String, Object> headers, @Body RequestBody body);


    /**
     * The extra-level data decodes into one LevelBean, not a list.
     */
    @POST("edm-sign/projectExtra/projectRegularExtra")
    Observable<ResponModel<LevelBean>> getLevelList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);


    /**
     * Goes to the edm-project service yet decodes into the same ProjectBean as the edm-sign
     * project calls, so that bean has to fit both responses.
     */
    @POST("edm-project/project/pageProjInfo")
    Observable<ResponModel<ProjectBean>> getProjectList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-sign/dayendapprove/pageDayEndApprove")
    Observable<ResponModel<ApproveBean>> getApproveList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Has the same signature and envelope as getApproveList. Only the path differs, so switching
     * between the two lists needs no change to how the body is built or the result is read.
     */
    @POST("edm-sign/dayendapprove/pageMyDayEndApprove")
    Observable<ResponModel<ApproveBean>> getMyApproveList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Adding and updating an approval both return the raw envelope. The caller gets no
     * server-generated id back through a typed field and has to refetch to see the saved record.
     */
    @POST("edm-sign/dayendapprove/addDayEndApprove")
    Observable<ResponModel> addApprove(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-sign/dayendapprove/updateDayEndApprove")
    Observable<ResponModel> updateApprove(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The transfer is a write with a raw envelope, so a subscriber sees only whether the server
     * accepted it.
     */
    @POST("edm-sign/project/transferProject")
    Observable<ResponModel> transfer(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The upgrade payload is an untyped Map, so callers read fields by string key and cast each
     * value. A key missing from the response yields null from the map rather than an error.
     */
    @POST("edm-parameter/AuAppUpgrade/queryLastAuAppUpgrade")
    Observable<ResponModel<Map<String, Object>>> getUpgradeInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //    *******************编织者***********************

    @FormUrlEncoded
    @POST("bidding-info-app!noAndYesRemind.action")
    Observable<ResponModel<Map<String, Object>>> noAndYesRemind(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * From here to changeProjectType the calls are form-encoded. Each field map entry becomes a
     * URL-encoded form field whose value is the entry's toString. The bidding-info-app,
     * one-source-info-app and tender-info-app groups expose many of the same action method names,
     * so the caller chooses a group by picking between parallel methods, as with noAndYesRemind
     * and this one.
     */
    @FormUrlEncoded
    @POST("one-source-info-app!noAndYesRemind.action")
    Observable<ResponModel<Map<String, Object>>> noAndYesSingleRemind(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * Cancelling a reminder also has one method per group. Calling this one affects only the
     * bidding-info-app path, so the caller must match the group the reminder was set in.
     */
    @FormUrlEncoded
    @POST("bidding-info-app!unRemind.action")
    Observable<ResponModel<Map<String, Object>>> cancelRemind(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!unRemind.action")
    Observable<ResponModel<Map<String, Object>>> cancelSingleRemind(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The update-reminder pair follows the same split as the cancel pair above. The caller's field
     * map decides what changes, because the signature carries no typed parameters.
     */
    @FormUrlEncoded
    @POST("bidding-info-app!updateRemind.action")
    Observable<ResponModel<Map<String, Object>>> updateRemind(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!updateRemind.action")
    Observable<ResponModel<Map<String, Object>>> updateSingleRemind(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * allRead exists only under tender-info-app here; the other two groups have no matching method
     * in this interface.
     */
    @FormUrlEncoded
    @POST("tender-info-app!allRead.action")
    Observable<ResponModel<Map<String, Object>>> allRead(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);


    //    **************资源**********************

    @FormUrlEncoded
    @POST("tender-info-app!getSalesList.action")
    Observable<ResponModel<Map<String, Object>>> getSellers(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * getSellers and this method post to the same action with the same types, so any difference in
     * their results comes only from the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("tender-info-app!getSalesList.action")
    Observable<ResponModel<Map<String, Object>>> getAllSellers(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The tab counts return an untyped Map. The keys the tabs read from depend entirely on the
     * server response and are not checked at compile time.
     */
    @FormUrlEncoded
    @POST("tender-info-app!everySatusNum.action")
    Observable<ResponModel<Map<String, Object>>> getTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The boss count call posts to its own action name. A view that shows both counts needs both
     * requests, and nothing here orders or combines them.
     */
    @FormUrlEncoded
    @POST("tender-info-app!bossAreaAndIndustryNums.action")
    Observable<ResponModel<Map<String, Object>>> getBossTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The assistant, boss and manager tender lists each have their own action, with identical Java
     * signatures. The caller's choice of method, not a parameter, decides which server view is
     * queried.
     */
    @FormUrlEncoded
    @POST("tender-info-app!assistantGetTenderinfo.action")
    Observable<ResponModel<Map<String, Object>>> getHelperTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!showTenInfoToVp.action")
    Observable<ResponModel<Map<String, Object>>> getBossTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!managerSearchAllTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> getManagerTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);


    /**
     * Starts the bidding-info-app copies of the tender-info-app count and list calls. They have
     * the same signatures and untyped Map payloads, so each group's response keys are read by the
     * caller.
     */
    @FormUrlEncoded
    @POST("bidding-info-app!everySatusNum.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bidding-info-app!bossAreaAndIndustryNums.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingBossTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * vpShowTenderInfoNum appears in all three groups: here, in getSingleBossProjectType and in
     * getBossProjectType.
     */
    @FormUrlEncoded
    @POST("bidding-info-app!vpShowTenderInfoNum.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingBossProjectType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bidding-info-app!assistantGetTenderinfo.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingHelperTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The seller list action getSimpleSalesTenderInfo also exists under tender-info-app as
     * getSellerTenderList further down.
     */
    @FormUrlEncoded
    @POST("bidding-info-app!getSimpleSalesTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingSellerTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bidding-info-app!showTenInfoToVp.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingBossTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bidding-info-app!managerSearchAllTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> getBiddingManagerTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);


    /**
     * Starts the one-source-info-app copies of the same count and list calls. They keep the same
     * order and signatures as the bidding block above, so a change to one block usually has a
     * counterpart in the other.
     */
    @FormUrlEncoded
    @POST("one-source-info-app!everySatusNum.action")
    Observable<ResponModel<Map<String, Object>>> getSingleTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!bossAreaAndIndustryNums.action")
    Observable<ResponModel<Map<String, Object>>> getSingleBossTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!vpShowTenderInfoNum.action")
    Observable<ResponModel<Map<String, Object>>> getSingleBossProjectType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!assistantGetTenderinfo.action")
    Observable<ResponModel<Map<String, Object>>> getSingleHelperTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!getSimpleSalesTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> getSingleSellerTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!showTenInfoToVp.action")
    Observable<ResponModel<Map<String, Object>>> getSingleBossTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!managerSearchAllTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> getSingleManagerTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * resetAllocationTenInfo has three entry points: this one, singleChangeDepartment and
     * changeDepartment under tender-info-app.
     */
    @FormUrlEncoded
    @POST("bidding-info-app!resetAllocationTenInfo.action")
    Observable<ResponModel<Map<String, Object>>> biddingChangeDepartment(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!resetAllocationTenInfo.action")
    Observable<ResponModel<Map<String, Object>>> singleChangeDepartment(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The news payload is an untyped Map like the rest of the form calls; the caller reads its
     * keys by name.
     */
    @FormUrlEncoded
    @POST("tender-info-app!newsInform.action")
    Observable<ResponModel<Map<String, Object>>> getNewsInform(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("tender-info-app!reasonList.action")
    Observable<ResponModel<Map<String, Object>>> getReasons(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The sign and refuse actions for sellers and managers are separate paths. The data the caller
     * puts in the map for each action travels as form fields, not JSON.
     */
    @FormUrlEncoded
    @POST("tender-info-app!saveTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> sellerAndManagerSign(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!simpleSalesRefuseTender.action")
    Observable<ResponModel<Map<String, Object>>> sellerAndManagerUnSign(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * helperSign, helperOperation and helperUnSign all post to assistantEditTenderinfo with
     * identical signatures. What each does depends only on the fields the caller supplies.
     */
    @FormUrlEncoded
    @POST("tender-info-app!assistantEditTenderinfo.action")
    Observable<ResponModel<Map<String, Object>>> helperSign(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!assignSales.action")
    Observable<ResponModel<Map<String, Object>>> assignSales(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!assistantEditTenderinfo.action")
    Observable<ResponModel<Map<String, Object>>> helperOperation(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * This is the third alias of assistantEditTenderinfo. Changing that path means changing all
     * three methods, or they will reach different actions.
     */
    @FormUrlEncoded
    @POST("tender-info-app!assistantEditTenderinfo.action")
    Observable<ResponModel<Map<String, Object>>> helperUnSign(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * tender-info-app counterpart of getBiddingSellerTenderList and getSingleSellerTenderList.
     */
    @FormUrlEncoded
    @POST("tender-info-app!getSimpleSalesTenderInfo.action")
    Observable<ResponModel<Map<String, Object>>> getSellerTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * Posts to a separate status-show action next to getSellerTenderList, so the list and its
     * status data are two requests the caller runs and combines.
     */
    @FormUrlEncoded
    @POST("tender-info-app!getSimpleSalesTenderInfoStatusShow.action")
    Observable<ResponModel<Map<String, Object>>> getSellerData(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The department list comes back as an untyped Map. Callers that fill pickers from it depend
     * on response keys not checked here.
     */
    @FormUrlEncoded
    @POST("tender-info-app!selectOrganArea.action")
    Observable<ResponModel<Map<String, Object>>> getDepartmentList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * Returns the user's type as part of a Map. Callers that branch on it cast the value
     * themselves, since the payload gives no typed field.
     */
    @FormUrlEncoded
    @POST("tender-info-app!capacity.action")
    Observable<ResponModel<Map<String, Object>>> getUserType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!allTenderList.action")
    Observable<ResponModel<Map<String, Object>>> getAllTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * Confirm is a write but returns a Map envelope like the reads, so callers can read data the
     * server sends back after confirming.
     */
    @FormUrlEncoded
    @POST("tender-info-app!allConfirmed.action")
    Observable<ResponModel<Map<String, Object>>> sellerConfirm(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!showRed.action")
    Observable<ResponModel<Map<String, Object>>> showRed(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The boss to-do list uses the getRegionManagerRefuseInfo action, so the method name and the
     * path describe different things; change either with care.
     */
    @FormUrlEncoded
    @POST("tender-info-app!getRegionManagerRefuseInfo.action")
    Observable<ResponModel<Map<String, Object>>> getBossTodoTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!bossXiuzhengShow.action")
    Observable<ResponModel<Map<String, Object>>> getBossChangeReasonTenderList(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The change-reason count uses its own action, separate from getBossTabNum, so the two tab
     * sets are fetched separately.
     */
    @FormUrlEncoded
    @POST("tender-info-app!shiBossAreaAndIndustry.action")
    Observable<ResponModel<Map<String, Object>>> getBossChangeReasonTabNum(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * getBossChangeReasonProjectType and getSellerChangeReasonData both post to aumentReason with
     * the same types. They are interchangeable at runtime, and only the caller's fields set them
     * apart.
     */
    @FormUrlEncoded
    @POST("tender-info-app!aumentReason.action")
    Observable<ResponModel<Map<String, Object>>> getBossChangeReasonProjectType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!sellerTodoList.action")
    Observable<ResponModel<Map<String, Object>>> getSellerProjectType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!vpShowTenderInfoNum.action")
    Observable<ResponModel<Map<String, Object>>> getBossProjectType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!aumentReason.action")
    Observable<ResponModel<Map<String, Object>>> getSellerChangeReasonData(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The manager batch refusal posts its form fields once. A batch of several items is packed
     * into that one map by the caller.
     */
    @FormUrlEncoded
    @POST("tender-info-app!managerRefuseTenderBatch.action")
    Observable<ResponModel<Map<String, Object>>> managerOperation(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * tenderInfoReject has one method per group, here and in the two that follow, and each reaches
     * only its own group's action.
     */
    @FormUrlEncoded
    @POST("tender-info-app!tenderInfoReject.action")
    Observable<ResponModel<Map<String, Object>>> bossOperate(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bidding-info-app!tenderInfoReject.action")
    Observable<ResponModel<Map<String, Object>>> bossBiddingOperate(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("one-source-info-app!tenderInfoReject.action")
    Observable<ResponModel<Map<String, Object>>> bossSingleOperate(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tender-info-app!consultBigBoss.action")
    Observable<ResponModel<Map<String, Object>>> askFei(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * The tender-info-app member of the three resetAllocationTenInfo methods.
     */
    @FormUrlEncoded
    @POST("tender-info-app!resetAllocationTenInfo.action")
    Observable<ResponModel<Map<String, Object>>> changeDepartment(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    /**
     * Changing a project type returns a Map envelope. Callers refresh any counts they show, as
     * nothing here does it for them.
     */
    @FormUrlEncoded
    @POST("tender-info-app!changeProjectType.action")
    Observable<ResponModel<Map<String, Object>>> changeProjectType(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> map);

    //    **********flow*************
    @POST("crud/query")
    Observable<FlowResponModel<List<FlowBean>>> getFlowTodo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * getFlowTodo above and this method both post to crud/query with the same body type. The body
     * decides what the server returns, while the return type only decides how it is decoded: a
     * List of FlowBean there, a List of raw Maps here. A body built for one should go through the
     * matching method.
     */
    @POST("crud/query")
    Observable<FlowResponModel<List<Map<String, Object>>>> getFlowInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The crud and workflow paths have no service prefix, unlike the edm- paths, so they resolve
     * against whatever base URL the Retrofit instance has. They decode into FlowResponModel, not
     * ResponModel.
     */
    @POST("crud/save")
    Observable<FlowResponModel<Map<String, Object>>> saveFlowInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Starting a process returns a Map payload. Nothing in this interface links it to a preceding
     * saveFlowInfo, so the caller orders the two calls.
     */
    @POST("workflow/startProcessInstSyn")
    Observable<FlowResponModel<Map<String, Object>>> startFlow(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Revoking returns a raw FlowResponModel, so only the envelope is reported back.
     */
    @POST("workflow/cancelProcessInst")
    Observable<FlowResponModel> revokeFlow(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Adds a user to a project through the edm-user service; it is a write with a raw envelope,
     * like the other updates.
     */
    @POST("edm-user/projPersAtte/entryProject")
    Observable<ResponModel> addUser(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //***************联系人(通讯录)接口*****************
    @POST("edm-user/userManage/queryAllUsersInstNamesEtc")
    Observable<ResponModel<List<ContactBean>>> getContact(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * getContact above decodes into a List of ContactBean, while this paged call and
     * queryStaffById decode into a single ContactBean. The same bean type covers both shapes.
     */
    @POST("edm-user/sysManage/userManageQueryPage")
    Observable<ResponModel<ContactBean>> getAllStaffList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/sysManage/queryStaffById")
    Observable<ResponModel<ContactBean>> getStaffList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //***************记事本接口*****************
    @POST("edm-user/meetting/waittingQuery")
    Observable<ResponModel<List<MeetingBean>>> getMeeting(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Updating a meeting returns only the raw envelope; getMeeting has to be called again to see
     * the change.
     */
    @POST("edm-user/meetting/updateBySeqNo")
    Observable<ResponModel> changeMeeting(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The aggregated data decodes into one AdBean from the edm-permission service.
     */
    @POST("edm-permission/my/aggregation")
    Observable<ResponModel<AdBean>> getAd(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-customer/perscust/searchperinfo")
    Observable<ResponModel<CoreInfoBean>> getCoreInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The first and second queries decode into different types, one DataSumBean and a List of
     * DataSumInfoBean. In the HR pairs further down, both levels decode into the same bean type.
     */
    @POST("edm-project/operateData/firstQuery")
    Observable<ResponModel<DataSumBean>> getDataSum(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/operateData/secondQuery")
    Observable<ResponModel<List<DataSumInfoBean>>> getDataSumInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/winProject/query")
    Observable<ResponModel<List<TenderedBean>>> getTendered(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The won-project queries split across paths: winProject returns a List of TenderedBean, and
     * tswkWinProject returns one TenderGetBean.
     */
    @POST("edm-project/tswkWinProject/query")
    Observable<ResponModel<TenderGetBean>> getTenderGet(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/unsignStockProj/queryOtherProj")
    Observable<ResponModel<TenderNotGetBean>> getTenderNotGet(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/eveReport/query")
    Observable<ResponModel<BadBean>> getBad(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/needSuppBidProj/query")
    Observable<ResponModel<TenderBean>> getToTender(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Loss items come back as a plain List, not a paged bean.
     */
    @POST("edm-project/lossItem/query")
    Observable<ResponModel<List<LossBean>>> getLoss(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/unsignStockProj/query")
    Observable<ResponModel<NotRenewBean>> getNotRenew(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Posts to the same queryOtherProj path as getTenderNotGet. The same response is decoded as
     * RenewBean or TenderNotGetBean depending on which method the caller uses.
     */
    @POST("edm-project/unsignStockProj/queryOtherProj")
    Observable<ResponModel<RenewBean>> getRenew(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The deposit calls come in a top-level list plus department and province branches. Each
     * branch has a type query and a Busi query, and both Busi queries decode into
     * BookDepositInfoBean.
     */
    @POST("edm-project/accountDeposit/query")
    Observable<ResponModel<List<BookDepositBean>>> getBookDeposit(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/accountDeposit/queryDept")
    Observable<ResponModel<List<BookDepositInfoTypeDeptBean>>> getBookDepositInfoTypeDept(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/accountDeposit/queryDeptBusi")
    Observable<ResponModel<List<BookDepositInfoBean>>> getBookDepositInfoDept(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/accountDeposit/queryProv")
    Observable<ResponModel<List<BookDepositInfoTypeProvBean>>> getBookDepositInfoTypeProv(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-project/accountDeposit/queryProvBusi")
    Observable<ResponModel<List<BookDepositInfoBean>>> getBookDepositInfoProv(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/assignCoordinate/queryMobCoordinate")
    Observable<ResponModel<List<TodoBean>>> getTodo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/assignCoordinate/queryPage")
    Observable<ResponModel<BossDoBean>> getBossDo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-customer/instcust/queryVipInstCust")
    Observable<ResponModel<List<CoreBean>>> getCore(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The punishment page decodes into BadBean, the same type getBad uses for eveReport/query, so
     * that bean has to fit both responses.
     */
    @POST("edm-cockpit/punishment/cockpit/page")
    Observable<ResponModel<BadBean>> getBreakRule(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * From here to getStaffTotalInfo, each firstQuery and secondQuery pair decodes into the same
     * list element type. The two levels therefore share one bean, and fields unused at a level are
     * left empty by the server.
     */
    @POST("edm-cockpit/hrFullRate/firstQuery")
    Observable<ResponModel<List<PeopleLessFullRate>>> getHrFullRate(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/hrFullRate/secondQuery")
    Observable<ResponModel<List<PeopleLessFullRate>>> getHrFullRateInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/hrPlan/firstQuery")
    Observable<ResponModel<List<PeopleLessHrPlan>>> getHrPlan(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/hrPlan/secondQuery")
    Observable<ResponModel<List<PeopleLessHrPlan>>> getHrPlanInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/hrStaffTotal/firstQuery")
    Observable<ResponModel<List<PeopleLessStaffTotal>>> getStaffTotal(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/hrStaffTotal/secondQuery")
    Observable<ResponModel<List<PeopleLessStaffTotal>>> getStaffTotalInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The weekly staff totals have a single query and no second level.
     */
    @POST("edm-cockpit/hrStaffWeekTotal/query")
    Observable<ResponModel<List<PeopleLessStaffWeekReport>>> getStaffWeekReport(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Closing and deleting an assignment both return raw envelopes. Callers reload getBossDo to
     * reflect either change.
     */
    @POST("edm-cockpit/assignCoordinate/closedLeaderAssign")
    Observable<ResponModel> clossBossDo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-cockpit/assignCoordinate/delete")
    Observable<ResponModel> deleteBossDo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("customer/login")
    Observable<ResponModel<TodoInfoBean>> getTodoInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("customer/login")
    Observable<ResponModel<BossDoInfoBean>> getBossDoInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Birthdays come back as a List from the edm-user service, separate from the cockpit service
     * used above.
     */
    @POST("edm-user/staff/getCoreStaffBirthdayMobile")
    Observable<ResponModel<List<PeopleBirthdayBean>>> getPeopleBirthday(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The user's own info is an untyped Map, read by key like the upgrade info.
     */
    @POST("edm-user/my/ex")
    Observable<ResponModel<Map<String, Object>>> myInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //    ****************工作周记**********************
    @POST("edm-user/weeklly/page")
    Observable<ResponModel<HomeWeekReportBean>> getMyWeekReportList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The four week-report calls here decode into HomeWeekReportBean, covering list pages and
     * single reports alike. The template download returns a String, and the two calls after it
     * return a List of WeekReportBean.
     */
    @POST("edm-user/weeklly/findById")
    Observable<ResponModel<HomeWeekReportBean>> getMyWeekReportInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/weeklly/mailBoxPage")
    Observable<ResponModel<HomeWeekReportBean>> getWeekReportList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/weeklly/detail")
    Observable<ResponModel<HomeWeekReportBean>> getWeekReportInfo(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/weeklly/downloadTemplates")
    Observable<ResponModel<String>> getWeekReportFile(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/weeklly/sendToPresident")
    Observable<ResponModel<List<WeekReportBean>>> getWeekReportMore(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/weeklly/sixCoreUser")
    Observable<ResponModel<List<WeekReportBean>>> getWeekReport(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * setWeekReportRead and read post to the same path with identical signatures, so either marks
     * a report read. A change to that path must be made in both.
     */
    @POST("edm-user/weeklly/changeReadStatusById")
    Observable<ResponModel> setWeekReportRead(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("edm-user/weeklly/changeReadStatusById")
    Observable<ResponModel> read(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //    ********工资条********
    @POST("edm-staff/payroll/pageMyPayrollSlip")
    Observable<ResponModel<MessageBean>> getSalarySheetMessageList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * The payslip list decodes into MessageBean, and the single payslip decodes into
     * MessageSalarySheet.
     */
    @POST("edm-staff/payroll/getMyPayrollSlipById")
    Observable<ResponModel<MessageSalarySheet>> getSalarySheet(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //    *********更改密码******
    @POST("edm-auth/api/resetPassword")
    Observable<ResponModel> changePassword(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Annual leave comes back as a List of AnnuBean from the edm-sign service.
     */
    @POST("edm-sign/holidayMgmt/annuLeaveList")
    Observable<ResponModel<List<AnnuBean>>> getAnnuList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //***************流程委托****************
    @POST("flow-dio/workflowAgent/pageAgent")
    Observable<ResponModel<FlowAgentBean>> getAgent(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    /**
     * Save, update and delete for agents all return raw envelopes. After any of them, getAgent is
     * the way to see the current state.
     */
    @POST("flow-dio/workflowAgent/saveAgent")
    Observable<ResponModel> addAgent(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("flow-dio/workflowAgent/updateAgent")
    Observable<ResponModel> editAgent(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("flow-dio/workflowAgent/deleteAgent")
    Observable<ResponModel> deleteAgent(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

    //招聘
    @POST("auth/changeToken")
    Observable<RecruitResponModel<Map<String, Object>>> recruitLogin(@HeaderMap Map<String, Object> headers, @Body RequestBody body);

//    考试
    @POST("edm-training/exam/myExamPage")
    Observable<ResponModel<ExamBean>>getExamList(@HeaderMap Map<String, Object> headers, @Body RequestBody body);
}
