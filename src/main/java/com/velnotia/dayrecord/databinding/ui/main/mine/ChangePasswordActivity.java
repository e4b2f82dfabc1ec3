/*
 * Changes the password of the account whose name arrives in the "userName" intent extra. The
 * button runs getData, which checks the three fields in a fixed order and shows a toast at the
 * first failure. Only when all checks pass does it send the request through MineViewModel; on
 * success it shows a toast and closes the screen.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMineChangePasswordBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

/**
 * Des:修改密码
 */
public class ChangePasswordActivity extends BaseActivity<MineViewModel, ActivityDatabindingMineChangePasswordBinding> {

    String userName;

    @Override
    protected void processLogic() {
        setTitle("修改密码");
        // finish() only schedules the activity to close, so the rest of processLogic still runs
        // and the button listener is still attached.
        userName=getIntent().getStringExtra("userName");
        if(TextUtils.isEmpty(userName)){
            finish();
        }
        binding.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        String oldPassword = binding.edOldPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showToast(getContext(), "旧密码不能为空");
            return;
        }

        String newPassword = binding.edNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToast(getContext(), "新密码不能为空");
            return;
        }

        // The pattern accepts 8 to 20 characters drawn only from digits, letters and ~!@#$%^&*._,
        // with at least one of each kind. For example, "abc12345" fails because it has no special
        // character, while "abc1234." passes with exactly eight characters.
        String pattern="^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[~!@#$%^&*._])[0-9A-Za-z~!@#$%^&*._]{8,20}$";

        if (!newPassword.matches(pattern)) {
            ToastUtil.showToast(getContext(), "请输入8-20位包含数字、字母、特殊字符(~!@#$%^&*._)的密码");
            return;
        }
        String newPasswordAgain = binding.edNewPasswordAgain.getText().toString();
        // The confirmation must equal the new password exactly, case included; it is checked only
        // after the pattern check passes.
        if (!newPassword.equals(newPasswordAgain)) {
            ToastUtil.showToast(getContext(), "两次新密码不一致");
            return;
        }

        // The old password is sent as typed, without a pattern check. The user name is the intent
        // extra read in processLogic.
        mViewModel.changePassword(userName,oldPassword,newPassword).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource  resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the success branch is overridden here; other outcomes are left to
                        // Resource.handler's own handling.
                        ToastUtil.showToast(getContext(), "修改成功");
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_mine_change_password;
    }

}
