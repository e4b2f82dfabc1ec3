/*
 * Shows a paged, pull-to-refresh list of past tender records, filtered by area, industry, bid
 * status and a date. Choosing a filter or date, or pulling down, goes through refreshData, which
 * clears the list, resets pageNum to 1 and calls getData. Pulling up goes through loadMoreData,
 * which bumps pageNum first. getData reads the three spinner texts and currDate, asks the view
 * model for that page, and either replaces or appends the adapter's items depending on pageNum.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderAllTenderBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.views.MySpinner;
import com.velnotia.dayrecord.databinding.views.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 查询历史招标信息
 */
public class AllTenderListActivity extends BaseTenderActivity<TenderViewModel, ActivityDatabindingTenderAllTenderBinding> {

    /**
     * Index 0 of areas, hans and signs is always "全部"; the spinner listeners treat position 0 as
     * clearing the filter.
     */
    private List<String> areas = new ArrayList<>();//区域
    private List<String> hans = new ArrayList<>();//行业
    private List<String> signs = new ArrayList<>();//是否投标
    public TenderAdapter tenderAdapter;
    /**
     * Date sent with each query, set to today in processLogic and replaced by the date picker.
     */
    private String currDate;

    @Override
    protected void processLogic() {
        setTitle("历史招标信息");
        setRlNoData(binding.rlNoData);
        setxRefreshView(binding.xRefreshListView);
        // Set before getData so the first query has a date.
        currDate = StringUtil.getDate(System.currentTimeMillis());
        initView();
        // Must run before getData, because the success callback writes into tenderAdapter.
        initAdapter();
        getData();
    }

    private void initView() {
        setxRefreshView(binding.xRefreshListView);
        binding.xRefreshListView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreData();
            }
        });
        binding.tvDate.setText(StringUtil.getDate(System.currentTimeMillis()));
        binding.spArea.setText("区域");
        binding.spHan.setText("行业");
        binding.spSign.setText("是否投标");
        getSpinnerData();
        refreshSpinner();
    }

    private void initAdapter() {
        binding.xRefreshListView.setPullLoadEnable(true);
        binding.xRefreshListView.setPullRefreshEnable(true);
        tenderAdapter = new TenderAdapter(this.getContext(), new ArrayList<>(), binding.xRefreshListView);
        tenderAdapter.setCanSwipe(false);
        tenderAdapter.setOnItemClickListener(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TenderBean item) {
                // indexOf returns the first equal element, or -1 if the item is no longer in the
                // adapter's data.
                int pos = tenderAdapter.getData().indexOf(item);
                goInfo(item, pos);
            }

            @Override
            public void onFirstClick(TenderBean item) {

            }

            @Override
            public void onSecondClick(TenderBean item) {

            }

            @Override
            public void onThirdClick(TenderBean item) {

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(tenderAdapter);
    }

    /**
     * Fills the lists by appending, so calling this twice would duplicate every entry.
     */
    private void getSpinnerData() {
        areas.add("全部");
        areas.add("东北区");
        areas.add("华东区");
        areas.add("华北二区");
        areas.add("中南区");
        areas.add("华南区");
        areas.add("西南区");
        areas.add("西北区");

        hans.add("全部");
        hans.add("大客户一部");
        hans.add("大客户二部");
        hans.add("大客户三部");
        hans.add("大客户四部");

        signs.add("全部");
        signs.add("同意投标");
        signs.add("拒绝投标");
        signs.add("处理中");
    }

    private void refreshSpinner() {
        binding.spArea.setDataList(areas);
        binding.spHan.setDataList(hans);
        binding.spSign.setDataList(signs);

        binding.spArea.setOnItemSelectListener(new MySpinner.OnItemSelectListener() {
            @Override
            public void OnItemSelect(int pos, String text) {
                // Area and industry filters are exclusive. Picking "全部" puts the area placeholder
                // text back, while a real area resets the industry spinner to its placeholder, so
                // only one of the two filters is sent.
                if (pos == 0) {//选择区域时，初始化行业
                    binding.spArea.setText("区域");
                } else {
                    binding.spHan.setText("行业");
                }
                refreshData();
            }
        });

        binding.spHan.setOnItemSelectListener(new MySpinner.OnItemSelectListener() {
            @Override
            public void OnItemSelect(int pos, String text) {
                // Mirror of the area rule: a real industry resets the area spinner to its
                // placeholder.
                if (pos == 0) {//选择行业时，初始化区域
                    binding.spHan.setText("行业");
                } else {
                    binding.spArea.setText("区域");
                }
                refreshData();
            }
        });

        binding.spSign.setOnItemSelectListener(new MySpinner.OnItemSelectListener() {
            @Override
            public void OnItemSelect(int pos, String text) {
                refreshData();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_tender_all_tender;
    }

    @Override
    protected void getData() {
        // Placeholder text means no filter, sent as "全部". For example, after picking an area the
        // industry text is "行业", so han becomes "全部".
        String area = !"区域".equals(binding.spArea.getText().toString()) ? binding.spArea.getText().toString() : "全部";
        String han = !"行业".equals(binding.spHan.getText().toString()) ? binding.spHan.getText().toString() : "全部";
        // Stays "全部" for both the placeholder and an explicit "全部" pick. Only the three status
        // labels are swapped for the codes below.
        String sign = "全部";
        if ("同意投标".equals(binding.spSign.getText().toString())) {
            sign = "110";
        } else if ("拒绝投标".equals(binding.spSign.getText().toString())) {
            sign = "200";
        } else if ("处理中".equals(binding.spSign.getText().toString())) {
            sign = "999";
        }

        mViewModel.getAllTenderList(area, han, sign, currDate, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {

                        // The page arrives as a list of maps under "tenderInfo". Serializing it
                        // back to JSON and parsing it into TenderBean turns each map into a typed
                        // bean.
                        List<Map<String, Object>> tenders = (List<Map<String, Object>>) data.get("tenderInfo");
                        if (tenders != null && tenders.size() > 0) {
                            Gson gson = new Gson();
                            List<TenderBean> list = gson.fromJson(gson.toJson(tenders), new TypeToken<ArrayList<TenderBean>>() {
                            }.getType());
                            // Page 1 replaces the list, and later pages append after the current
                            // last item.
                            if (pageNum == 1) {
                                tenderAdapter.refreshData(list);
                            } else {
                                tenderAdapter.addItems(list, tenderAdapter.getData().size());
                            }
                        } else {
                            // An empty page after the first means the end has been reached, so the
                            // user gets a message and the existing items stay. An empty first page
                            // shows the no-data layout instead.
                            if (pageNum > 1) {
                                getDataError("没有更多数据了！");
                            } else {
                                showNoDataLayout();
                            }
                        }

                    }
                });
            }
        });
    }

    private void refreshData() {
        hideNoDataLayout();
        // Clears the rows at once, so stale results are not shown while page 1 loads.
        tenderAdapter.refreshData(new ArrayList<>());
        // pageNum comes from the base class, and getData reads it to choose between replacing and
        // appending.
        pageNum = 1;
        getData();
    }

    private void loadMoreData() {
        hideNoDataLayout();
        // Incremented before the request. An empty result still leaves it raised.
        pageNum++;
        getData();
    }

    public void onSelectDate(View view) {
        // The picker opens on the current date, not on currDate.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        DialogUtil.showDatePickerDialog(this.getContext(), calendar, null, null,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar's, so the values pass
                        // straight through. The time of day stays at the moment the dialog opened.
                        calendar.set(year, month, dayOfMonth);
                        // Formatted with the same helper as the initial date, so the label and the
                        // query use one format.
                        currDate = StringUtil.getDate(calendar.getTimeInMillis());
                        binding.tvDate.setText(currDate);
                        refreshData();
                    }
                });
    }
}
