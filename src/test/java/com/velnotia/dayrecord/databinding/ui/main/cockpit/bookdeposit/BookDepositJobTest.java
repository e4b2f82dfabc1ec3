/*
 * Drills from the year table to the departments of one year and on to the contracts of one
 * department, checking that each level's figures add up to the one above. Every step taps a row,
 * reads the Intent it fired with StandIn.nextScreen and starts it with StandIn.open, so a row that
 * opens nothing shows as a null Intent. The deposit tab is only read, then the first tab is
 * selected again for the drill-down.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bookdeposit;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.row;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Old receivables and deposits by year, then by department, then the contracts behind a figure. */
@RunWith(RobolectricTestRunner.class)
public class BookDepositJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void yearsOpenOntoDepartmentsAndTheirContracts() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity years = CockpitScreens.openTile(main, 101004);
        assertEquals("陈账保证金", text(years, R.id.topbar_title));
        assertEquals(Arrays.asList("陈账", "保证金"), tabs(years));
        assertEquals(Arrays.asList("年份", "IT", "BPO", "合计"), title(years));
        // Each row's total is IT plus BPO (217.20 + 104.00 = 321.20), and the total row sums the
        // years column by column (217.20 + 37.50 = 254.70).
        assertEquals(Arrays.asList(
                Arrays.asList("2025", "217.20", "104.00", "321.20"),
                Arrays.asList("2024", "37.50", "19.60", "57.10"),
                Arrays.asList("合计", "254.70", "123.60", "378.30")), rows(years));
        // The total row is bold, has no arrow and opens nothing.
        View total = row(years, 2);
        // Typeface identity is compared, so the bold total row and the plain year rows must use
        // the shared default typefaces.
        assertSame(Typeface.DEFAULT_BOLD, ((TextView) total.findViewById(R.id.tv_first)).getTypeface());
        // INVISIBLE rather than GONE, so the total row keeps the arrow's space.
        assertEquals(View.INVISIBLE, total.findViewById(R.id.iv_go).getVisibility());
        assertSame(Typeface.DEFAULT, ((TextView) row(years, 0).findViewById(R.id.tv_first)).getTypeface());
        clickRow(years, 2);
        // A null Intent means the tap on the total row started no screen.
        assertNull(StandIn.nextScreen(years));

        selectTab(years, 1);
        assertEquals(Arrays.asList(
                Arrays.asList("2026", "113.00", "5.00", "118.00"),
                Arrays.asList("2025", "52.00", "14.00", "66.00"),
                Arrays.asList("合计", "165.00", "19.00", "184.00")), rows(years));
        // Back on the first tab, so row 0 is the 2025 old-receivables row and the next screen
        // titles itself for that tab.
        selectTab(years, 0);

        // 2025's old receivables by department add up to the year's figure.
        clickRow(years, 0);
        Activity departments = StandIn.open(StandIn.nextScreen(years));
        assertEquals("2025年陈账", text(departments, R.id.topbar_title));
        assertEquals(Arrays.asList("部门", "IT", "BPO", "合计"), title(departments));
        List<List<String>> byDepartment = rows(departments);
        // The IT column 156.00 + 61.20 = 217.20 and the BPO column 78.60 + 25.40 = 104.00 match
        // the 2025 row of the year table.
        assertEquals(Arrays.asList(
                Arrays.asList("天津交付部", "156.00", "0.00", "156.00"),
                Arrays.asList("上海交付部", "0.00", "78.60", "78.60"),
                Arrays.asList("北京交付一部", "61.20", "0.00", "61.20"),
                Arrays.asList("杭州交付部", "0.00", "25.40", "25.40")), byDepartment);

        // 上海交付部: no IT contracts; its BPO contracts are the 78.60 above.
        clickRow(departments, 1);
        Activity contracts = StandIn.open(StandIn.nextScreen(departments));
        assertEquals("2025年陈账", text(contracts, R.id.topbar_title));
        // The contracts screen keeps the year title and names the chosen department in tv_dept.
        assertEquals("部门：上海交付部", text(contracts, R.id.tv_dept));
        assertEquals(Arrays.asList("IT", "BPO"), tabs(contracts));
        assertEquals(Arrays.asList("合同号", "合同名称", "收款条件", "未回款金额"), title(contracts));
        // The IT tab starts selected and is empty for this department.
        assertEquals(0, rows(contracts).size());
        selectTab(contracts, 1);
        // The BPO amounts 46.80 + 31.80 give the department's 78.60.
        assertEquals(Arrays.asList(
                Arrays.asList("HT-2025-0306", "东海银行信用卡客服外包合同", "按月结算，次月 10 日前付款", "46.80"),
                Arrays.asList("HT-2025-0520", "申城政务热线外包合同", "按季度结算", "31.80")), rows(contracts));
        clickRow(contracts, 1);
        // The contract dialog shows the contract's name as its title and its payment condition as
        // its message.
        assertEquals("申城政务热线外包合同", dialogText(R.id.tv_title));
        assertEquals("按季度结算", dialogText(R.id.tv_message));
    }
}
