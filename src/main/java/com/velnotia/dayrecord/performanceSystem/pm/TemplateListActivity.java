/*
 * Lists the checking templates of one project and lets the user pick one for a slot chosen by the
 * caller. start reads "projectNo" and "addTemplate" from the intent. onResume reloads the list
 * each time the screen returns, so templates made in the editors show up. The network callback
 * rebuilds templateInfos, marks the entry whose number equals the one stored in RP.user_info for
 * that slot, and sends handler message 1 to redraw or 2 to show the server's message. Choosing an
 * entry writes its number and name back into the same slot.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.MyRecyclerView;
import com.velnotia.dayrecord.performanceSystem.bean.TemplateInfo;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.TemplateRecycleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤模板列表界面
 */
public class TemplateListActivity extends BaseActivity implements View.OnClickListener {

    private TemplateRecycleAdapter templateRecycleAdapter;
    /**
     * Backing list of the adapter; the network callback refills it, and its isSelected strings
     * decide which row appears chosen.
     */
    private ArrayList<TemplateInfo> templateInfos;
    /**
     * When saving, addTemplate picks the RP.user_info slot: "1", "2", or anything else for slot 3;
     * projectNo is sent with every list request.
     */
    private String projectNo, addTemplate;
    @BindView(R.id.new_baogong) RelativeLayout new_baogong;
    @BindView(R.id.new_normal) RelativeLayout new_normal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_list;
    }

    @BindView(R.id.recycle_template) MyRecyclerView recycle_template;

    @Override
    protected void start() {
        Intent intent = getIntent();
        addTemplate = intent.getStringExtra("addTemplate");
        projectNo = intent.getStringExtra("projectNo");
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("考勤模版");

        new_baogong.setOnClickListener(this);
        new_normal.setOnClickListener(this);

        templateInfos = new ArrayList<>();

        templateRecycleAdapter = new TemplateRecycleAdapter(templateInfos);
        recycle_template.setAdapter(templateRecycleAdapter);
        // templateTypeNo "1" opens NewBaogongTemplateActivity and "0" opens
        // NewNormalTemplateActivity, both with "from" "1" and the tapped TemplateInfo; other types
        // do nothing.
        templateRecycleAdapter.setOnItemClickListener(new TemplateRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                String templeteType = templateInfos.get(positon).templateTypeNo;
                if (templeteType.equals("1")) {
                    Intent intent = new Intent(TemplateListActivity.this, NewBaogongTemplateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "1");
                    bundle.putSerializable("templateInfo", (Serializable) templateInfos.get(positon));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (templeteType.equals("0")) {
                    Intent intent = new Intent(TemplateListActivity.this, NewNormalTemplateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "1");
                    bundle.putSerializable("templateInfo", (Serializable) templateInfos.get(positon));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Makes the tapped row the only one with isSelected "1"; tapping position 1 of three gives
        // "0","1","0". It then stores that row's number and name in the slot.
        templateRecycleAdapter.setOnBtnClickListener(new TemplateRecycleAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int positon) {
                for (int i = 0; i < templateInfos.size(); i++) {
                    if (i == positon) {
                        templateInfos.get(i).isSelected = "1";
                    } else {
                        templateInfos.get(i).isSelected = "0";
                    }
                }
                templateRecycleAdapter.notifyDataSetChanged();

                // Any addTemplate other than "1" or "2" writes slot 3 here, whereas the loading
                // code marks a selection only for "1", "2" and "3".
                if (addTemplate.equals("1")) {
                    RP.user_info.chenckingTemplateNo = templateInfos.get(positon).chenckingTemplateNo;
                    RP.user_info.checkingTemplateName = templateInfos.get(positon).checkingTemplateName;
                } else if (addTemplate.equals("2")) {
                    RP.user_info.chenckingTemplateNo2 = templateInfos.get(positon).chenckingTemplateNo;
                    RP.user_info.checkingTemplateName2 = templateInfos.get(positon).checkingTemplateName;
                } else {
                    RP.user_info.chenckingTemplateNo3 = templateInfos.get(positon).chenckingTemplateNo;
                    RP.user_info.checkingTemplateName3 = templateInfos.get(positon).checkingTemplateName;
                }

            }
        });

    }

    /**
     * Receives results from the network callback: what=1 redraws the already refilled list, and
     * what=2 toasts the server's responseMessage carried in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    templateRecycleAdapter.notifyDataSetChanged();
                    break;

                case 2:
                    String message = (String) msg.obj;
                    toast(message);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // start makes no request, so this reload on every resume, including the first, is what
        // loads the list.
        super.onResume();
        requestTemplateList();
    }

    //查询考勤模板列表
    private void requestTemplateList() {
        HashMap<String, Object> mapList = new HashMap<>();
        mapList.put("projectNo", projectNo);
        mapList.put("loginName", RP.user_info.user_name);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_check_templatelist, mapList, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMsg) {
                toast("错误：" + errorMsg.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject2 = jsonObject.getJSONObject("replyInformation");

                    Message message = new Message();
                    if (jsonObject2.getString("responseType").equals("N")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("templateList");
                        // Cleared before refilling so repeated resumes do not stack duplicate
                        // rows.
                        templateInfos.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TemplateInfo templateInfo = new Gson().fromJson(jsonArray.get(i).toString(), TemplateInfo.class);
                            // Selection is restored by comparing each template number with the one
                            // stored for this slot; if slot "2" holds T5, only the row numbered T5
                            // is marked. For other addTemplate values, isSelected stays as parsed
                            // from the JSON.
                            if (addTemplate.equals("1")) {
                                if (templateInfo.chenckingTemplateNo.equals(RP.user_info.chenckingTemplateNo)) {
                                    templateInfo.isSelected = "1";
                                } else {
                                    templateInfo.isSelected = "0";
                                }
                            } else if (addTemplate.equals("2")) {
                                if (templateInfo.chenckingTemplateNo.equals(RP.user_info.chenckingTemplateNo2)) {
                                    templateInfo.isSelected = "1";
                                } else {
                                    templateInfo.isSelected = "0";
                                }
                            } else if (addTemplate.equals("3")) {
                                if (templateInfo.chenckingTemplateNo.equals(RP.user_info.chenckingTemplateNo3)) {
                                    templateInfo.isSelected = "1";
                                } else {
                                    templateInfo.isSelected = "0";
                                }
                            }
                            templateInfos.add(templateInfo);
                        }
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.obj = jsonObject2.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;

            // The new-template buttons open the editors with "from" "0" and no TemplateInfo, while
            // item taps pass "1" and the tapped entry.
            case R.id.new_normal:
                Intent intent1 = new Intent(TemplateListActivity.this, NewNormalTemplateActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "0");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;

            case R.id.new_baogong:
                Intent intent2 = new Intent(TemplateListActivity.this, NewBaogongTemplateActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "0");
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }
}
