/*
 * Starts the app process. onCreate stores the instance in a static field and opens four
 * SharedPreferences stores. It then loads user info, registers push and sets up the local
 * database, in that order. Other code reaches the instance through getInstance for the
 * first-launch flag, the foreground activity, logout clean-up and server base URLs, which all come
 * from string resources.
 */
package com.velnotia.dayrecord;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.utils.push.MyPush;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;

import java.util.Collections;

/**
 * 应用入口(Application)：保存全局单例、当前界面、各个本地存储，并提供服务器根地址
 */
public class NKApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static NKApplication instance;

    /**
     * 用户信息(登录状态、令牌等)，由 RP.user_info 读写
     */
    public SharedPreferences spUserInfo;
    /**
     * 安装后首次进入的记录(首次进入标记、首次进入时的版本号)
     */
    public SharedPreferences spFirstInApp;
    /**
     * 首页功能区菜单：用户调整后的分组与顺序
     */
    public SharedPreferences spHomeAllMenuOption;
    /**
     * 首页功能区菜单：按权限算出的原始分组，用来判断菜单配置是否变化
     */
    public SharedPreferences spHomeAllMenuOriginal;

    /**
     * 消息中心的未读消息数
     */
    public int unReadMsgCount;

    /**
     * 当前在前台的界面，由旧版 BaseActivity 在 onResume 时设置
     */
    private Activity activity;

    /**
     * File names of the stores; renaming one starts from an empty store.
     */
    private static final String SP_FIRST_IN_APP = "first_in_app";
    private static final String SP_HOME_ALL_MENU_OPTION = "home_all_menu_option";
    private static final String SP_HOME_ALL_MENU_ORIGINAL = "home_all_menu_original";
    private static final String KEY_FIRST_IN_APP = "key_first_in_app";

    public static NKApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the stores and init calls, so getInstance already returns this while
        // they run.
        instance = this;
        spUserInfo = getSharedPreferences(RP.user_info.key_user_info, Context.MODE_PRIVATE);
        spFirstInApp = getSharedPreferences(SP_FIRST_IN_APP, Context.MODE_PRIVATE);
        spHomeAllMenuOption = getSharedPreferences(SP_HOME_ALL_MENU_OPTION, Context.MODE_PRIVATE);
        spHomeAllMenuOriginal = getSharedPreferences(SP_HOME_ALL_MENU_ORIGINAL, Context.MODE_PRIVATE);

        // 读取保存的用户信息(登录状态、令牌)
        RP.init();
        // 推送注册
        MyPush.getInstance().init(this);
        // 本地数据库(待上传的照片 PicInfo)
        SQLO.init(this, Collections.<Class>singletonList(PicInfo.class), () -> NLog.i("SQLO: database ready"));
    }

    public Application getApplication() {
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 安装后是否还没有进入过应用；setFirstInApp 之后为 false
     */
    public boolean isFirstInApp() {
        // A missing key defaults to true, so a fresh install reads as first launch until
        // setFirstInApp writes false.
        return spFirstInApp.getBoolean(KEY_FIRST_IN_APP, true);
    }

    /**
     * 记录已经进入过应用
     */
    public void setFirstInApp() {
        SharedPreferences.Editor editor = spFirstInApp.edit();
        editor.putBoolean(KEY_FIRST_IN_APP, false);
        // commit writes synchronously and returns whether it succeeded, which is ignored here.
        editor.commit();
    }

    /**
     * 清除登录用户的数据：保存的用户信息与令牌，以及内存中的令牌和请求头。之后需要重新登录
     */
    public void cleanApplicationData() {
        // Stored info goes first. Then the in-memory user is replaced with an empty UserBean
        // rather than null, and the request headers are emptied.
        RP.user_info.remove();
        GlobalParams.user = new UserBean();
        GlobalParams.headers.clear();
    }

    /**
     * 旧版主服务器(日志、收入确认、通讯录、旧版登录)
     */
    public String getBaseUrl() {
        return getServerUrl(R.string.server_url_base);
    }

    /**
     * 旧版考勤(CISP)服务器，RP 在其后拼接 "mobile-base.action?to="
     */
    public String getSZBaseUrl() {
        return getServerUrl(R.string.server_url_sz);
    }

    /**
     * 招投标服务器，RP 在其后拼接 "/project/tender-info-app!"
     */
    public String getTenderUrl() {
        return getServerUrl(R.string.server_url_tender);
    }

    /**
     * 旧版协同办公服务器，在其后拼接 "client.do" 等
     */
    public String getCollaboratIveOfficeBaseUrl() {
        return getServerUrl(R.string.server_url_office);
    }

    /**
     * 所有服务器根地址都从这里读取；各地址的默认值是 res/values/core.xml 中的 server_url_* 设置
     */
    public String getServerUrl(int settingId) {
        // getString reads the resource for the current configuration; an id that is no string
        // resource throws Resources.NotFoundException.
        return getString(settingId);
    }
}
