/*
 * Builds an editable form for one operation on a tender, submits the user's choices, and returns
 * the updated tender. `processLogic` reads the operation type and the tender from the launching
 * intent and wires the "提交" button. `getData` then builds a flat list of `OperationBean` rows for
 * that operation: section titles, choice rows, seller fields and a remark editor. The list adapter
 * shows the rows, and the click listener keeps one choice checked per section. The seller picker's
 * result is written back into the seller rows. On submit the chosen values are copied into
 * `tenderBean`, and the subclass's `submit()` is called to send it.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderOperationBinding;
import com.velnotia.dayrecord.databinding.base.BaseViewModel;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationAsk;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationProjectType;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationReason;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.SellersActivity;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.OperationAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The type parameters `VM` and `VDB` are not passed on: the base class is always bound to
 * `TenderInfoViewModel` and the tender-operation layout binding. Subclasses only decide how
 * `submit()` sends the prepared `tenderBean`.
 */
abstract public class OperationActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseTenderActivity<TenderInfoViewModel, ActivityDatabindingTenderOperationBinding> {
    /**
     * Chooses which sections `getData` builds. It also decides whether a seller must be picked
     * before submitting.
     */
    public EmOperationType emOperationType;
    /**
     * Holds the tender received from the intent. Submit overwrites its operation fields, and
     * `changeProjectType` returns it as the activity result.
     */
    public TenderBean tenderBean;
    /**
     * Holds the rows built by the `addOperation*` methods, in display order. The submit handler
     * reads the user's choices from this list.
     */
    public List<OperationBean> operationBeanList = new ArrayList<>();
    private OperationAdapter adapter;

    @Override
    protected void processLogic() {
        // The extra is a string key that `EmOperationType.getByValue` maps to an operation type.
        // The tender arrives as a `Serializable` extra.
        emOperationType = EmOperationType.getByValue(getIntent().getStringExtra(Constants.INTENT_DATA_TENDER_OPERATION_TYPE));
        tenderBean = (TenderBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_TENDER);

        setTitle(emOperationType.getName());
        setRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These defaults are submitted whenever no row supplies a value. For example,
                // `vpconfirm` stays "300" and `punish` stays "0" when the form has no ask or
                // punish rows.
                String sellerUserId = "";

                String reason = "";
                String remark = "";
                String objName = "";
                String punish = "0";


                String projectType = "";
                String projectTypeChangeReason = "";

                String vpconfirm = "300";

                // Rows are read in list order, so a later matching row overwrites an earlier one.
                // In the reason section, only the checked row sets `reason`. The editor row
                // supplies `remark`, whether or not it is checked.
                for (int i = 0; i < operationBeanList.size(); i++) {
                    OperationBean data = operationBeanList.get(i);
                    if (data.getOperationType() == EmOperationType.SELLER) {
                        // Rows are told apart by their display names. These names must stay equal
                        // to the names set in `addOperationSeller` and `onActivityResult`.
                        if ("销售人员".equals(data.getName())) {
                            sellerUserId = data.getValue();
                        }
                        if ("考核对象".equals(data.getName())) {
                            objName = data.getInfo();
                        }
                        if ("是否处罚".equals(data.getName())) {
                            punish = data.getBeChecked() ? "1" : "0";
                        }
                    } else if (data.getOperationType() == EmOperationType.REASON) {
                        if (data.getBeChecked()) {
                            reason = data.getName();
                        }
                        if (data.getBeEdit()) {
                            remark = data.getEditInfo();
                        }
                    } else if (data.getOperationType() == EmOperationType.CHANGE_TYPE) {
                        if (data.getBeChecked()) {
                            projectType = data.getValue();
                        }
                        if (data.getBeEdit()) {
                            projectTypeChangeReason = data.getEditInfo();
                        }
                    } else if (data.getOperationType() == EmOperationType.ASK) {
                        if (data.getBeChecked()) {
                            vpconfirm = data.getValue();
                        }
                    } else if (data.getOperationType() == EmOperationType.PUNISH) {
                        if ("是否处罚".equals(data.getName())) {
                            punish = data.getBeChecked() ? "1" : "0";
                        }
                    }
                }


                // A remark is required only when a reason was chosen and that reason's `getMust()`
                // is true. An empty reason skips the check entirely.
                if (!TextUtils.isEmpty(reason)) {
                    EmOperationReason emOperationReason = EmOperationReason.getByName(reason);
                    if (emOperationReason.getMust()) {
                        if (TextUtils.isEmpty(remark)) {
                            ToastUtil.showToast(getContext(), "请填写备注！");
                            return;
                        }
                    }
                }

                // Only sign and assign need a seller. An empty `sellerUserId` can remain when the
                // seller row has no value, for example when a non-seller has not yet picked one.
                if (emOperationType == EmOperationType.SIGN || emOperationType == EmOperationType.ASSIGN) {
                    if (TextUtils.isEmpty(sellerUserId)) {
                        ToastUtil.showToast(getContext(), "请选择销售！");
                        return;
                    }
                }


                // Every field is written, even when empty. A change-type-only submit therefore
                // sets `reason`, `remark` and `sellerUserId` to "" on the tender.
                tenderBean.setReason(reason);
                tenderBean.setRemark(remark);
                tenderBean.setSellerUserId(sellerUserId);
                tenderBean.setObjName(objName);
                tenderBean.setPunish(punish);

                tenderBean.setProjectType(projectType);
                tenderBean.setProjectTypeChangeReason(projectTypeChangeReason);

                tenderBean.setVpconfirm(vpconfirm);

                submit();
            }
        });
        // The adapter must exist before `getData`, because `getData` ends by calling
        // `adapter.refreshData`.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and receives its rows from `getData`.
        adapter = new OperationAdapter(getContext(), new ArrayList<OperationBean>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(((itemBinding, operationBean, position) -> {
            // Clicking a seller-section row never changes its checked state. Only a user who is
            // not a seller, clicking the "销售人员" row, opens the seller picker. Its result comes
            // back through `onActivityResult`.
            if (operationBean.getOperationType() == EmOperationType.SELLER) {
                if (!EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
                    if ("销售人员".equals(operationBean.getName())) {
                        startActivityForResult(SellersActivity.class, Constants.REQUEST_CODE_TENDER_SELLER);
                    }
                }
            } else {
                // Clicking a section title does nothing.
                if (operationBean.getBeTitle()) {
                    return;
                }

                // Clicking the remark editor row returns early, so the editor can never become the
                // checked reason.
                if (operationBean.getOperationType() == EmOperationType.REASON) {
                    if (operationBean.getBeEdit()) {
                        return;
                    }
                }
                // Gives single selection within a section. Every row of the clicked row's type is
                // unchecked, and then the clicked row is checked.
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    OperationBean data = this.adapter.getData().get(i);
                    if (data.getOperationType() == operationBean.getOperationType()) {
                        data.setBeChecked(false);
                    }

                    // When a reason is clicked, the editor row takes that reason's remark label
                    // and "must" flag. Choosing a reason whose `getMust()` is true makes the
                    // remark required both on screen and in the submit check.
                    if (operationBean.getOperationType() == EmOperationType.REASON) {
                        if (data.getBeEdit()) {
                            EmOperationReason emOperationReason = EmOperationReason.getByName(operationBean.getName());
                            data.setBeMust(emOperationReason.getMust());
                            data.setName(emOperationReason.getRemark());
                        }
                    }
                }

                operationBean.setBeChecked(true);
            }
        }));
    }

    @Override
    protected void getData() {
        // Sign and assign show project type and seller. A `SELLHELPER` user also gets the ask
        // section. Unsign shows project type plus reasons, except for a `SELLHELPER` user.
        // Change-type shows project type only. Any other operation type adds no rows.
        switch (emOperationType) {
            case ASSIGN:
            case SIGN:
                addOperationChangeType();
                addOperationSeller();

                if (GlobalParams.user.getEmUserType() == EmUserType.SELLHELPER) {
                    addOperationAsk();
                }
                break;
            case UNSIGN:
                addOperationChangeType();
                if (GlobalParams.user.getEmUserType() != EmUserType.SELLHELPER) {
                    addOperationReason();
                }
                break;
            case CHANGE_TYPE:
                addOperationChangeType();
                break;
        }

        adapter.refreshData(operationBeanList);
    }

    /**
     * Adds one row per project type and checks the one equal to the tender's current type. For any
     * user who is not ShiBoss, the loop stops after that row. For example, if the current type is
     * the second of four, such a user sees only the first two. If no type matches, all types are
     * listed.
     */
    private void addOperationChangeType() {
        addOperationTitle(EmOperationType.CHANGE_TYPE);
        String projectType = tenderBean.getProjectType();
        for (EmOperationProjectType emData : EmOperationProjectType.values()) {
            OperationBean operationData = new OperationBean();
            operationData.setName(emData.getName());
            operationData.setValue(emData.getValue());
            operationData.setOperationType(EmOperationType.CHANGE_TYPE);
            operationBeanList.add(operationData);
            if (emData.getValue().equals(projectType)) {
                operationData.setBeChecked(true);
                if (!EmUserType.isShiBoss(GlobalParams.user.getEmUserType())) {
                    break;
                }
            }
        }
    }

    /**
     * The reason preselected by default is the first entry of `getEmOperationReasonList()`. If the
     * tender already has a "不投标" operation, the first such operation's reason and remark replace
     * that default.
     */
    private void addOperationReason() {
        addOperationTitle(EmOperationType.REASON);

        EmOperationReason emOperationReason = EmOperationReason.getEmOperationReasonList().get(0);
        TenderOperationBean tenderOperationBean = new TenderOperationBean();
        tenderOperationBean.setReason(emOperationReason.getName());
        tenderOperationBean.setRemark("");
        List<TenderOperationBean> operationList = tenderBean.getTenderOperationBeanList();
        for (TenderOperationBean data : operationList) {
            if ("不投标".equals(data.getOperation())) {
                tenderOperationBean.setReason(data.getReason());
                tenderOperationBean.setRemark(data.getRemark());
                break;
            }
        }

        // `emOperationReason` follows the matched reason, so the editor row shows that reason's
        // remark label and required flag. If no reason name matches, no reason row is checked and
        // the editor keeps the default reason's settings.
        for (EmOperationReason emData : EmOperationReason.values()) {
            OperationBean operationData = new OperationBean();
            operationData.setName(emData.getName());
            operationData.setOperationType(EmOperationType.REASON);
            if (tenderOperationBean.getReason().equals(emData.getName())) {
                operationData.setBeChecked(true);
                emOperationReason = emData;
            }
            operationBeanList.add(operationData);
        }
        OperationBean operationData = new OperationBean();
        operationData.setOperationType(EmOperationType.REASON);
        operationData.setName(emOperationReason.getRemark());
        operationData.setEditInfo(tenderOperationBean.getRemark());
        operationData.setBeMust(emOperationReason.getMust());
        operationData.setBeEdit(true);
        operationBeanList.add(operationData);

        // Only a `SHIBOSS` user gets the punish row. The submit loop reads its checked state as
        // "1" or "0".
        if (GlobalParams.user.getEmUserType() == EmUserType.SHIBOSS) {
            operationData = new OperationBean();
            operationData.setName("是否处罚");
            operationData.setOperationType(EmOperationType.PUNISH);
            operationBeanList.add(operationData);
        }
    }

    /**
     * Fills the seller row from the tender's existing user name and `assignId` when they are
     * present. Otherwise a seller user defaults to themselves, and anyone else sees a "请选择销售"
     * prompt with no value until they pick a seller.
     */
    private void addOperationSeller() {
        addOperationTitle(EmOperationType.SELLER);

        //销售人员默认自己
        OperationBean operationData = new OperationBean();
        operationData.setName("销售人员");
        if (TextUtils.isEmpty(tenderBean.getUserName())) {
            operationData.setInfo("请选择销售");
            if (EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
                operationData.setInfo(RP.user_info.user_name2);
                operationData.setValue(GlobalParams.getTenderUserId());
            }
        } else {
            operationData.setInfo(tenderBean.getUserName());
            operationData.setValue(tenderBean.getAssignId());
        }

        // For a user who is not a seller, the seller row starts checked. Seller-row clicks never
        // change this state.
        if (!EmUserType.isSeller(GlobalParams.user.getEmUserType())) {
            operationData.setBeChecked(true);
        }
        operationData.setOperationType(EmOperationType.SELLER);
        operationBeanList.add(operationData);

        operationData = new OperationBean();
        operationData.setName("考核对象");
        // The "无" placeholder is stored as the row's info. If the user does not pick a seller, the
        // submit handler sends "无" as `objName`.
        if (TextUtils.isEmpty(tenderBean.getObjName())) {
            operationData.setInfo("无");
        } else {
            operationData.setInfo(tenderBean.getObjName());
        }
        operationData.setOperationType(EmOperationType.SELLER);
        operationBeanList.add(operationData);

        if (GlobalParams.user.getEmUserType() == EmUserType.SHIBOSS) {
            operationData = new OperationBean();
            operationData.setName("是否处罚");
            operationData.setOperationType(EmOperationType.PUNISH);
            operationBeanList.add(operationData);
        }
    }

    /**
     * Adds one row per ask option with "无" checked. Once this section exists, `vpconfirm` is taken
     * from whichever ask row is checked instead of the "300" default.
     */
    private void addOperationAsk() {
        addOperationTitle(EmOperationType.ASK);

        for (EmOperationAsk item : EmOperationAsk.values()) {
            OperationBean operationData = new OperationBean();
            operationData.setName(item.getName());
            operationData.setValue(item.getValue());
            operationData.setOperationType(EmOperationType.ASK);
            if ("无".equals(item.getName())) {
                operationData.setBeChecked(true);
            }
            operationBeanList.add(operationData);
        }
    }

    /**
     * The title row has the same type as its section, so it is also unchecked by the
     * single-selection loop. It is never checked itself, because clicks on titles return early.
     */
    private void addOperationTitle(EmOperationType type) {
        OperationBean operationData = new OperationBean();
        operationData.setName(type.getName());
        operationData.setOperationType(type);
        operationData.setBeTitle(true);
        operationBeanList.add(operationData);
    }

    @Override
    public void onTypeHelp(View view) {
        showTypeHelpDialog();
    }


    /**
     * Sends `tenderBean` through the view model and observes the result. Only success is handled
     * here: it returns the tender with `RESULT_OK` and closes the activity.
     */
    public void changeProjectType() {
        mViewModel.changeProjectType(tenderBean).observe(this,
                new Observer<Resource<Map<String, Object>>>() {
                    @Override
                    public void onChanged(Resource<Map<String, Object>> mapResource) {
                        mapResource.handler(new OnCallback<Map<String, Object>>() {
                            @Override
                            public void onSuccess(Map<String, Object> data) {
                                Intent intent = new Intent();
                                intent.putExtra(Constants.INTENT_DATA_TENDER, tenderBean);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });
    }


    /**
     * Handles only an OK result for the seller picker request. The chosen seller is written into
     * the "销售人员" and "考核对象" rows of the adapter's data, so the next submit reads the new seller id
     * and assessment object.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_TENDER_SELLER) {
                SellerBean sellerData = (SellerBean) data.getSerializableExtra(Constants.INTENT_DATA_TENDER_SELLER);
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    OperationBean operationData = this.adapter.getData().get(i);
                    if ("销售人员".equals(operationData.getName())) {
                        operationData.setInfo(sellerData.getEmployeeName());
                        operationData.setValue(sellerData.getEmployeeId());
                    } else if ("考核对象".equals(operationData.getName())) {
                        operationData.setInfo(sellerData.getObjName());
                    }
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_tender_operation;
    }

    /**
     * Called only after the remark and seller checks pass, with every operation field already set
     * on `tenderBean`.
     */
    abstract public void submit();
}
