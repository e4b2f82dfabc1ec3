/*
 * Shows the full details of one contact that was serialized into the intent, and offers SMS and
 * dial actions on that contact's mobile number. processLogic must run before onSMS or onPhone,
 * because both read the bean it loads.
 */
package com.velnotia.dayrecord.databinding.ui.main.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingContactInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;

public class ContactInfoActivity extends BaseActivity<MainViewModel, ActivityDatabindingContactInfoBinding> {

    private ContactBean contactBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_contact_info;
    }

    @Override
    protected void processLogic() {
        // Requires the extra under Constants.INTENT_DATA_CONTACT; the bean carries the avatar
        // color assigned when the list row was bound.
        contactBean = (ContactBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_CONTACT);

        binding.dxName.setText(contactBean.getStaffName());
        binding.dxJobCountry.setText(contactBean.getInstName());
        binding.subBg.setColor(contactBean.getColor());
        // The avatar repeats the list row: the same stored color and the first character of the
        // staff name.
        binding.subText.setText(contactBean.getStaffName().substring(0, 1));
        binding.dxJobName.setText(contactBean.getMainPostName());
        binding.dxJobPhone.setText(contactBean.getMobileNo());
        binding.dxJobEmail.setText(contactBean.getPostNo());
    }

    @Override
    protected void getData() {

    }

    public void onSMS(View v) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number with an
        // empty body; nothing is sent automatically.
        Uri uri = Uri.parse("smsto:"+ contactBean.getMobileNo());
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    public void onPhone(View v) {
        Intent intent = new Intent();
        // ACTION_DIAL only pre-fills the dialer, so the user still places the call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contactBean.getMobileNo()));
        startActivity(intent);
    }
}
