/*
 * Shows one salary sheet: it reads the MessageBean passed by MessageFragment, asks
 * MessageViewModel for the sheet matching its payroll slip id, and binds the result to the layout.
 */
package com.velnotia.dayrecord.databinding.ui.main.message;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMessageSalarySheetBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;
import com.velnotia.dayrecord.databinding.bean.message.MessageSalarySheet;
import com.velnotia.dayrecord.databinding.common.Constants;

public class SalarySheetActivity extends BaseActivity<MessageViewModel, ActivityDatabindingMessageSalarySheetBinding> {

    private MessageBean messageBean;

    @Override
    protected void processLogic() {
        setTitle("工资条");
        // Must be read before getData, which needs the slip id; MessageFragment puts this extra
        // under the same key.
        messageBean = (MessageBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_MESSAGE);

        getData();
    }

    @Override
    protected void getData() {
        mViewModel.getSalarySheetMessage(messageBean.getPayrollSlipId())
                .observe(this, new Observer<Resource<MessageSalarySheet>>() {
                    @Override
                    public void onChanged(Resource<MessageSalarySheet> resource) {
                        resource.handler(new OnCallback<MessageSalarySheet>() {

                            @Override
                            public void onSuccess(MessageSalarySheet data) {

                                // Each successful emission rebinds the sheet, and the layout fills
                                // its views from it.
                                binding.setSalery(data);
                            }
                        });
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_message_salary_sheet;
    }
}
