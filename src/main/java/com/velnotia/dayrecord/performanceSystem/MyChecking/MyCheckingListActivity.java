/*
 * Shows the signed-in user's attendance as a three-tab pager: unhandled check-ins, an attendance
 * report and returned check-ins. Both check-in tabs are FragmentCheckInManage instances that share
 * the status STATUS_MYCHECKIN and differ only in their type constant. The top bar's right text
 * opens CheckingStatisticsActivity, and the left icon closes the screen.
 */
package com.velnotia.dayrecord.performanceSystem.MyChecking;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.NKTabView;
import com.velnotia.dayrecord.main.adapter.FragmentAdapter;
import com.velnotia.dayrecord.performanceSystem.fragments.FragmentCheckInManage;
import com.velnotia.dayrecord.performanceSystem.fragments.ReportFragment;

import java.util.ArrayList;

/**
 * 我的考勤页面
 */

public class MyCheckingListActivity extends BaseActivity {

    @BindView(R.id.nk_tabview)
    NKTabView nk_tabview;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Status value passed to both FragmentCheckInManage tabs alongside their type.
     */
    public static final String STATUS_MYCHECKIN = "1";
    private ReportFragment reportFragment;

    public static void startActivity(Context context) {
        Intent it = new Intent(context, MyCheckingListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void start() {
        initView();
    }


    private void initView() {
        setTitle("我的考勤");
        setLeftIcon(R.drawable.icon_btn_back);
        setRightText("统计");
        // Clears the title bar's background, presumably so the layout behind it shows through.
        int transparent = (getResources().getColor(R.color.transparent));
        LinearLayout layout_title =  findViewById(R.id.layout_title);
        layout_title.setBackgroundColor(transparent);
        ArrayList<Fragment> fragments = new ArrayList<>();
        FragmentCheckInManage noHandleFragment = FragmentCheckInManage.newInstance(FragmentCheckInManage.TYPE_CHECKIN_NOHANDLE, STATUS_MYCHECKIN);
        FragmentCheckInManage backFragment = FragmentCheckInManage.newInstance(FragmentCheckInManage.TYPE_CHECKIN_BACK, STATUS_MYCHECKIN);
        reportFragment = new ReportFragment();

        fragments.add(noHandleFragment);
        fragments.add(reportFragment);
        fragments.add(backFragment);
        // Titles pair with the fragments by index: 0 is the unhandled tab, 1 the report and 2 the
        // returned tab. Reordering one list means reordering the other.
        String[] titles = new String[]{"未处理", "考勤报表", "已退回"};
        FragmentAdapter myAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        vp.setAdapter(myAdapter);
        // A limit of 2 with three pages keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        vp.setOffscreenPageLimit(2);
        nk_tabview.setTabTitleList(titles);
        nk_tabview.setupWithViewPager(vp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                // 返回
                this.finish();
                break;
            case R.id.topbar_tv_right:
                Intent it = new Intent(this, CheckingStatisticsActivity.class);
                startActivity(it);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_checking_list;
    }

}
