/*
 * Shows the details of one customer chosen from a core-customer row passed in the intent. The
 * comma-separated name list in the intent becomes one tab per name. The selected tab's position
 * indexes coreBean's VIP person list, and that entry's ids drive the getCoreInfo request. setData
 * turns the result into the text fields plus HTML-formatted education and work lines.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.core;

import android.text.Html;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainCoreInfoBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreInfoBean;
import com.velnotia.dayrecord.databinding.bean.cockpit.EmEduBgType;
import com.velnotia.dayrecord.databinding.bean.cockpit.PerCust;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoreInfoActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainCoreInfoBinding> {
    /**
     * Read from the intent; getData indexes its VIP person list by currTab.
     */
    private CoreBean coreBean;
    /**
     * The name shown in the header: the selected tab's text, or the whole coreName when there is
     * one name.
     */
    private String currCoreName;
    private String coreName;
    /**
     * Tab position and list index are used as the same number, so tab i must match person i in
     * coreBean's list.
     */
    private int currTab = 0;

    @Override
    protected void processLogic() {
        setTitle("客户详情");

        // Both extras must be read first, because initTab splits coreName and getData reads
        // coreBean.
        coreBean = (CoreBean) getIntent().getSerializableExtra(Constants.INTENT_DATA_CORE);
        coreName = getIntent().getStringExtra(Constants.INTENT_DATA_CORE_NAME);

        initTab();
        getData();
    }

    private void initTab() {
        // E.g. "A,B" gives two fixed tabs and four or more names make the strip scrollable. A name
        // without a comma hides the strip and is used unchanged.
        String[] arr = coreName.split(",");
        if (arr.length > 1) {
            if (arr.length > 3) {
                binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            for (int i = 0; i < arr.length; i++) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(arr[i]));
            }
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
            // Tab 0 is selected before the listener is added, so no extra request fires;
            // processLogic makes the first getData call.
            if (tabAt != null) tabAt.select();
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    currTab = tab.getPosition();
                    // The tab text becomes the displayed name before the details for that person
                    // are requested again.
                    currCoreName = tab.getText().toString();
                    getData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            currCoreName = arr[0];
        } else {
            binding.tabLayout.setVisibility(View.GONE);
            currCoreName = coreName;
        }
    }

    @Override
    public void getData() {
        // Sends the person id and department id of the entry at currTab; a successful result goes
        // to setData.
        PerCust perCust = coreBean.getVipPerCust().get(currTab);
        //获取当前客户详细信息
        mViewModel.getCoreInfo(pageNum, perCust.getPersCustId(), perCust.getInstDeptId()).observe(this,
                new Observer<Resource<CoreInfoBean>>() {
                    @Override
                    public void onChanged(Resource<CoreInfoBean> coreInfoBeanResource) {
                        coreInfoBeanResource.handler(new OnCallback<CoreInfoBean>() {
                            @Override
                            public void onSuccess(CoreInfoBean data) {
                                setData(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    }
                });
    }

    private void setData(CoreInfoBean data) {
        // Null string fields are stored as "", so the toString calls in the setText lines below
        // never hit null.
        Map<String, Object> map = new HashMap<>();
        map.put("name", currCoreName);
        map.put("birthday", data.getActuBirth() == null ? "" : data.getActuBirth());
        map.put("education", data.getTopDegree() == null ? "" : data.getTopDegree());
        map.put("native", data.getNation() == null ? "" : data.getNation());
        map.put("phone", data.getMobileNo() == null ? "" : data.getMobileNo());
        map.put("hobby", data.getHobby() == null ? "" : data.getHobby());
        List<String> school = new ArrayList<>();
        for (CoreInfoBean.EduExp eduExp : data.getEduexp()) {
            // Each education entry's numeric type is shown as the name EmEduBgType returns for it.
            school.add(EmEduBgType.getByValue(eduExp.getEduBgType()).getName());
        }
        map.put("school", school);

        List<String> work = new ArrayList<>();
        for (CoreInfoBean.PosiExp posiExp : data.getPosiexp()) {
            // Each position is shown as "name:desc".
            work.add(posiExp.getName() + ":" + posiExp.getDesc());
        }
        map.put("work", work);

        binding.tvName.setText(currCoreName);
        binding.tvBirthday.setText(map.get("birthday").toString());
        binding.tvEducation.setText(map.get("education").toString());
        binding.tvNative.setText(map.get("native").toString());
        binding.tvPhone.setText(map.get("phone").toString());
        binding.tvHobby.setText(map.get("hobby").toString());

        StringBuilder sbSchool = new StringBuilder();
        List<String> arrSchool = school;
        for (int i = 0; i < arrSchool.size(); i++) {
            // Each entry is wrapped in a dark-grey font tag ending in a line break, so two schools
            // give two lines. An empty list leaves the field blank.
            sbSchool.append("<font color='#333333'>")
                    .append(arrSchool.get(i))
                    .append("</font><br/>");
        }
        binding.tvEducationInfo.setText(Html.fromHtml(sbSchool.toString()));

        StringBuilder sbWork = new StringBuilder();
        List<String> arrWork = work;
        for (int i = 0; i < arrWork.size(); i++) {
            sbWork.append("<font color='#333333'>")
                    .append(arrWork.get(i))
                    .append("</font><br/>");
        }
        binding.tvWorkInfo.setText(Html.fromHtml(sbWork.toString()));
    }

    @Override
    protected void onResume() {
        // Nothing reloads here; details load from processLogic and on tab changes.
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main_core_info;
    }
}
