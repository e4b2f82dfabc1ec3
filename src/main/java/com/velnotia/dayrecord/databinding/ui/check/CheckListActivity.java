/*
 * Shows one day's clock records for a user in a project. When the launching intent allows
 * clocking, it also offers an appeal dialog for that day's attendance status. processLogic reads
 * every intent extra before building the list, because getData and the appeal dialog both depend
 * on projectBean, date, userId and status. Both requests go through CheckViewModel, and their
 * LiveData is observed against this activity. Results are unpacked through Resource.handler, and
 * only the success callback is handled here.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingCheckListBinding;
import com.velnotia.dayrecord.databinding.DialogDatabindingApproveBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckAdapter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

import java.util.List;

public class CheckListActivity extends BaseActivity<CheckViewModel, ActivityDatabindingCheckingCheckListBinding> {

    private CheckAdapter adapter;
    private ProjectBean projectBean;
    /**
     * The day to show, as a millisecond timestamp. It falls back to the current time when the
     * intent carries no date, and it serves as both the list query date and the appealed date.
     */
    private long date;
    private String userId;
    private String shiftId;
    /**
     * Attendance status key for the day. Empty or null means normal, which blocks the appeal. Any
     * other value is looked up in the day-end status map for display and sent as dayEndStatus.
     */
    private String status;
    private boolean canClock = false;

    @Override
    protected void processLogic() {
        setTitle("打卡记录");
        projectBean = (ProjectBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_CHECK_PROJECT);
        date = getIntent().getLongExtra(Constants.INTENT_DATA_CHECK_DATE, System.currentTimeMillis());
        userId = getIntent().getStringExtra(Constants.INTENT_DATA_CHECK_USER_ID);
        shiftId = getIntent().getStringExtra(Constants.INTENT_DATA_CHECK_SHIFT_ID);
        status = getIntent().getStringExtra(Constants.INTENT_DATA_CHECK_STATUS);
        canClock = getIntent().getBooleanExtra(Constants.INTENT_DATA_CHECK_CAN_CLOCK, false);
        // The appeal action exists only when the caller passes true. Without the extra the flag
        // stays false and the title bar gets no right action.
        if (canClock) {
            setRight("考勤申诉", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(status)) {
                        ToastUtil.showToast(getContext(), "考勤状态正常，不需要申诉");
                    } else {
                        addApprove();
                    }
                }
            });
        }
        // Runs last because getData, called from initRecyclerView, reads projectBean, date and
        // userId, which are set above.
        initRecyclerView();
    }

    /**
     * Builds the appeal dialog. Its info line is the formatted date, a space, then the label the
     * day-end status map holds for the status. Confirm posts the appeal, and the dialog closes
     * only after a success result arrives.
     */
    private void addApprove() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_approve, null);
        DialogDatabindingApproveBinding binding = DataBindingUtil.bind(view);
        binding.tvTitle.setText("考勤申诉");
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtil.getDate(date));
        builder.append(" ");
        if (!TextUtils.isEmpty(status)) {
            builder.append(Constants.getDayEndStatusMap().get(status));
        } else {
            builder.append("正常");
        }
        binding.tvInfo.setText(builder.toString());

        binding.spAnno.setAdapterLayout(R.layout.item_binding_spinner_popupwindow_anno);
        binding.spAnno.setWidthScale(1);
        // Spinner options are display labels. On confirm, the chosen label is turned back into a
        // code through getExceRemarkMap before it is sent.
        binding.spAnno.setDataList(Constants.getExceRemarks());

        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(view);
        myDialog.show();
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the userId field with RP.user_info.user_id. The appeal and any later
                // getData call in this activity then use that value instead of the intent extra.
                userId = RP.user_info.user_id;
                String reason = binding.edRemark.getText().toString();
                // An empty reason stops the request and leaves the dialog open so the user can
                // type one.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast(getContext(), "申诉理由不能为空");
                } else {
                    String exceRemark = Constants.getExceRemarkMap().get(binding.spAnno.getText().toString());
                    // Each confirm tap starts a new request and registers a new observer tied to
                    // this activity's lifecycle.
                    mViewModel.addApprove(projectBean.getProjectId(),
                                          userId,
                                          date,
                                          reason,
                                          status,
                                          exceRemark).observe(CheckListActivity.this, new Observer<Resource>() {
                        @Override
                        public void onChanged(Resource resource) {
                            resource.handler(new OnCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    ToastUtil.showToast(getContext(), "申诉成功");
                                    myDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void initRecyclerView() {
        adapter = new CheckAdapter(getContext());
        binding.rvCheck.setAdapter(adapter);
        binding.rvCheck.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();
    }

    @Override
    protected void getData() {
        // The shift argument is passed as null, which drops shiftId from the JSON body built in
        // CheckViewModel.
        mViewModel.getCheckList(projectBean.getProjectId(), null, date, userId).observe(this, new Observer<Resource<List<CheckBean>>>() {
            @Override
            public void onChanged(Resource<List<CheckBean>> listResource) {
                listResource.handler(new OnCallback<List<CheckBean>>() {
                    @Override
                    public void onSuccess(List<CheckBean> data) {
                        // An empty list only reveals the empty-state view and leaves the adapter
                        // untouched. A non-empty list replaces the adapter's rows.
                        if (data.size() == 0) {
                            binding.dataRelative.setVisibility(View.VISIBLE);
                        } else {
                            adapter.refreshData(data);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_check_list;
    }
}
