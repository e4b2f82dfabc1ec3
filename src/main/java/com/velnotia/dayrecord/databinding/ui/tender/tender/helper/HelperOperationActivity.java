/*
 * Sends one tender's helper-side action, chosen by the inherited emOperationType. On success it
 * returns the tender to the caller with RESULT_OK and closes. submit first stamps the refuse flag
 * on the shared tenderBean and then dispatches the action. Sign and return both go through the
 * batch helperOperate call with a one-item list, so the flag is the only thing that tells them
 * apart in the request. Assign uses assignSales, and type change is handled by the inherited
 * changeProjectType.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.helper;

import android.content.Intent;

import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderOperationBinding;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.tender.OperationActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HelperOperationActivity extends OperationActivity<TenderInfoViewModel, ActivityDatabindingTenderOperationBinding> {

    @Override
    protected void processLogic() {
        super.processLogic();
    }


    @Override
    public void submit() {
        // The flag must be set before dispatch because helperSign and helperUnSign send the same
        // bean through the same call. SIGN stores "2" and UNSIGN stores "1"; other operation types
        // keep the bean's existing value.
        if (emOperationType == EmOperationType.SIGN) {
            tenderBean.setIsrefuse("2");
        } else if (emOperationType == EmOperationType.UNSIGN) {
            tenderBean.setIsrefuse("1");
        }

        if (emOperationType == EmOperationType.SIGN) {  //签收
            helperSign();
        } else if (emOperationType == EmOperationType.UNSIGN) {       //退回
            helperUnSign();
        } else if (emOperationType == EmOperationType.ASSIGN) {
            assign();
        } else if (emOperationType == EmOperationType.CHANGE_TYPE) {  //类型变更
            changeProjectType();
        }
    }


    private void helperSign() {

        // helperOperate takes a list, so the single tender is wrapped in one. The fragment's batch
        // submit uses the same call with several selected tenders.
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.helperOperate(tenderBeanList).observe(this, map ->
                map.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // The updated bean is put back under INTENT_DATA_TENDER so that a caller
                        // that started this screen for result can read it in its result handler.
                        Intent intent = new Intent();
                        intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }


    private void helperUnSign() {

        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.helperOperate(tenderBeanList).observe(this, map ->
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
        // Assignment passes the bean itself to assignSales rather than using the batch list call.
        mViewModel.assignSales(tenderBean).observe(this, map ->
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


}
