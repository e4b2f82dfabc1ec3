/*
 * Shows one shift's details. processLogic reads the ShiftBean passed under
 * INTENT_DATA_PROJECT_SHIFT, the key ShiftListActivity uses on tap, and hands it to the layout
 * binding. getData is empty because nothing is fetched.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectShiftInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.Constants;

public class ShiftInfoActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingProjectShiftInfoBinding> {

    private ShiftBean shiftBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_project_shift_info;
    }

    @Override
    protected void processLogic() {
        shiftBean = (ShiftBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_PROJECT_SHIFT);
        binding.setShift(shiftBean);
    }

    @Override
    protected void getData() {

    }
}
