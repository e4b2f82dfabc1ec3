/*
 * Shows the contact list from the view model, grouped and sorted by a sort letter derived from
 * each user name, with a letter sidebar for jumping and a text filter. Loaded beans are kept in a
 * master list, and a second list holds what is displayed. Every filter rebuilds the displayed list
 * from the master list, re-sorts it and hands it to the adapter. Tapping a row serializes that
 * bean into the detail activity. Setup must create the adapter before the sidebar, filter and data
 * callbacks run, because all three use it.
 */
package com.velnotia.dayrecord.databinding.ui.main.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.FragmentDatabindingContactBinding;
import com.velnotia.dayrecord.databinding.ItemBindingContactBinding;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.databinding.utils.HanziToPinyin;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.databinding.views.MySpinner;
import com.velnotia.dayrecord.main.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactFragment extends BaseFragment<MainViewModel, FragmentDatabindingContactBinding> {

    /**
     * Rows currently shown; cleared and refilled on each load or filter. It holds the same bean
     * objects as the master list.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();

    /**
     * Every loaded bean, unfiltered; the source that each filter pass reads from.
     */
    private List<ContactBean> allContactBeanList = new ArrayList<>();

    private ContactAdapter adapter;

    /**
     * 0 searches staff names, 1 searches department names; it follows the spinner position.
     */
    private int currSearchType = 0;

    /**
     * Set to true once a non-empty list has arrived.
     */
    private boolean success = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_contact;
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setTitle("通讯录");

        binding.toTopListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sortlist.scrollToPosition(0);
            }
        });

        // Must run before the sidebar listener and getData, which both dereference adapter.
        initRecyclerView();

        initSpinner();

        binding.sidebar.setTextView(binding.dialog);

        //设置右侧触摸监听
        binding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list stays where it is.
                if (position != -1) {
                    binding.sortlist.scrollToPosition(position);
                }
            }
        });

        binding.filterEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.filterEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        });

        binding.filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke; an emptied field restores the full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Called last so that the adapter and listeners exist before results arrive.
        getData();
    }


    private void initSpinner() {
        binding.spSearch.setText("姓名");
        // The order matters: position 0 maps to name search and position 1 to department search in
        // filterData.
        binding.spSearch.setDataList(Arrays.asList("姓名", "部门"));
        binding.spSearch.setOnItemSelectListener(new MySpinner.OnItemSelectListener() {
            @Override
            public void OnItemSelect(int position, String value) {
                currSearchType = position;
            }
        });
    }

    private void initRecyclerView() {
        //设置RecyclerView布局管理器为垂直列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.sortlist.setLayoutManager(linearLayoutManager);

        // Starts empty; refreshData fills it once data loads.
        adapter = new ContactAdapter(getContext(), new ArrayList<>());
        binding.sortlist.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<ContactBean, ItemBindingContactBinding>() {
            @Override
            public void onItemClick(ItemBindingContactBinding binding, ContactBean item, int position) {
                Bundle bundle = new Bundle();
                // The detail activity reads the bean under this same key, including the avatar
                // color assigned during binding.
                bundle.putSerializable(Constants.INTENT_DATA_CONTACT, item);
                startActivity(ContactInfoActivity.class, bundle);
            }
        });
    }

    /**
     * Builds the visible list from the master list, using a case-sensitive substring match on the
     * field chosen by currSearchType, then sorts it with the same ordering as the initial load.
     */
    private void filterData(String filterStr) {
        List<ContactBean> filterDateList = new ArrayList<ContactBean>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(allContactBeanList);
        } else {
            filterDateList.clear();

            for (ContactBean contactBean : allContactBeanList) {
                String name = null;
                if (currSearchType == 0) {
                    //按名字搜索
                    name = contactBean.getStaffName();
                } else if (currSearchType == 1) {
                    //按部门搜索
                    name = contactBean.getInstName();
                }
                // Beans with an empty value in the searched field never match a non-empty filter.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                if (name.contains(filterStr)) {
                    filterDateList.add(contactBean);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean o1, ContactBean o2) {
                // Beans whose sort letters are "@" go first and those with "#" go last. For
                // example, "#" versus "A" fails the first test and matches the second, giving 1.
                if (!o1.getSortLetters().equals(o2.getSortLetters())
                        && (o1.getSortLetters().equals("@")
                        || o2.getSortLetters().equals("#"))) {
                    return -1;
                } else if (!o1.getSortLetters().equals(o2.getSortLetters())
                        && (o1.getSortLetters().equals("#")
                        || o2.getSortLetters().equals("@"))) {
                    return 1;
                } else {
                    if (o1.getSortLetters().equals(o2.getSortLetters())) {
                        // Within a letter group, beans are ordered by pinyin. If either pinyin is
                        // null, the equal letters compare as 0.
                        if (o1.getPinyin() == null || o2.getPinyin() == null) {
                            return o1.getSortLetters().compareTo(o2.getSortLetters());
                        } else {
                            return o1.getPinyin().compareTo(o2.getPinyin());
                        }
                    } else {
                        return o1.getSortLetters().compareTo(
                                o2.getSortLetters());
                    }
                }
            }
        });

        // Refills the same list instance rather than replacing it, so the list handed to the
        // adapter stays this object.
        contactBeanList.clear();
        contactBeanList.addAll(filterDateList);

        adapter.refreshData(contactBeanList);
    }

    protected void getData() {
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        mViewModel.getContactList().observe(this, new Observer<Resource<List<ContactBean>>>() {
            @Override
            public void onChanged(Resource<List<ContactBean>> listResource) {
                listResource.handler(new OnCallback<List<ContactBean>>() {
                    @Override
                    public void onSuccess(List<ContactBean> data) {
                        // A null or empty result leaves the current lists untouched and shows a
                        // toast.
                        if (data != null && data.size() > 0) {
                            success = true;

                            allContactBeanList.clear();
                            contactBeanList.clear();

                            // Timestamps logged before and after the loop, bracketing the parsing
                            // time.
                            Log.e("通讯录", "" + System.currentTimeMillis());
                            for (int i = 0; i < data.size(); i++) {
                                ContactBean contactBean = data.get(i);
                                // Beans with an empty user name get no pinyin or sort letter here.
                                if (!TextUtils.isEmpty(contactBean.getUserName())) {
                                    String pinyin = "";
                                    if (contactBean.getUserName().contains(".")) {
                                        // Takes the text after the first dot. For example,
                                        // "x.liwei" gives "liwei" and sort letter "L". With limit
                                        // -1, "x." yields an empty second element, which becomes
                                        // "#".
                                        pinyin = contactBean.getUserName().split("\\.", -1)[1];
                                        if (pinyin.isEmpty()) {
                                            pinyin = "#";
                                        }
                                    } else {
                                        pinyin = "#";
                                    }
                                    contactBean.setPinyin(pinyin);
                                    // Uppercases the first character of the pinyin; any
                                    // non-letter, such as a digit, is grouped under "#".
                                    String sortString = pinyin.substring(0, 1).toUpperCase();

                                    // 正则表达式，判断首字母是否是英文字母
                                    if (sortString.matches("[A-Z]")) {
                                        contactBean.setSortLetters(sortString.toUpperCase());
                                    } else {
                                        contactBean.setSortLetters("#");
                                    }
                                }
                                // Beans are added to both lists whether or not they were parsed.
                                allContactBeanList.add(contactBean);
                                contactBeanList.add(contactBean);
                            }
                            Log.e("通讯录", "" + System.currentTimeMillis());

                            // 根据a-z进行排序
                            Collections.sort(contactBeanList, new Comparator<ContactBean>() {
                                @Override
                                public int compare(ContactBean o1, ContactBean o2) {
                                    if (!o1.getSortLetters().equals(o2.getSortLetters())
                                            && (o1.getSortLetters().equals("@")
                                            || o2.getSortLetters().equals("#"))) {
                                        return -1;
                                    } else if (!o1.getSortLetters().equals(o2.getSortLetters())
                                            && (o1.getSortLetters().equals("#")
                                            || o2.getSortLetters().equals("@"))) {
                                        return 1;
                                    } else {
                                        if (o1.getSortLetters().equals(o2.getSortLetters())) {
                                            if (o1.getPinyin() == null || o2.getPinyin() == null) {
                                                return o1.getSortLetters().compareTo(o2.getSortLetters());
                                            } else {
                                                return o1.getPinyin().compareTo(o2.getPinyin());
                                            }
                                        } else {
                                            return o1.getSortLetters().compareTo(
                                                    o2.getSortLetters());
                                        }
                                    }
                                }
                            });

                            // The adapter receives the sorted list; the master list keeps server
                            // order.
                            adapter.refreshData(contactBeanList);
                        } else {
                            ToastUtil.showToast(getContext(), "获取失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Converts text to pinyin character by character. It reads the shared Constants.pinyinMap
     * first, and on a miss it asks HanziToPinyin and caches the result.
     */
    private String getPinYin(String info) {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < info.length(); i++) {
            String item = info.substring(i, i + 1);
            String pinyinStr = Constants.pinyinMap.get(item);
            if (TextUtils.isEmpty(pinyinStr)) {
                List<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(item);

                if (tokens.size() > 0) {
                    for (int j = 0; j < tokens.size(); j++) {
                        sb.append(tokens.get(j).target);
                        // With several tokens, all are appended, but the cache keeps only the last
                        // one, since each put overwrites the previous one.
                        Constants.pinyinMap.put(item, tokens.get(j).target);
                    }
                } else {
                    // Unconvertible character: result so far is replaced by "#"
                    sb.setLength(0);
                    // Later characters still append after the "#". For example, an unconvertible
                    // first character followed by one mapping to "wei" gives "#wei".
                    sb.append('#');
                }
            } else {
                sb.append(pinyinStr);
            }
        }

        return sb.toString();
    }
}
