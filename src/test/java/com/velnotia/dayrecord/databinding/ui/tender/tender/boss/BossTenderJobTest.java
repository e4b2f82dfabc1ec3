/*
 * Drives the boss screens for tenders that managers refused, against the server the StandIn.Server
 * rule provides. The first test walks one boss account from type counts to the reason list and
 * then to the region and industry list. Along the way it consults on one tender and rejects
 * another with a different reason, which moves it to 理由修正. The test then browses and filters the
 * all-tenders list, logs in as a second boss who approves the consulted tender, and logs in as a
 * seller who sees it arrive. Each check depends on the state the earlier steps left on the server,
 * so the steps must run in this order. The second test restarts the server with a hook that keeps
 * the JSON state, then checks the stored punish field after a rejection.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender.boss;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.answerDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openForResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.returnResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.rowOf;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapButton;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapFormRow;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapRight;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tenders;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.typeRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.tender.AllTenderListActivity;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The bosses decide the tenders the managers refused, by project type and reason. */
@RunWith(RobolectricTestRunner.class)
public class BossTenderJobTest {

    /**
     * These names are used to find rows and must match the tender names the server returns.
     */
    private static final String FINANCE = "北京某央企财务共享平台实施项目";
    private static final String LOGISTICS = "杭州某物流园区网络建设项目";

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void bossesConsultRejectWithAnotherReasonApproveAndBrowseAllTenders() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("zhaoyuan", "Zhao@2024");
        // shown returns the tender tab's fragment; for the boss it has four tabs, one more than
        // the reminder screens.
        View types = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        assertEquals(Arrays.asList("待办(2)", "不投标(1)", "确认投标(3)", "理由修正(1)"), tabs(types));
        // The type rows belong to the to-do tab, with one tender each in 一类 and 二类.
        assertEquals(Arrays.asList("一类 1", "二类 1", "三类 0"), typeRows(types));

        // 一类 -> reasons -> 资质不够: the industry tab holds it; 征询费总
        row(types.findViewById(R.id.recyclerView), 0).performClick();
        // Tapping a type row opens that type's reason list; it has nine reasons, and index 3 holds
        // the one 一类 tender.
        TenderReasonActivity reasons = (TenderReasonActivity) openNext(tender);
        List<String> reasonRows = typeRows(reasons.findViewById(android.R.id.content));
        assertEquals(9, reasonRows.size());
        assertEquals("资质不够 1", reasonRows.get(3));
        row(reasons.findViewById(R.id.recyclerView), 3).performClick();
        BossTenderListActivity list = (BossTenderListActivity) openNext(reasons);
        View listView = list.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("区域(0)", "行业(1)"), tabs(listView));
        selectTab(listView, 1);
        assertEquals(Arrays.asList(FINANCE), names(listView));
        // tv_third is the consult button; confirming it hides that button and shows tv_ask on the
        // same row, so the row stays in the list.
        tapButton(listView, FINANCE, R.id.tv_third, "征询费总");
        assertEquals("是否征询陈总意见？", answerDialog(R.id.tv_sure));
        assertEquals(View.VISIBLE, rowOf(listView, FINANCE).findViewById(R.id.tv_ask).getVisibility());
        assertEquals(View.GONE, rowOf(listView, FINANCE).findViewById(R.id.tv_third).getVisibility());
        // Both activities are finished before comeBack, so the first screen is active again for
        // the next type.
        list.finish();
        reasons.finish();

        // 二类 -> 不在公司经营范围内 -> 不投 with another reason: a 理由修正
        TenderScreens.comeBack(tender);
        row(types.findViewById(R.id.recyclerView), 1).performClick();
        TenderReasonActivity reasons2 = (TenderReasonActivity) openNext(tender);
        // In 二类 the tender sits under reason index 1.
        assertEquals("不在公司经营范围内 1", typeRows(reasons2.findViewById(android.R.id.content)).get(1));
        row(reasons2.findViewById(R.id.recyclerView), 1).performClick();
        BossTenderListActivity list2 = (BossTenderListActivity) openNext(reasons2);
        View list2View = list2.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("区域(1)", "行业(0)"), tabs(list2View));
        tapButton(list2View, LOGISTICS, R.id.tv_second, "不投");
        // openForResult catches the form that 不投 started; tapping the 硬件设备运维 row picks a different
        // reason, tapRight submits, and returnResult hands the result back so the list reloads
        // without the tender.
        BossOperationActivity reject = openForResult(list2, BossOperationActivity.class);
        tapFormRow(reject.findViewById(android.R.id.content), "硬件设备运维");
        tapRight(reject);
        returnResult(reject);
        assertEquals(Arrays.asList(), names(list2View));
        assertEquals(Arrays.asList("区域(0)", "行业(0)"), tabs(list2View));
        list2.finish();
        TenderScreens.comeBack(reasons2);
        // Back on the reason list, the count under this reason has dropped from 1 to 0.
        assertEquals("不在公司经营范围内 0", typeRows(reasons2.findViewById(android.R.id.content)).get(1));
        reasons2.finish();

        TenderScreens.comeBack(tender);
        // The rejection moved one to-do into both 不投标 and 理由修正: to-do goes from 2 to 1, and each
        // of those tabs goes from 1 to 2, while 确认投标 stays at 3.
        assertEquals(Arrays.asList("待办(1)", "不投标(2)", "确认投标(3)", "理由修正(2)"), tabs(types));
        selectTab(types, 3);
        // Tab 3 is 理由修正; 二类 holds the rejected tender, whose first operation keeps the reason
        // picked in the form.
        assertEquals(Arrays.asList("一类 0", "二类 1", "三类 1"), typeRows(types));
        row(types.findViewById(R.id.recyclerView), 1).performClick();
        BossTenderListActivity changed = (BossTenderListActivity) openNext(tender);
        assertEquals("理由修正(二类)", ((TextView) changed.findViewById(R.id.topbar_title)).getText().toString());
        View changedView = changed.findViewById(android.R.id.content);
        assertEquals(Arrays.asList(LOGISTICS), names(changedView));
        assertEquals("硬件设备运维", tenders(changedView).get(0).getTenderOperationBeanList().get(0).getReason());
        changed.finish();

        // 所有: every tender taken in up to today, then only the refused ones
        TenderScreens.comeBack(tender);
        // tapRight on the first screen opens the all-tenders list, where the server returns 17
        // tenders.
        tapRight(tender);
        AllTenderListActivity all = (AllTenderListActivity) openNext(tender);
        View allView = all.findViewById(android.R.id.content);
        assertEquals(17, names(allView).size());
        // The sp_sign click shows a popup; its list is taken from the latest popup window
        // Robolectric recorded, and its row 2 narrows the list to two names in this order.
        all.findViewById(R.id.sp_sign).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler_view);
        row(choices, 2).performClick();
        StandIn.settle();
        assertEquals(Arrays.asList(LOGISTICS, "苏州某开发区安防监控硬件采购"), names(allView));

        // 钱总 gets the consulted tender and approves it; a seller must confirm it
        NewTenderActivity bigBoss = TenderScreens.openTender("qianfeng", "Qian@2024");
        View bigTypes = TenderScreens.shown(bigBoss, TenderScreens.TENDER_TAB).getView();
        // The second boss sees only the consulted tender, under 一类 and reason index 3; its first
        // operation is 征询意见, left by the consult above.
        assertEquals(Arrays.asList("一类 1", "二类 0", "三类 0"), typeRows(bigTypes));
        row(bigTypes.findViewById(R.id.recyclerView), 0).performClick();
        Activity bigReasons = openNext(bigBoss);
        row(bigReasons.findViewById(R.id.recyclerView), 3).performClick();
        BossTenderListActivity bigList = (BossTenderListActivity) openNext(bigReasons);
        View bigListView = bigList.findViewById(android.R.id.content);
        assertEquals(Arrays.asList(FINANCE), names(bigListView));
        assertEquals("征询意见", tenders(bigListView).get(0).getTenderOperationBeanList().get(0).getOperation());
        // Approving through the form empties this list, and the seller's tender tab then shows one
        // tender under 上级要求投标.
        tapButton(bigListView, FINANCE, R.id.tv_first, "投标");
        BossOperationActivity approve = openForResult(bigList, BossOperationActivity.class);
        tapRight(approve);
        returnResult(approve);
        assertTrue(names(bigListView).isEmpty());

        NewTenderActivity seller = TenderScreens.openTender("wuxia", "Wu@2024");
        assertEquals(Arrays.asList("今日招标信息 1", "上级要求投标 1"),
                typeRows(TenderScreens.shown(seller, TenderScreens.TENDER_TAB).getView()));
    }

    @Test
    public void aBossRefusalWithPunishIsStoredAsPunished() throws Exception {
        // A one-element array lets the lambda hand out the seed object; the loop below reads that
        // same object after the rejection and finds the stored change in it.
        JsonObject[] state = new JsonObject[1];
        standIn.restartWith(seed -> state[0] = seed);
        NewTenderActivity tender = TenderScreens.openTender("zhaoyuan", "Zhao@2024");
        View types = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        row(types.findViewById(R.id.recyclerView), 1).performClick();
        TenderReasonActivity reasons = (TenderReasonActivity) openNext(tender);
        row(reasons.findViewById(R.id.recyclerView), 1).performClick();
        BossTenderListActivity list = (BossTenderListActivity) openNext(reasons);
        tapButton(list.findViewById(android.R.id.content), LOGISTICS, R.id.tv_second, "不投");
        BossOperationActivity reject = openForResult(list, BossOperationActivity.class);
        // Tapping the 是否处罚 row turns punishment on, and the stored tender then holds punish "1".
        tapFormRow(reject.findViewById(android.R.id.content), "是否处罚");
        tapRight(reject);
        returnResult(reject);
        // Only the LOGISTICS entry is checked; if no entry has that name, the loop ends and the
        // test fails.
        for (JsonElement stored : state[0].getAsJsonArray("tenders")) {
            if (LOGISTICS.equals(stored.getAsJsonObject().get("inviteTendersName").getAsString())) {
                assertEquals("1", stored.getAsJsonObject().get("punish").getAsString());
                return;
            }
        }
        throw new AssertionError("no tender " + LOGISTICS);
    }
}
