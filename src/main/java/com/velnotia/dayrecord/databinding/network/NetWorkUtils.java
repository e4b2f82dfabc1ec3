/*
 * Gives the same connected-or-not answer as NetWorkUtil.isNetworkAvailable, because it passes the
 * context straight through to it.
 */
package com.velnotia.dayrecord.databinding.network;

import android.content.Context;

import com.velnotia.dayrecord.common_utils.NetWorkUtil;

/**
 * 网络状态(数据绑定版界面使用)；判断方法与旧版的 common_utils.NetWorkUtil 相同
 */
public class NetWorkUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtil.isNetworkAvailable(context);
    }
}
