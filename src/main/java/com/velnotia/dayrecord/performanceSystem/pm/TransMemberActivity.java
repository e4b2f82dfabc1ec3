/*
 * Lets the user move every member of one project into another project picked from a dropdown. The
 * source project arrives as a ProjectInfo extra set by startActivity, and start() shows its name
 * and number. requestProjectList then loads the user's projects into projectInfos. Server
 * responses are not applied to views directly: they post codes to the handler, which fills the
 * spinner (1), shows an error toast (2) or reports success and closes (3). A spinner pick stores
 * its index in selected_position, and onClick checks that pick before requestOk sends the old and
 * new project numbers.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransMemberActivity extends BaseActivity {
    private static final String TAG = "TransMemberActivity";


    @BindView(R.id.projectName) TextView projectName;
    @BindView(R.id.projectNo) TextView projectNo;
    @BindView(R.id.to_projectName_spinner) Spinner to_projectName_spinner;
    @BindView(R.id.to_projectNo) TextView to_projectNo;
    /**
     * The source project read from the intent. It is null when the activity was started without
     * the extra, and then both source labels stay blank.
     */
    private ProjectInfo projectInfo;

    /**
     * The destination candidates, in the order the server returned them. Index i here matches
     * index i in the spinner's name array, and that match is what lets a spinner position pick out
     * a ProjectInfo.
     */
    private ArrayList<ProjectInfo> projectInfos;
    /**
     * Index into projectInfos of the last spinner selection. requestOk reads it to get the target
     * project number.
     */
    private int selected_position=0;
    @BindView(R.id.btn_ok) Button btn_ok;
    /**
     * Stores the project under the key "projectInfo". start() reads it back with
     * getSerializableExtra under the same key.
     */
    public static void startActivity(Context context, ProjectInfo projectInfo){
        Intent intent = new Intent(context,TransMemberActivity.class);
        intent.putExtra("projectInfo",projectInfo);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_member;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("一键转移项目成员");
        projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        if (projectInfo!=null){
            projectName.setText(projectInfo.getProjectName());
            projectNo.setText(projectInfo.getProjectNo());
        }

        // The activity itself handles this click. onClick also handles the top bar's left button.
        btn_ok.setOnClickListener(this);
        // The list is created before the request starts, so the success callback always has a list
        // to append to.
        projectInfos = new ArrayList<>();

        requestProjectList();
    }
    //获取项目名称的接口
    private void requestProjectList(){
        // Requests one page starting at 1 with a page size of 1000 for the logged-in user, so at
        // most that one page ends up in the dropdown.
        HashMap<String, Object> paramets = new HashMap<>();
        paramets.put("loginName", RP.user_info.user_name);
        paramets.put("begin", "1");
        paramets.put("pageSize", "1000");

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_pm, paramets, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.longToast("错误:"+error);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject responseObj = new JSONObject(json);
                    JSONObject bodyObj = responseObj.getJSONObject("RSP_BODY");
                    JSONObject responseInfo = bodyObj.getJSONObject("replyInformation");
                    Message message = new Message();
                    // A responseType of "N" counts as success. Any other value, or an empty
                    // project array, sends code 2 with the server's responseMessage as the toast
                    // text.
                    if (responseInfo.getString("responseType").equals("N")){
                        JSONArray projectInfoArray = bodyObj.getJSONArray("projectInfo");
                        if (projectInfoArray.length()>0){
                            for (int i = 0; i < projectInfoArray.length(); i++) {
                                // Each array element is turned back into a string, mapped by Gson
                                // onto ProjectInfo and appended in array order.
                                ProjectInfo projectInfo = new Gson().fromJson(projectInfoArray.get(i).toString(),ProjectInfo.class);
                                projectInfos.add(projectInfo);
                            }
                            message.what = 1;
                        }else {
                            message.what = 2;
                            message.obj =  responseInfo.getString("responseMessage");
                        }
                    }else {
                        message.what = 2;
                        message.obj = responseInfo.getString("responseMessage");
                    }
                    // Hands the outcome to the handler instead of updating the UI here.
                    handler.sendMessage(message);
                }  catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or incomplete JSON, such as a missing RSP_BODY or
                    // replyInformation, ends as code 2 with the exception text.
                    handler.sendMessage(handler.obtainMessage(2, "错误:" + e.getMessage()));
                }
            }
        });


    }
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the activity object. Codes 1 to 3 come from the two request callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    initSpinnerData();
                    break;
                case 2:
                    ToastUtils.shortToast((String) msg.obj);
                    break;
                case 3:
                    ToastUtils.shortToast("一键转移项目成员成功!");
                    finish();
                    break;

            }
        }
    };

    private void initSpinnerData(){

        // Names are copied in list order, so spinner position N maps back to projectInfos.get(N).
        String[] projectName_list = new String[projectInfos.size()];
        for (int i = 0; i < projectInfos.size(); i++) {
            projectName_list[i] = projectInfos.get(i).getProjectName();
        }
        //适配器
        ArrayAdapter spinner_adapter = new ArrayAdapter(this, R.layout.item_spinselect, projectName_list);
        //为适配器设置下拉菜单样式
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        to_projectName_spinner.setAdapter(spinner_adapter);

        //Spanner的监听事件
        to_projectName_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the index and shows the project number. to_projectNo stays empty until
                // this runs, and onClick relies on that to detect that nothing has been chosen
                // yet.
                selected_position = position;
                to_projectNo.setText(projectInfos.get(position).getProjectNo());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.btn_ok:
                // Both checks compare the displayed texts. An empty destination number means no
                // selection yet. A destination number equal to the source number blocks the move:
                // a source of "P01" with "P01" selected gives a toast and sends no request.
                if (to_projectNo.getText().toString().equals("")){
                    ToastUtils.shortToast("请先选择目的项目！");
                }else if (to_projectNo.getText().toString().equals(projectNo.getText().toString())){
                    ToastUtils.shortToast("不能移动到同一个项目组！");
                }else {
                    requestOk();
                }
                break;
        }
    }
    //一键转移项目成员的接口
    private void requestOk(){
        // pastProjectNo comes from the source label. newProjectNo comes from the selected list
        // entry, which holds the same number onItemSelected wrote into to_projectNo.
        HashMap<String, Object> paramets = new HashMap<>();
        paramets.put("pastProjectNo", projectNo.getText().toString());
        paramets.put("newProjectNo", projectInfos.get(selected_position).getProjectNo());

        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_remove_all_project, paramets, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                toast("错误："+error.toString());
            }

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject responseObj = new JSONObject(json);
                    JSONObject responseInfo = responseObj.getJSONObject("RSP_BODY").getJSONObject("replyInformation");
                    Message message = new Message();
                    // On "N" the handler shows its own fixed success text and finishes the
                    // activity. The server message put in obj is not read for code 3.
                    if (responseInfo.getString("responseType").equals("N")){
                        message.what = 3;
                        message.obj = responseInfo.getString("responseMessage");
                    }else {
                        message.what = 2;
                        message.obj = responseInfo.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(2, "错误:" + e.getMessage()));
                }
            }
        });

    }

}
