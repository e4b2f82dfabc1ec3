/*
 * Drives the staffing screen from tile 101014 across its four tabs, in this order. It checks the
 * full rate per centre for a chosen year, quarter and staff type. It checks the head-count plan
 * and drills into one centre's departments. It follows entries and leaves from centre to
 * department to years. The last part restarts the server with two added staff to get one entry and
 * one leave in the current week, then checks that week and the week before.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.chooseInWheel;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.List;

/** Head-count plan, full rate by quarter and staff type, staff totals down to years, and the week's movements. */
@RunWith(RobolectricTestRunner.class)
public class PeopleLessJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void headCountsFollowTheChosenPeriodAndDrillDownToDepartmentsAndYears() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity less = CockpitScreens.openTile(main, 101014);
        assertEquals("员工缺编情况", text(less, R.id.topbar_title));
        assertEquals(Arrays.asList("资源计划", "满岗率", "人事周报", "员工汇总"), tabs(less));

        // Full rate of the department staff in 2025 Q1, then in 2026 Q2, then of the executives.
        selectTab(less, 1);
        assertEquals(Arrays.asList("部门", "编制数", "在岗数", "满岗率"), title(less));
        less.findViewById(R.id.tv_date_type).performClick();
        // Year wheel entries count from 1970, so index year - 1970 selects the year; for 2025 that
        // is 55.
        chooseInWheel(2025 - 1970);
        less.findViewById(R.id.tv_quarter_type).performClick();
        // Quarter index 0 is the first quarter. The rate is on-post staff over planned posts: 9 /
        // 14 = 64.29%.
        chooseInWheel(0);
        assertEquals(Arrays.asList(
                Arrays.asList("华北交付中心", "14.00", "9.00", "64.29%"),
                Arrays.asList("华东交付中心", "15.00", "10.00", "66.67%"),
                Arrays.asList("华南交付中心", "13.00", "9.00", "69.23%")), rows(less));
        less.findViewById(R.id.tv_date_type).performClick();
        chooseInWheel(2026 - 1970);
        less.findViewById(R.id.tv_quarter_type).performClick();
        chooseInWheel(1);
        assertEquals("第二季度", text(less, R.id.tv_quarter_type));
        assertEquals(Arrays.asList("华南交付中心", "15.00", "7.00", "46.67%"), rows(less).get(2));
        less.findViewById(R.id.tv_type).performClick();
        // Staff-type entry 1 switches the population counted; 3 of 3 gives 100.00%.
        chooseInWheel(1);
        assertEquals(Arrays.asList("华南交付中心", "3.00", "3.00", "100.00%"), rows(less).get(2));

        // The head-count plan of 2026 Q2, and 华北交付中心's departments behind it.
        selectTab(less, 0);
        // The shortfall column is plan minus in-plan staff: 19 - 12 = 7, 20 - 13 = 7, 18 - 10 = 8.
        assertEquals(Arrays.asList("部门", "编制", "编内人员", "缺编", "员工人数"), title(less));
        assertEquals(Arrays.asList(
                Arrays.asList("华北交付中心", "19", "12", "7", "13"),
                Arrays.asList("华东交付中心", "20", "13", "7", "14"),
                Arrays.asList("华南交付中心", "18", "10", "8", "12")), rows(less));
        // Row 0 opens that centre's departments, whose columns add up to the centre's: 11 + 8 =
        // 19, 8 + 4 = 12, 3 + 4 = 7, 8 + 5 = 13.
        clickRow(less, 0);
        Activity plan = StandIn.open(StandIn.nextScreen(less));
        assertEquals("资源计划", text(plan, R.id.topbar_title));
        assertEquals(Arrays.asList(
                Arrays.asList("北京交付一部", "11", "8", "3", "8"),
                Arrays.asList("天津交付部", "8", "4", "4", "5")), rows(plan));

        // Entries and leaves: centre, department, then the department's years.
        selectTab(less, 3);
        assertEquals(Arrays.asList("部门", "入职", "离职", "离职率"), title(less));
        // The leave rate is leaves over entries: 2 / 14 = 14.29%. The department rows below split
        // this as 8 + 6 and 1 + 1.
        assertEquals(Arrays.asList("华南交付中心", "14", "2", "14.29%"), rows(less).get(2));
        clickRow(less, 2);
        Activity centre = StandIn.open(StandIn.nextScreen(less));
        assertEquals(Arrays.asList(
                Arrays.asList("广州交付部", "8", "1", "12.50%"),
                Arrays.asList("深圳交付部", "6", "1", "16.67%")), rows(centre));
        clickRow(centre, 0);
        Activity years = StandIn.open(StandIn.nextScreen(centre));
        assertEquals(Arrays.asList("周期", "入职", "离职", "离职率"), title(years));
        List<List<String>> byYear = rows(years);
        assertEquals(Arrays.asList("2015年", "1", "0", "0.00%"), byYear.get(0));
        // That year has no entries, yet its rate is 1 / 8 = 12.50%, the department's total
        // entries.
        assertEquals(Arrays.asList("2026年", "0", "1", "12.50%"), byYear.get(byYear.size() - 1));
        int entries = 0;
        for (List<String> year : byYear) {
            entries += Integer.parseInt(year.get(1));
        }
        // Entries over all years add up to the department's 8.
        assertEquals(8, entries);

        // This week one person joins and one leaves 华南交付中心; the week before ends where this one starts.
        LocalDate today = LocalDate.now();
        // On a Sunday the week counts from the next day; on any other day it counts from this
        // week's Monday.
        LocalDate monday = today.getDayOfWeek() == DayOfWeek.SUNDAY ? today.plusDays(1)
                : today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // E901 joined long ago and leaves two days after the week's Monday. E902 joins on that
        // Monday with no leave date. Both are in department 222, which gives one entry and one
        // leave this week.
        standIn.restartWith(seed -> {
            seed.getAsJsonArray("cockpitStaff").add(person("E901", "222", "2020-03-02", monday.plusDays(2).toString()));
            seed.getAsJsonArray("cockpitStaff").add(person("E902", "222", monday.toString(), null));
        });
        Activity week = CockpitScreens.openTile(CockpitScreens.logIn(), 101014);
        selectTab(week, 2);
        assertEquals(Arrays.asList("部门", "周初", "入职", "离职", "周末"), title(week));
        // Week start 13, plus 1 entry, minus 1 leave, gives week end 13.
        assertEquals(Arrays.asList(
                Arrays.asList("华北交付中心", "13", "0", "0", "13"),
                Arrays.asList("华东交付中心", "14", "0", "0", "14"),
                Arrays.asList("华南交付中心", "13", "1", "1", "13")), rows(week));
        // The previous-week button reloads the table, and the expected row shows no movement that
        // week and ends at 13, where this week starts.
        week.findViewById(R.id.tv_week_last).performClick();
        StandIn.settle();
        assertEquals(Arrays.asList("华南交付中心", "13", "0", "0", "13"), rows(week).get(2));
    }

    /**
     * Builds an ordinary staff member outside the plan, with a solar birthday. A null leave date
     * leaves the leaveDate field out altogether.
     */
    private static JsonObject person(String id, String dept, String entry, String leave) {
        JsonObject person = new JsonObject();
        person.addProperty("staffId", id);
        person.addProperty("staffName", "测试" + id);
        person.addProperty("instId", dept);
        person.addProperty("postName", "工程师");
        person.addProperty("mobileNo", "13800000000");
        person.addProperty("staffType", "NORMALSTAFF");
        person.addProperty("birthDate", "1990-01-01");
        person.addProperty("caleType", "sun");
        person.addProperty("entryDate", entry);
        if (leave != null) {
            person.addProperty("leaveDate", leave);
        }
        person.addProperty("inPlan", false);
        return person;
    }
}
