/*
 * Drives the award-notice screens end to end under Robolectric, against the server that the
 * StandIn.Server rule provides. A manager logs in and sets a reminder on one to-do notice. The
 * manager then declines a second notice, moves one tracked reminder to a new day and cancels
 * another. A boss login then checks the same notices, grouped by project type and then split by
 * region and industry. The tab counts asserted after each step build on the steps before them, so
 * the calls must run in this order. Saves made through a dialog's sure button are followed by
 * StandIn.settle() before the next check.
 */
package com.velnotia.dayrecord.databinding.ui.tender.bidding;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.answerDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.dialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openForResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.pickDate;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.pickSeller;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.returnResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.root;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapButton;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapFormRow;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tenders;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.typeRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.SellersActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.databinding.ui.tender.bidding.boss.BossBiddingTenderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

/** Award notices (中标公告): set, update and clear follow-up reminders; the boss sees them by type. */
@RunWith(RobolectricTestRunner.class)
public class BiddingJobTest {

    /**
     * These names are how tapButton finds a row and what names() returns, so they must match the
     * notice names the server returns exactly.
     */
    private static final String CLOUD = "上海市某区政务云平台运维服务中标公告";
    private static final String SIGNALS = "江苏某市交通运输局信号系统中标结果公告";
    private static final String NETWORK = "安徽某高校网络设备采购中标公告";

    /**
     * JUnit builds a fresh instance for each test, so each run starts a new server and the counts
     * asserted below start from the same data.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void managerSetsUpdatesAndClearsRemindersAndTheBossSeesThem() throws Exception {
        // openTender logs in with the given account and password; showType then picks the fragment
        // behind the bidding tab, whose view all later lookups search.
        NewTenderActivity tender = TenderScreens.openTender("sunhao", "Sun@2024");
        View notices = TenderScreens.showType(tender, TenderScreens.BIDDING_TAB).getView();
        // the reminder of the network notice was due yesterday: it is back among the to-dos
        assertEquals(Arrays.asList("待办(2)", "不提醒(1)", "跟踪提醒(1)"), tabs(notices));
        // Only the first tab is selected at this point, so names lists the two to-do notices; the
        // tracked one is not shown until tab 2 is selected.
        assertEquals(Arrays.asList(CLOUD, NETWORK), names(notices));

        // 设置提醒: a seller is required, then chosen; the day picked
        tapButton(notices, CLOUD, R.id.tv_first, "设置提醒");
        // dialog() returns the reminder dialog that the button opened; pressing sure before a
        // seller is chosen must toast and leave the dialog showing without saving.
        Dialog remind = dialog();
        remind.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择销售！", ShadowToast.getTextOfLatestToast());
        assertTrue(remind.isShowing());
        tapFormRow(root(remind), "销售人员");
        // The seller row starts SellersActivity for a result; pickSeller and returnResult deliver
        // the choice back into the still-open dialog before the date row is used.
        SellersActivity sellers = openForResult(tender, SellersActivity.class);
        pickSeller(sellers, "周杰");
        returnResult(sellers);
        // Dates are taken relative to today, so the reminder is always in the future whenever the
        // test runs.
        LocalDate inFiveDays = LocalDate.now().plusDays(5);
        tapFormRow(root(remind), "选择日期");
        pickDate(inFiveDays);
        remind.findViewById(R.id.tv_sure).performClick();
        // settle lets the save and the list reload finish; one to-do has moved to tracking, so the
        // counts go from 2, 1, 1 to 1, 1, 2.
        StandIn.settle();
        assertEquals(Arrays.asList("待办(1)", "不提醒(1)", "跟踪提醒(2)"), tabs(notices));

        tapButton(notices, NETWORK, R.id.tv_second, "不提醒");
        // answerDialog presses the confirm button and returns the dialog's message; declining
        // moves the last to-do into 不提醒, so the counts go from 1, 1, 2 to 0, 2, 2.
        assertEquals("请确认是否不设置该项目提醒", answerDialog(R.id.tv_sure));
        assertEquals(Arrays.asList("待办(0)", "不提醒(2)", "跟踪提醒(2)"), tabs(notices));

        // 跟踪提醒: 修改提醒 moves the day, 取消提醒 ends the reminder
        selectTab(notices, 2);
        // Index 2 selects the third tab, 跟踪提醒; its rows come back with CLOUD first, so get(0) is
        // the reminder just set and get(1) is SIGNALS.
        assertEquals(Arrays.asList(CLOUD, SIGNALS), names(notices));
        // The reminder day is held as yyyy-MM-dd text, which is the format LocalDate.toString
        // produces.
        assertEquals(inFiveDays.toString(), tenders(notices).get(0).getTixingDate());
        assertEquals("周杰", tenders(notices).get(0).getUserName());
        tapButton(notices, SIGNALS, R.id.tv_first, "修改提醒");
        Dialog update = dialog();
        tapFormRow(root(update), "选择日期");
        LocalDate inTwentyDays = LocalDate.now().plusDays(20);
        pickDate(inTwentyDays);
        update.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        TenderBean updated = tenders(notices).get(1);
        assertEquals(inTwentyDays.toString(), updated.getTixingDate());
        // The newest operation comes first in the tender's operation list, so get(0) records this
        // update.
        assertEquals("修改提醒", updated.getTenderOperationBeanList().get(0).getOperation());

        tapButton(notices, CLOUD, R.id.tv_second, "取消提醒");
        assertEquals("请确认是否取消该项目提醒", answerDialog(R.id.tv_sure));
        // Cancelling removes the notice from tracking and adds it to 不提醒: tracking goes from 2 to
        // 1 and declined goes from 2 to 3.
        assertEquals(Arrays.asList(SIGNALS), names(notices));
        assertEquals(Arrays.asList("待办(0)", "不提醒(3)", "跟踪提醒(1)"), tabs(notices));

        // the boss: every department's notices, by project type, then 区域 / 行业
        NewTenderActivity boss = TenderScreens.openTender("zhaoyuan", "Zhao@2024");
        // The server state is the same but the login differs; the boss still counts two to-dos
        // where the manager's view showed none.
        View bossNotices = TenderScreens.showType(boss, TenderScreens.BIDDING_TAB).getView();
        assertEquals(Arrays.asList("待办(2)", "不提醒(3)", "跟踪提醒(1)"), tabs(bossNotices));
        selectTab(bossNotices, 2);
        // typeRows reads each type row as its name and count; only 二类 holds the one tracked
        // notice, so row 1 is tapped.
        assertEquals(Arrays.asList("一类 0", "二类 1", "三类 0"), typeRows(bossNotices));
        row(bossNotices.findViewById(R.id.recyclerView), 1).performClick();
        // openNext returns the activity that the tap started; its title joins the tab name and the
        // type.
        BossBiddingTenderListActivity list = (BossBiddingTenderListActivity) openNext(boss);
        assertEquals("跟踪提醒(二类)", ((TextView) list.findViewById(R.id.topbar_title)).getText().toString());
        View listView = list.findViewById(android.R.id.content);
        // The notice sits under 区域 and keeps the twenty-day date that the manager set.
        assertEquals(Arrays.asList("区域(1)", "行业(0)"), tabs(listView));
        assertEquals(Arrays.asList(SIGNALS), names(listView));
        assertEquals(inTwentyDays.toString(), tenders(listView).get(0).getTixingDate());
    }
}
