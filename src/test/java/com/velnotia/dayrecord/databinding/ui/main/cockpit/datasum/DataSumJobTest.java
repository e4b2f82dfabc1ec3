/*
 * Drives the operating data summary screen, reached through tile 101002, and checks the text each
 * view shows. One test walks the flow in order. It reads the year-to-date sales table, switches to
 * the current month and back, and drills one row into its region and department breakdowns. It
 * then reads the ITO tab under both share modes, and finally builds DataSumInfoActivity from an
 * intent made by hand. Each step reads the screen state the step before left behind, so reordering
 * the steps changes which table is read.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.datasum;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.chooseInWheel;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.cockpit.DataSumBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/** The operating data summary by SALE/BPO/ITO and year/quarter/month, with its drill-down. */
@RunWith(RobolectricTestRunner.class)
public class DataSumJobTest {

    /**
     * JUnit runs a fresh StandIn.Server around each test method.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void summaryByTypeAndPeriodDrillsDownToTheRowsBehindAFigure() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity sum = CockpitScreens.openTile(main, 101002);

        // Sales, year to date up to the newest ledger month (May 2026).
        assertEquals("运营数据汇总", text(sum, R.id.topbar_title));
        assertEquals(Arrays.asList("销售", "BPO", "ITO"), tabs(sum));
        assertEquals("数据截止月份：5月", text(sum, R.id.tv_dead_line));
        assertEquals(Arrays.asList("类型", "科目", "2026年1-5月", "完成比例", "累计同比"), title(sum));
        List<List<String>> sales = rows(sum);
        // The ten rows end with the sales total at index 9, which the last row assertion reads.
        assertEquals(10, sales.size());
        assertEquals(Arrays.asList("银行", "合同额", "680.00", "56.67%", "6.25%"), sales.get(0));
        assertEquals(Arrays.asList("银行", "收入", "504.90", "36.06%", "80.64%"), sales.get(1));
        // The total row groups thousands with a comma, which total() strips before parsing.
        assertEquals(Arrays.asList("销售总计", "收入", "1,261.80", "38.82%", "108.18%"), sales.get(9));

        // The same table for the current month.
        sum.findViewById(R.id.tv_date_type).performClick();
        // The third date-type entry collapses the header to one month column and a monthly
        // comparison and drops the completion ratio, so each row has four cells.
        chooseInWheel(2);
        assertEquals(Arrays.asList("类型", "科目", "2026年5月", "当月同比"), title(sum));
        assertEquals(Arrays.asList("银行", "收入", "109.00", "61%"), rows(sum).get(1));
        sum.findViewById(R.id.tv_date_type).performClick();
        // This returns to the first entry, so the drill-down and the ITO tab below read the
        // year-to-date columns again.
        chooseInWheel(0);

        // Bank income by region and by department: the rows add up to the figure above them.
        clickRow(sum, 1);
        Activity detail = StandIn.open(StandIn.nextScreen(sum));
        assertEquals("销售(银行,收入)", text(detail, R.id.topbar_title));
        // The IT and BPO parts split the same figure: 387.80 + 117.10 = 504.90.
        assertEquals("IT：387.80", text(detail, R.id.tv_it));
        assertEquals("BPO：117.10", text(detail, R.id.tv_bpo));
        assertEquals(Arrays.asList("区域", "部门"), tabs(detail));
        assertEquals(Arrays.asList("区域", "2026年1-5月", "完成比例", "累计同比"), title(detail));
        List<List<String>> regions = rows(detail);
        assertEquals(Arrays.asList("华南", "232.60", "-", "-"), regions.get(0));
        // Only the second cell of each row is summed, so the "-" cells in the later columns don't
        // affect the check.
        assertEquals(new BigDecimal("504.90"), total(regions));
        selectTab(detail, 1);
        assertEquals("部门", title(detail).get(0));
        List<List<String>> departments = rows(detail);
        assertEquals(Arrays.asList("广州交付部", "北京交付一部", "上海交付部"), Arrays.asList(departments.get(0).get(0),
                departments.get(1).get(0), departments.get(2).get(0)));
        assertEquals(new BigDecimal("504.90"), total(departments));

        // ITO gross profit under the fixed share of income and under the cost actually shared.
        selectTab(sum, 2);
        List<List<String>> fixedShare = rows(sum);
        assertEquals(Arrays.asList("毛利", "基础设施运维", "37.99", "38.37%", "-12.09%"), fixedShare.get(3));
        // The right-hand top-bar text opens the share-mode wheel, and entry 1 switches gross
        // profit to the cost actually shared.
        sum.findViewById(R.id.topbar_tv_right).performClick();
        chooseInWheel(1);
        assertEquals("真实公摊", text(sum, R.id.topbar_tv_right));
        List<List<String>> realShare = rows(sum);
        // The income row is unchanged by the share mode; only the profit rows move.
        assertEquals(fixedShare.get(0), realShare.get(0));
        assertEquals(Arrays.asList("毛利", "基础设施运维", "35.00", "35.35%", "-15.66%"), realShare.get(3));
        // Row 4 must change too, but its new value is not pinned.
        assertNotEquals(fixedShare.get(4), realShare.get(4));

        // DataSumInfoActivity, which nothing in the app starts, opened as Android would.
        DataSumBean row = new DataSumBean();
        row.setFirst("销售");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSumInfoActivity.class)
                .putExtra(Constants.INTENT_DATA_DATA_SUM, row)
                .putExtra(Constants.INTENT_DATA_DATA_SUM_MONTH, "5月")
                .putExtra(Constants.INTENT_DATA_DATA_SUM_DATE_TYPE, 1);
        // setup() runs create, start and resume with the intent, as a launch would.
        Activity info = Robolectric.buildActivity(DataSumInfoActivity.class, intent).setup().get();
        assertEquals("销售", text(info, R.id.topbar_title));
        assertEquals("数据截止月份：5月", text(info, R.id.tv_dead_line));
        assertEquals(Arrays.asList("类型", "科目", "2021年第二季度", "完成比例", "当季同比"), title(info));
        assertEquals(0, rows(info).size());
    }

    /**
     * Adds up the second cell of every row as an exact decimal after removing thousands
     * separators, so "1,261.80" becomes 1261.80. An empty list gives ZERO, and a cell that isn't a
     * number throws NumberFormatException. BigDecimal.equals also compares scale, so sums of
     * two-decimal cells match "504.90" but would not match "504.9".
     */
    private static BigDecimal total(List<List<String>> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (List<String> row : rows) {
            total = total.add(new BigDecimal(row.get(1).replace(",", "")));
        }
        return total;
    }
}
