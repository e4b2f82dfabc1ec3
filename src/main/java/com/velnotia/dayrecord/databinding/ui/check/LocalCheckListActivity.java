/*
 * Lists the punch records stored on the device for one month. The records are a JSON array in
 * preferences under a key of "check_list" plus the month string. Each element is decrypted, and
 * the results that are not null go to the adapter. A month label in the title bar opens a picker.
 * Choosing a month stores it, rebuilds the label and reloads the list.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingCheckListBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.ui.check.adapter.LocalCheckAdapter;
import com.velnotia.dayrecord.databinding.utils.AESEncryptUtil;
import com.velnotia.dayrecord.databinding.utils.PreferenceUtil;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * 本地打卡记录
 */
public class LocalCheckListActivity extends BaseActivity<CheckViewModel, ActivityDatabindingCheckingCheckListBinding> {

    /**
     * The month being shown. Only its month string is used, both for the label and for the storage
     * key.
     */
    private Date month = new Date();
    private LocalCheckAdapter adapter;

    @Override
    protected void processLogic() {
        setTitle("本地打卡记录");
        initRecyclerView();
    }

    private void setMonth() {
        // Re-registers the title button each time, so its label and the picker's starting value
        // follow the chosen month.
        setRight(StringUtil.getDateMonth(month.getTime()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMonthSelect(month, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        month = date;
                        setMonth();
                    }
                });
            }
        });
        // Each month change triggers exactly one reload through this call.
        getData();
    }

    private void initRecyclerView() {
        // The adapter must exist before setMonth, because setMonth calls getData, which fills it.
        binding.rvCheck.setAdapter(adapter = new LocalCheckAdapter(getContext()));
        binding.rvCheck.setLayoutManager(new LinearLayoutManager(getContext()));
        setMonth();
    }

    @Override
    protected void getData() {
        List<String> datas = new ArrayList<>();
        // The key changes with the month, so each month's records are read separately.
        String saveData = PreferenceUtil.getInstance().get("check_list" + StringUtil.getDateMonth(month.getTime()));
        try {
            JSONArray jsonArray = new JSONArray(saveData);
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                String str = obj.toString();
                // An element that decrypts to null is skipped rather than shown.
                str = AESEncryptUtil.decrypt(str, "AES_KEY_PLACEHOLDER");
                if (str != null) {
                    datas.add(str);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs even after an error, so the previous month's rows are replaced, possibly by an
        // empty list.
        adapter.refreshData(datas);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_checking_check_list;
    }
}
