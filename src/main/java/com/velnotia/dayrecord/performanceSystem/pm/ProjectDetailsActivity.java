/*
 * Shows one project's name, number and location and leads to that project's management screens.
 * start builds a stub ProjectInfo from the "projectNo" extra, shows it at once and then posts a
 * detail query. A reply with responseType "N" is parsed into a full ProjectInfo, which replaces
 * the stub on the UI thread before the views are redrawn. Each entry passes whichever ProjectInfo
 * is current when it is tapped, so a tap before the reply arrives passes only the project number.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.checking.ProjectTwoCodeActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情：项目管理的入口。由项目列表按 "projectNo" 打开，查询项目详情后进入
 * 人员管理、班组管理、考勤模版、项目成员转移和项目二维码。
 */
public class ProjectDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_project_no)
    TextView tv_project_no;
    @BindView(R.id.tv_project_location)
    TextView tv_project_location;

    /**
     * Starts as the project number alone, so the entries work before the details arrive; the
     * detail reply replaces it with the full project.
     */
    private ProjectInfo projectInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("项目详情");
        setRightIcon(R.drawable.ic_erweima);

        // The stub must exist before showProjectInfo reads it; name and location are still null
        // here, so those views show empty text.
        projectInfo = new ProjectInfo();
        projectInfo.projectNo = getIntent().getStringExtra("projectNo");
        showProjectInfo();
        requestProjectDetail();
    }

    private void showProjectInfo() {
        tv_project_name.setText(projectInfo.projectName);
        tv_project_no.setText(projectInfo.projectNo);
        tv_project_location.setText(projectInfo.location);
    }

    //查询项目详情
    private void requestProjectDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // RP.user_info must already hold the logged-in user, whose name is sent with the project
        // number.
        params.put("loginName", RP.user_info.user_name);
        params.put("projectNo", projectInfo.projectNo);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_pm_detail, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMsg) {
                toast("错误：" + errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                // Every view change and toast below is posted with runOnUiThread, so this callback
                // does no UI work itself.
                try {
                    JSONObject body = new JSONObject(response).getJSONObject("RSP_BODY");
                    JSONObject replyInformation = body.getJSONObject("replyInformation");
                    // Only a responseType of "N" is read as carrying projectInfo; any other value
                    // shows responseMessage instead.
                    if (replyInformation.getString("responseType").equals("N")) {
                        final ProjectInfo info = new Gson().fromJson(body.getJSONObject("projectInfo").toString(), ProjectInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Swapped on the UI thread, where the click handlers also run, so
                                // a tap sees either the stub or the full project.
                                projectInfo = info;
                                showProjectInfo();
                            }
                        });
                    } else {
                        final String message = replyInformation.getString("responseMessage");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(message);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed reply, or a missing RSP_BODY, replyInformation, responseType or
                    // projectInfo, ends here and the stub project stays in place.
                    e.printStackTrace();
                    final String errorMsg = e.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("错误：" + errorMsg);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.topbar_btn_left, R.id.topbar_btn_right, R.id.relative_people_management,
            R.id.relative_group_management, R.id.relative_template, R.id.relative_trans_member})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                ProjectTwoCodeActivity.startActivity(this, projectInfo);
                break;
            case R.id.relative_people_management:
                Intent people = new Intent(this, PeopleManagementActivity.class);
                // Both management screens read the project from the "infos" extra.
                people.putExtra("infos", projectInfo);
                startActivity(people);
                break;
            case R.id.relative_group_management:
                Intent groups = new Intent(this, GroupManagementActivity.class);
                groups.putExtra("infos", projectInfo);
                startActivity(groups);
                break;
            case R.id.relative_template:
                // "1" selects the first of the three template slots kept in RP.user_info.
                Intent templates = new Intent(this, TemplateListActivity.class);
                templates.putExtra("addTemplate", "1");
                templates.putExtra("projectNo", projectInfo.projectNo);
                startActivity(templates);
                break;
            case R.id.relative_trans_member:
                TransMemberActivity.startActivity(this, projectInfo);
                break;
        }
    }
}
