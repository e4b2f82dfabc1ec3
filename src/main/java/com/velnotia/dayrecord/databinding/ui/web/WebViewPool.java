package com.velnotia.dayrecord.databinding.ui.web;

import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 网页公用设置：WebActivity、RecruitWebActivity 和周报详情的 WebView 都由这里统一设置。
 * 滚动条和缩放默认关闭，需要的界面在调用之后自己再打开。
 */
public class WebViewPool {

    private static WebViewPool instance;

    private WebViewPool() {
    }

    public static synchronized WebViewPool getInstance() {
        if (instance == null) {
            instance = new WebViewPool();
        }
        return instance;
    }

    /**
     * 通用的 WebView 设置
     */
    public void initWebViewSettings(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false); //禁止水平滚动条
        webView.setVerticalScrollBarEnabled(false); //禁止垂直滚动条
        //长按网页的区域
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // Consuming the long press keeps the text selection and context menu away.
            @Override
            public boolean onLongClick(View v) {
                //禁止长按
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        // The pages tell the app apart from a browser by this marker; it is added only once,
        // so a second call on the same WebView does not repeat it. A WebView without a default
        // user agent (as under Robolectric) gets the marker alone.
        String userAgent = settings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        if (!userAgent.contains("NkApp")) {
            settings.setUserAgentString(userAgent + ";NkApp");
        }
        settings.setJavaScriptEnabled(true);            //设置可以JS脚本通信
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");//设置字符集编码
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);    //设置布局算法
        settings.setAllowFileAccess(false);             //是否允许访问文件
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);  //数据库存储api
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置webview缓存
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }
}
