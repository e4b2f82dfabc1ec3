/*
 * Shows each ProjectBean in an item_binding_check_project row and, unless disabled, a QR icon that
 * opens QRCodeActivity. The QR payload is a JSON string with projectId, projectName, projectCode
 * and optional shiftId, shiftName and clockType, the same keys ProjectAddUserActivity reads from
 * INTENT_DATA_QR_VALUE.
 */
package com.velnotia.dayrecord.databinding.ui.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ItemBindingCheckProjectBinding;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.QRCodeActivity;

import java.util.List;

import org.json.JSONObject;

public class CheckProjectAdapter extends BaseRecyclerAdapter<ProjectBean, ItemBindingCheckProjectBinding> {

    /**
     * Defaults to true; setShowErWeiMa affects only rows bound afterwards, since it does not
     * refresh the list itself.
     */
    private boolean showErWeiMa = true;

    public CheckProjectAdapter(Context context, List<ProjectBean> datalist) {
        super(context, datalist);
    }

    public void setShowErWeiMa(boolean showErWeiMa) {
        this.showErWeiMa = showErWeiMa;
    }

    @Override
    protected void onBindItem(ItemBindingCheckProjectBinding binding, final ProjectBean projectBean, int position) {
        binding.setProject(projectBean);
        if (showErWeiMa){
            binding.projectErweima.setVisibility(View.VISIBLE);
            binding.projectErweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any failure while building the JSON or starting the activity is caught and
                    // printed, so the tap just does nothing.
                    try {
                        Intent intent=new Intent(getContext(), QRCodeActivity.class);
                        intent.putExtra(Constants.INTENT_DATA_TITLE,"项目二维码");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("projectId",projectBean.getProjectId());
                        jsonObject.put("projectName",projectBean.getProjectName());
                        // projectCode is filled from the project number.
                        jsonObject.put("projectCode",projectBean.getProjectNo());
                        // Shift choice: the project's default shift first, else the first entry of
                        // getShifts, else no shift keys at all, in which case the scanning side
                        // fetches a shift itself.
                        if (projectBean.getDefaultShift()!=null){
                            jsonObject.put("shiftId",projectBean.getDefaultShift().getShiftId());
                            jsonObject.put("shiftName",projectBean.getDefaultShift().getName());
                            jsonObject.put("clockType",projectBean.getDefaultShift().getClockType());
                        }else if (projectBean.getShifts()!=null&&!projectBean.getShifts().isEmpty()){
                            jsonObject.put("shiftId",projectBean.getShifts().get(0).getShiftId());
                            jsonObject.put("shiftName",projectBean.getShifts().get(0).getName());
                            jsonObject.put("clockType",projectBean.getShifts().get(0).getClockType());
                        }
                        intent.putExtra(Constants.INTENT_DATA_QR_VALUE,jsonObject.toString());
                        intent.putExtra(Constants.INTENT_DATA_QR_DESC,"扫一扫加入项目");
                        getContext().startActivity(intent);
                    } catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // Clearing the listener matters because rows are recycled: a row last bound with the
            // icon enabled would otherwise keep its old click handler.
            binding.projectErweima.setVisibility(View.GONE);
            binding.projectErweima.setOnClickListener(null);
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_binding_check_project;
    }
}
