/*
 * Runs the first step of entering an income record, showing project, contract, section and month
 * for one IncomeNewInfo. The user picks the month and income type here. In draft mode an
 * IncomeInfo extra is converted by transform2New, and the project, type and month controls are
 * locked. In new mode a list of IncomeNewInfo fills the project spinner, and picking an entry
 * switches curIncome. The next button writes the month and type into curIncome and opens
 * IncomeAdd02PersonInfoActivity with it, but only if curIncome has at least one detail row.
 */
package com.velnotia.dayrecord.income;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.CalculateUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.income.bean.IncomeInfo;
import com.velnotia.dayrecord.income.bean.IncomeNewInfo;
import com.velnotia.dayrecord.income.bean.IncomeState;
import com.velnotia.dayrecord.income.view.MonthYearPickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class IncomeAdd01ProjectInfoActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.spinner_income_new_proid)
    MaterialSpinner spinnerIncomeNewProid;
    @BindView(R.id.tv_new_proname)
    TextView tvNewProname;
    @BindView(R.id.tv_new_contractcode)
    TextView tvNewContractcode;
    @BindView(R.id.tv_new_contractname)
    TextView tvNewContractname;
    @BindView(R.id.tv_new_platname)
    TextView tvNewPlatname;
    @BindView(R.id.tv_new_happmon)
    TextView tvNewHappmon;
    @BindView(R.id.spinner_income_new_type)
    MaterialSpinner spinnerIncomeNewType;


    /**
     * True only when the extra is an IncomeInfo draft. It locks the selectors and makes
     * refreshData fill in the type label.
     */
    boolean ifDraft = false;
    /**
     * Set only in new mode, in the same order as proIdList, so a spinner position indexes both
     * lists.
     */
    List<IncomeNewInfo> incomeList = null; //确认收入、预估收入新建的集合
    List<String> proIdList = new ArrayList<>();
    /**
     * The record being edited. It stays null when the extra is missing or the list is empty, and
     * the next button rejects that case.
     */
    IncomeNewInfo curIncome = null;

    /**
     * The cast throws ClassCastException unless the list implementation is Serializable, as
     * ArrayList is.
     */
    public static void startActivity(Context context, List<IncomeNewInfo> info) {
        Intent intent = new Intent(context, IncomeAdd01ProjectInfoActivity.class);
        intent.putExtra("incomeInfo", (Serializable) info);
        context.startActivity(intent);
    }

    /**
     * Uses the same "incomeInfo" key as the list overload; start tells the two apart with
     * instanceof IncomeInfo.
     */
    public static void startActivity(Context context, IncomeInfo info) {
        Intent intent = new Intent(context, IncomeAdd01ProjectInfoActivity.class);
        intent.putExtra("incomeInfo", info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_add;
    }

    @Override
    protected void start() {
        setTitle("项目基本信息");
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.drawable.icon_btn_next);

        Serializable serializable = getIntent().getSerializableExtra("incomeInfo");
        // With no extra the method returns before initView, so no data is shown, no listeners are
        // attached and curIncome stays null.
        if (serializable == null) return;

        if (serializable instanceof IncomeInfo) {
            ifDraft = true;
            curIncome = transform2New((IncomeInfo) serializable);
        } else {
            // Any extra that is not an IncomeInfo is treated as the new-record list, without
            // checking.
            incomeList = (List<IncomeNewInfo>) serializable;
            for (IncomeNewInfo income : incomeList) {
                proIdList.add(income.getProject_code());
            }
        }
        initView();
    }

    private void initView() {
        // In draft mode the month touch listener is never attached, so disabling the views is
        // enough to keep the project, type and month fixed.
        if (ifDraft) {
            spinnerIncomeNewProid.setEnabled(false);
            spinnerIncomeNewType.setEnabled(false);
            tvNewHappmon.setEnabled(false);
            refreshData(curIncome);
        } else {
            spinnerIncomeNewProid.setItems(proIdList);
            // These labels are turned back into a type code by IncomeState.getTypeCode in
            // saveCurData.
            spinnerIncomeNewType.setItems(new String[]{"预估收入", "确认收入"});
            // With an empty list nothing is shown and curIncome stays null.
            if (incomeList != null && incomeList.size() > 0) {
                curIncome = incomeList.get(0);
                refreshData(curIncome);
                spinnerIncomeNewProid.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        if (position > -1 && position < incomeList.size()) {
                            curIncome = incomeList.get(position);
                            refreshData(curIncome);
                        }
                    }
                });
                // The month picker is attached only in new mode and only when there is at least
                // one entry.
                tvNewHappmon.setOnTouchListener(IncomeAdd01ProjectInfoActivity.this);
            }
        }
    }

    private void refreshData(IncomeNewInfo info) {
        //项目编号
        spinnerIncomeNewProid.setText(info.getProject_code());
        //项目名称
        tvNewProname.setText(info.getProject_name());
        //承发包合同号
        tvNewContractcode.setText(info.getContract_code());
        //合同名称
        tvNewContractname.setText(info.getContract_name());
        //标段
        tvNewPlatname.setText(info.getPline_name());
        //发生年月
        tvNewHappmon.setText(info.getData_date());
        //类型
        if (ifDraft) {
            // Only drafts fill the type from data; this expects amount_type to be a numeric
            // string, or Integer.valueOf throws.
            spinnerIncomeNewType.setText(IncomeState.showType(Integer.valueOf(info.getAmount_type())));
        }
    }

    /**
     * Only the month and type come from the screen; every other field keeps its loaded value. The
     * caller has already checked that curIncome is non-null.
     */
    private void saveCurData() {
        //发生年月
        curIncome.setData_date(tvNewHappmon.getText().toString());
        //类型
        curIncome.setAmount_type(String.valueOf(IncomeState.getTypeCode(spinnerIncomeNewType.getText().toString())));
    }

    //草稿数据IncomeInfo转换成新建IncomeNewInfo
    private IncomeNewInfo transform2New(IncomeInfo info) {
        // Copies the draft into a new-record object. This needs getDetail() and getBaseinfo() to
        // be non-null. A draft with no PersonLevelInfo gets an empty detail list, so the next
        // button shows income_add_none_tip and does not continue.
        IncomeNewInfo incomeNewInfo = new IncomeNewInfo();
        incomeNewInfo.setProject_ID(info.getId());
        incomeNewInfo.setProject_code(info.getProject_code());
        incomeNewInfo.setProject_name(info.getProject_name());
        incomeNewInfo.setPline_ID(info.getPline_ID());
        incomeNewInfo.setPline_name(info.getPline_name());
        incomeNewInfo.setContract_ID(info.getContract_ID());
        incomeNewInfo.setContract_code(info.getContract_code());
        incomeNewInfo.setContract_name(info.getContract_name());
        //类型
        incomeNewInfo.setAmount_type(info.getAmount_type());
        //调整金额
        incomeNewInfo.setAdjust_amount(info.getDetail().getBaseinfo().getAdjust_amount());
        //合计金额
        incomeNewInfo.setTotal_amount(info.getDetail().getBaseinfo().getTotal_amount());
        //备注
        incomeNewInfo.setDescription(info.getDetail().getBaseinfo().getDescription());
        //发生年月
        incomeNewInfo.setData_date(info.getData_date());
        incomeNewInfo.setPath(info.getDetail().getBaseinfo().getPath());
        List<IncomeNewInfo.DetailBean> list = new ArrayList<>();
        if (info.getDetail().getPersonLevelInfo() != null) {
            for (IncomeInfo.DetailBean.PersonLevelInfoBean detailBean : info.getDetail().getPersonLevelInfo()) {
                IncomeNewInfo.DetailBean newdetailBean = new IncomeNewInfo.DetailBean();
                // The level_ID becomes uuid, which step two sends as level_id.
                newdetailBean.setUuid(detailBean.getLevel_ID());
                newdetailBean.setPerLevel(detailBean.getPerLevel());
                newdetailBean.setPrice(detailBean.getPrice());
                newdetailBean.setUnit(detailBean.getUnit());
                newdetailBean.setConfirmNum(detailBean.getConfirmNum());
                newdetailBean.setCount_total(detailBean.getCount_total());
                list.add(newdetailBean);
            }
        }
        incomeNewInfo.setDetail(list);
        return incomeNewInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {  // This is the view id that has been clicked
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                // The null check comes first so that getDetail is never called on a missing
                // record.
                if (curIncome == null || curIncome.getDetail().size() < 1) {
                    ToastUtils.longToast(R.string.income_add_none_tip);
                    return;
                }
                // Runs before the launch so the record passed on carries the month and type shown
                // on screen.
                saveCurData();
                IncomeAdd02PersonInfoActivity.startActivity(IncomeAdd01ProjectInfoActivity.this, curIncome);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.tv_new_happmon:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new dialog is built on every press. Its callback formats the pick with
                        // the month argument before the year.
                        MonthYearPickerDialog dialog = new MonthYearPickerDialog(context, "选择年/月");
                        dialog.setOnSetListener(new MonthYearPickerDialog.OnSet() {
                            @Override
                            public void onSet(int year, int month) {
                                tvNewHappmon.setText(CalculateUtil.getFormatYearMon(month, year));
                            }
                        });
                        dialog.show();
                        return true;
                }
        }
        return false;
    }
}
