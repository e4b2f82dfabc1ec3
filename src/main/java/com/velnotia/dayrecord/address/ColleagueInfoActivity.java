/*
 * Shows one colleague's details from an Address passed as a serializable intent extra: name,
 * department, position, phone and email. The avatar is loaded from a URL when the entry has a head
 * path; otherwise a colored circle shows the name's first character. The call button checks
 * CALL_PHONE, then offers a bottom popup that dials directly. The message button asks for SEND_SMS
 * through the base activity's helper and then opens a messaging app.
 */
package com.velnotia.dayrecord.address;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.bean.AddressList;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_views.BottomPopupOption;
import com.velnotia.dayrecord.common_views.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import butterknife.BindView;

public class ColleagueInfoActivity extends BaseActivity {

    private AddressList.Address address;
    @BindView(R.id.user_bg) CircleImageView mUserBg;
    @BindView(R.id.user_icon) ImageView mUserIcon;
    @BindView(R.id.user_text) TextView mUserText;
    @BindView(R.id.dx_name) TextView dx_name;
    @BindView(R.id.country) TextView mCountry;
    @BindView(R.id.img_call) ImageView img_call;
    @BindView(R.id.img_sendmsg) ImageView img_sendmsg;
    @BindView(R.id.job_name) TextView mJobName;
    @BindView(R.id.job_phone) TextView mJobPhone;
    @BindView(R.id.job_email) TextView mJobEmail;

    /**
     * Stores the entry under "address"; start reads it back with getSerializableExtra under the
     * same key.
     */
    public static void startActivity(Context context, AddressList.Address data) {
        Intent intent = new Intent(context, ColleagueInfoActivity.class);
        intent.putExtra("address",data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_colleague_info;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.address_colleague_title));
        img_call.setOnClickListener(this);
        img_sendmsg.setOnClickListener(this);
        address = (AddressList.Address) getIntent().getSerializableExtra("address");
        initContent(address);
    }

    /**
     * Empty fields keep the layout's default text, except the phone, which shows "--".
     */
    private void initContent(AddressList.Address address) {
        if (address != null) {
            if (!TextUtils.isEmpty(address.getEmployeeName())) {
                dx_name.setText(address.getEmployeeName());
            }
            if (!TextUtils.isEmpty(address.getDepartment())) {
                mCountry.setText(address.getDepartment());
            }
            if (!TextUtils.isEmpty(address.getPosition())) {
                mJobName.setText(address.getPosition());
            }
            if (!TextUtils.isEmpty(address.getTelNum())) {
                mJobPhone.setText(address.getTelNum());
            } else {
                mJobPhone.setText("--");
            }
            if (!TextUtils.isEmpty(address.getEmail())) {
                mJobEmail.setText(address.getEmail());
            }

            // With a head path, the text initial and colored circle are hidden and a circular
            // image is loaded from a fixed server address plus that path, with the app icon as
            // placeholder and error image.
            if (!TextUtils.isEmpty(address.getHeadUrl())) {
                mUserText.setVisibility(View.INVISIBLE);
                mUserBg.setVisibility(View.INVISIBLE);
                String headIconUrl="http://oa.corp.example/"+address.getHeadUrl();
                GlideUtil.loadCircleImage(this,R.drawable.icon,R.drawable.icon,headIconUrl, mUserIcon);
            } else {
                mUserIcon.setVisibility(View.INVISIBLE);
                mUserBg.setColor(address.getColor());
                if (!TextUtils.isEmpty(address.getEmployeeName())) {
                    // Shows only the first character of the name; a name starting with "A" shows
                    // "A".
                    mUserText.setText(address.getEmployeeName().toString().substring(0, 1));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.img_call:
                // When the permission is missing, this tap only requests it with request code 1234
                // and does not dial.
                if (ContextCompat.checkSelfPermission(ColleagueInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1234);
                } else {
                    // A phone number counts as missing when null, empty or the literal text
                    // "null".
                    if (address.getPhoneNum() != null && !address.getPhoneNum().equals("") && !address.getPhoneNum().equals("null")) {
                        ArrayList<String> contents=new ArrayList<>();
                        // The popup has a single item, so any item click dials this number.
                        contents.add("呼叫："+address.getPhoneNum());
                        final BottomPopupOption menuWindow=new BottomPopupOption(ColleagueInfoActivity.this);
                        menuWindow.setItemText(contents);
                        menuWindow.setWindowAlpa(true);
                        menuWindow.showPopupWindow();
                        menuWindow.setItemClickListener(new BottomPopupOption.OnPopupWindowItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                menuWindow.dismiss();
                                // ACTION_CALL places the call without a dialer confirmation, which
                                // is why CALL_PHONE is checked first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + address.getPhoneNum()));
                                startActivity(intent);
                            }
                        });
                    } else {
                        toast("没有此人的电话号码");
                    }
                }
                break;
            case R.id.img_sendmsg:
                    // The base activity's helper reports back through permissionListener.
                    requestRuntimePermission(new String[]{Manifest.permission.SEND_SMS},permissionListener);
                break;
        }
    }

    private void backPrePage() {
        finish();
    }
    /**
     * Runs only once SEND_SMS is granted; smsto opens a messaging app with the number filled in,
     * using the same missing-number rule as calling, while a denial does nothing.
     */
    private PermissionListener permissionListener=new PermissionListener() {
        @Override
        public void onGranted() {
            if (address.getPhoneNum() != null && !address.getPhoneNum().equals("") && !address.getPhoneNum().equals("null")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + address.getPhoneNum()));
                startActivity(intent);
            } else {
                toast("没有此人的电话！");
            }
        }
        @Override
        public void onDenied(List<String> deniedPermissions) {
        }
    };
}
