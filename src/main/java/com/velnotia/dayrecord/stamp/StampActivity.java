/*
 * Explains how to apply for a seal and, on request, opens the flow centre's new-flow page in the
 * in-app web view. startActivity is the entry point. start registers this activity as listener of
 * the apply button. onClick closes the screen for the top bar's left button and starts WebActivity
 * for the apply button.
 */
package com.velnotia.dayrecord.stamp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

/**
 * 用印（首页菜单 102）：用印申请走流程中心，此页说明办理方式，并可直接打开流程中心的“新建流程”页面发起申请。
 */
public class StampActivity extends BaseActivity {

    /**
     * 流程中心“新建流程”页面（与协同菜单的“新建流程”相同）
     */
    private static final String URL_NEW_FLOW = "https://portal.example/flowCenter/flowNew";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StampActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stamp;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.stamp_title));
        // Only the apply button is registered here; no other view is given a listener in this
        // class.
        findViewById(R.id.btn_stamp_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.topbar_btn_left) {
            finish();
        } else if (id == R.id.btn_stamp_apply) {
            Intent intent = new Intent(this, WebActivity.class);
            // WebActivity reads the address and the title from these Constants keys; the title
            // comes from the stamp_apply string.
            intent.putExtra(Constants.INTENT_DATA_URL, URL_NEW_FLOW);
            intent.putExtra(Constants.INTENT_DATA_TITLE, getString(R.string.stamp_apply));
            startActivity(intent);
        }
    }
}
