/*
 * Robolectric end-to-end tests of the old tender screens, each signing in as some account and
 * working TenderListActivity and the screens it opens. The long test takes the boss account
 * through the status tabs, refusing a tender, the per-area lists, a tender page whose read flag
 * must still hold after a reload, the award notices and the by-project-type lists. The other tests
 * check that an assignment moves a tender from the manager's list into the chosen seller's, that
 * reopening the award notices repeats no area card, and that an empty area still shows its
 * pull-to-refresh view. Rows are found and tapped by tender name through OldTenderSteps.
 */
package com.velnotia.dayrecord.tender;

import static com.velnotia.dayrecord.main.OldShell.confirm;
import static com.velnotia.dayrecord.main.OldShell.start;
import static com.velnotia.dayrecord.tender.OldTenderSteps.areas;
import static com.velnotia.dayrecord.tender.OldTenderSteps.names;
import static com.velnotia.dayrecord.tender.OldTenderSteps.tapArea;
import static com.velnotia.dayrecord.tender.OldTenderSteps.tender;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The old tender module, from TenderListActivity, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldTenderJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * Rows are looked up by exact name, so these strings must match the names the server returns.
     */
    private static final String HANGZHOU = "杭州某物流园区网络建设项目";
    private static final String BEIJING = "北京某央企财务共享平台实施项目";
    private static final String SHANGHAI = "上海市某区政务云平台运维服务采购项目";
    private static final String NANJING = "南京某区教育局智慧课堂设备采购";

    @Test
    public void bossWorksTheOldTenderModule() throws Exception {
        OldShell.signIn("zhaoyuan", "Zhao@2024");

        // the tender list: the boss's status tabs, the to-do (拟不投) first
        TenderListActivity list = start(TenderListActivity.class, null);
        // The eight tab labels checked next are the ones for user type 1.
        assertEquals(1, RP.user_info.user_type);
        assertEquals(Arrays.asList("拟不投", "建议不投标", "待投标", "助理处理", "投标(经)", "陈总确认", "投标结束", "不投标"),
                tabs(list));
        // The to-do list is compared as a list, so both its order and its size matter.
        assertEquals(Arrays.asList(BEIJING, HANGZHOU), names(list));

        // 不投 on a tender: it leaves the to-do and shows under 不投标
        assertEquals("不投", OldTenderSteps.button(list, HANGZHOU, R.id.tv_second));
        // tv_second is first checked to read 不投, then tapped; confirm() must return the question
        // 是否弃标？.
        OldTenderSteps.tap(list, HANGZHOU, R.id.tv_second);
        assertEquals("是否弃标？", confirm());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(BEIJING), names(list));
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(7).select();
        StandIn.settle();
        assertTrue(names(list).contains(HANGZHOU));
        // A refused tender is expected to carry status 700.
        assertEquals("700", tender(list, HANGZHOU).getStatus());

        // 所有: today's tenders by area, then one area's list and a tender's page
        TenderScreens.tapRight(list);
        // openNext returns the screen that the tap on the right button started, cast to
        // AreaActivity.
        AreaActivity byArea = (AreaActivity) TenderScreens.openNext(list);
        // Each card reads as "area count", and containsAll ignores order, so other areas may also
        // be present.
        assertTrue(areas(byArea).toString(), areas(byArea).containsAll(Arrays.asList("华东区 3", "华南区 1", "东北区 0")));
        tapArea(byArea, "华东区");
        AreaTenderListActivity inArea = (AreaTenderListActivity) TenderScreens.openNext(byArea);
        assertEquals(3, names(inArea).size());
        // The tender starts unread, which is the reason opening its page below matters.
        assertEquals("0", tender(inArea, SHANGHAI).getIsread());
        OldTenderSteps.row(inArea, SHANGHAI).findViewById(R.id.linear_item).performClick();
        TenderInfoActivity info = TenderScreens.openForResult(inArea, TenderInfoActivity.class);
        assertEquals("招标详情", ((TextView) info.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals("https://zb.example/notice/20261201/t10001.html",
                shadowOf((WebView) info.findViewById(R.id.tender_webview)).getLastLoadedUrl());
        info.findViewById(R.id.topbar_btn_left).performClick();
        // Back finishes the info screen and returnResult hands its result back, after which the
        // row in inArea reads "1".
        TenderScreens.returnResult(info);
        assertEquals("1", tender(inArea, SHANGHAI).getIsread());
        // the server keeps it read for the boss: the 待投标 tab shows it read
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(2).select();
        StandIn.settle();
        assertEquals("1", tender(list, SHANGHAI).getIsread());

        // 中标公告: award notices by area, then one area's notices
        list.findViewById(R.id.zhongbiao).performClick();
        StandIn.settle();
        // The same list view now holds award areas: 华东区 has 4 notices, against 3 tenders in the
        // earlier area list.
        assertTrue(areas(list).toString(), areas(list).contains("华东区 4"));
        tapArea(list, "华东区");
        ZhongTenderActivity awards = (ZhongTenderActivity) TenderScreens.openNext(list);
        assertEquals("中标公告", ((TextView) awards.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(4, names(awards).size());
        assertTrue(names(awards).contains("上海市某区政务云平台运维服务中标公告"));

        // by project type: the type-one to-do, 投标 on it, and it is among those being bid
        Bundle todo = new Bundle();
        // Type 100 with status 600 gives the title 待办(一类), as asserted below.
        todo.putString("projectType", "100");
        todo.putString("status", "600");
        ProjectTypeTenderListActivity byType = start(ProjectTypeTenderListActivity.class, intentWith(todo));
        assertEquals("待办(一类)", ((TextView) byType.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(Arrays.asList(BEIJING), names(byType));
        OldTenderSteps.tap(byType, BEIJING, R.id.tv_first);
        // For this bid confirmation, confirm() is expected to return 投标.
        assertEquals("投标", confirm());
        // Once the only tender is bid on, the to-do list is empty and the no-data view shows.
        assertEquals(View.VISIBLE, byType.findViewById(R.id.relative_all_no_data).getVisibility());
        Bundle bidding = new Bundle();
        bidding.putString("projectType", "100");
        bidding.putString("status", "110");
        // Status 110 gives the 确认投标(一类) list, where the tender just bid on now has status 100.
        ProjectTypeTenderListActivity beingBid = start(ProjectTypeTenderListActivity.class, intentWith(bidding));
        assertEquals("确认投标(一类)", ((TextView) beingBid.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals("100", tender(beingBid, BEIJING).getStatus());
    }

    @Test
    public void aTenderTheManagerAssignsIsInThatSellersList() throws Exception {
        OldShell.signIn("sunhao", "Sun@2024");
        TenderListActivity list = start(TenderListActivity.class, null);
        assertTrue(names(list).toString(), names(list).contains(NANJING));
        OldTenderSteps.tap(list, NANJING, R.id.tv_first);
        // The assign dialog holds the seller spinner, and the loop selects the entry equal to 高磊;
        // a repeated entry would leave the last match selected.
        Spinner sellers = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_groups);
        for (int i = 0; i < sellers.getAdapter().getCount(); i++) {
            if ("高磊".equals(sellers.getAdapter().getItem(i))) {
                sellers.setSelection(i);
            }
        }
        assertEquals("高磊", sellers.getSelectedItem());
        // Here the text confirm() returns is not checked.
        confirm();
        // it leaves the manager's to-do, and the seller has it to bid or not
        assertFalse(names(list).toString(), names(list).contains(NANJING));

        OldShell.signIn("gaolei", "Gao@2024");
        // After signing in as the seller, a freshly started list holds exactly the assigned
        // tender.
        assertEquals(Arrays.asList(NANJING), names(start(TenderListActivity.class, null)));
    }

    @Test
    public void theAwardNoticesOpenedAgainShowEachAreaOnce() throws Exception {
        OldShell.signIn("zhaoyuan", "Zhao@2024");
        TenderListActivity list = start(TenderListActivity.class, null);
        list.findViewById(R.id.zhongbiao).performClick();
        StandIn.settle();
        // The first set of award cards is kept so it can be compared after switching to 招标 and
        // back.
        List<String> first = areas(list);
        assertTrue(first.contains("华东区 4"));
        list.findViewById(R.id.zhaobiao).performClick();
        StandIn.settle();
        list.findViewById(R.id.zhongbiao).performClick();
        StandIn.settle();
        // Comparing whole lists catches any repeated card, since duplicates would change the size.
        assertEquals(first, areas(list));
    }

    @Test
    public void anAreaWithNoAwardNoticesStaysOpenToAPull() throws Exception {
        OldShell.signIn("zhaoyuan", "Zhao@2024");
        TenderListActivity list = start(TenderListActivity.class, null);
        list.findViewById(R.id.zhongbiao).performClick();
        StandIn.settle();
        assertTrue(areas(list).toString(), areas(list).contains("东北区 0"));
        tapArea(list, "东北区");
        ZhongTenderActivity awards = (ZhongTenderActivity) TenderScreens.openNext(list);
        // An area with 0 notices opens to an empty list.
        assertEquals(0, names(awards).size());
        assertEquals(View.VISIBLE, awards.findViewById(R.id.relative_all_no_data).getVisibility());
        // The pull-to-refresh view stays visible even when nothing is shown, so the list can still
        // be pulled.
        assertEquals(View.VISIBLE, awards.findViewById(R.id.pull2refresh).getVisibility());
    }

    private static Intent intentWith(Bundle extras) {
        // The Intent carries only the extras and no component.
        return new Intent().putExtras(extras);
    }

    private static List<String> tabs(TenderListActivity list) {
        TabLayout tabs = list.findViewById(R.id.tab);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null" instead of throwing.
            texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return texts;
    }
}
