/*
 * Runs the seller's sign or unsign request for the tender held by the inherited OperationActivity.
 * submit picks the request from the inherited emOperationType. Only the success callback sets
 * RESULT_OK, returns the tender with a flag saying whether it was signed, and finishes the
 * activity.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.seller;

import android.content.Intent;

import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderOperationBinding;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.tender.OperationActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.Map;

public class SellerOperationActivity extends OperationActivity<TenderInfoViewModel, ActivityDatabindingTenderOperationBinding> {

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    public void submit() {
        // Any operation type other than SIGN or UNSIGN makes submit do nothing.
        if (emOperationType == EmOperationType.SIGN) {
            sellerSign();
        } else if (emOperationType == EmOperationType.UNSIGN) {
            sellerUnSign();
        }
    }

    private void sellerSign() {
        // Only signing stamps the current tender user as the seller before the request. Unsigning
        // sends the bean unchanged.
        tenderBean.setSellerUserId(GlobalParams.getTenderUserId());
        mViewModel.sellerAndManagerSign(tenderBean).observe(this, resource ->
                resource.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        Intent intent = new Intent();
                        intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                        // true after signing and false in sellerUnSign. SellerTenderListActivity
                        // acts only on the sign result, showing its new flow dialog for the
                        // returned tender.
                        intent.putExtra(Constants.INTENT_DATA_TENDER_IS_SIGN, true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    private void sellerUnSign() {
        mViewModel.sellerAndManagerUnSign(tenderBean).observe(this, resource -> resource.handler(new OnCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                Intent intent = new Intent();
                intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                intent.putExtra(Constants.INTENT_DATA_TENDER_IS_SIGN, false);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }
}
