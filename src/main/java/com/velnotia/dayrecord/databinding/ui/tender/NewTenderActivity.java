/*
 * Shows the tender management screen and decides its tabs, top-right action and content fragment
 * from the user's role. processLogic calls getData, which observes the view model's user-type
 * request. From the first "tenderInfo" entry it stores the refuse reasons and a type-info string
 * in static holders, and it parses "capacity" into an EmUserType that is kept in this activity and
 * on GlobalParams.user. An empty list or the NONE role shows only the no-data layout. Otherwise
 * initView builds the top-right action, a strip of three tender-type tabs and the first fragment,
 * and then getNoticeNum may update the manager notice icon.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationReason;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderType;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.base.BaseTenderFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.BiddingInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.boss.BossBiddingFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.helper.HelperBiddingFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.manager.ManagerBiddingFragment;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.seller.SellerBiddingFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.SingleInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.boss.BossSingleFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.helper.HelperSingleFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.manager.ManagerSingleFragment;
import com.velnotia.dayrecord.databinding.ui.tender.single.seller.SellerSingleFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.boss.BossTenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.helper.HelperTenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.manager.ManagerTenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.manager.TipTenderListActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.seller.SellerTenderInfoFragment;
import com.velnotia.dayrecord.databinding.utils.DensityUtil;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewTenderActivity extends BaseTenderActivity<TenderViewModel, ActivityDatabindingTenderTenderBinding> {

    private FragmentManager fragmentManager;
    /**
     * Stays NONE until getData parses "capacity"; the fragment factories and initRightView switch
     * on it, and NONE or any unmatched role falls to their default branches.
     */
    private EmUserType emUserType = EmUserType.NONE;
    /**
     * Kept parallel by index with tenderTypeViewList: entry i is the type shown by tab i.
     */
    private List<EmTenderType> emTenderTypeList = new ArrayList<>();
    /**
     * Holds only the tab TextViews, not the divider views, so indexes here match emTenderTypeList
     * and the click handler's currIndex.
     */
    private List<TextView> tenderTypeViewList = new ArrayList<>();
    /**
     * Starts as TENDER to match the first tab, which initTabView marks selected, and the first
     * fragment that refreshFragment shows.
     */
    private EmTenderType currEmTenderType = EmTenderType.TENDER;

    @Override
    protected void processLogic() {
        setTitle("投标管理");
        getData();
    }

    @Override
    protected void getData() {
        mViewModel.getUserType().observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> mapResource) {
                mapResource.handler(new OnCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Only element 0 of this list is ever read, for the refuse list,
                        // projectTestInfo and capacity.
                        List<Object> tenderInfoList = (List<Object>) data.get("tenderInfo");
                        if (tenderInfoList != null && tenderInfoList.size() > 0) {
                            try {
                                Gson gson = new Gson();
                                // 存放审批拒绝原因数据
                                List<EmOperationReason> emOperationReasonList =
                                        gson.fromJson(gson.toJson(((Map<Object, Object>) tenderInfoList.get(0)).get("refuseList"))
                                                , new TypeToken<ArrayList<EmOperationReason>>() {
                                        }.getType());
                                // Stored before TYPEINFO, so a missing projectTestInfo, whose
                                // toString throws into the catch below, still leaves the refuse
                                // reasons set.
                                EmOperationReason.setEmOperationReasonList(emOperationReasonList);
                                Constants.TYPEINFO = ((Map<Object, Object>) tenderInfoList.get(0)).get("projectTestInfo").toString();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            // This parse sits outside the try above, so a missing or non-numeric
                            // capacity is not caught by that catch.
                            emUserType = EmUserType.getByValue(Integer.parseInt(((Map<Object, Object>) tenderInfoList.get(0)).get("capacity").toString()));
                            GlobalParams.user.setEmUserType(emUserType);
                            if (emUserType == EmUserType.NONE) {
                                showNoDataLayout();
                            } else {
                                // initView runs before getNoticeNum, so currEmTenderType is still
                                // TENDER when getNoticeNum checks it.
                                initView();
                                getNoticeNum();
                            }
                        } else {
                            // An empty or missing "tenderInfo" list takes this branch; the
                            // server's "Information.responseMessage" is toasted if present, and
                            // any failure to read it falls to the generic retry message instead.
                            showNoDataLayout();
                            try {
                                Map<String, Object> information = (Map<String, Object>) data.get("Information");
                                String decodeMessage = information.get("responseMessage").toString();
                                ToastUtil.showToast(getContext(), decodeMessage);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getContext(), "请求失败，请退出重试！");
                            }
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        initRightView();
        initTabView();
        // Must be assigned before refreshFragment, which begins its transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        refreshFragment();
    }

    private void initTabView() {
        emTenderTypeList.clear();
        emTenderTypeList.add(EmTenderType.TENDER);
        emTenderTypeList.add(EmTenderType.TENDER_GET);
        // Three types give tab 0 a left background, tab 1 a center one and tab 2 a right one, in
        // this order.
        emTenderTypeList.add(EmTenderType.TENDER_SINGLE);//初始化显示范围

        binding.rlTab.setVisibility(View.VISIBLE);
        // Clearing both the container and tenderTypeViewList lets the strip be rebuilt without
        // keeping old tabs.
        binding.llTabTenderType.removeAllViews();
        tenderTypeViewList.clear();
        LinearLayout.LayoutParams params;

        for (int i = 0; i < emTenderTypeList.size(); i++) {
            // Copied into a final local so each click listener remembers its own tab index.
            final int currIndex = i;
            TextView tempTextView = new TextView(getContext());
            tempTextView.setText(emTenderTypeList.get(i).getName());
            tempTextView.setGravity(Gravity.CENTER);
            tempTextView.setTextColor(getResources().getColorStateList(R.color.selector_tab_text_color));
            tempTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click, even on the tab already selected, selects only the clicked tab
                    // and makes refreshFragment build and swap in a new fragment.
                    currEmTenderType = emTenderTypeList.get(currIndex);
                    for (int j = 0; j < tenderTypeViewList.size(); j++) {
                        if (j == currIndex) {
                            tenderTypeViewList.get(j).setSelected(true);
                        } else {
                            tenderTypeViewList.get(j).setSelected(false);
                        }
                    }
                    refreshFragment();
                }
            });
            tenderTypeViewList.add(tempTextView);
            // Zero width with weight 1 splits the strip equally among the tabs.
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            // Tab 0 is checked first, so even a one-tab list would get the left background and a
            // trailing divider.
            if (i == 0) {
                tempTextView.setSelected(true);
                tempTextView.setBackgroundResource(R.drawable.selector_tab_bg_left);
                binding.llTabTenderType.addView(tempTextView, params);
                // A 1dp white divider follows every tab except the last, so three tabs give five
                // children: tab, line, tab, line, tab.
                View line_view = new View(getContext());
                line_view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT));
                line_view.setBackgroundColor(getResources().getColor(R.color.white));
                binding.llTabTenderType.addView(line_view);
            } else if (i == emTenderTypeList.size() - 1) {
                tempTextView.setSelected(false);
                tempTextView.setBackgroundResource(R.drawable.selector_tab_bg_right);
                binding.llTabTenderType.addView(tempTextView, params);
            } else {
                tempTextView.setSelected(false);
                tempTextView.setBackgroundResource(R.drawable.selector_tab_bg_center);
                binding.llTabTenderType.addView(tempTextView, params);
                View line_view = new View(getContext());
                line_view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT));
                line_view.setBackgroundColor(getResources().getColor(R.color.white));
                binding.llTabTenderType.addView(line_view);
            }
        }
    }

    /**
     * Used as fragment tags in refreshFragment's replace call; one tag per tender type.
     */
    private static final String SINGLE_FRAGMENT_TAG = "单一来源";
    private static final String TENDER_FRAGMENT_TAG = "招标信息";
    private static final String BIDDING_FRAGMENT_TAG = "中标公告";


    /**
     * Chooses the tag and fragment family from the selected tab, with TENDER and any other type
     * going to tender info. It then replaces whatever is in ll_content with a freshly created
     * fragment, so the old fragment's state is not kept.
     */
    private void refreshFragment() {
        String tempTag = "";
        BaseTenderFragment tempFragment = null;
        switch (currEmTenderType) {
            case TENDER_GET:
                tempTag = BIDDING_FRAGMENT_TAG;
                tempFragment = getBiddingInfoFragment();
                break;
            case TENDER_SINGLE:
                tempTag = SINGLE_FRAGMENT_TAG;
                tempFragment = getSingleInfoFragment();
                break;
            case TENDER:
            default:
                tempTag = TENDER_FRAGMENT_TAG;
                tempFragment = getTenderInfoFragment();
                break;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ll_content, tempFragment, tempTag);
        transaction.commit();
    }

    /**
     * Maps the role to a fragment: SELLHELPER gets the helper version, HANGMANAGER and AREAMANAGER
     * the manager version, SHIBOSS and FANBOSS the boss version, and every other role, NONE
     * included, the seller version. The single-source and bidding factories below use the same
     * mapping.
     */
    private TenderInfoFragment getTenderInfoFragment() {
        TenderInfoFragment tempFragment = null;
        switch (emUserType) {
            case SELLHELPER:
                tempFragment = new HelperTenderInfoFragment();
                break;
            case HANGMANAGER:
            case AREAMANAGER:
                tempFragment = new ManagerTenderInfoFragment();
                break;
            case SHIBOSS:
            case FANBOSS:
                tempFragment = new BossTenderInfoFragment();
                break;
            default:
                tempFragment = new SellerTenderInfoFragment();
                break;
        }
        return tempFragment;
    }

    private SingleInfoFragment getSingleInfoFragment() {
        SingleInfoFragment tempFragment = null;
        switch (emUserType) {
            case SELLHELPER:
                tempFragment = new HelperSingleFragment();
                break;
            case HANGMANAGER:
            case AREAMANAGER:
                tempFragment = new ManagerSingleFragment();
                break;
            case SHIBOSS:
            case FANBOSS:
                tempFragment = new BossSingleFragment();
                break;
            default:
                tempFragment = new SellerSingleFragment();
                break;
        }
        return tempFragment;
    }

    private BiddingInfoFragment getBiddingInfoFragment() {
        BiddingInfoFragment tempFragment = null;
        switch (emUserType) {
            case SELLHELPER:
                tempFragment = new HelperBiddingFragment();
                break;
            case HANGMANAGER:
            case AREAMANAGER:
                tempFragment = new ManagerBiddingFragment();
                break;
            case SHIBOSS:
            case FANBOSS:
                tempFragment = new BossBiddingFragment();
                break;
            default:
                tempFragment = new SellerBiddingFragment();
                break;
        }
        return tempFragment;
    }

    @Override
    public void showNoDataLayout() {
        binding.rlNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Managers get a notice icon that opens TipTenderListActivity, bosses get a text button that
     * opens AllTenderListActivity, and other roles get no right-side action.
     */
    private void initRightView() {
        switch (emUserType) {
            case HANGMANAGER:
            case AREAMANAGER:
                showTipView(R.drawable.tender_notice);
                break;
            case SHIBOSS:
            case FANBOSS:
                showAllView();
                break;
            default:
                break;
        }
    }

    private void showAllView() {
        setRight("所有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AllTenderListActivity.class);
            }
        });
    }

    private void showTipView(int resId) {
        setRight(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TipTenderListActivity.class);
            }
        });
    }

    //提示的时候使用
    public void getNoticeNum() {
        // Checks the role stored on GlobalParams.user by getData. Only managers on the TENDER tab
        // request the notice count.
        if (EmUserType.isManager(GlobalParams.user.getEmUserType()) && currEmTenderType == EmTenderType.TENDER) {
            mViewModel.getManagerNoticeNum().observe(this, new Observer<Resource<Map<String, Object>>>() {
                @Override
                public void onChanged(Resource<Map<String, Object>> resource) {
                    resource.handler(new OnTenderCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> data) {
                            // The plain icon is shown only when count equals the String "0". Any
                            // other value, including a non-string count, shows the dotted icon,
                            // and either way showTipView replaces the right button.
                            if ("0".equals(data.get("count"))) {
                                showTipView(R.drawable.tender_notice);
                            } else {
                                showTipView(R.drawable.tender_notice_dot);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onLoading(String s) {
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Drops this activity's references to the tab views before the base class tears down.
        tenderTypeViewList.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_tender_tender;
    }
}
