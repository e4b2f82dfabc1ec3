/*
 * Drives the cockpit through its six bid and contract tiles from one logged-in MainActivity,
 * checking each screen's top bar title, column headers and rows against fixed expected strings.
 * Dates that depend on the run day are built from LocalDate.now(), so the "due soon" filter gives
 * the same rows whichever day the test runs. Rows are compared as whole lists of cell strings in
 * displayed order, which pins both what each list keeps and how it sorts. Every openTile call
 * starts from the same main screen, so the tiles can be checked one after another.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.tender;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.openTile;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * Bids within three weeks, won, lost and needing support, contracts renewed (same, lower,
 * higher amount) and not renewed; tiles 101006 to 101011.
 */
@RunWith(RobolectricTestRunner.class)
public class BidsAndRenewalsJobTest {

    /**
     * JUnit runs the test inside this rule, and the rows expected below assume the data it starts
     * with, which this test does not change.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void eachListShowsTheProjectsInItsStateAndARowOpensItsDetails() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        // LocalDate.toString gives the ISO yyyy-MM-dd form, and it is computed once because the
        // same bid appears in both the three-week list and the support list.
        String in6Days = LocalDate.now().plusDays(6).toString();

        // Open bids due within three weeks (the one due in 30 days is left out).
        Activity soon = openTile(main, 101006);
        assertEquals("三周内投标", text(soon, R.id.topbar_title));
        assertEquals(Arrays.asList("投标日期", "类型", "名称"), title(soon));
        // The list holds two rows ordered by due date, 6 days before 15; the 30-day bid falls
        // outside the 21-day window.
        assertEquals(Arrays.asList(
                Arrays.asList(in6Days, "银行", "天府银行灾备中心建设"),
                Arrays.asList(LocalDate.now().plusDays(15).toString(), "保险", "长江保险智能客服")), rows(soon));

        // Open bids that asked for support, whenever they are due.
        Activity support = openTile(main, 101011);
        assertEquals("需支持项目", text(support, R.id.topbar_title));
        assertEquals(Arrays.asList("序号", "投标日期", "类型", "名称"), title(support));
        // The 30-day bid returns here because this list filters on the support request rather than
        // on the due date; the first column is a serial number counted from 1.
        assertEquals(Arrays.asList(
                Arrays.asList("1", in6Days, "银行", "天府银行灾备中心建设"),
                Arrays.asList("2", LocalDate.now().plusDays(30).toString(), "证券", "齐鲁证券运维外包")), rows(support));
        // clickRow takes a 0-based index, so 1 is the second row, 齐鲁证券运维外包; this dialog shows a
        // fixed title and puts the name in the message.
        clickRow(support, 1);
        assertEquals("项目名称", dialogText(R.id.tv_title));
        assertEquals("齐鲁证券运维外包", dialogText(R.id.tv_message));

        // Won and lost bids, latest first.
        Activity won = openTile(main, 101007);
        assertEquals("中标项目", text(won, R.id.topbar_title));
        // The test checks only the size and the first and last of the five rows; the last row's
        // empty fourth cell shows that a win without a note still yields a cell, as "".
        List<List<String>> wonRows = rows(won);
        assertEquals(5, wonRows.size());
        assertEquals(Arrays.asList("1", "2026-03-20", "中原银行测试服务", "技术分第一，价格分第二"), wonRows.get(0));
        assertEquals(Arrays.asList("5", "2024-12-18", "华夏银行数据中心运维服务", ""), wonRows.get(4));
        Activity lost = openTile(main, 101008);
        assertEquals("未中标项目", text(lost, R.id.topbar_title));
        assertEquals(Arrays.asList(
                Arrays.asList("1", "2026-04-16", "西部政务数据治理", "缺少省级政务云项目业绩"),
                Arrays.asList("2", "2026-02-11", "闽江证券呼叫中心", "报价高于中标价 8%，价格分落后")), rows(lost));

        // Renewals by how the amount changed.
        Activity renewed = openTile(main, 101009);
        assertEquals("续签项目", text(renewed, R.id.topbar_title));
        // The first tab, 金额不变, is selected when the screen opens, so the rows read next belong to
        // it without any selectTab call.
        assertEquals(Arrays.asList("金额不变", "金额下降", "金额上升"), tabs(renewed));
        assertEquals(Arrays.asList(
                Arrays.asList("1", "2026-01-12", "南湖证券客服外包", "原合同金额 160.00 万元，续签金额 160.00 万元"),
                Arrays.asList("2", "2026-01-08", "华夏银行数据中心运维服务", "原合同金额 360.00 万元，续签金额 360.00 万元")),
                rows(renewed));
        // selectTab is also 0-based: 1 shows the decrease from 740.00 to 680.00 and 2 shows the
        // increase from 280.00 to 315.00, and each tab numbers its rows from 1 again.
        selectTab(renewed, 1);
        assertEquals(Arrays.asList(Arrays.asList("1", "2026-02-18", "南粤银行核心系统开发",
                "原合同金额 740.00 万元，续签金额 680.00 万元")), rows(renewed));
        selectTab(renewed, 2);
        assertEquals(Arrays.asList(Arrays.asList("1", "2026-03-02", "东海银行信用卡客服外包",
                "原合同金额 280.00 万元，续签金额 315.00 万元")), rows(renewed));

        // Contracts not renewed; a row shows its remark.
        Activity notRenewed = openTile(main, 101010);
        assertEquals("未续签项目", text(notRenewed, R.id.topbar_title));
        assertEquals(Arrays.asList("序号", "日期", "名称", "备注"), title(notRenewed));
        assertEquals(Arrays.asList(
                Arrays.asList("1", "2025-09-01", "北岸银行桌面运维", "竞争对手报价低 15%，客户转签"),
                Arrays.asList("2", "2025-06-10", "海滨保险档案数字化", "客户改为自建团队，档案数字化转为内部完成")),
                rows(notRenewed));
        // Unlike the support list, this dialog puts the project name in the title and the remark
        // in the message; index 1 is the second row.
        clickRow(notRenewed, 1);
        assertEquals("海滨保险档案数字化", dialogText(R.id.tv_title));
        assertEquals("客户改为自建团队，档案数字化转为内部完成", dialogText(R.id.tv_message));
    }
}
