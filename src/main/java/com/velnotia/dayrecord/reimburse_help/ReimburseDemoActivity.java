/*
 * Shows the reimbursement help screen. The static launcher opens it, start() sets the back icon
 * and title and loads a bundled HTML page into the WebView, and the top bar's left button closes
 * it.
 */
package com.velnotia.dayrecord.reimburse_help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;

public class ReimburseDemoActivity extends BaseActivity {

    /**
     * 跳转
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ReimburseDemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.reimburse_help_title));
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/help.html");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.topbar_btn_left) {
            backPrePage();
        }
    }

    //返回前一页
    private void backPrePage() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reimburse_demo;
    }
}
