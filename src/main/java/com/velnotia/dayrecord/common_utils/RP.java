/*
 * Holds the app's shared global state as static fields grouped in nested classes. It also supplies
 * a helper that Base64-encodes request parameters. init() copies the logged-in user's profile from
 * NKApplication's spUserInfo preferences into user_info's fields. Screens then read and change
 * those fields, and user_info.save() writes them back together with the GlobalParams.user tokens;
 * remove() clears both memory and storage. The first-run flag lives in a separate preferences file
 * (spFirstInApp) handled by settings. The urls, local_info and pro_weekly strings are computed
 * once, the first time each class is touched, partly from base URLs that NKApplication returns, so
 * NKApplication must be ready before any of them is first used.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.databinding.common.GlobalParams;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RP {
    /**
     * Created eagerly, and the constructor is private, but every member of RP is static, so this
     * instance carries no state of its own.
     */
    static RP minstance = new RP();

    private RP() {

    }

    // 初始化数据
    public static void init() {
        // Only user_info is restored here; settings keeps its default isFirstRun = true until
        // settings.load() is called on its own.
        user_info.load();
    }

    //获取版本号
    public static int getVersionCode() {
        // Reads the versionCode of the app's own package through the application context reached
        // via NKApplication.
        try {
            Context context = NKApplication.getInstance().getApplication().getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as NameNotFoundException or a NullPointerException while
            // NKApplication is not yet set up, is printed and reported as version 1 rather than
            // thrown.
            return 1;
        }
    }

    public static String getVersionName() {
        // Same lookup as getVersionCode(), but returns versionName; on any exception it returns an
        // empty string, so callers get "" rather than an exception.
        try {
            Context context = NKApplication.getInstance().getApplication().getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Two plain status string constants; nothing in this class reads them.
     */
    public static class Message {
        public static final String SUCCESS = "success";
        public static final String ERROR = "error";
    }

    // 程序设置参数
    public static class settings {
        /**
         * The first-run flag is stored in spFirstInApp, a different preferences file from
         * spUserInfo, so user_info.remove(), which clears spUserInfo, does not reset it.
         */
        public static final String key_isFirstRun = "key_isFirstRun";
        public static boolean isFirstRun = true;

        public static void load() {
            SharedPreferences userspf = NKApplication.getInstance().spFirstInApp;
            // A missing key reads as true, so a fresh install counts as a first run until save()
            // has stored false.
            isFirstRun = userspf.getBoolean(key_isFirstRun, true);
        }

        public static void save() {
            SharedPreferences.Editor editor = NKApplication.getInstance().spFirstInApp.edit();
            editor.putBoolean(key_isFirstRun, isFirstRun);
            // commit() writes synchronously, so the flag is on disk when save() returns; its
            // boolean result is ignored.
            editor.commit();
        }
    }

    // 用户信息
    public static class user_info {
        /**
         * In-memory copy of the logged-in user's profile. load() fills these from spUserInfo and
         * save() writes them back, so a change survives a process restart only if save() runs
         * after it.
         */
        public static boolean hadlogin;
        public static String session;
        public static String inst_id;
        public static String inst_name;
        public static String user_name;
        public static String user_name2;
        public static String password;
        public static String user_id;
        public static String user_objName;
        public static String user_code;
        public static String user_phone;
        public static String user_email;
        public static String funs;
        public static String AllInfo;
        public static String headUrl;
        public static boolean re_arrange;

        public static int user_type; //0表示项目经理，1表示建设部人员
        public static String submit_url;
        public static String upload_url;
        public static String seclevel;
        public static String permissions;
        public static final String key_user_info = "edm_user_info";
        public static final String key_hadlogin = "key_hadlogin";
        public static final String key_session = "key_session";
        public static final String key_inst_id = "key_inst_id";
        public static final String key_inst_name = "key_inst_name";
        public static final String key_user_name = "key_user_name";
        public static final String key_user_name2 = "key_user_name2";
        public static final String key_password = "key_password";
        public static final String key_user_id = "key_user_id";
        public static final String key_email = "key_email";
        public static final String key_phone = "key_phone";
        public static final String key_funs = "key_funs";
        public static final String key_AllInfo = "key_AllInfo";
        public static final String key_headUrl = "key_headUrl";
        public static final String key_user_type = "key_user_type";
        public static final String key_user_level = "key_user_level";
        public static final String key_user_permissions = "key_user_permissions";
        public static final String key_submit_url = "key_submitUrl";
        public static final String key_upload_url = "key_uploadUrl";
        public static final String key_office_session = "key_office_session";

        // 检查模版id与检查模版名
        public static String chenckingTemplateNo = "";
        /**
         * These three template id/name pairs live only in memory: load() and save() never touch
         * them, so they start as "" after every restart and resetUserInfo() sets them back to "".
         */
        public static String checkingTemplateName = ""; // 大项目用
        public static String chenckingTemplateNo2 = "";
        public static String checkingTemplateName2 = ""; //中项目用
        public static String chenckingTemplateNo3 = "";
        public static String checkingTemplateName3 = ""; // 小项目用

        public static final String key_rememberPassword = "key_rememberPassword";
        /**
         * Persisted under key_rememberPassword; resetUserInfo() leaves it unchanged, while
         * remove() erases the stored copy.
         */
        public static boolean rememberPassword;

        public static void load() {
            // Missing string keys read as "", the user type as 0 and hadlogin as false, so a fresh
            // install loads an empty, logged-out profile rather than nulls.
            SharedPreferences userspf = NKApplication.getInstance().spUserInfo;
            hadlogin = userspf.getBoolean(key_hadlogin, false);
            session = userspf.getString(key_session, "");
            user_name = userspf.getString(key_user_name, "");
            user_id = userspf.getString(key_user_id, "");
            inst_id = userspf.getString(key_inst_id, "");
            inst_name = userspf.getString(key_inst_name, "");
            user_name2 = userspf.getString(key_user_name2, "");
            user_type = userspf.getInt(key_user_type, 0);
            password = userspf.getString(key_password, "");
            user_phone = userspf.getString(key_phone, "");
            user_email = userspf.getString(key_email, "");
            funs = userspf.getString(key_funs, "");
            headUrl = userspf.getString(key_headUrl, "");
            AllInfo = userspf.getString(key_AllInfo, "");
            AllInfo = userspf.getString(key_AllInfo, "");
            submit_url = userspf.getString(key_submit_url, "");
            upload_url = userspf.getString(key_upload_url, "");
            seclevel = userspf.getString(key_user_level, "");
            // The default here is "{}" rather than "", matching resetUserInfo(), so permissions
            // never starts out as an empty string.
            permissions = userspf.getString(key_user_permissions, "{}");
            // server_info.update_type is stored in the user preferences file, not a separate one,
            // so it is restored and cleared along with the user profile.
            server_info.update_type = userspf.getString(server_info.key_update_type, "");
            rememberPassword = userspf.getBoolean(key_rememberPassword, false);

            // The tokens use the literal keys "token", "refresh_token" and "expiration", which
            // must match the keys save() writes; expiration defaults to 0 when absent.
            GlobalParams.user.setAccessToken(userspf.getString("token", ""));
            GlobalParams.user.setRefreshToken(userspf.getString("refresh_token", ""));
            GlobalParams.user.setExpiration(userspf.getLong("expiration", 0));
        }

        /**
         * The three arguments overwrite user_name, password and user_name2; every other value is
         * written from its current static field. Fields such as session, user_id or hadlogin must
         * therefore be set before this call, or their old values are stored again.
         */
        public static void save(String username, String password, String username2) {
            NLog.i("login save username:" + username);
            SharedPreferences.Editor editor = NKApplication.getInstance().spUserInfo.edit();
            user_name = username;
            user_name2 = username2;
            // Qualified with the class name because the parameter `password` hides the field; a
            // bare assignment would only reassign the parameter.
            user_info.password = password;

            // hadlogin is stored as it currently is; save() never sets it to true itself.
            editor.putBoolean(key_hadlogin, hadlogin);
            // A null field passed to putString removes that key, and load() then reads it back as
            // "", so null values do not survive a save/load round trip.
            editor.putString(key_user_name, user_name);
            editor.putString(key_session, session);
            editor.putString(key_user_id, user_id);
            editor.putString(key_inst_id, inst_id);
            editor.putString(key_inst_name, inst_name);
            editor.putString(key_user_name2, user_name2);
            editor.putString(key_email, user_email);
            editor.putString(key_phone, user_phone);
            editor.putString(key_funs, funs);
            editor.putString(key_AllInfo, AllInfo);
            editor.putString(key_headUrl, headUrl);
            editor.putString(key_password, user_info.password);
            editor.putString(key_upload_url, upload_url);
            editor.putString(key_submit_url, submit_url);
            editor.putString(server_info.key_update_type, server_info.update_type);
            editor.putBoolean(key_rememberPassword, rememberPassword);
            editor.putInt(key_user_type, user_type);
            editor.putString(key_user_level, seclevel);
            editor.putString(key_user_permissions, permissions);

            // The tokens come from GlobalParams.user rather than from fields here, so this saves
            // whatever token state is current at the time of the call.
            editor.putString("token", GlobalParams.user.getAccessToken());
            editor.putString("refresh_token", GlobalParams.user.getRefreshToken());
            editor.putLong("expiration", GlobalParams.user.getExpiration());

            // All the puts above land in one synchronous commit, so storage never holds a mix of
            // old and new profile values from this call.
            editor.commit();
        }

        /**
         * Writes any string key into the same spUserInfo file as the profile keys. Passing one of
         * the key_ constants here overwrites that profile value, and remove() also erases every
         * entry written this way. The value is written to the log in full.
         */
        public static void savaKeyValue(String key, String value) {
            NLog.i("RP:savaKeyValue key:" + key + ";value:" + value);
            SharedPreferences.Editor editor = NKApplication.getInstance().spUserInfo.edit();
            editor.putString(key, value);
            editor.commit();
        }

        /**
         * Returns "" for a missing key. SharedPreferences.getString throws ClassCastException if
         * the key holds a non-string, such as key_hadlogin or key_user_type.
         */
        public static String getValueByKey(String key) {
            SharedPreferences userspf = NKApplication.getInstance().spUserInfo;
            return userspf.getString(key, "");
        }

        public static void removeValue(String key) {
            SharedPreferences userspf = NKApplication.getInstance().spUserInfo;
            // The key is overwritten with "" rather than removed, and the write is skipped when
            // the stored value is already empty or absent. Either way, getValueByKey() afterwards
            // returns "".
            if (!TextUtils.isEmpty(userspf.getString(key, ""))) {
                SharedPreferences.Editor editor = userspf.edit();
                editor.putString(key, "");
                editor.commit();
            }
        }

        /**
         * Clears in-memory fields only; nothing is written to storage. user_name, password,
         * user_id, inst_id, inst_name, seclevel, rememberPassword and the GlobalParams tokens keep
         * their values.
         */
        public static void resetUserInfo() {
            hadlogin = false;
            session = "";
            user_type = 0;
            user_name2 = "";
            user_phone = "";
            user_email = "";
            funs = "";
            headUrl = "";
            AllInfo = "";
            AllInfo = "";
            submit_url = "";
            upload_url = "";
            permissions = "{}";
            server_info.update_type = "";
            chenckingTemplateNo = "";
            chenckingTemplateNo2 = "";
            chenckingTemplateNo3 = "";
            checkingTemplateName = "";
            checkingTemplateName2 = "";
            checkingTemplateName3 = "";
        }

        /**
         * Resets memory first, then clears every key in spUserInfo, including tokens,
         * rememberPassword and entries made through savaKeyValue(). The fields that
         * resetUserInfo() leaves alone keep their old values in memory until the next load().
         * spFirstInApp is not touched.
         */
        public static void remove() {
            resetUserInfo();
            SharedPreferences.Editor editor = NKApplication.getInstance().spUserInfo.edit();
            editor.clear();
            editor.commit();
        }
    }

    // 服务端信息
    public static class server_info {
        /**
         * Of these fields, only update_type is stored, through user_info.load() and save() under
         * key_update_type; the others exist only in memory.
         */
        public static String version;
        public static String update_url;
        public static String update_type;
        public static String headUrl;
        public static String AllInfo;
        public static String funs;
        public static final String key_update_type = "key_update_type";
    }

    // 服务端url
    public static class urls {
        /**
         * Every constant below is computed once, when urls is first accessed. A base URL that
         * NKApplication returns differently later has no effect on them.
         */
        public static final String host = NKApplication.getInstance().getBaseUrl();
        /**
         * The path is appended with no separator, so getBaseUrl() must end with "/" for paths like
         * "login_login" to join correctly.
         */
        public static final String url_login = RP.urls.host + "login_login";
        public static final String host_icon = "http://oa.company.example/";
        public static final String url_dayrecord_list = RP.urls.host + "mobileLog!query.do";
        public static final String url_weekrecord_list = RP.urls.host + "proLog/projectLogListWeek";
        public static final String url_dayrecord_commit = RP.urls.host + "proLog/mobileSaveLogs";
        public static final String url_dayrecord_approve_user_list = RP.urls.host + "proLog!mobileStaffNoApproval.do";
        public static final String url_dayrecord_approve_list_oneuser = RP.urls.host + "proLog!approveListWeek.do";
        public static final String url_dayrecord_approve_oneuser_all = RP.urls.host + "proLog!approvalByStaffAndDate.do";
        public static final String url_dayrecord_approve_oneuser_sayno = RP.urls.host + "proLog!mobileApprovalSome.do";
        public static final String url_dayrecord_approve_users = RP.urls.host + "proLog!mobileStaffsApprovalAll.do";
        public static final String url_pflog_list = RP.urls.host + "actionMobilePlatWeek!queryPmLogByDate.do";
        public static final String url_pflog_save = RP.urls.host + "actionMobilePlatWeek!savePlatWeek.do";
        public static final String url_departlog_list = RP.urls.host + "actionMobilePlatWeek!queryWeekByDept.do";
        public static final String url_income_list = RP.urls.host + "itoConfirmationFormobile!mobileItoConfirmationAll.do";
        public static final String url_income_detail_picture = RP.urls.host + "actionItoConfirmation!showPicture.do";
        public static final String url_income_new_list = RP.urls.host + "itoConfirmationAddFormobile!projectListIto.do";
        public static final String url_income_approve_list = RP.urls.host + "incomeMobile/mobileQueryApprovalIncome";
        public static final String url_income_approve_operation = RP.urls.host + "incomeMobile/sendOrBackUpdateStatus";
        public static final String url_income_del = RP.urls.host + "actionItoConfirmation!delpaymentConfirmation.do";
        public static final String url_income_new_save = RP.urls.host + "actionItoConfirmation!improveIncomeForMoblie.do";
        public static final String url_income_new_upload = RP.urls.host + "actionItoConfirmation!uploadSureFile.do";
        public static final String url_getappversion_new = "https://app.company.example:8090/app/checkUpdate/APP_ID_PLACEHOLDER";
        public static final String url_sz_msg_push_updateAll_new = "http://appsms.i.company.example/nk-mis/appmobileinfo/cispUpdateAllInfoAction";
        public static final String url_sz_msg_push_query_new = "http://appsms.i.company.example/nk-mis/appmobileinfo/listForApp";
        public static final String url_sz_msg_push_info_new = "http://appsms.i.company.example/nk-mis/appmobileinfo/appRemindInfoById";
        public static final String url_sz_msg_push_deleteAll_new = "http://appsms.i.company.example/nk-mis/appmobileinfo/deleteByUuid";
        /**
         * Every url_sz_ constant built on this appends an action name as the value of the `to`
         * query parameter. For example, url_sz_pm becomes the SZ base URL +
         * "mobile-base.action?to=cispQueryProjectListAction".
         */
        public static final String host_sz_new = NKApplication.getInstance().getSZBaseUrl() + "mobile-base.action?to=";
        /**
         * The SZ base URL on its own, without the action prefix.
         */
        public static final String host_pic_new = NKApplication.getInstance().getSZBaseUrl();
        public static final String url_sz_pm = host_sz_new + "cispQueryProjectListAction";
        public static final String url_sz_pm_detail = host_sz_new + "cispQueryProjectDetailInfoAction";
        public static final String url_sz_check_templatelist = host_sz_new + "cispQueryCheckTemplateListAction";
        public static final String url_sz_add_template = host_sz_new + "cispAddTemplateListAction";
        public static final String url_sz_update_template = host_sz_new + "cispUpdateTemplateListAction";
        public static final String url_sz_delete_template = host_sz_new + "cispDeleteCheckTemplateAction";
        public static final String url_sz_add_wifi = host_sz_new + "cispAddOfficeWifiAction";
        public static final String url_sz_delete_wifi = host_sz_new + "cispDeleteOfficeWifiAction";
        public static final String url_sz_add_Project_Info = host_sz_new + "cispAddProjectInfoAction";
        public static final String url_sz_add_group = host_sz_new + "cispaddgroupAction";
        public static final String url_sz_add_high_group = host_sz_new + "cispAddAdvanceGroupInfoAction";
        public static final String url_sz_check_employee = host_sz_new + "cispQueryCheckEmployeeAction";
        public static final String url_sz_query_employee = host_sz_new + "cispQueryEmployeeByName";
        public static final String url_sz_query_by_dept = host_sz_new + "cispQuerydeptNameAction";
        public static final String url_sz_delete_employee = host_sz_new + "cispDeleteEmployeeAction";
        public static final String url_sz_addemployeeinfo = host_sz_new + "cispAddEmployeeInfoAction";
        public static final String url_sz_moveemployee = host_sz_new + "cispMoveEmployeeAction";
        public static final String url_sz_setleader = host_sz_new + "cispSetLeaderAction";
        public static final String url_sz_delgroup = host_sz_new + "cispDeleteGroupAction";
        public static final String url_sz_save_advance_person = host_sz_new + "cispSaveAdvanceGroupInfoAction";
        public static final String url_sz_employee_pi = host_sz_new + "cispQueryEmployeeByProjectInfoAction";
        public static final String url_sz_pi_by_employee = host_sz_new + "cispQueryProjectInfoByEmployeeAction";
        public static final String url_sz_punch_check_over_time = host_sz_new + "cispPunchCardOvertimeAction";

        public static final String url_sz_insert_punch = host_sz_new + "cispInsertPunchCardInfoAction";
        public static final String url_sz_insert_bao_punchs = host_sz_new + "cispInsertBaoPunchCardInfoAction";
        public static final String url_sz_bao_punch_check_over_time = host_sz_new + "cispOverTimeBaoPunchCardInfoAction";
        public static final String url_sz_insert_bao_punch = host_sz_new + "cispInsertAloneBaoPunchCardInfoAction";

        public static final String url_sz_query_punch_details = host_sz_new + "cispQueryCheckDetailInfoAction";
        public static final String url_sz_query_check_detail = host_sz_new + "cispQueryCheckDetailInfoAction";
        public static final String url_sz_query_error_check = host_sz_new + "cispAttendanceListAction";
        /**
         * A few action names carry a ".json" suffix and most do not; each string is sent exactly
         * as written.
         */
        public static final String url_sz_back_check = host_sz_new + "cispBackCheckAction.json";
        public static final String url_sz_all_audit = host_sz_new + "cispCheckPunchCardInfoAction";
        public static final String url_sz_insert_outer_punch = host_sz_new + "cispInsertOuterPunchAction";
        public static final String url_sz_query_my_card = host_sz_new + "cispQueryMyPunchCardInfoAction.json";
        public static final String url_sz_up_card = host_sz_new + "cispUpdateMyPunchCardInfoAction";
        public static final String url_sz_insert_add_pc = host_sz_new + "cispInsertAddPunchCardInfoAction";
        public static final String url_sz_query_attendance = host_sz_new + "cispQueryAttendanceByEmployeeAction";
        public static final String url_sz_query_normal_card_list = host_sz_new + "cispQueryNormalCardListAction";
        public static final String url_sz_query_employee_tempate_info = host_sz_new + "cispQueryempolyeeTemplateInfoAction";
        public static final String url_sz_save_employee = host_sz_new + "cispUpdateEmployeeInfoAction";
        public static final String url_sz_caner_leader = host_sz_new + "cispCanelGroupLeaderAction";
        public static final String url_sz_query_p = host_sz_new + "cispQueryProjectNoAction";

        public static final String url_sz_query_attendance_ri = host_sz_new + "cispQueryAttendanceByManagerAction";
        public static final String url_sz_peroson_add_code = host_sz_new + "cispPersonAddProjectAction";

        public static final String url_getappversion = host_sz_new + "cispQueryVersion";
        //获取信息
        public static final String url_getshowad = host_sz_new + "cispQueryHtmlAction";


        public static final String url_sz_myPerformance_list = host_sz_new + "cispQueryMyPerformanceAction.json";
        public static final String url_sz_myPerformance_detail = host_sz_new + "cispQueryPerScoreDetailAction.json";
        public static final String url_sz_performance_score = host_sz_new + "cispQueryPerformanceAction.json";
        public static final String url_sz_savePerformance = host_sz_new + "cispSavePerformanceAction.json";
        public static final String url_sz_audit = host_sz_new + "cispCheckIsApprovedAction.json";
        public static final String url_sz_saveAllScore = host_sz_new + "cispSaveAllformanceAction.json";
        public static final String url_sz_saveAllAudit = host_sz_new + "cispCheckAllApprovedAction.json";
        //备忘录提醒
        public static final String url_sz_msg_push_save = host_sz_new + "saveAppInfoAction";
        public static final String url_sz_msg_push_query = host_sz_new + "cispQueryInfoAction";
        public static final String url_sz_msg_push_update = host_sz_new + "cispUpdateInfoAction";
        public static final String url_sz_msg_push_delete = host_sz_new + "cispDeleteInfoAction";
        public static final String url_sz_msg_push_deleteAll = host_sz_new + "cispDeleteAllInfoAction";
        public static final String url_sz_msg_push_updateAll = host_sz_new + "cispUpdateAllInfoAction";
        //扫码审批
        public static final String url_sz_scan_code_audit = host_sz_new + "cispScanCodeAuditAction";
        //移出默认项目
        public static final String url_sz_remove_all_project = host_sz_new + "cispRemoveAllProjectAction";

        public static final String host_sz = "http://192.168.80.21:8080/CISP_WEB/";
        /**
         * Unlike the url_sz_ entries built on host_sz_new, this one uses the fixed host_sz, so it
         * does not follow getSZBaseUrl().
         */
        public static final String url_sz_querydeptname = host_sz + "cispQuerydeptNameAction.json";

        //承包sz_tender
        public static final String host_tender = NKApplication.getInstance().getTenderUrl() + "/project/tender-info-app!"; //承包的远程路径

        /**
         * host_tender is getTenderUrl() + "/project/tender-info-app!", and every tender entry ends
         * in "?", so callers append the query string directly. For example, url_sz_all_tender
         * becomes the tender base + "/project/tender-info-app!searchAllTenderInfoByUseId.action?".
         */
        public static final String url_sz_all_tender = host_tender + "searchAllTenderInfoByUseId.action?";
        public static final String url_sz_all_area_tender_today = host_tender + "searchTenderAreaInfo.action?";
        public static final String url_sz_all_hang_tender_today = host_tender + "searchTenderTradeInfo.action?";
        public static final String url_sz_all_refuse = host_tender + "getRegionManagerRefuseInfo.action?";
        public static final String url_sz_single = host_tender + "singleSource.action?";
        public static final String url_sz_vp_info_num = host_tender + "vpShowTenderInfoNum.action?";
        public static final String url_sz_vp_info = host_tender + "showTenInfoToVp.action?";
        public static final String url_sz_all_area = host_tender + "getTenderProvinceMessages.action?";
        public static final String url_sz_all_hang = host_tender + "getTenderTradeMessages.action?";
        public static final String url_sz_area_all = host_tender + "managerSearchAllTenderInfo.action?";
        public static final String url_sz_status_all = host_tender + "getStatusAndMessages.action?";
        public static final String url_sz_seller_all = host_tender + "getSimpleSalesTenderInfo.action?";
        public static final String url_sz_assis_all = host_tender + "assistantGetTenderinfo.action?";
        public static final String url_sz_assis_op = host_tender + "assistantEditTenderinfo.action?";
        public static final String url_sz_assis_empower = host_tender + "empowerAssistant.action?";
        /**
         * url_sz_change_type and url_sz_shi_change_type resolve to the same action string, as do
         * url_sz_vp_info and url_sz_tender_boss_op.
         */
        public static final String url_sz_change_type = host_tender + "changeProjectType.action?";
        public static final String url_sz_get_area = host_tender + "selectOrganArea.action?";
        public static final String url_sz_change_area = host_tender + "resetAllocationTenInfo.action?";
        public static final String url_sz_shi_change_type = host_tender + "changeProjectType.action?";
        public static final String url_sz_user_type = host_tender + "capacity.action?";
        public static final String url_sz_zhongbiao_all_area = host_tender + "getProvinceAndMessages.action?";
        public static final String url_sz_zhongbiao = host_tender + "searchBidInfo.action?";
        public static final String url_sz_all_seller = host_tender + "getSalesListByAreaId.action?";
        public static final String url_sz_tender_reject = host_tender + "tenderInfoReject.action?";
        public static final String url_sz_tender_boss_op = host_tender + "showTenInfoToVp.action?";
        public static final String url_sz_seller_reject = host_tender + "simpleSalesRefuseTender.action?";
        public static final String url_sz_seller_manager_reject = host_tender + "managerRefuseTenderBatch.action?";
        public static final String url_sz_seller_status_data = host_tender + "getSimpleSalesTenderInfoStatusShow.action?";
        public static final String url_sz_send_seller = host_tender + "assignSales.action?";
        public static final String url_sz_isread = host_tender + "isRead.action?";
        public static final String url_sz_save = host_tender + "saveTenderInfo.action?";
        public static final String url_sz_delete_relation = host_tender + "deleteRelation.action?";
        public static final String url_sz_project_code = host_tender + "getProjectCode.action?";

        public static final String url_sz_all_sellers = host_tender + "getassistantSalesListByAreaId.action?";

        //协同办公
        public static final String host_office = NKApplication.getInstance().getCollaboratIveOfficeBaseUrl();

        /**
         * The office endpoint is the collaborative-office base URL + "client.do", with no
         * separator added, so that base must end with "/".
         */
        public static final String url_office = host_office + "client.do";


        /**
         * Built on the main host, while the annotation URL below uses host_sz_new; the two reach
         * different servers whenever the two base URLs differ.
         */
        public static final String url_dx_connect = host + "AddressListController/mobileAddressList";
        public static final String url_sz_query_punch_annotation = urls.host_sz_new + "cispAttendanceCommentAction";

        //安估相关
        public static final String image_host = "https://flow.edm.company.example/";
        /**
         * The image_ entries use the fixed image_host instead of any NKApplication base URL, so
         * they do not change with the configured environment.
         */
        public static final String image_url_login = image_host + "/user!login.do";
        public static final String image_url_getwork = image_host + "/actionDataInput!obtainWorkitemAndQueryBizData.do";
        public static final String image_url_postdata = image_host + "crud/upload";
        public static final String url_submit_userinfo = "http://192.168.0.220/UserInfoEditServlet";
    }

    // 本地目录
    public static class local_info {
        /**
         * Absolute paths under the external storage root, resolved when local_info is first
         * accessed. The trailing "/" lets a file name be appended directly; nothing here creates
         * the directories.
         */
        public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/company/caches/";
        public static final String PICTURE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/company/pics/";
        public static final String CRASH_DIR = Environment.getExternalStorageDirectory().getPath() + "/company/crash/";
    }

    // 到账确认
    public static class Income {
        /**
         * Shared mutable paging and status flags for the income screens. Nothing here resets them,
         * and resetUserInfo() leaves them alone, so their values carry across logins within one
         * process.
         */
        public static boolean operated = false;
        public static boolean uploaded = false;
        public static int pageRows = -1;
        public static int pageIndex = 1;
    }

    // 项目周志
    public static class pro_weekly {
        /**
         * These are non-final, so they can be reassigned at runtime; building them touches
         * urls.host, which initializes the whole urls class first.
         */
        public static String query_pro_name_url = urls.host + "pages/pmWeek/actionMobilePmWeek!queryWeekAllByDate.do";
        public static String query_pro_detail_url = urls.host + "pages/pmWeek/actionMobilePmWeek!queryWeekById.do";
        public static String save_pro_url = urls.host + "pages/pmWeek/actionMobilePmWeek!savePmWeekById.do";
        public static String query_week_by_plat = urls.host + "actionMobilePmWeek!queryWeekByPlat.do";
    }

    /**
     * CURROLE starts as PRO_MANAGER (100001) and is neither stored nor reset by this class, so it
     * falls back to that value on each process start.
     */
    public static class roleInfo {
        public static final int PRO_MANAGER = 100001;
        public static final int NOT_PRO_MANAGER = 100002;
        public static int CURROLE = PRO_MANAGER;
    }

    /**
     * Builds a new map with the same keys and each value replaced by its Base64 text; the input
     * map is left as it was.
     */
    public static HashMap<String, Object> setBase64(HashMap<String, Object> params) {
        HashMap<String, Object> params2 = new HashMap<String, Object>();
        Iterator<Map.Entry<String, Object>> set1 = params.entrySet().iterator();
        while (set1.hasNext()) {
            Map.Entry<String, Object> entry = set1.next();
            // Every value must be a String: any other type throws ClassCastException here, and a
            // null value throws NullPointerException at getBytes().
            String value = (String) entry.getValue();
            String key = entry.getKey();
            String value2 = "";
            try {
                // Base64.DEFAULT inserts line breaks and ends the output with a newline. For
                // example, "ab" encodes to "YWI=\n", and that trailing newline is part of the
                // value sent.
                value2 = new String(Base64.encode(value.getBytes("utf-8"), Base64.DEFAULT));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If the encoding step throws, value2 is still "" at this point, so the key is kept
            // with an empty value instead of being dropped.
            params2.put(key, value2);
        }
        return params2;
    }

}
