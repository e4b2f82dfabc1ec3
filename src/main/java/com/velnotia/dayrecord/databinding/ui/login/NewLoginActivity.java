/*
 * Login screen. It restores the stored user name, and the password when the remember box was set,
 * from RP.user_info, shows a clear button while a field has text, and toggles password masking.
 * The login button validates the fields and calls LoginViewModel.login. On success, the returned
 * tokens and the typed credentials go into GlobalParams.user, the headers are rebuilt and
 * getMyInfo fetches the profile. getMyInfo copies identity, permission codes and contact fields
 * into RP.user_info, saves them, opens MainActivity and finishes this screen. The fail flag ties
 * the steps together: the inherited onCompleted handling runs only while no login success has been
 * recorded.
 */
package com.velnotia.dayrecord.databinding.ui.login;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.databinding.ActivityLoginBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;
import com.velnotia.dayrecord.databinding.bean.UserBean;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.network.NetWorkUtils;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.mine.ChangePasswordActivity;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public class NewLoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {
    //是否显示密码
    boolean isPasswordShow = false;
    /**
     * Result of the last successful login, with the typed name and password added. getMyInfo reads
     * its head image URL, permissions and credentials, so it must be set before getMyInfo runs.
     */
    private UserBean userBean;

    /**
     * Set to true before each login request and set to false only at the end of onSuccess.
     * onCompleted defers to the inherited handling only while it is still true.
     */
    private boolean fail = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void processLogic() {
        initView();
        // Clearing the field also fires the text watcher added in initView, which hides the button
        // for empty text. Setting GONE here hides it as well.
        binding.imgDeleteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.formLoginUsername.setText("");
                binding.imgDeleteName.setVisibility(View.GONE);
            }
        });
        binding.imgDeletePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.formLoginPwd.setText("");
                binding.imgDeletePassword.setVisibility(View.GONE);
            }
        });
        //显示密码
        binding.imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching the transformation method can move the cursor, so the selection is put
                // back at the end of the text afterwards.
                isPasswordShow = !isPasswordShow;
                if (isPasswordShow) {
                    //显示密码
                    binding.formLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    binding.formLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //光标移到最后一位
                binding.formLoginPwd.setSelection(binding.formLoginPwd.getText().length());
            }
        });
        // Goes through getData, which this class overrides to start login.
        binding.formLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    /**
     * Adds the field icons, restores stored values and wires the clear buttons. A text change
     * shows a field's button whenever the field has text, while a focus change shows it only if
     * the field is focused and non-empty.
     */
    private void initView() {
        UIUtil.setDrawableWithView(R.drawable.icon_user, new Rect(0, 0, 20, 20), binding.formLoginUsername, 1);
        UIUtil.setDrawableWithView(R.drawable.icon_pass, new Rect(0, 0, 20, 20), binding.formLoginPwd, 1);
        // This runs before the text watchers are attached, so it fires none of them. The check
        // further down shows the clear button for a restored name instead.
        binding.formLoginUsername.setText(RP.user_info.user_name);
        binding.formLoginUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the button, even when the field still has text.
                if (hasFocus && !binding.formLoginUsername.getText().toString().isEmpty()) {
                    binding.imgDeleteName.setVisibility(View.VISIBLE);
                } else {
                    binding.imgDeleteName.setVisibility(View.GONE);
                }
            }
        });
        binding.formLoginPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs each focus change of the password field.
                NLog.i("NewLoginActivity:onFocusChange-passwordText:hasFocus:" + hasFocus);
                if (hasFocus && !binding.formLoginPwd.getText().toString().isEmpty()) {
                    binding.imgDeletePassword.setVisibility(View.VISIBLE);
                } else {
                    binding.imgDeletePassword.setVisibility(View.GONE);
                }
            }
        });
        //监听输入
        binding.formLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text shows the button, even if the field does not have focus at
                // that moment.
                if (editable.length() > 0) {
                    binding.imgDeleteName.setVisibility(View.VISIBLE);
                } else {
                    binding.imgDeleteName.setVisibility(View.GONE);
                }
            }
        });
        binding.formLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.imgDeletePassword.setVisibility(View.VISIBLE);
                } else {
                    binding.imgDeletePassword.setVisibility(View.GONE);
                }
            }
        });
        // Puts the cursor after the restored name and shows its clear button, because setText
        // above ran before the watcher existed.
        if (!binding.formLoginUsername.getText().toString().isEmpty()) {
            binding.formLoginUsername.setSelection(binding.formLoginUsername.getText().length());
            binding.imgDeleteName.setVisibility(View.VISIBLE);
        }
        // The box is checked before its listener is attached, so restoring it does not write back
        // to RP.user_info.
        binding.cbLogin.setChecked(RP.user_info.rememberPassword);
        if (RP.user_info.rememberPassword) {
            // Runs after the password watcher is attached, so a restored non-empty password shows
            // its clear button.
            binding.formLoginPwd.setText(RP.user_info.password);
        }
        binding.cbLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Changes only the in-memory RP.user_info flag. Nothing in this listener writes it
                // out.
                RP.user_info.rememberPassword = b;
            }
        });
    }

    @Override
    protected void getData() {
        // Data loading for this screen is the login request itself.
        login();
    }

    private void login() {
        // Every space is removed from the name, so " a b " becomes "ab" and a name of only spaces
        // counts as empty. The password is used exactly as typed. If either is empty, a toast is
        // shown and no request is made.
        String userName = binding.formLoginUsername.getText().toString().replace(" ", "");
        String password = binding.formLoginPwd.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "用户名或密码不能为空！");
            return;
        }
        // Reset before each attempt so a previous success does not suppress this attempt's
        // completion handling.
        fail = true;
        // Each tap creates a new LiveData and a new observer, and both are bound to this
        // activity's lifecycle.
        mViewModel.login(userName, password).observe(this, new Observer<Resource<UserBean>>() {
            @Override
            public void onChanged(Resource<UserBean> resource) {
                resource.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean) {
                        // The typed name and password are attached to the bean so that
                        // GlobalParams.user here, and RP.user_info.save later, receive them.
                        userBean = bean;
                        //补充
                        userBean.setUserName(userName);
                        userBean.setPassword(password);

                        //保存
                        GlobalParams.user.setAccessToken(userBean.getAccessToken());
                        GlobalParams.user.setRefreshToken(userBean.getRefreshToken());
                        GlobalParams.user.setExpiration(userBean.getExpiration());

                        GlobalParams.user.setUserName(userBean.getUserName());
                        GlobalParams.user.setPassword(userBean.getPassword());

                        // Rebuilt after the new token is stored and before getMyInfo, whose
                        // request reads GlobalParams.headers when it is created.
                        GlobalParams.initHeaders();

                        //获取用户人员信息
                        getMyInfo();
                        // Cleared only after getMyInfo has been started, so onCompleted skips the
                        // inherited handling for this login.
                        fail = false;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Code 992003 opens ChangePasswordActivity with the name under the key
                        // userName, instead of the default failure handling. Every other code goes
                        // to the inherited onFailure.
                        if ("992003".equals(code)) {
                            //跳转密码更新页面
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", userName);
                            startActivity(ChangePasswordActivity.class, bundle);
                        } else {
                            super.onFailure(code, message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (fail) {
                            super.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户人员信息
     */
    private void getMyInfo() {
        // Fetches the profile map after login and turns it into the stored user record. It uses
        // userBean, so it must only run after a login success has set that field.
        mViewModel.myInfo().observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> infoResponModelResource) {
                infoResponModelResource.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> info) {
                        try {
                            // hadlogin is set before parsing. If anything below throws, the catch
                            // clears application data and the screen stays open.
                            RP.user_info.hadlogin = true;
                            // authInfo must be a map holding the keys u, i and n. A missing map or
                            // key throws inside the try and ends in the catch.
                            Map AuthInfos = (Map) info.get("authInfo");
                            RP.user_info.user_id = AuthInfos.get("u").toString();
                            RP.user_info.inst_id = AuthInfos.get("i").toString();
                            RP.user_info.user_name2 = AuthInfos.get("n").toString();
                            RP.user_info.headUrl = userBean.getHeadImgUrl();
                            RP.user_info.seclevel = "50";

                            // Without checkSet the method shows a toast and returns: nothing is
                            // saved, the screen stays open, and the fields already set above stay
                            // in memory.
                            Map permissionMap = (Map) info.get("checkSet");
                            if (permissionMap == null) {
                                ToastUtil.showToast(getContext(), "无权限访问！");
                                return;
                            }
                            //权限
                            Set<String> keys = permissionMap.keySet();
                            // The list always starts with codes 6666 and 8888, then adds each
                            // checkSet key that is exactly six characters long and drops the rest.
                            // For keys "100201", "12" and "300400" the stored string is
                            // [{"code":"6666"},{"code":"8888"},{"code":"100201"},{"code":"300400"}],
                            // with the six-character keys in the map's iteration order.
                            JSONArray jsonArray = new JSONArray();
                            JSONObject object1 = new JSONObject();
                            object1.put("code", "6666");
                            jsonArray.put(object1);
                            JSONObject object2 = new JSONObject();
                            object2.put("code", "8888");
                            jsonArray.put(object2);
                            for (String key : keys) {
                                if (key.length() == 6) {
                                    JSONObject object = new JSONObject();
                                    object.put("code", key);
                                    jsonArray.put(object);
                                }
                            }
                            userBean.setPermissions(jsonArray.toString());
                            RP.user_info.permissions = userBean.getPermissions();

                            // A missing instName throws into the catch. phoneNum and email may be
                            // absent and become null, but a non-string value for either throws a
                            // ClassCastException into the catch.
                            RP.user_info.inst_name = info.get("instName").toString();
                            // The whole profile map is kept as one Gson JSON string alongside the
                            // individual fields.
                            RP.user_info.AllInfo = new Gson().toJson(info);
                            RP.user_info.user_phone = (String) info.get("phoneNum");
                            RP.user_info.user_email = (String) info.get("email");
                            // Saved with the credentials from userBean and the display name taken
                            // from authInfo under n.
                            RP.user_info.save(userBean.getUserName(), userBean.getPassword(), RP.user_info.user_name2);
                            //跳转登录成功页
                            startActivity(MainActivity.class);
                            finish();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            NKApplication.getInstance().cleanApplicationData();
                            ToastUtil.showToast(getContext(), "登录失败，请重试");
                        }
                    }

                    // Connectivity is checked first, so with no network every error shows only the
                    // network message. Otherwise the message is picked by exception type.
                    @Override
                    public void onError(Throwable e) {
                        // 无网络
                        if (!NetWorkUtils.isNetworkConnected(getContext())) {
                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_network_error));
                            return;
                        }
                        if (e instanceof ConnectException) {
                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_server_error));
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_server_timeout));

                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_data_error));
                        } else if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            //没有权限
                            if (httpException.code() == 401) {
                                try {
                                    String string = new String(httpException.response().errorBody().bytes());
                                    ResponModel model = new Gson().fromJson(string, ResponModel.class);
                                    if (!TextUtils.isEmpty(model.getMessage())) {
                                        ToastUtil.showToast(getContext(), model.getMessage());
                                    } else {
                                        ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_auth_timeout));
                                    }
                                } catch (Throwable throwable) {
                                    try {
                                        throwable.printStackTrace();
                                    } finally {
                                        ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_auth_timeout));
                                    }
                                }
                            } else {
                                // For other HTTP codes a non-empty server message is shown, and an
                                // empty one shows no toast. If reading or parsing the body fails,
                                // the generic empty-result text is shown.
                                try {
                                    String string = new String(httpException.response().errorBody().bytes());
                                    ResponModel model = new Gson().fromJson(string, ResponModel.class);
                                    if (!TextUtils.isEmpty(model.getMessage())) {
                                        ToastUtil.showToast(getContext(), model.getMessage());
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                    ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_empty_error));
                                }
                            }
                        } else {
                            // Any other exception type gets the same generic text.
                            ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.result_empty_error));
                        }
                    }
                });
            }
        });
    }
}
