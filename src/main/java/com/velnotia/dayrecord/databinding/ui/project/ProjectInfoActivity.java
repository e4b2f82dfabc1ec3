/*
 * Project management menu for one project taken from the intent. It closes with a toast when no
 * project was passed. Otherwise it shows the project number and name and wires four rows, each
 * opening another screen for this project. A group-leader flag from the intent hides the one-key
 * transfer row.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.os.Bundle;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectProjectInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

public class ProjectInfoActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingProjectProjectInfoBinding> {

    private ProjectBean projectBean;
    /**
     * False unless the caller sets the extra; only its true value changes the layout.
     */
    private boolean isGroupLeader = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_project_project_info;
    }

    @Override
    protected void processLogic() {
        setTitle("项目管理");
        projectBean = (ProjectBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_PROJECT_PROJECT);
        isGroupLeader = getIntent().getBooleanExtra(Constants.INTENT_DATA_PROJECT_IS_GROUP_LEADER, false);
        // Every click handler reads projectBean, so they are attached only when it is present.
        if (projectBean != null) {
            binding.projectNo.setText(projectBean.getProjectNo());
            binding.projectName.setText(projectBean.getProjectName());
            binding.llAttend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INTENT_DATA_PROJECT_PROJECT, projectBean);
                    startActivity(ProjectCheckListActivity.class, bundle);
                }
            });
            binding.llShift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INTENT_DATA_PROJECT_PROJECT, projectBean);
                    startActivity(ShiftListActivity.class, bundle);
                }
            });
            binding.llOneKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.INTENT_DATA_PROJECT_PROJECT, projectBean);
                    startActivity(TransferProjectActivity.class, bundle);
                }
            });
            binding.llAttendApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other rows, this one passes only the project id string under the
                    // same key, plus a flag set to false for the approve list.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Constants.INTENT_DATA_PROJECT_APPROVE_IS_MY, false);
                    bundle.putString(Constants.INTENT_DATA_PROJECT_PROJECT, projectBean.getProjectId());
                    startActivity(ApproveListActivity.class, bundle);
                }
            });

            // Both the one-key row and its label are hidden for group leaders; the other rows stay
            // visible.
            if (isGroupLeader) {
                binding.tvOneKey.setVisibility(View.GONE);
                binding.llOneKey.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(getContext(), "未获取到项目信息");
            finish();
        }
    }

    @Override
    protected void getData() {

    }
}
