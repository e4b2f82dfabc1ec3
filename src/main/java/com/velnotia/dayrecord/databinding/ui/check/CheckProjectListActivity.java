/*
 * Lists the projects the current user belongs to and opens the clock screen for a tapped project.
 * It also lets the user join a project by scanning a QR code. Loading the list schedules an
 * end-of-shift reminder from the first project's default shift. The join flow chains two activity
 * results: the scanner returns a string under "result", and that string is forwarded to the
 * add-user screen.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingProjectListBinding;
import com.velnotia.dayrecord.databinding.ItemBindingCheckProjectBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckProjectAdapter;
import com.velnotia.dayrecord.databinding.ui.qrcode.QRCaptureActivity;
import com.velnotia.dayrecord.databinding.utils.push.MyPush;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckProjectListActivity extends BaseActivity<CheckViewModel, ActivityDatabindingCheckingProjectListBinding> {

    private CheckProjectAdapter adapter;

    @Override
    protected void processLogic() {
        setTitle("选择项目");
        initRecyclerView();
        // The scanner is started with a from value of CKUser. Its answer comes back to
        // onActivityResult under the same request code.
        setRight(R.drawable.icon_qr_code, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "CKUser");
                startActivityForResult(QRCaptureActivity.class, bundle, ActivityCodeManager.PROJECT_ACTIVITY_REQUEST_QRCODE_SCAN);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new CheckProjectAdapter(getContext(), new ArrayList<ProjectBean>());
        // A tapped row passes its whole ProjectBean, serialized under the project key, to
        // NormalCheckActivity.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ProjectBean, ItemBindingCheckProjectBinding>() {
            @Override
            public void onItemClick(ItemBindingCheckProjectBinding binding, ProjectBean data, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.INTENT_DATA_CHECK_PROJECT, data);
                startActivity(NormalCheckActivity.class, bundle);
            }
        });
        binding.ckProjectRecycler.setAdapter(adapter);
        binding.ckProjectRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();
    }

    @Override
    protected void getData() {
        // An empty user id string is sent as is. JSONObject keeps empty strings, whereas a null
        // would drop the key.
        mViewModel.getProjectList("").observe(this, new Observer<Resource<List<ProjectBean>>>() {
            @Override
            public void onChanged(Resource<List<ProjectBean>> listResource) {
                listResource.handler(new OnCallback<List<ProjectBean>>() {
                    @Override
                    public void onSuccess(List<ProjectBean> data) {
                        // The adapter is refreshed before the empty check, so an empty result
                        // clears the list and then prompts the user to scan a code to join a
                        // project.
                        adapter.refreshData(data);
                        if (data == null || data.isEmpty()) {
                            showMessageDialog("申请加入项目组",
                                              "还没有加入项目组\n可以通过右上角的扫码功能加入项目组",
                                              null);
                        } else {
                            // Only the first project's default shift counts. A reminder is
                            // scheduled when that shift exists, has a non-zero end time and a
                            // clock type other than Flex, and its end still lies ahead. For
                            // example, an end one hour from now schedules the reminder, while an
                            // end already passed schedules nothing.
                            ShiftBean defaultShift = data.get(0).getDefaultShift();
                            if (defaultShift != null && defaultShift.getEndTime() != 0 && !"Flex".equals(defaultShift.getClockType())) {
                                Date endDate = new Date(defaultShift.getEndTime());
                                if (endDate.getTime() > System.currentTimeMillis()) {//下班时间未到才设置提醒
                                    MyPush.getInstance().sendMessage(getContext(), endDate);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the scan request code. It proceeds whenever the returned intent carries a
        // non-empty result string, whatever the result code is.
        if (requestCode == ActivityCodeManager.PROJECT_ACTIVITY_REQUEST_QRCODE_SCAN) {
            if (data != null) {
                String content = data.getStringExtra("result");
                if (content != null && !content.equals("")) {
                    toProjectAddUser(content);
                }
            }
        }
    }

    /**
     * 二维码返回跳转
     */
    private void toProjectAddUser(String qrVal) {
        if (!TextUtils.isEmpty(qrVal)) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.INTENT_DATA_QR_VALUE, qrVal);
            // Opens the add-user screen with the scanned text under the QR value key, as a request
            // for result with the add-user request code.
            startActivityForResult(ProjectAddUserActivity.class, bundle, Constants.REQUEST_CODE_ADD_USER);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_project_list;
    }

}
