/*
 * Performs one tender's manager-side action, chosen by the inherited emOperationType, and closes
 * with RESULT_OK on success. Unlike the helper screen, sign and return call separate view-model
 * methods, sellerAndManagerSign and sellerAndManagerUnSign. Both receive the bean itself, and no
 * refuse flag is set beforehand. Assignment uses assignSales, and type change uses the inherited
 * changeProjectType.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.manager;

import android.content.Intent;

import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderOperationBinding;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.tender.OperationActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.Map;

public class ManagerOperationActivity extends OperationActivity<TenderInfoViewModel, ActivityDatabindingTenderOperationBinding> {

    @Override
    protected void processLogic() {
        super.processLogic();
    }



    @Override
    public void submit() {
        // Operation types other than these four fall through, and submit then does nothing.
        if (emOperationType == EmOperationType.SIGN) {  //签收
            mangerSign();
        } else if (emOperationType == EmOperationType.UNSIGN) {       //退回
            managerUnSign();
        } else if (emOperationType == EmOperationType.ASSIGN) {
            assign();
        } else if (emOperationType == EmOperationType.CHANGE_TYPE) {  //类型变更
            changeProjectType();
        }
    }


    private void mangerSign() {
        mViewModel.sellerAndManagerSign(tenderBean).observe(this, map ->
                map.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Sign and return put the bean back under INTENT_DATA_TENDER. The fragment
                        // starts this screen for result, so it receives the tender that was acted
                        // on.
                        Intent intent = new Intent();
                        intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }


    private void managerUnSign() {
        mViewModel.sellerAndManagerUnSign(tenderBean).observe(this, map ->
                map.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        Intent intent = new Intent();
                        intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }


    private void assign() {
        mViewModel.assignSales(tenderBean).observe(this, map ->
                map.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Assignment returns only the result code with no data intent. A result
                        // handler for the assign request therefore gets no INTENT_DATA_TENDER
                        // extra.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }


}
