/*
 * Shows every seller from the server in an alphabetised list that the user can narrow by typing,
 * and returns the tapped seller to the caller as the activity result. processLogic wires up the
 * list, the search-type spinner, the letter sidebar and the text filter, then calls getData. The
 * getData observer turns the server payload into SellerBean objects held in two lists.
 * allSellerBeanList keeps the full set in server order, while sellerBeanList is the single
 * instance the adapter was built on, so every refresh clears and refills it instead of replacing
 * it. filterData rebuilds the visible list from the full set on each text change, using the field
 * chosen in the spinner.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.util.ChineseToEnglish;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderSellersBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.SellerBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.SellerAdapter;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.MySpinner;
import com.velnotia.dayrecord.main.view.SideBar;
import com.velnotia.dayrecord.tender.model.Seller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 选择销售
 */
public class SellersActivity extends BaseActivity<TenderViewModel, ActivityDatabindingTenderSellersBinding> {

    /**
     * Created in initRecyclerView. The sidebar listener, filterData and getData all use it, so
     * initRecyclerView must run before any of them.
     */
    SellerAdapter adapter;

    /**
     * Index of the chosen spinner entry: 0 is employee name, 1 is department, 2 is province, and
     * any other value is objName, as mapped in filterData. Changing it does not refilter on its
     * own; the new field takes effect on the next text change.
     */
    private int currSearchType = 0;

    /**
     * After a load, both lists hold the same SellerBean objects. The adapter reads sellerBeanList,
     * while allSellerBeanList is the unfiltered source for filterData.
     */
    List<SellerBean> sellerBeanList = new ArrayList<>();
    List<SellerBean> allSellerBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_tender_sellers;
    }

    @Override
    protected void processLogic() {
        setTitle("选择销售");
        // The list and its adapter must exist before the sidebar listener or the getData callback
        // touches adapter.
        initRecyclerView();

        initSpinner();
        binding.sidebar.setTextView(binding.dialog);
        //设置右侧触摸监听
        binding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if(position != -1){
                    binding.sortlist.setSelection(position);
                }
            }
        });

        // Runs on both gaining and losing focus, so after the first focus change the text stays
        // left-aligned.
        binding.filterEdit.setOnFocusChangeListener((v, hasFocus) -> binding.filterEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT));

        binding.filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Called last so that the observer's refresh reaches an adapter that is already attached.
        getData();
    }

    private void initSpinner() {
        binding.spSearch.setText("姓名");
        binding.spSearch.setDataList(Arrays.asList("姓名", "部门", "省份", "考核对象"));
        // The position is only stored here; see currSearchType.
        binding.spSearch.setOnItemSelectListener((position, name) -> currSearchType = position);
    }

    private void initRecyclerView() {
        adapter = new SellerAdapter(getContext(), sellerBeanList);
        binding.sortlist.setAdapter(adapter);
        binding.sortlist.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // position indexes sellerBeanList, the same list the adapter shows, so the extra is
            // the tapped seller even after filtering.
            intent.putExtra(Constants.INTENT_DATA_TENDER_SELLER, sellerBeanList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });

        //滚动
        binding.sortlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top view is visible whenever the first visible row is not row 0, and
                // hidden once row 0 is at the top again.
                if(firstVisibleItem != 0) {
                    binding.toTopListView.setVisibility(View.VISIBLE);
                } else {
                    binding.toTopListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并跟新ListView
     * @param filterStr
     */
    private void filterData(String filterStr){
        // A fresh list is built on each call, so filtering never modifies allSellerBeanList.
        List<SellerBean> filterDateList = new ArrayList<>();
        if(TextUtils.isEmpty(filterStr)){
            filterDateList.addAll(allSellerBeanList);
        }else{
            filterDateList.clear();
            for(SellerBean sortModel : allSellerBeanList){
                String value;
                if(currSearchType == 0)
                    value = sortModel.getEmployeeName();
                else if(currSearchType == 1)
                    value = sortModel.getDepartment();
                else if(currSearchType == 2)
                    value = sortModel.getProvinceName();
                else
                    value = sortModel.getObjName();
                // Case-sensitive substring match on the chosen field. Sellers whose field is null
                // or empty never match a non-empty filter. Example: with type 0 and filter "ab", a
                // name "Xab" is kept and "XAB" is not.
                if(!TextUtils.isEmpty(value) && value.indexOf(filterStr.toString()) != -1){
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, new Comparator<SellerBean>() {
            @Override
            public int compare(SellerBean o1, SellerBean o2) {
                // Two sellers with the same letter compare by pinyin, or count as equal when
                // either pinyin is null. Otherwise "@" goes first, "#" goes last, and other
                // letters compare alphabetically. For example, "B" against "#" returns -1 (B
                // first), and "#" against "A" returns 1.
                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return o1.getPinyin() != null && o2.getPinyin() != null ? o1.getPinyin().compareTo(o2.getPinyin()) : 0;
                } else if (o1.getSortLetters().equals("@")
                        || o2.getSortLetters().equals("#")) {
                    return -1;
                } else if (o1.getSortLetters().equals("#")
                        || o2.getSortLetters().equals("@")) {
                    return 1;
                } else if (o1.getSortLetters().equals(o2.getSortLetters()) && o1.getPinyin() != null && o2.getPinyin() != null) {
                    return o1.getPinyin().compareTo(o2.getPinyin());
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        });


        // Clears and refills the adapter's own list instance rather than assigning a new list, so
        // the adapter and the click handler keep reading the same object.
        sellerBeanList.clear();
        sellerBeanList.addAll(filterDateList);
        adapter.refreshData(sellerBeanList);
    }

    @Override
    protected void getData() {
        // Each call returns a new LiveData, observed with this activity as the lifecycle owner.
        mViewModel.getAllSellers().observe(this, stringResource -> {
            stringResource.handler(new OnCallback<Map<String, Object>>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Map<String, Object> data) {
                    // The payload is read from the "tenderInfo" key. An absent or empty list shows
                    // the toast and leaves both lists as they were.
                    List<Object> list = (List<Object>) data.get("tenderInfo");
                    if (list != null && list.size() > 0) {
                        Gson gson = new Gson();
                        // The list arrives as generic maps, so it is written back to JSON and
                        // parsed again to get typed Seller objects.
                        String str = gson.toJson(list);
                        List<Seller> sellerList = gson.fromJson(str, new TypeToken<ArrayList<Seller>>() { }.getType());


                        // The lists are cleared only once a non-empty result arrives, so a
                        // repeated load replaces the contents rather than appending to them.
                        allSellerBeanList.clear();
                        sellerBeanList.clear();
                        for (int i = 0; i < sellerList.size(); i++) {
                            Seller source = sellerList.get(i);

                            SellerBean bean = new SellerBean();
                            bean.setEmployeeName(source.getSalesName());
                            bean.setEmployeeId(source.getSalesId());
                            bean.setEmployeeLoginId(source.getSalesLoginName());
                            // A missing province or objName becomes placeholder text. That text is
                            // displayed and can be matched by the province and objName filters,
                            // instead of the seller being skipped there.
                            if(TextUtils.isEmpty(source.getProvinceName())) {
                                source.setProvinceName("无");
                            }
                            if(TextUtils.isEmpty(source.getObjName())) {
                                source.setObjName("无");
                            }
                            bean.setProvinceName(source.getProvinceName());
                            bean.setObjName(source.getObjName());
                            bean.setDepartment(source.getDepartmentName());

                            if(!TextUtils.isEmpty(bean.getEmployeeName())) {
                                // The pinyin of the name drives both sorting and the section
                                // letter. Sellers with an empty name get no pinyin and no letter.
                                String temp = ChineseToEnglish.toHanyuPinyin(bean.getEmployeeName());
                                bean.setPinyin(temp);
                                // Example: pinyin starting with "zhang" gives "Z", while pinyin
                                // starting with a digit gives "#", which the comparator puts last.
                                String sortString = temp.substring(0, 1).toUpperCase();
                                // 正则表达式，判断首字母是否是英文字母
                                if (sortString.matches("[A-Z]")) {
                                    bean.setSortLetters(sortString.toUpperCase());
                                } else {
                                    bean.setSortLetters("#");
                                }
                            }

                            allSellerBeanList.add(bean);
                            sellerBeanList.add(bean);
                        }

                        // 根据a-z进行排序源数据
                        Collections.sort(sellerBeanList, new Comparator<SellerBean>() {
                            @Override
                            public int compare(SellerBean o1, SellerBean o2) {
                                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                                    return o1.getPinyin() != null && o2.getPinyin() != null ? o1.getPinyin().compareTo(o2.getPinyin()) : 0;
                                } else if (o1.getSortLetters().equals("@")
                                        || o2.getSortLetters().equals("#")) {
                                    return -1;
                                } else if (o1.getSortLetters().equals("#")
                                        || o2.getSortLetters().equals("@")) {
                                    return 1;
                                } else if (o1.getSortLetters().equals(o2.getSortLetters()) && o1.getPinyin() != null && o2.getPinyin() != null) {
                                    return o1.getPinyin().compareTo(o2.getPinyin());
                                } else {
                                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                                }
                            }
                        });
                        adapter.refreshData(sellerBeanList);

                    } else {
                        ToastUtil.showToast(getContext(), "获取失败");
                    }
                }
            });
        });
    }

    /**
     * Takes a View parameter, matching the click-handler signature, and moves the list back to row
     * 0.
     */
    public void onToTop(View view) {
        binding.sortlist.setSelection(0);
    }
}
