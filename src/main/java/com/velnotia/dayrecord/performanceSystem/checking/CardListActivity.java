/*
 * Shows one employee's punch-card records for a project and date that arrive as Intent extras.
 * start reads the extras, falling back to the signed-in user's name when no employee is given,
 * then getCardList posts the query. The response callback refills the shared pushCardTimesInfos
 * list and sends a message to the handler. The handler either toasts an error text (code 1) or
 * shows the records newest-first (code 4), switching to the empty-data layout when the list is
 * empty.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_views.MyRecyclerView;
import com.velnotia.dayrecord.performanceSystem.bean.PushCardTimesInfo;
import com.velnotia.dayrecord.performanceSystem.checking.adapters.NormalCardTimesRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 描述：员工打卡记录
 */

public class CardListActivity extends BaseActivity {

    /**
     * Created in start before the request is sent; the callback clears and refills it, and the
     * handler reverses it in place before handing it to the adapter.
     */
    private ArrayList<PushCardTimesInfo> pushCardTimesInfos;
    private NormalCardTimesRecyclerAdapter nctadapter;

    @BindView(R.id.card_recycler)
    MyRecyclerView card_recycler;
    @BindView(R.id.relative_all_no_data)
    RelativeLayout relative_all_no_data;

    /**
     * Query values read from the Intent in start; user_id comes from the "user_name" extra, not a
     * "user_id" one.
     */
    String projectNo, date ,user_id;
    /**
     * Message codes: 1 carries an error text in obj to toast, 4 means pushCardTimesInfos has just
     * been refilled.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String wrong = (String) msg.obj;
                    toast(wrong);
                    break;
                case 4:
                    if (pushCardTimesInfos.size() > 0) {
                        //打卡记录倒序显示
                        Collections.reverse(pushCardTimesInfos);
                        // Each successful result gets a fresh adapter built on the reversed list
                        // instead of updating an existing one.
                        nctadapter = new NormalCardTimesRecyclerAdapter(pushCardTimesInfos);
                        card_recycler.setAdapter(nctadapter);
                    } else
                        relative_all_no_data.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("打卡记录");
        Intent intent = getIntent();
        projectNo = intent.getStringExtra("projectNo");
        date = intent.getStringExtra("date");
        user_id = intent.getStringExtra("user_name");
        // When the caller passes no employee, as judged by StringUtil.isNull, the signed-in user's
        // own records are queried.
        if (StringUtil.isNull(user_id))
            user_id = RP.user_info.user_name;
        pushCardTimesInfos = new ArrayList<>();

        getCardList();
    }

    private void getCardList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("employeeId", user_id);
        params.put("projectNo", projectNo);
        params.put("punchCardDate", date);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_normal_card_list, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String msg) {
                toast("错误：" + msg.toString());
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonBody = new JSONObject(json).getJSONObject("RSP_BODY");
                    JSONObject replyInfo = jsonBody.getJSONObject("replyInformation");
                    Message msg = new Message();
                    // responseType "N" is the success path; any other value sends responseMessage
                    // to the toast. For a cardList of three entries the list ends with three
                    // records and the message code is 4.
                    if (replyInfo.getString("responseType").equals("N")) {
                        JSONArray array = jsonBody.getJSONArray("cardList");
                        // Clearing before parsing keeps a repeated response from piling duplicates
                        // onto earlier records.
                        pushCardTimesInfos.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into text and parsed by Gson into
                            // one record.
                            PushCardTimesInfo info = new Gson().fromJson(array.get(i).toString(), PushCardTimesInfo.class);
                            pushCardTimesInfos.add(info);
                        }
                        msg.what = 4;
                    } else {
                        msg.what = 1;
                        msg.obj = replyInfo.getString("responseMessage");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    // A malformed body is logged and reported as an error text for a toast.
                    e.printStackTrace();
                    handler.obtainMessage(1, "错误：" + e.getMessage()).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the top bar's back button is handled here; it closes the screen.
        if (id == R.id.topbar_btn_left) finish();
    }
}
