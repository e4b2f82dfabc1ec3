/*
 * Keeps process-wide static state: the signed-in user, the page size, an update-shown flag and the
 * request headers. initHeaders builds the Authorization value once from the user's access token,
 * so it must run after that token is set and again whenever the token changes.
 */
package com.velnotia.dayrecord.databinding.common;

import com.velnotia.dayrecord.BuildConfig;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

public class GlobalParams {

    public static UserBean user = new UserBean();
    public static int PageSize = 20;
    public static boolean hasShowUpdate = false;
    public static Map<String, Object> headers = new HashMap<>();

    public static String getPermissions() {
        // A buildType of 0 yields the fixed permission list below, and any other value yields the
        // permissions stored on RP.user_info.
        if (BuildConfig.buildType.intValue() == 0)
            return "[{code=\"6666\"},{code=\"102002\"},{code=\"119001\"},{code=\"8888\"},{code=\"102004\"},{code=\"104005\"},{code=\"119002\"},{code=\"101002\"},{code=\"101003\"},{code=\"101004\"},{code=\"101019\"},{code=\"101005\"},{code=\"101006\"},{code=\"101007\"},{code=\"101008\"},{code=\"101009\"},{code=\"101010\"},{code=\"101011\"},{code=\"101012\"},{code=\"101013\"},{code=\"101014\"},{code=\"101015\"},{code=\"101016\"},{code=\"101017\"},{code=\"101018\"},{code=\"996\"},{code=\"997\"},{code=\"998\"},{code=\"119003\"},{code=\"119004\"},{code=\"102019\"}]";
        else
            return RP.user_info.permissions;
    }

    public static void initHeaders() {
        // put replaces any earlier Authorization entry, so the map never holds two of them.
        headers.put("Authorization", "Bearer " + user.getAccessToken());
    }

    public static String getTenderUserId() {
        boolean rememberPassword = RP.user_info.rememberPassword;
        return RP.user_info.user_name;

    }
}
