/*
 * Returns an Intent for the screen where the user lets the app start on its own. The screen is
 * chosen from a fixed table of manufacturer-specific settings activities, keyed by the lowercased
 * manufacturer name. When the manufacturer is not in the table, the Intent opens the app's own
 * page in the system settings instead, and the caller only has to start it.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开各厂商系统的"自启动管理"页面，没有推送的自启动权限就收不到通知。
 */
public class OpenAutoStartUtil {

    /**
     * 获取自启动设置页面的 Intent。
     * The page is chosen by Build.MANUFACTURER. The component is not looked up first, so on a ROM
     * where it has moved startActivity throws ActivityNotFoundException, which the caller catches.
     * Other manufacturers get the app's own details page in the system settings.
     */
    public static Intent getAutostartSettingIntent(Context context) {
        ComponentName componentName = null;
        // A null manufacturer becomes the empty string, which falls to the default branch;
        // lowercasing lets "Xiaomi" or "HUAWEI" match the cases below.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        NLog.i("OpenAutoStartUtil:getAutostartSettingIntent manufacturer:" + brand);
        switch (brand) {
            // Brands that share a settings app share a case by falling through, so "redmi" gets
            // the same component as "xiaomi".
            case "xiaomi":
            case "redmi":
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "huawei":
            case "honor":
                componentName = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "oppo":
                componentName = new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.ui.ram.AutoRunActivity");
                break;
            case "letv":
                componentName = new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity");
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        // NEW_TASK lets the Intent be started from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null) {
            intent.setComponent(componentName);
        } else {
            // 其他机型：打开本应用的详情设置页
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI names which app's details page to open.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }
}
