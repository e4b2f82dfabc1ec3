/*
 * Shows the colleague directory as a list sorted by pinyin, with a search box, a letter side bar
 * and a header row that opens the organization picker. requestData fills the list from the local
 * contact table; when that table is empty, a confirm dialog leads to a server request whose JSON
 * is parsed, given pinyin and sort letters, sorted, saved on a worker thread and then shown. Two
 * lists are shared by every path: updateList is the current source set (the whole directory or one
 * organization) and telsCopy is what the adapter shows. Search results are always taken from
 * updateList and copied into telsCopy. requestData relies on start having already created telDao
 * and the adapter.
 */
package com.velnotia.dayrecord.address;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.adapter.AddressAdapter;
import com.velnotia.dayrecord.address.bean.AddressList;
import com.velnotia.dayrecord.address.util.ChineseToEnglish;
import com.velnotia.dayrecord.address.util.PinyinComparatorOrm;
import com.velnotia.dayrecord.address.util.TelOrmDao;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.NetWorkUtil;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.LevitateHeaderListView;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.main.view.ClearEditText;
import com.velnotia.dayrecord.main.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import butterknife.BindView;

public class AddressFragment extends BaseFragment {

    private static final String TAG = "AddressFragment";
    /**
     * Position 0 is the organization header row, so selecting it scrolls the list back to the very
     * top.
     */
    private static final int FIRST_ITEM_LISTVIEW = 0;
    /**
     * Floating section bar handed to the list; the list repositions it on every scroll through
     * configureHeaderView.
     */
    private View suspensionBarView;
    @BindView(R.id.filter_edit) ClearEditText mClearEditText;
    @BindView(R.id.sidrbar) SideBar mSideBar;
    @BindView(R.id.address_list) LevitateHeaderListView mAddressListView;
    @BindView(R.id.dialog) TextView mDialogTextView;


    private PinyinComparatorOrm mPinyinComparator;
    private TelOrmDao telDao;
    /**
     * The adapter is built with this same instance, so every refresh clears and refills it in
     * place and then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<AddressList.Address> telsCopy;
    private AddressAdapter mSortdapter;
    private List<AddressList.Address> mOriginList;//原始数据
    /**
     * Replaced with a new list on every network refresh; the background save and the posted UI
     * update both read this field rather than a local copy.
     */
    private ArrayList<AddressList.Address> mSortList;//数据

    private LinearLayout addressListHead;
    /**
     * Filter source: either every contact or the subset chosen in the organization dialog;
     * filterData reads only from here, never from telsCopy.
     */
    private List<AddressList.Address> updateList = new ArrayList<>();
    private AddressOrganizationFragment addressOrganizationFragment;
    private TextView tv_organization;
    private ImageView toTop_listView;

    public AddressFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    protected void start(View parent) {
        setTitle(getString(R.string.address_list_title));
        ((FrameLayout)parent.findViewById(R.id.topbar_layout_right)).setVisibility(View.VISIBLE);
        // Refresh button; its click reaches onClick under topbar_btn_right, which starts the
        // download prompt.
        ImageButton mRefreshBtn=(ImageButton)parent.findViewById(R.id.topbar_btn_right);
            mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.setImageResource(R.drawable.tel_refresh);
        mRefreshBtn.setOnClickListener(this);
        telsCopy = new ArrayList<>();
        telDao = new TelOrmDao(getActivity().getApplicationContext());
        mPinyinComparator = new PinyinComparatorOrm();
        //通讯录列表头部（组织架构入口）
        View headerview = LayoutInflater.from(getContext()).inflate(R.layout.address_list_header, null);
        RelativeLayout rl = (RelativeLayout) headerview.findViewById(R.id.organizationslLayout);
        addressListHead = (LinearLayout) headerview.findViewById(R.id.header);
        tv_organization = (TextView) headerview.findViewById(R.id.tv_organization);
        toTop_listView = (ImageView) parent.findViewById(R.id.toTop_listView);
        toTop_listView.setOnClickListener(this);
        // Inflated with the list as parent for layout params but not attached; the list draws it
        // itself as the floating bar.
        suspensionBarView = getLayoutInflater(getSavedInstanceState()).inflate(R.layout.suspension_bar_address, mAddressListView, false);
        mAddressListView.setHeaderView(suspensionBarView);
        mSortdapter = new AddressAdapter(getContext(), telsCopy);
        // Added before setAdapter, because on older Android versions ListView rejects headers
        // added after an adapter is set.
        mAddressListView.addHeaderView(headerview);
        mAddressListView.setAdapter(mSortdapter);//把加载出的筛选属性和adapter绑定
        mAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the organization header row, so the contact at telsCopy index i
                // arrives as i + 1; for example, tapping the first contact gives position 1 and
                // opens telsCopy.get(0).
                if (position > 0 && position <= telsCopy.size()) {
                    if (mAddressListView.getHeaderViewsCount() > 0) {
                        ColleagueInfoActivity.startActivity(baseContext, telsCopy.get(position - 1));
                    } else {
                        ColleagueInfoActivity.startActivity(baseContext, telsCopy.get(position));
                    }
                }
            }
        });
        mAddressListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                NLog.i(TAG+":onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                NLog.i(TAG+":onScroll firstVisibleItem:"+firstVisibleItem);
                // The back-to-top button shows whenever the first visible row is no longer the
                // header at position 0.
                if (firstVisibleItem != 0){
                    toTop_listView.setVisibility(View.VISIBLE);
                }else {
                    toTop_listView.setVisibility(View.GONE);
                }
                mAddressListView.configureHeaderView(firstVisibleItem);
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdded stops the same dialog instance from being shown twice. Clearing the
                // search text fires filterData with an empty string, which resets the list to
                // updateList before the dialog hands back a selection.
                if (!addressOrganizationFragment.isAdded()) {
                    addressOrganizationFragment.show(getActivity().getFragmentManager(), "dialogFragment");
                    if (mClearEditText.getText().length() > 0){
                        mClearEditText.setText("");
                    }
                }
            }
        });


        // Created after the header click listener is registered; that listener only reads this
        // field when clicked, by which time it is set.
        addressOrganizationFragment = new AddressOrganizationFragment();
        addressOrganizationFragment.setListener(new AddressOrganizationFragment.IUpdateData() {
            @Override
            public void updateLv(List<AddressList.Address> list, String organizationName) {
                tv_organization.setText("-" + organizationName);
                updateList.clear();
                updateList.addAll(list);
                telsCopy.clear();
                telsCopy.addAll(list);
                mSortdapter.updateListView(telsCopy);
            }

            @Override
            public void recoverLv(List<AddressList.Address> mList) {
                tv_organization.setText("");
                updateList.clear();
                updateList.addAll(mList);
                telsCopy.clear();
                telsCopy.addAll(mList);
                mSortdapter.updateListView(telsCopy);
            }
        });
        mSideBar.setTextView(mDialogTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Returns the adapter index of the first contact under that letter, or -1 when no
                // contact has it. The +1 skips the header row: if 'C' first appears at index 5,
                // the list selects position 6.
                int position = mSortdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mAddressListView.setSelection(position + 1);
                }
            }
        });

        mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus, so the hint and text stay left-aligned
                // either way.
                mClearEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, including deletions back to empty.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Builds a fresh result from updateList. Empty text copies every entry; otherwise an entry is
     * kept when its employee name contains the text as an exact, case-sensitive substring, so "王"
     * matches both "王五" and "小王". Entries with empty names are skipped only when the text is
     * non-empty.
     */
    private void filterData(String filterStr) {
        List<AddressList.Address> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(updateList);
        } else {
            filterDateList.clear();
            for (AddressList.Address address : updateList) {
                String name = address.getEmployeeName();
                if (TextUtils.isEmpty(name)) continue;
                if (name.indexOf(filterStr.toString()) != -1) {
                    filterDateList.add(address);
                }
            }
        }
        // Both branches are sorted, so clearing the search also re-sorts an organization subset
        // that arrived unsorted.
        Collections.sort(filterDateList, mPinyinComparator);
        telsCopy.clear();
        telsCopy.addAll(filterDateList);
        mSortdapter.updateListView(telsCopy);
    }

    @Override
    public void requestData() {
       initAddressListData();
    }

    /**
     * Cached rows become both the shown list and the filter source; a null or empty cache leads to
     * the download prompt instead.
     */
    public void initAddressListData() {
        List<AddressList.Address> allAddress = telDao.queryForAll();
        if (allAddress == null || allAddress.isEmpty()) {
            checkRequest();
        } else {
            addressListHead.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            telsCopy.clear();
            telsCopy.addAll(allAddress);
            updateList.addAll(allAddress);
            mSortdapter.updateListView(telsCopy);
        }
    }
    /**
     * Both dialogs end in the same requestAddressListData call; the network type only decides
     * which message the user sees first.
     */
    private void checkRequest(){
        int netWorkType = NetWorkUtil.getNetWorkType(NKApplication.getInstance().getApplication().getApplicationContext());
        // 4: WiFi
        if (4 == netWorkType){
            showConfirmGetDialog();
        }else {
            showAuditConfirmDialog();
        }
    }

    /**
     * The null check skips the dialog when the fragment is detached; the cast assumes the host
     * activity is MainActivity.
     */
    private void showAuditConfirmDialog(){
        if(getActivity() != null) {
            ((MainActivity)getActivity()).showMessageDialog(
                    "通讯录", "建议在WiFI环境下更新通讯录，土豪随意~ :) ",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestAddressListData();
                        }
                    }, null);
        }
    }

    private void showConfirmGetDialog() {
        if(getActivity() != null) {
            ((MainActivity)getActivity()).showMessageDialog(
                    "通讯录", "需要加载通讯录到本地\n    大概耗时10s左右",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestAddressListData();
                        }
                    }, null);
        }
    }

    /**
     * Wipes the stored contacts and the on-screen lists before posting, so a failed request leaves
     * the directory empty rather than stale.
     */
    private void requestAddressListData() {
        resetListData();
        HashMap<String, Object> params = new HashMap<>();
        callOKHttpForRequest(RP.urls.url_dx_connect, params, requestCallback);
    }

    /**
     * Shows the blocking progress dialog; it is hidden in onFailure or two seconds after a
     * successful response is parsed.
     */
    private void callOKHttpForRequest(final String url, final HashMap<String, Object> params, OkHttpUtils.RequestCallback requestCallback) {
        DialogSupport.show();
        OkHttpUtils.get(getActivity()).postAsynHttp(url, params, requestCallback, false);
    }

    /**
     * callback for http request
     */
    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
        @Override
        public void onSuccess(String response) {
            // The response body is JSON for AddressList and goes straight to parsing.
            NLog.i("onSuccess:" + response);
            handleAddressListData(response);
        }

        @Override
        public void onFailure(String reason) {
            // Failure hides the progress dialog and tells the user the data request failed.
            NLog.i("onFailure:" + reason);
            DialogSupport.hide();
            ToastUtils.longToast("请求数据失败！");
        }
    };

    private void handleAddressListData(String data) {
        // Gson maps the JSON onto AddressList; getData supplies the entries used below.
        AddressList addressList = new Gson().fromJson(data, AddressList.class);
        refreshAddressList(addressList);
    }

    /**
     * For each entry with a name, stores its pinyin and a sort letter: the uppercased first pinyin
     * letter if it is A to Z, otherwise "#". For example, pinyin "li" gives "L". Entries with
     * empty names get neither, but are still added to mSortList and updateList.
     */
    private void refreshAddressList(AddressList addressList) {
        if (mOriginList != null && !mOriginList.isEmpty()) {
            mOriginList.clear();
        }
        mOriginList = addressList.getData();
        mSortList = new ArrayList<>();
        if (mOriginList != null && !mOriginList.isEmpty()) {
            mSortList.clear();
            for (AddressList.Address address : mOriginList) {
                if (TextUtils.isEmpty(address.getEmployeeName())) continue;
                //将属性转化为拼音
                String pinyin = ChineseToEnglish.toHanyuPinyin(address.getEmployeeName());
                NLog.i(TAG+":refreshAddressList   pinyin:"+pinyin+";chinese:"+address.getEmployeeName());
                //将属性拼音保存在通讯录信息里
                address.setPinyin(pinyin);
                //获取这个属性拼音的首字母转化为大写
                String str = pinyin.substring(0, 1).toUpperCase();
                //通过正则表达式判断 这个首字母是A～Z 则将这个字母设定为属性的sortLetters
                if (str.matches("[A-Z]")) {
                    address.setSortLetters(str.toUpperCase());
                } else {
                    //不是的话就是#
                    address.setSortLetters("#");
                }
            }
            mSortList.addAll(mOriginList);
            updateList.addAll(mOriginList);
        }
        // Posted on a view so it runs on the UI thread; the delay is fixed at two seconds and does
        // not wait for the database save.
        mClearEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogSupport.hide();
            }
        }, 2000L);
        // Sorted before saving so the stored rows and the shown list share the same order.
        Collections.sort(mSortList, mPinyinComparator);
        // A new single-thread executor per refresh; shutdown after execute lets the queued save
        // finish and the thread end.
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.execute(new Runnable() {
            @Override
            public void run() {
                // The database write runs off the main thread; the view changes are posted back
                // because views may only be touched on the main thread.
                telDao.addMany(mSortList);
                addressListHead.post(new Runnable() {
                    @Override
                    public void run() {
                        addressListHead.setVisibility(View.VISIBLE);
                        mSideBar.setVisibility(View.VISIBLE);
                        telsCopy.clear();
                        telsCopy.addAll(mSortList);
                        // notifyDataSetChanged is enough because telsCopy is the list the adapter
                        // holds.
                        mSortdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        single.shutdown();
    }

    @Override
    public void onClick(View v) {
        NLog.i(TAG+":onClick==");
        switch (v.getId()){
            case R.id.topbar_btn_right:
                checkRequest();
                break;
            case R.id.toTop_listView:
                mAddressListView.setSelection(FIRST_ITEM_LISTVIEW);
                break;
        }
    }

    private void resetListData() {
        NLog.i(TAG+":resetListData");
        // Clearing the text fires filterData through the TextWatcher before updateList is emptied
        // below.
        if (mClearEditText.getText().length() > 0) {
            mClearEditText.setText("");
        }
        telDao.delete();
        tv_organization.setText("");
        //更新界面
        mSideBar.setVisibility(View.GONE);
        if (updateList != null && !updateList.isEmpty()) {
            updateList.clear();
        }
        telsCopy.clear();
        mSortdapter.notifyDataSetChanged();
    }
}
