/*
 * Creates or edits one flow agent entry, held in flowAgentBean and bound to the layout.
 * processLogic takes the bean from the "agent" extra in edit mode or builds one with placeholder
 * text, then getData fills in defaults from the current user's staff info and decides whether the
 * user counts as a manager. The date pickers and the staff pickers write into that same bean;
 * staff are chosen through EmployeeListActivity and come back in onActivityResult. onSave checks
 * the fields, then calls editAgent or addAgent and closes the screen on success.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.TimePickerView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ActivityDatabindingFlowAgentBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.bean.flow.FlowAgentBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.util.Date;

public class FlowAgentActivity extends BaseActivity<FlowViewModel, ActivityDatabindingFlowAgentBinding> {
    /**
     * Read once from the "isEdit" extra; it decides whether getData fills in defaults and whether
     * onSave edits or adds.
     */
    private boolean isEdit = false;
    /**
     * Bound to the layout in processLogic; every picker callback and onSave work on this one
     * instance.
     */
    private FlowAgentBean flowAgentBean;
    /**
     * Stays false until getData's role check succeeds, and it is passed on to both staff pickers.
     */
    private boolean isManager = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_flow_agent;
    }

    @Override
    protected void processLogic() {
        setTitle("流程代理");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            flowAgentBean = (FlowAgentBean) getIntent().getSerializableExtra("agent");
        } else {
            flowAgentBean = new FlowAgentBean();
            // The placeholder text in all four fields marks them as not chosen; onSave tests only
            // the two dates against it.
            flowAgentBean.setAgentName("请选择");
            flowAgentBean.setPrincipalName("请选择");
            flowAgentBean.setBegin_date("请选择");
            flowAgentBean.setEnd_date("请选择");
        }
        binding.setFlowAgent(flowAgentBean);
        // getData runs in both modes, because the manager check is needed even when editing.
        getData();
    }

    @Override
    protected void getData() {
        mViewModel.getStaffFlowType().observe(this, new Observer<Resource<UserBean>>() {
            @Override
            public void onChanged(Resource<UserBean> baseResourceResource) {
                baseResourceResource.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {

                        // In edit mode the bean passed as "agent" is already shown from the
                        // start, so it is left as it is here.
                        if (!isEdit){
                            // Defaults the agent to the parent staff in the response and the
                            // principal to the logged-in user, with the id from RP.user_info and
                            // the name from the response.
                            flowAgentBean.setAgent(data.getParentStaffId());
                            flowAgentBean.setAgentName(data.getParentStaffName());
                            flowAgentBean.setPrincipal(RP.user_info.user_id);
                            flowAgentBean.setPrincipalName(data.getName());
                        }

                        // 拥有角色 1054 时视为经理
                        if (data.getRoleCodes().contains("1054")){
                            // Once set it is never cleared; a picker opened before this response
                            // arrives still gets false.
                            isManager = true;
                        }

                    }
                });
            }
        });
    }

    public void onSelectStartDate(View view) {
        // The picker opens at the current date; the chosen date is formatted by StringUtil.getDate
        // and stored on the bean.
        onDateSelect(new Date(), new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String newTime = StringUtil.getDate(date.getTime());
                flowAgentBean.setBegin_date(newTime);
            }
        });
    }

    public void onSelectEndDate(View view) {
        onDateSelect(new Date(), new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String newTime = StringUtil.getDate(date.getTime());
                flowAgentBean.setEnd_date(newTime);
            }
        });
    }

    /**
     * With isAgent true, EmployeeListActivity uses the all-staff query for the agent whatever
     * isManager holds.
     */
    public void onSelectAgent(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAgent", true);
        bundle.putBoolean("isManager", isManager);
        startActivityForResult(EmployeeListActivity.class, bundle, Constants.REQUEST_CODE_GET_AGENT);
    }

    /**
     * With isAgent false, the principal picker uses the all-staff query only when isManager is
     * true, and getStaffList otherwise.
     */
    public void onSelectPrincipal(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAgent", false);
        bundle.putBoolean("isManager", isManager);
        startActivityForResult(EmployeeListActivity.class, bundle, Constants.REQUEST_CODE_GET_PRINCIPAL);
    }


    public void onSave(View view){
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) binding.edAgentReason.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard and clears focus first, so the reason field is no longer being edited
        // when the fields are checked.
        imm.hideSoftInputFromWindow(binding.edAgentReason.getWindowToken(), 0);
        binding.edAgentReason.clearFocus();

        // check
        if ("请选择".equals(flowAgentBean.getBegin_date())){
            ToastUtil.showToast(getContext(), "请选择开始时间");
            return;
        }
        if ("请选择".equals(flowAgentBean.getEnd_date())){
            ToastUtil.showToast(getContext(), "请选择结束时间");
            return;
        }
        // Compares the two date strings as text, character by character; equal dates pass, so a
        // start and end on the same day are allowed.
        if (flowAgentBean.getBegin_date().compareTo(flowAgentBean.getEnd_date()) > 0){
            ToastUtil.showToast(getContext(), "开始时间不能大于结束时间");
            return;
        }
        if (TextUtils.isEmpty(flowAgentBean.getAgentReason())){
            ToastUtil.showToast(getContext(), "请输入代理理由");
            return;
        }

        // Both requests finish the activity only on success; a failure leaves the form open with
        // its values.
        if (isEdit){
            mViewModel.editAgent(flowAgentBean).observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    resource.handler(new OnCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtil.showToast(getContext(), "修改成功");
                            finish();
                        }
                    });
                }
            });
        } else {
            mViewModel.addAgent(flowAgentBean).observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    resource.handler(new OnCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtil.showToast(getContext(), "新增成功");
                            finish();
                        }
                    });
                }
            });
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press or any result other than OK leaves the bean unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        ContactBean contactBean = (ContactBean) data.getSerializableExtra("staff");
        // The request code tells which role the returned staff fills; staffId and staffName are
        // the values EmployeeListActivity normalised.
        if (requestCode == Constants.REQUEST_CODE_GET_PRINCIPAL){
            flowAgentBean.setPrincipal(contactBean.getStaffId());
            flowAgentBean.setPrincipalName(contactBean.getStaffName());
        } else if (requestCode == Constants.REQUEST_CODE_GET_AGENT){
            flowAgentBean.setAgent(contactBean.getStaffId());
            flowAgentBean.setAgentName(contactBean.getStaffName());
        }

    }
}
