/*
 * Shows a paged list of attendance-appeal approvals for one project and month, where the reviewer
 * can pass or reject pending entries. processLogic reads the mode flag and project id from the
 * Intent, then builds the tabs, the adapter and the month button before loading the first page.
 * Changing a tab or month updates currType or currDate and reloads the list through getData. An
 * approve or reject tap sends the updated item through the view model, and setEdit decides whether
 * those buttons are active.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectApproveListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingProjectApproveBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.project.adapter.ApproveAdapter;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * @apiNote 考勤申诉审批列表
 */
public class ApproveListActivity extends BaseActivity<ProjectViewModel, ActivityDatabindingProjectApproveListBinding> {

    /**
     * The month of this date labels the title-bar button and is sent with every list request; the
     * month picker replaces it.
     */
    private Date currDate = new Date();
    private ApproveAdapter adapter;
    private boolean isMy = false;
    /**
     * Holds the selected tab's label, which getApproveList receives as the status filter and
     * setEdit compares against "待处理", so a tab's text and this literal must stay identical.
     */
    private String currType = "待处理";
    private String projId;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_project_approve_list;
    }

    @Override
    protected void processLogic() {
        isMy = getIntent().getBooleanExtra(Constants.INTENT_DATA_PROJECT_APPROVE_IS_MY, false);
        projId = getIntent().getStringExtra(Constants.INTENT_DATA_PROJECT_PROJECT);
        setTitle("考勤申诉");
        // In the isMy mode no tabs exist, so currType stays "待处理", and setEdit still turns editing
        // off.
        if (isMy) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            initTab();
        }
        // The adapter must exist before setMonth and refreshData run, since the refresh feeds rows
        // into it through getData.
        initRecyclerView();
        setMonth();
        refreshData(binding.viewRefreshList.refreshLayout);
    }


    private void initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("待处理"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已处理"));
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (null != tab) {
            tab.select();
        }
        // The listener is registered only after the first tab is selected, so onTabSelected, which
        // calls setEdit on adapter, cannot run before initRecyclerView has created the adapter.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setEdit runs before the reload so rows from the new query are drawn with the
                // right editing state.
                currType = tab.getText().toString();
                setEdit();
                refreshData(binding.viewRefreshList.refreshLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setMonth() {
        setRight(StringUtil.getDateMonth(currDate.getTime()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMonthSelect(currDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        currDate = date;
                        // setMonth calls itself again so the button shows the newly picked month
                        // and its click handler opens the picker at that month.
                        setMonth();
                        refreshData(binding.viewRefreshList.refreshLayout);
                    }
                });
            }
        });
    }

    private void initRecyclerView() {
        adapter = new ApproveAdapter(getContext(), new ArrayList<ApproveBean>());
        // The editing state is applied as soon as the adapter exists, before any rows arrive.
        setEdit();
        adapter.setOnAgreeBindingItemListener(new ApproveAdapter.OnAgreeBindingItemListener<ApproveBean, ItemBindingProjectApproveBinding>() {
            @Override
            public void onItemClick(ItemBindingProjectApproveBinding binding, ApproveBean item, int position, boolean isAgree) {
                // Pass or Fail is written into the item itself, and an empty reason defaults to
                // "同意" or "驳回", so the server always receives a reason text.
                item.setApproveStatus(isAgree ? "Pass" : "Fail");
                if (isAgree) {
                    if (TextUtils.isEmpty(item.getBackReason())) {
                        item.setBackReason("同意");
                    }
                } else {
                    if (TextUtils.isEmpty(item.getBackReason())) {
                        item.setBackReason("驳回");
                    }
                }
                mViewModel.updateApprove(item).observe(ApproveListActivity.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // A handled item leaves the pending list only after the server
                                // accepts the update; it is found again, as earlier rows may have
                                // left meanwhile.
                                adapter.removeItem(item);
                            }
                        });
                    }
                });
            }
        });
        initRefreshRecyclerView(binding.viewRefreshList.refreshLayout, binding.viewRefreshList.recyclerView, adapter, true, true);
    }

    private void setEdit() {
        // Editing is allowed only for the non-isMy mode on the pending tab; the processed tab and
        // the isMy list are read-only.
        if (isMy || !"待处理".equals(currType)) {
            adapter.setEdit(false);
        } else {
            adapter.setEdit(true);
        }
    }

    @Override
    protected void getData() {
        // Requests page pageNum filtered by project, month, tab label and mode, and hands the
        // page's records to setTableContentView.
        mViewModel.getApproveList(pageNum, projId, currDate, currType, isMy).observe(this, new Observer<Resource<ApproveBean>>() {
            @Override
            public void onChanged(Resource<ApproveBean> resource) {
                resource.handler(new OnCallback<ApproveBean>() {
                    @Override
                    public void onSuccess(ApproveBean data) {
                        setTableContentView(adapter, binding.viewRefreshList.refreshLayout, data.getRecords());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The refresh indicator is stopped in onCompleted rather than onSuccess.
                        finistRefresh(binding.viewRefreshList.refreshLayout);
                    }
                });
            }
        });
    }

}
