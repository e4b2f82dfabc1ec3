/*
 * Sends the boss's decision on a single tender to the server and hands the updated tender back to
 * the screen that opened it. submit first stamps isrefuse from the chosen operation type, then
 * posts the tender through bossOperate. On success it returns the bean as a result extra and
 * closes.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.boss;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderOperationBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.OperationActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BossOperationActivity extends OperationActivity<TenderInfoViewModel, ActivityDatabindingTenderOperationBinding> {

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    public void submit() {
        // SIGN stores "2" and UNSIGN stores "1" in isrefuse. Any other operation type leaves the
        // value as it arrived in tenderBean.
        if(emOperationType == EmOperationType.SIGN){
            tenderBean.setIsrefuse("2");
        }else if(emOperationType == EmOperationType.UNSIGN){
            tenderBean.setIsrefuse("1");
        }

        // bossOperate takes a list because BossTenderListActivity uses it for batch submits, so a
        // single tender is wrapped in a one-element list.
        List<TenderBean> tenderBeanList = new ArrayList<>();
        tenderBeanList.add(tenderBean);
        mViewModel.bossOperate(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        Intent intent = new Intent();
                        // The bean returned here already carries the isrefuse value set above.
                        // BossTenderListActivity opens this screen with startActivityForResult and
                        // separate SIGN and UNSIGN request codes.
                        intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
