/*
 * Login screen. initData restores the saved user name, and the saved password when
 * remember-password is set, from RP.user_info, and wires focus and text listeners that show or
 * hide a clear icon for each field. The login button runs toLogin, which posts the name, the
 * password and fixed fields to RP.urls.url_login. On success the JSON reply is parsed into
 * UserInfo and copied into the shared RP.user_info and RP.server_info, these are saved, and
 * MainActivity opens while this screen finishes. On failure a toast is the only result.
 */
package com.velnotia.dayrecord.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.ActivityCollector;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.BuildConfig;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.utils.CollaborativeUtil;
import com.velnotia.dayrecord.common_utils.AlertDialogObject;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.OpenAutoStartUtil;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.login.bean.UserInfo;
import com.velnotia.dayrecord.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import butterknife.BindView;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.form_login_username)
    EditText usernameText;
    @BindView(R.id.form_login_pwd)
    EditText passwordText;
    @BindView(R.id.cb_login)
    CheckBox cb_login;
    @BindView(R.id.img_delete_name)
    ImageView img_delete_name;
    @BindView(R.id.img_delete_password)
    ImageView img_delete_password;
    @BindView(R.id.img_show)
    ImageView img_show;
    /**
     * img_show toggles this; true means the password is shown as plain text.
     */
    boolean isshow = false;
    /**
     * skipLogin and toLogin set these from the fields, and the network callbacks read them later,
     * so the values saved are those captured at submit time, not the current field text.
     */
    private String username;
    private String password;

    /**
     * The new LoginActivity intent is issued first, and only then does ActivityCollector finish
     * all the activities it tracks.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ActivityCollector.getInstance().finishAllActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void start() {
        initData();
    }

    // 判断当前 app 是否处于 “已加入电池优化白名单”，返回值 true 的话表示“已加入电池优化白名单”。
    private boolean isIngnoring() {
        //判断当前 app 是否已加入电池优化白名单
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A null PowerManager is treated as not exempt.
        return powerManager != null ? powerManager.isIgnoringBatteryOptimizations(getPackageName()) : false;
    }

    /**
     * Opens the system prompt that asks to exempt this package from battery optimization; the
     * "package:" URI names this app. Any exception, such as no activity handling the intent, is
     * only logged.
     */
    private void requestIgnoring() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog has no cancel button. Confirming clears RP.settings.isFirstRun and saves it
     * before opening the autostart settings intent from OpenAutoStartUtil, so the flag is stored
     * even if starting that intent throws.
     */
    private void showGoAutoRunSettins() {
        AlertDialogObject.DialogCallback callback = new AlertDialogObject.DialogCallback() {
            @Override
            public void onConfirm() {
                try {
                    RP.settings.isFirstRun = false;
                    RP.settings.save();

                    //跳转自启动设置页面
                    Intent intent = OpenAutoStartUtil.getAutostartSettingIntent(getApplicationContext());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        };
        new AlertDialogObject.Builder(this)
                .showCancelButton(false)
                .title("设置")
                .message("请设置为允许自启动，否则会收不到推送通知！！")
                .callback(callback).build().allwaysShow();
    }

    private void initData() {
        // Each block runs only when its first bound view is non-null, and then uses the other
        // views of the block without checks.
        if (usernameText != null) {
            UIUtil.setDrawableWithView(R.drawable.icon_user, new Rect(0, 0, 20, 20), usernameText, 1);
            UIUtil.setDrawableWithView(R.drawable.icon_pass, new Rect(0, 0, 20, 20), passwordText, 1);
            usernameText.setText(RP.user_info.user_name);
            usernameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus always hides the clear icon; gaining focus shows it only if the
                    // field already has text.
                    if (hasFocus && !usernameText.getText().toString().isEmpty()) {
                        img_delete_name.setVisibility(View.VISIBLE);
                    } else {
                        img_delete_name.setVisibility(View.GONE);
                    }
                }
            });
            passwordText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    NLog.i("NewLoginActivity:onFocusChange-passwordText:hasFocus:" + hasFocus);
                    if (hasFocus && !passwordText.getText().toString().isEmpty()) {
                        img_delete_password.setVisibility(View.VISIBLE);
                    } else {
                        img_delete_password.setVisibility(View.GONE);
                    }
                }
            });

            usernameText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits toggle the icon by length alone, so a non-empty field that has lost
                    // focus shows its icon again on the next change.
                    if (s.length() > 0)
                        img_delete_name.setVisibility(View.VISIBLE);
                    else
                        img_delete_name.setVisibility(View.GONE);
                }
            });

            passwordText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0)
                        img_delete_password.setVisibility(View.VISIBLE);
                    else
                        img_delete_password.setVisibility(View.GONE);
                }
            });
            // The restored name was set before the watcher was attached, so the icon state for it
            // is set here by hand, and the cursor moves to the end.
            if (!usernameText.getText().toString().isEmpty()) {
                usernameText.setSelection(usernameText.getText().length());
                img_delete_name.setVisibility(View.VISIBLE);
            }

        }
        if (cb_login != null) {
            // The checkbox starts from the stored flag; its listener below changes only
            // RP.user_info.rememberPassword.
            cb_login.setChecked(RP.user_info.rememberPassword);
            if (RP.user_info.rememberPassword) {
                // The password watcher is already attached here, so restoring the password also
                // makes its clear icon visible.
                passwordText.setText(RP.user_info.password);
            }
            // The activity itself handles these clicks in onClick.
            img_show.setOnClickListener(this);
            img_delete_name.setOnClickListener(this);
            img_delete_password.setOnClickListener(this);
            findViewById(R.id.form_login_btn).setOnClickListener(this);
            cb_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RP.user_info.rememberPassword = isChecked;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // Guest path: only a user name is needed.
                skipLogin();
                break;
            case R.id.form_login_btn:
                toLogin();
                break;
            case R.id.img_delete_name:
                usernameText.setText("");
                img_delete_name.setVisibility(View.GONE);
                break;
            case R.id.img_delete_password:
                passwordText.setText("");
                img_delete_password.setVisibility(View.GONE);
                break;
            case R.id.img_show:
                isshow = !isshow;
                if (isshow) {
                    // HideReturnsTransformationMethod shows the characters, while
                    // PasswordTransformationMethod masks them.
                    passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后，将焦点定位于文本末尾
                passwordText.setSelection(passwordText.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * 浏览功能
     */
    private void skipLogin() {
        // Spaces anywhere in the name are removed, not only at the ends.
        username = usernameText.getText().toString().replace(" ", "");
        if (username.equals("")) {
            ToastUtils.longToast("用户名不能为空！");
        } else {
            requestSkipLogin(username);
        }
    }

    private void requestSkipLogin(String user_name) {
        // The request is sent only when BuildConfig.buildType is 0; for any other value the call
        // does nothing.
        if (BuildConfig.buildType == 0) {
            RP.user_info.user_name = user_name;
            HashMap<String, Object> map = new HashMap<>();
            map.put("userName", user_name);
            OkHttpUtils.get(this).postAsynHttp("http://crm.example:8090/nkcrm/project/project/tender-info-app!qwer.action", map, new OkHttpUtils.RequestCallback() {
                @Override
                public void onFailure(String failMsg) {
                    NLog.i("onFailure:" + failMsg);
                    // A failure message of exactly "error" is shown as a wrong name or password;
                    // any other message is shown as a network error.
                    if (failMsg.equals("error")) {
                        ToastUtils.longToast("用户名或密码错误！");
                    } else {
                        ToastUtils.longToast("网络错误，请稍后重试！");
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // 返回格式: 用户id,用户姓名
                        String[] strlist = result.split(",");
                        // Example: the reply "17,X" gives user id 17 and employee name X. A reply
                        // without a comma makes this index throw, and the Throwable catch below
                        // turns that into the network-error toast.
                        String employeeName = strlist[1];
                        // This UserInfo is created here rather than parsed, so the two split
                        // fields are the only server data this path stores.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUsername(username);
                        userInfo.setPassword(password);
                        RP.user_info.upload_url = userInfo.getUploadURL();//附件上传地址
                        RP.user_info.submit_url = userInfo.getSubmitURL();//传blob地址
                        RP.server_info.version = userInfo.getCurrentVersion();//安卓最新版本
                        RP.server_info.update_type = userInfo.getUpdateType();//安卓升级方式
                        RP.server_info.update_url = userInfo.getDownloadLink();//安卓最新版本下载地址
                        RP.user_info.funs = userInfo.getMenuCode();//用户权限
                        RP.user_info.headUrl = userInfo.getHeadUrl(); //用户头像图片地址

                        RP.user_info.user_id = strlist[0];
                        RP.user_info.user_email = userInfo.getEmail();
                        RP.user_info.user_phone = userInfo.getPhoneNum();
                        RP.user_info.session = userInfo.getSession();
                        RP.user_info.hadlogin = true;
                        RP.user_info.seclevel = "50";
                        NLog.i("RP.user_info.hadlogin:" + RP.user_info.hadlogin);

                        // RP.user_info is filled and saved before toMainActivity runs.
                        RP.user_info.save(username, password, employeeName);
                        toMainActivity();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.longToast("网络错误，请稍后重试！");
                    }
                }
            });
        }
    }


    /**
     * 登录功能
     */
    private void toLogin() {
        // The attempt counter in CollaborativeUtil is reset on every login press.
        CollaborativeUtil.login_count = 0;
        username = usernameText.getText().toString().replace(" ", "");
        // Unlike the name, the password is not stripped of spaces, so it is sent exactly as typed.
        password = passwordText.getText().toString();
        if (username.equals("") || password.equals("")) {
            ToastUtils.longToast("用户名或密码不能为空！");
        } else {
            requestLogin(username, password);

        }
    }

    private void requestLogin(String user_name, String password) {
        RP.user_info.user_name = user_name;

        HashMap<String, Object> map = new HashMap<>();
        map.put("loginName", user_name);
        map.put("loginPassword", password);
        map.put("platform", "android");
        // tm is today's date as yyyy-MM-dd, formatted in the device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        map.put("tm", date);
        map.put("KEYDATA", "mobile");

        postRequstOKhttp(RP.urls.url_login, map);
    }

    public void postRequstOKhttp(String url, HashMap<String, Object> params) {
        OkHttpUtils.get(this).postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String failMsg) {
                NLog.i("onFailure:" + failMsg);
                if (failMsg.equals("error")) {
                    ToastUtils.longToast("用户名或密码错误！");
                } else {
                    ToastUtils.longToast("网络错误，请稍后重试！");
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    NLog.i("onSuccess");
                    Gson gson = new Gson();
                    // Gson returns null for an empty reply, so the next line throws; a malformed
                    // reply throws JsonSyntaxException. In both cases the catch shows the
                    // network-error toast.
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    // username and password here are the fields captured in toLogin, not
                    // parameters of this method.
                    userInfo.setUsername(username);
                    userInfo.setPassword(password);
                    // The raw JSON is kept alongside the fields parsed from it.
                    RP.user_info.AllInfo = result;
                    RP.user_info.upload_url = userInfo.getUploadURL();//附件上传地址
                    RP.user_info.submit_url = userInfo.getSubmitURL();//传blob地址
                    RP.server_info.version = userInfo.getCurrentVersion();//安卓最新版本
                    RP.server_info.update_type = userInfo.getUpdateType();//安卓升级方式
                    RP.server_info.update_url = userInfo.getDownloadLink();//安卓最新版本下载地址
                    RP.user_info.funs = userInfo.getMenuCode();//用户权限
                    RP.user_info.headUrl = userInfo.getHeadUrl(); //用户头像图片地址
                    RP.user_info.user_id = userInfo.getCreator();
                    RP.user_info.user_email = userInfo.getEmail();
                    RP.user_info.user_phone = userInfo.getPhoneNum();
                    RP.user_info.session = userInfo.getSession();
                    RP.user_info.hadlogin = true;
                    RP.user_info.seclevel = userInfo.getSeclevel();
                    NLog.i("RP.user_info.hadlogin:" + RP.user_info.hadlogin);

                    RP.user_info.save(username, password, userInfo.getEmployeeName());
                    toMainActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.longToast("网络错误，请稍后重试！");
                }
            }
        });
    }

    /**
     * Both branches do the same three steps. overridePendingTransition has to follow startActivity
     * and finish for the slide animation to apply.
     */
    private void toMainActivity() {
        //解决Only the original thread that created a view hierarchy can touch its views
        if (ToastUtils.isMainThread()) {
            MainActivity.startActivity(LoginActivity.this);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.startActivity(LoginActivity.this);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
        }
    }

}
