/*
 * Runs the second step of entering an income record, editing the adjustment, note and per-level
 * detail rows of the IncomeNewInfo from the "incomeInfo" extra. The total field is kept equal to
 * the detail-line sum plus the adjustment. It is recomputed on start, on adjustment edits, on
 * detail changes, when the total field is touched and before submitting. Next copies the screen
 * into curIncome, posts it to url_income_new_save with the detail rows flattened into
 * comma-separated lists, and, when the reply's tip is "yes", opens IncomeAdd03UploadActivity with
 * an MIncomeUpload built from the returned id and curIncome's path.
 */
package com.velnotia.dayrecord.income;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.FilePathUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.income.bean.IncomeNewInfo;
import com.velnotia.dayrecord.income.bean.MIncomeUpload;
import com.velnotia.dayrecord.income.view.ViewLayoutIncomeNewlPersonLevel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class IncomeAdd02PersonInfoActivity extends BaseActivity {
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.et_new_income_adjust)
    EditText etNewIncomeAdjust;
    @BindView(R.id.et_new_income_total)
    EditText etNewIncomeTotal;
    @BindView(R.id.et_new_income_note)
    EditText etNewIncomeNote;
    @BindView(R.id.view_new_personLevel)
    ViewLayoutIncomeNewlPersonLevel viewNewPersonLevel;

    /**
     * Read from the intent in start, which assumes that both the extra and its detail list are
     * non-null.
     */
    IncomeNewInfo curIncome;

    public static void startActivity(Context context, IncomeNewInfo incomeNewInfo) {
        Intent intent = new Intent(context, IncomeAdd02PersonInfoActivity.class);
        intent.putExtra("incomeInfo", incomeNewInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_add02_person_info;
    }

    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.drawable.icon_btn_next);
        setTitle(getString(R.string.income_add_person_title));

        curIncome = (IncomeNewInfo) getIntent().getSerializableExtra("incomeInfo");
        // With no detail rows the money section is hidden.
        if (curIncome.getDetail().size() == 0) {
            llMoney.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(curIncome.getAdjust_amount())) {
            etNewIncomeAdjust.setText(curIncome.getAdjust_amount());
        }
        etNewIncomeAdjust.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当前editText中的文本内容
                if (s.toString().equals(".")) { //第一位不能为小数点
                    s.clear();
                } else if (s.toString().equals("-.")) { //第一位不能为小数点
                    s.clear();
                } else {
                    // Partial entries still parse: "1." gives 1.0 and "-" counts as 0, so typing
                    // "-5" shows totals for 0 and then for -5.
                    etNewIncomeTotal.setText(String.valueOf(getTotalAmount()));
                }

            }
        });
        viewNewPersonLevel.setData(curIncome.getDetail(), new ViewLayoutIncomeNewlPersonLevel.EditChangedListener() {
            @Override
            public void onChanged(float confirmMon) {
                String adjustMon = etNewIncomeAdjust.getText().toString();
                float fAdjustMon = 0f;
                if ("-".equals(adjustMon)) {
                    fAdjustMon = Float.parseFloat("0");
                } else {
                    fAdjustMon = TextUtils.isEmpty(adjustMon) ? Float.parseFloat("0") : Float.parseFloat(adjustMon);
                }
                float currentMon = confirmMon + fAdjustMon;
                etNewIncomeTotal.setText(String.valueOf(currentMon));
            }
        });
        // Returning true consumes every touch, so the total field cannot be edited by tapping.
        // Each ACTION_DOWN recomputes it instead.
        etNewIncomeTotal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 重新计算金额
                    etNewIncomeTotal.setText(String.valueOf(getTotalAmount()));
                }
                return true;
            }
        });
        // Shows the initial total before the user edits anything.
        etNewIncomeTotal.setText(String.valueOf(getTotalAmount()));
    }

    @Override
    @OnClick({R.id.topbar_btn_left, R.id.topbar_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left: //返回
                // Back also saves the screen into curIncome before finishing.
                backPrePage();
                break;
            case R.id.topbar_btn_right: //下一步
                // 重新计算金额
                etNewIncomeTotal.setText(String.valueOf(getTotalAmount()));
                // Must run after the recompute and before saveIncomeData, which reads only from
                // curIncome.
                saveCurData();
                saveIncomeData(curIncome);
                break;
        }
    }

    //保存上传接口
    private void saveIncomeData(IncomeNewInfo newInfo) {
        HashMap<String, Object> param = new HashMap<>();

        param.put("proj_code", newInfo.getProject_code());
        param.put("data_date", newInfo.getData_date());
        param.put("contract_id", newInfo.getContract_ID());
        param.put("improve_type", newInfo.getAmount_type());
        // This is the adjustment text, where saveCurData has already turned a lone "-" into "0".
        param.put("improve_amount", newInfo.getAdjust_amount());
        param.put("total_money", newInfo.getTotal_amount());
        param.put("proj_name", newInfo.getProject_name());
        param.put("pline_id", newInfo.getPline_ID());
        param.put("pline_name", newInfo.getPline_name());
        param.put("memo", newInfo.getDescription());
        List<IncomeNewInfo.DetailBean> list = newInfo.getDetail();
        // Position i in every list belongs to the same detail row. For example, two rows with
        // uuids a1 and b2 and confirmNum 3 and 5 send level_id "a1,b2" and perleveldays "3,5". An
        // empty list sends empty strings.
        StringBuffer levelIds = new StringBuffer();
        StringBuffer perlevelDays = new StringBuffer();
        StringBuffer prices = new StringBuffer();
        StringBuffer units = new StringBuffer();
        StringBuffer countTotals = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IncomeNewInfo.DetailBean bean = list.get(i);
                if (i != 0) {
                    levelIds.append(",");
                    perlevelDays.append(",");
                    prices.append(",");
                    units.append(",");
                    countTotals.append(",");
                }
                levelIds.append(bean.getUuid());
                perlevelDays.append(bean.getConfirmNum());
                prices.append(bean.getPrice());
                units.append(bean.getUnit());
                countTotals.append(bean.getCount_total());
            }
        }
        param.put("level_id", levelIds.toString());
        param.put("perleveldays", perlevelDays.toString());
        param.put("perprice", prices.toString());
        param.put("unit", units.toString());
        param.put("count_total", countTotals.toString());

        // The post runs asynchronously, and its outcome arrives at requestCallback.
        callOKHttpForRequest(RP.urls.url_income_new_save, param, requestCallback);
    }

    private void callOKHttpForRequest(String url, HashMap<String, Object> param, OkHttpUtils.RequestCallback requestCallback) {
        OkHttpUtils.get(this).postAsynHttp(url, param, requestCallback);
    }

    /**
     * Handles the save reply from saveIncomeData.
     */
    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {

        @Override
        public void onSuccess(String response) {
            NLog.i("onResponse:" + response);
            try {
                JSONObject json = new JSONObject(response);
                // A missing tip or tipStatus key throws JSONException, which is caught below, so
                // neither a toast nor navigation happens.
                String tip = json.getString("tip");
                String tipStatus = json.getString("tipStatus");
                if ("yes".equals(tip)) {
                    // The server's id becomes the _id of the upload record used by step three.
                    String paymentId_M = json.getString("paymentConfirmation_id_M");
                    ToastUtils.longToast(tipStatus);

                    MIncomeUpload incomeUpload = new MIncomeUpload();
                    incomeUpload._id = paymentId_M;
                    incomeUpload.income_type = curIncome.getAmount_type();
                    incomeUpload.file_path = curIncome.getPath();
                    // The file extension, MIME type and name are all derived from the path carried
                    // in curIncome.
                    FilePathUtil filePathUtil = new FilePathUtil(incomeUpload.file_path);
                    incomeUpload.file_extension = filePathUtil.getExtention();
                    incomeUpload.file_mimetype = filePathUtil.getMime_type();
                    incomeUpload.file_name = filePathUtil.getFileName();
                    IncomeAdd03UploadActivity.startActivity(IncomeAdd02PersonInfoActivity.this, incomeUpload);
                } else {
                    ToastUtils.longToast(tipStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String e) {
            NLog.i("onFailure:" + e);
            // Every failure shows the same generic message, and the raw error goes only to the
            // log.
            ToastUtils.longToast("请求数据失败！");
        }
    };

    //backPrePage 这个方法也能保存数据
    private void backPrePage() {
        saveCurData();
        finish();
    }

    private void saveCurData() {
        //调整金额
        String adjustMon = etNewIncomeAdjust.getText().toString();
        // A lone "-" is stored as "0", while an empty string is kept as it is.
        if (adjustMon.equals("-")) {
            curIncome.setAdjust_amount("0");
        } else {
            curIncome.setAdjust_amount(adjustMon);
        }
        //合计金额
        curIncome.setTotal_amount(etNewIncomeTotal.getText().toString());
        //备注
        curIncome.setDescription(etNewIncomeNote.getText().toString());
        // Replaces the detail rows with the level view's current data.
        curIncome.setDetail(viewNewPersonLevel.saveData());
    }

    /**
     * 获取合计金额
     */
    public float getTotalAmount() {
        // Adds the line sum to the adjustment, treating "" and "-" as 0. For example, lines
        // totaling 1200.5 with an adjustment of "-200" give 1000.5.
        float addLine = viewNewPersonLevel.calcLineAmount();
        String adjustMon = etNewIncomeAdjust.getText().toString();
        float fAdjustMon = 0f;
        if ("-".equals(adjustMon)) {
            fAdjustMon = Float.parseFloat("0");
        } else {
            fAdjustMon = TextUtils.isEmpty(adjustMon) ? Float.parseFloat("0") : Float.parseFloat(adjustMon);
        }
        return addLine + fAdjustMon;
    }
}
