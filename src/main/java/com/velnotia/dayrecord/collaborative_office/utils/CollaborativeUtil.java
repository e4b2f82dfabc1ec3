package com.velnotia.dayrecord.collaborative_office.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.velnotia.dayrecord.collaborative_office.bean.Menu;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 协同办公（client.do）的登录与请求。
 * <p>
 * Login sends the app's user name and password (method=login); a reply with a sessionkey keeps the
 * key under RP.user_info.key_office_session, turns hasPermission on and hands the whole reply
 * (its "modules" are the Menu) to the callback. A reply with an "error" ends in onFailure(error),
 * e.g. "密码错误"; a network failure ends in onFailure with OkHttp's message ("failed to connect
 * to ..."), which the screens retry up to three times with login_count.
 * <p>
 * Other requests carry the session key themselves. Their reply goes to onSuccess, except a
 * reply with an "error" (the session is no longer valid: onFailure("login")) and a list page with
 * no flows (onFailure("noData")).
 */
public class CollaborativeUtil {

    public interface CollaborativeCallback {
        void onSuccess(String result);

        void onFailure(String error);
    }

    /**
     * 是否有协同办公权限（登录成功后为 true；用户在密码错误对话框中取消时置为 false）
     */
    public static boolean hasPermission = false;

    /**
     * 连接失败后已重试的次数，登录成功后清零
     */
    public static int login_count = 0;

    /**
     * While true, a reply from client.do is handed on as the URL it was finally served from (after
     * redirects) instead of its body: OkHttpUtils reads it for document pages.
     */
    public static boolean REQUEST_OFFICE = false;

    /**
     * 登录协同办公；可在工作线程调用
     */
    public static void handleCollaborativeLogin(Activity activity, boolean isShowLoading, final CollaborativeCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "login");
        params.put("loginid", RP.user_info.user_name);
        params.put("password", RP.user_info.password);
        params.put("clienttype", "android");
        REQUEST_OFFICE = false;
        OkHttpUtils.get(activity).postAsynHttp(RP.urls.url_office, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String error = json.optString("error");
                    String sessionKey = json.optString("sessionkey");
                    if (!TextUtils.isEmpty(error) || TextUtils.isEmpty(sessionKey)) {
                        hasPermission = false;
                        callback.onFailure(TextUtils.isEmpty(error) ? "登录协同办公失败" : error);
                        return;
                    }
                    RP.user_info.savaKeyValue(RP.user_info.key_office_session, sessionKey);
                    hasPermission = true;
                    callback.onSuccess(response);
                } catch (Exception e) {
                    callback.onFailure("登录协同办公失败");
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error == null ? "null" : error);
            }
        }, isShowLoading);
    }

    /**
     * 协同办公请求（如 method=getwfpages）
     */
    public static void postCollaborativeOffice(Activity activity, String url, HashMap<String, Object> params,
                                               final CollaborativeCallback callback, boolean isShowLoading) {
        REQUEST_OFFICE = false;
        OkHttpUtils.get(activity).postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!TextUtils.isEmpty(json.optString("error"))) {
                        callback.onFailure("login");
                        return;
                    }
                    if (json.has("wfs")) {
                        JSONArray wfs = json.optJSONArray("wfs");
                        if (wfs == null || wfs.length() == 0) {
                            callback.onFailure("noData");
                            return;
                        }
                    }
                    callback.onSuccess(response);
                } catch (Exception e) {
                    callback.onFailure(e.getMessage() == null ? "null" : e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error == null ? "null" : error);
            }
        }, isShowLoading);
    }

    /**
     * 未登录协同办公前显示的默认菜单
     */
    public static ArrayList<Menu.ModulesBean> getDefaultCollaborativeMenu() {
        ArrayList<Menu.ModulesBean> list = new ArrayList<>();
        list.add(module("1", "0", "待办事宜", "icontab_todolist"));
        list.add(module("2", "0", "已办事宜", "icontab_donelist"));
        list.add(module("3", "0", "办结事宜", "icontab_finishlist"));
        list.add(module("4", "0", "我的请求", "icontab_myrequest"));
        return list;
    }

    private static Menu.ModulesBean module(String module, String scope, String label, String iconname) {
        Menu.ModulesBean bean = new Menu.ModulesBean();
        bean.setModule(module);
        bean.setScope(scope);
        bean.setLabel(label);
        bean.setIconname(iconname);
        return bean;
    }
}
