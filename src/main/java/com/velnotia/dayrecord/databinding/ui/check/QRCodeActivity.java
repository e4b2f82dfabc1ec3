/*
 * Displays a QR code built from the string in the intent's INTENT_DATA_QR_VALUE extra, with the
 * title and description also taken from extras; the payload is encoded once in processLogic and
 * nothing is fetched.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingQrcodeBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.zxing.encoding.EncodingUtils;

public class QRCodeActivity extends BaseActivity<CheckViewModel, ActivityDatabindingCheckingQrcodeBinding> {
    @Override
    protected void processLogic() {
        String title = getIntent().getStringExtra(Constants.INTENT_DATA_TITLE);
        String desc = getIntent().getStringExtra(Constants.INTENT_DATA_QR_DESC);
        String qrCodeData = getIntent().getStringExtra(Constants.INTENT_DATA_QR_VALUE);

        setTitle(title);
        binding.tvQrDesc.setText(desc);
        initTwoCode(qrCodeData);
    }

    private void initTwoCode(String qrCodeData) {
        // Encodes at 500×500 pixels, passing the launcher icon bitmap as the fourth argument; the
        // cast requires R.mipmap.ic_launcher to resolve to a BitmapDrawable.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(qrCodeData, 500, 500,
                ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());

        binding.imgQrcode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Left empty because everything shown comes from the intent.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_qrcode;
    }
}
