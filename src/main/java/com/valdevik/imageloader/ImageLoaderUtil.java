/*
 * Sends image requests through one lazily created instance to the strategy made in its
 * constructor. Separately, it reduces the active network to a code: 0 for none, 2 for slow mobile,
 * 3 for other mobile or other connected types, 4 for WiFi. Callers get the instance with
 * getInstance and then call loadImage, which passes the context and request straight on.
 * getNetWorkType is static and needs no instance.
 */
package com.valdevik.imageloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 图片加载入口：单例，把 ImageLoader 参数交给当前的加载策略（Glide）
 */
public class ImageLoaderUtil {

    /** 没有网络 */
    private static final int NETWORKTYPE_INVALID = 0;
    /** 2G 等慢速移动网络 */
    private static final int NETWORKTYPE_2G = 2;
    /** 3G 及以上的移动网络 */
    private static final int NETWORKTYPE_3G = 3;
    /** WiFi */
    private static final int NETWORKTYPE_WIFI = 4;

    /**
     * 全局开关：true 时才按每次请求的 wifiStrategy 处理，false（默认）时全部正常加载
     */
    public static boolean wifiFlag = false;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * threads that skip the lock.
     */
    private static volatile ImageLoaderUtil mInstance;
    private final BaseImageLoaderStrategy mStrategy;

    private ImageLoaderUtil() {
        // The strategy is fixed here and cannot be swapped later.
        mStrategy = new GlideImageLoaderStrategy();
    }

    public static ImageLoaderUtil getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderUtil();
                }
            }
        }
        return mInstance;
    }

    public void loadImage(Context context, ImageLoader img) {
        mStrategy.loadImage(context, img);
    }

    /**
     * 获取当前网络类型: 0 无网络, 2 慢速移动网络 (2G), 3 其他移动网络 (3G 及以上), 4 WiFi
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, so both null and a network
        // that is not yet connected read as no network.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORKTYPE_INVALID;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORKTYPE_WIFI;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORKTYPE_2G;
                default:
                    return NETWORKTYPE_3G;
            }
        }
        // A connected type that is neither WiFi nor mobile, such as Ethernet, also counts as 3.
        return NETWORKTYPE_3G;
    }
}
