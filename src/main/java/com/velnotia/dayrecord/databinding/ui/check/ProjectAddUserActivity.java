/*
 * Lets the current user join a project from a scanned QR payload: processLogic parses the JSON
 * extra into projectId and, when present, a shift, then shows the project name, code and shift. If
 * the payload had no shiftId, getShift loads the project's shifts and preselects one; the user can
 * also pick a shift from a bottom wheel dialog, which loads the list through getData on first use,
 * or pick a level. The right title button runs addUser, which needs a shiftId and sends project,
 * user, in/out type, shift and clock type through CheckViewModel, returning to MainActivity on
 * success. shiftId, clockType and shiftBeanList are shared by all these paths.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingProjectAddUserBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.LevelBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectAddUserActivity extends BaseActivity<CheckViewModel, ActivityDatabindingCheckingProjectAddUserBinding> {

    String projectId;
    String shiftId;
    String shiftName;
    String clockType;
    JSONObject jsonObject;

    String projectCode;
    String projectName;
    String userId;

    List<LevelBean> levelBeanList;

    private LevelBean selectLevel;

    @Override
    protected void processLogic() {
        setTitle("添加人员");
        // The title-bar button is the only trigger for addUser.
        setRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUser();
            }
        });

        String data = getIntent().getStringExtra(Constants.INTENT_DATA_QR_VALUE);
        // A missing projectId, projectName or projectCode, or a shiftId key without shiftName and
        // clockType, raises JSONException and closes the screen.
        try {
            jsonObject = new JSONObject(data);
            projectId =jsonObject.getString("projectId");
            // Without a shiftId key the three shift fields stay null and are filled later by
            // getShift or the shift dialog.
            if (jsonObject.has("shiftId")){
                shiftId =jsonObject.getString("shiftId");
                shiftName=jsonObject.getString("shiftName");
                clockType=jsonObject.getString("clockType");
            }
            userId = RP.user_info.user_id;
            binding.tvName.setText(jsonObject.getString("projectName"));
            binding.tvCode.setText(jsonObject.getString("projectCode"));
            // When no shift came in, shiftName is null and the TextView shows empty text.
            binding.tvShift.setText(shiftName);
            // A default shift is fetched only when the payload had none, so a shift carried by the
            // QR code is kept.
            if (TextUtils.isEmpty(shiftId)){
                getShift();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Cached shift list, null until a fetch succeeds; onSelectShift uses that null to decide
     * whether to load first.
     */
    List<ShiftBean> shiftBeanList;

    @Override
    protected void getData() {
        // Loads the shifts for projectId and opens the selection dialog as soon as they arrive, so
        // a tap on the shift row before any load still ends in the dialog.
        mViewModel.getShiftList(projectId).observe(this, new Observer<Resource<List<ShiftBean>>>() {
            @Override
            public void onChanged(Resource<List<ShiftBean>> result) {
                result.handler(new OnCallback<List<ShiftBean>>() {
                    @Override
                    public void onSuccess(List<ShiftBean> data) {
                        shiftBeanList = data;
                        selectShift();
                    }
                });
            }
        });
    }

    private void getShift() {
        mViewModel.getShiftList(projectId).observe(this, new Observer<Resource<List<ShiftBean>>>() {
            @Override
            public void onChanged(Resource<List<ShiftBean>> result) {
                result.handler(new OnCallback<List<ShiftBean>>() {
                    @Override
                    public void onSuccess(List<ShiftBean> data) {
                        shiftBeanList = data;
                        ShiftBean defaultShift = null;
                        // A null or empty list leaves shiftId empty, so addUser later refuses with
                        // a toast.
                        if (shiftBeanList != null && shiftBeanList.size()>0){
                            // Use the last shift marked "Default", otherwise the first one
                            defaultShift = shiftBeanList.get(0);
                            // Example: with shifts A, B(Default) and C(Default), defaultShift ends
                            // as C; with none marked it stays A. Index 0 is skipped because it is
                            // already the fallback.
                            for (int i = 1;i<shiftBeanList.size();i++){
                                if ("Default".equals(shiftBeanList.get(i).getShiftDefault())){
                                    defaultShift = shiftBeanList.get(i);
                                }
                            }
                            // shiftName is not updated here; only the label shows the chosen name.
                            shiftId = defaultShift.getShiftId();
                            clockType=defaultShift.getClockType();
                            binding.tvShift.setText(defaultShift.getName());
                        }else {
                            ToastUtil.showToast(getContext(),"项目未设置班次");
                        }
                    }
                });
            }
        });
    }

    public void onSelectLevel(View view) {
        // Shows levelBeanList in a wheel dialog starting at position 0 and keeps the confirmed
        // item in selectLevel.
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<LevelBean>() {
            @Override
            public void onSure(LevelBean selectItem, int position) {
                selectLevel = selectItem;
                binding.tvPersonLevel.setText(selectLevel.getTermName());
            }
        },levelBeanList,0);
    }

    public void onSelectShift(View view) {
        if (shiftBeanList ==null){
            getData();
        }else {
            selectShift();
        }

    }

    private void selectShift() {
        // Confirming overwrites shiftId and clockType, replacing any shift taken from the QR
        // payload or chosen by getShift; the wheel always opens at position 0.
        showBottomDialog(new BottomWheelDialog.OnDialogSureListener<ShiftBean>() {
            @Override
            public void onSure(ShiftBean selectItem, int position) {
                shiftId = selectItem.getShiftId();
                clockType=selectItem.getClockType();
                binding.tvShift.setText(selectItem.getName());
            }
        },shiftBeanList,0);
    }

    private void addUser() {
        // Example: with rbOutTrue checked, type becomes "Out"; in any other state "In" is sent.
        String type = "In";
        if (binding.rbOutTrue.isChecked()){
            type = "Out";
        }
        // Without a shift (none in the QR data and none loaded), the request is not sent.
        if (TextUtils.isEmpty(shiftId)){
            ToastUtil.showToast(getContext(),"没有班次无法添加！");
            return;
        }
        mViewModel.addUser(projectId,userId,type,"",shiftId,clockType).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(getContext(),"添加成功");
                        // Opens MainActivity and finishes this screen, so Back does not return to
                        // the add form.
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_project_add_user;
    }
}
