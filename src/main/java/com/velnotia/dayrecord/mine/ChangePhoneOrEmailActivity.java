/*
 * Edits either the user's phone number or email in one screen, choosing the mode from the
 * "activityType" extra. The current value from RP.user_info is prefilled, and a clear icon is
 * shown only while the field has text. The submit icon validates the input with a regex, asks for
 * confirmation, then posts it through OkHttpUtils; a reply whose msg is "ok" updates the cached
 * RP.user_info.
 */
package com.velnotia.dayrecord.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneOrEmailActivity extends BaseActivity{

	/**
	 * Any value other than CHANGE_PHONE, including null, takes the email branch in every method
	 * below.
	 */
	private String activityType;

	public static final String CHANGE_PHONE = "change_phone";
	public static final String CHANGE_EMAIL = "change_email";

	/**
	 * The extra key here must match the one read in start, or the screen falls back to email mode.
	 */
	public static void startActivity(Context context, String activityType){
		Intent intent = new Intent(context, ChangePhoneOrEmailActivity.class);
		intent.putExtra("activityType", activityType);
		context.startActivity(intent);
	}

	@Override
	protected void start() {
		// Read before initView and initData because both branch on it.
		activityType = getIntent().getStringExtra("activityType");
		initView();
		initData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_phone_or_email;
	}

	EditText edit_phone;
	ImageView img_clear;
	private void initView(){
		edit_phone = findViewById(R.id.edit_phone);
		img_clear = findViewById(R.id.img_clear);
		setLeftIcon(R.drawable.icon_btn_back);
		if(CHANGE_PHONE.equals(activityType)){
			setTitle(getString(R.string.my_info_change_phone_title));
		}else{
			setTitle(getString(R.string.my_info_change_email_title));
		}
		setRightIcon(R.mipmap.submmit);
	}



	private void initData() {
		if(CHANGE_PHONE.equals(activityType)){
			edit_phone.setText(RP.user_info.user_phone);
		}else{
			edit_phone.setText(RP.user_info.user_email);
		}
		// Sets the clear icon's starting state from the prefilled text; the watcher added below
		// only reacts to later edits.
		if(edit_phone.getText().toString().isEmpty() || edit_phone.getText().toString().equals("")){
			img_clear.setVisibility(View.GONE);
		}else{
			img_clear.setVisibility(View.VISIBLE);
		}
		// Clicks reach this activity's onClick, which empties the field; the watcher then hides
		// the icon.
		img_clear.setOnClickListener(this);
		edit_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0){
					img_clear.setVisibility(View.VISIBLE);
				}else{
					img_clear.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.topbar_btn_left:
				backPrePage();
				break;
			case R.id.topbar_btn_right:
				if(CHANGE_PHONE.equals(activityType)){
					changePhone();
				}else{
					changeEmail();
				}
				break;
			case R.id.img_clear:
				edit_phone.setText("");
				break;
		}
	}

	private void changePhone() {
		// Nothing is sent unless the regex passes and the user confirms; the dialog's positive
		// button is the only path to btn_submit.
		if(isPhone()){
			showConfirmDialog("确认修改手机号码？");
		}else{
			ToastUtils.longToast("手机号输入不正确！");
		}
	}

	private void changeEmail(){
		if(isEmail()){
			showConfirmDialog("确定修改邮箱吗？");
		}else{
			ToastUtils.longToast("邮箱格式不正确！");
		}
	}



	private void showConfirmDialog(String msg){
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						btn_submit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	final String url_submit_userinfo = "https://oa.example//UserInfoEditServlet";
	private void btn_submit(){
		Log.e("btn_submit", "employeeId:" + RP.user_info.user_id);
		HashMap<String, Object> map = new HashMap<>();
		// Null credentials are sent as empty strings so the map never holds a null for these keys.
		map.put("employeeId", RP.user_info.user_id == null ? "" : RP.user_info.user_id);	//员工号
		map.put("password", RP.user_info.password == null ? "" : RP.user_info.password);
		map.put("method", "usericon");
		if(CHANGE_PHONE.equals(activityType)){
			map.put("phoneNum", edit_phone.getText().toString());		//手机号
		}else{
			map.put("email", edit_phone.getText().toString());			//邮箱
		}
		Map< String, File> fileMap = new HashMap<>();
		fileMap.put("userImg", null);
		OkHttpUtils.get().uploadFileWithPost(url_submit_userinfo, map, fileMap, new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String err) {
				if(CHANGE_PHONE.equals(activityType)){
					ToastUtils.longToast("手机号码修改失败！");
				}else{
					ToastUtils.longToast("邮箱修改失败！");
				}
			}

			@Override
			public void onSuccess(String result) {
				Log.e("result", result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A missing msg key throws JSONException, which is caught; in every onSuccess
					// case the screen then closes, while onFailure keeps it open for a retry.
					if (jsonObject.getString("msg").equals("ok")) {
						if(CHANGE_PHONE.equals(activityType)){
							ToastUtils.longToast("手机号码修改成功！");
							// Reads the field when the reply arrives, not when the request was
							// sent.
							RP.user_info.user_phone = edit_phone.getText().toString();
						}else{
							ToastUtils.longToast("邮箱修改成功！");
							RP.user_info.user_email = edit_phone.getText().toString();
						}

					} else {
						ToastUtils.longToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				backPrePage();
			}
		});

	}

	private void backPrePage(){
		finish();
	}

	public boolean isPhone() {
		String phone = edit_phone.getText().toString();
		// Accepts 11 digits starting 13x, 15x (second digit not 4), 17x or 18x; e.g. "13812345678"
		// matches, "15412345678" and "1381234567" do not.
		Pattern pattern = Pattern.compile("^((17[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		NLog.i("phone:"+phone);
		NLog.i("是否匹配"+matcher.matches());
		return matcher.matches();
	}

	public boolean isEmail() {
		String email = edit_phone.getText().toString();
		Pattern pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		Matcher matcher = pattern.matcher(email);
		NLog.i("emial:"+email);
		NLog.i("isEmail:"+matcher.matches());
		return matcher.matches();
	}
}
