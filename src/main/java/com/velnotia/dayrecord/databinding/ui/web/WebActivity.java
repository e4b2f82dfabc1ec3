package com.velnotia.dayrecord.databinding.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.network.ServerSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页界面：打开调用方传来的地址（Constants.INTENT_DATA_URL），标题为 INTENT_DATA_TITLE。
 * INTENT_DATA_CACHE 传 false 时不用缓存，每次从网络加载；不传时按默认缓存。
 * 网页的登录信息和原生接口一样，放在请求头 "Authorization: Bearer 访问令牌" 里（见
 * GlobalParams.initHeaders），页面内跳转到同一主机的地址也带上这个请求头。
 */
public class WebActivity extends RxFragmentActivity {

    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Request headers sent with every page load in this WebView; empty until loadPage sets the
     * Authorization header.
     */
    private final Map<String, String> headers = new HashMap<>();
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_databinding_tx_webview);

        Intent intent = getIntent();
        url = intent.getStringExtra(Constants.INTENT_DATA_URL);
        TextView title = (TextView) findViewById(R.id.topbar_title);
        title.setText(intent.getStringExtra(Constants.INTENT_DATA_TITLE));
        findViewById(R.id.topbar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        initWebView(intent.getBooleanExtra(Constants.INTENT_DATA_CACHE, true));

        loadPage();
    }

    private void initWebView(boolean cache) {
        // 通用的 WebView 设置
        WebViewPool.getInstance().initWebViewSettings(webView);
        if (!cache) {
            // 不缓存：表单、考试等页面每次都取服务器上的最新内容
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Links open inside this WebView, so the back key can walk the history; pages on
            // the same host as the first page get the same headers and keep the login.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                String target = ServerSetting.rewrite(url);
                String host = Uri.parse(target).getHost();
                String pageHost = Uri.parse(ServerSetting.rewrite(WebActivity.this.url)).getHost();
                if (host != null && host.equalsIgnoreCase(pageHost)) {
                    view.loadUrl(target, headers);
                } else {
                    view.loadUrl(target);
                }
                return true;
            }
        });
    }

    /**
     * Loads the page with the app's stored access token. RecruitWebActivity overrides this to
     * fetch the recruitment site's token first.
     */
    protected void loadPage() {
        loadUrl(GlobalParams.user.getAccessToken());
    }

    /**
     * 以 "Bearer " + token 作为 Authorization 请求头打开地址
     */
    protected void loadUrl(String token) {
        headers.put("Authorization", "Bearer " + token);
        webView.loadUrl(ServerSetting.rewrite(url), headers);
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退，退到第一页再关闭界面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
