/*
 * Drives the single-source screens end to end. A seller logs in and opens the reminder dialog on
 * the one to-do announcement, whose seller row is already filled with the logged-in seller. The
 * seller picks a date and saves. A boss login then finds the reminder under its project type and
 * cancels it from the region list. Every count asserted depends on the data the rule's server
 * starts with and on the steps before it, so the order of the calls matters.
 */
package com.velnotia.dayrecord.databinding.ui.tender.single;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.answerDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.dialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.formRows;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.pickDate;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.root;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapButton;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapFormRow;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tenders;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.typeRows;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.tender.OperationBean;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.databinding.ui.tender.single.boss.BossSingleTenderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

/** Single-source announcements (单一来源): a seller sets a reminder for themselves; the boss clears it. */
@RunWith(RobolectricTestRunner.class)
public class SingleJobTest {

    /**
     * This is the row key that tapButton and names() use; it must equal the announcement name the
     * server returns.
     */
    private static final String TESTING = "上海某区卫健委核酸检测系统运维单一来源采购公示";

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void sellerRemindsThemselfAndTheBossCancelsTheReminder() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("zhoujie", "Zhou@2024");
        View single = TenderScreens.showType(tender, TenderScreens.SINGLE_TAB).getView();
        assertEquals(Arrays.asList("待办(1)", "不提醒(1)", "跟踪提醒(1)"), tabs(single));
        assertEquals(Arrays.asList(TESTING), names(single));

        tapButton(single, TESTING, R.id.tv_first, "设置提醒");
        Dialog remind = dialog();
        // The seller is the last form row and is filled before anything is tapped, so the test
        // only sets the date; the getInfo check confirms that the dialog took the logged-in
        // seller's display name.
        OperationBean seller = formRows(root(remind)).get(formRows(root(remind)).size() - 1);
        assertEquals("周杰", seller.getInfo());
        tapFormRow(root(remind), "选择日期");
        LocalDate inThreeDays = LocalDate.now().plusDays(3);
        pickDate(inThreeDays);
        remind.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        // One save moves the announcement from to-dos to tracking: the to-do count goes from 1 to
        // 0 and tracking goes from 1 to 2.
        assertEquals(Arrays.asList("待办(0)", "不提醒(1)", "跟踪提醒(2)"), tabs(single));
        selectTab(single, 2);
        assertEquals(TESTING, names(single).get(0));
        assertEquals(inThreeDays.toString(), tenders(single).get(0).getTixingDate());
        // The first entry in the operation list is the one just made, so it reads 设置提醒.
        assertEquals("设置提醒", tenders(single).get(0).getTenderOperationBeanList().get(0).getOperation());

        NewTenderActivity boss = TenderScreens.openTender("zhaoyuan", "Zhao@2024");
        View bossSingle = TenderScreens.showType(boss, TenderScreens.SINGLE_TAB).getView();
        // The boss's counts are wider than the seller's (two to-dos and two tracked), because the
        // boss also sees announcements that the seller's view does not show.
        assertEquals(Arrays.asList("待办(2)", "不提醒(1)", "跟踪提醒(2)"), tabs(bossSingle));
        selectTab(bossSingle, 2);
        // One tracked announcement sits in each of 一类 and 二类; row 1 opens 二类, which holds this
        // one.
        assertEquals(Arrays.asList("一类 1", "二类 1", "三类 0"), typeRows(bossSingle));
        row(bossSingle.findViewById(R.id.recyclerView), 1).performClick();
        BossSingleTenderListActivity list = (BossSingleTenderListActivity) openNext(boss);
        View listView = list.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("区域(1)", "行业(0)"), tabs(listView));
        assertEquals(Arrays.asList(TESTING), names(listView));
        tapButton(listView, TESTING, R.id.tv_second, "取消提醒");
        assertEquals("请确认是否取消该项目提醒", answerDialog(R.id.tv_sure));
        // After the cancel, the region list is empty and both of its tab counts drop to zero.
        assertEquals(Arrays.asList(), names(listView));
        assertEquals(Arrays.asList("区域(0)", "行业(0)"), tabs(listView));
        // Finishing the list and calling comeBack brings back the boss's first screen, where the
        // cancelled reminder now counts under 不提醒: declined goes from 1 to 2 and tracking goes
        // from 2 to 1.
        list.finish();
        TenderScreens.comeBack(boss);
        assertEquals(Arrays.asList("待办(2)", "不提醒(2)", "跟踪提醒(1)"), tabs(bossSingle));
    }
}
