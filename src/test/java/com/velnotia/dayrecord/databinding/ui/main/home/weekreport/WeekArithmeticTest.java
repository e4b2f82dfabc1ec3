package com.velnotia.dayrecord.databinding.ui.main.home.weekreport;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The weekly reports' week arithmetic: a week is named by its Monday; weeks start on Monday and
 * week 1 is the first full week, so the week holding 1 January mostly belongs to the year before;
 * the inbox opens on last week (this week at the weekend), the outbox on this week, and the week
 * picker moves a week at a time, a week being taken only when confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekArithmeticTest {

    private static final WeekFields WEEKS = WeekFields.of(DayOfWeek.MONDAY, 7);

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void weeksAreNamedByTheirMondayAndCountedFromTheFirstFullWeek() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        WeekReportActivity reports = PersonalSteps.open(PersonalSteps.tapTile(main, 102002), WeekReportActivity.class).get();
        LocalDate today = LocalDate.now();
        LocalDate thisMonday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        boolean weekend = today.getDayOfWeek() == DayOfWeek.SATURDAY || today.getDayOfWeek() == DayOfWeek.SUNDAY;
        LocalDate inboxMonday = weekend ? thisMonday : thisMonday.minusWeeks(1);
        assertWeek(reports, inboxMonday);

        // back to the week that holds 1 January of that year, one week at a time
        LocalDate newYearsWeek = LocalDate.of(inboxMonday.getYear(), 1, 1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        long steps = ChronoUnit.WEEKS.between(newYearsWeek, inboxMonday);
        reports.findViewById(R.id.topbar_tv_right).performClick();
        Dialog picker = PersonalSteps.dialogWith(R.id.tv_week_last);
        for (int i = 0; i < steps + 1; i++) {
            picker.findViewById(R.id.tv_week_last).performClick();
        }
        picker.findViewById(R.id.tv_week_next).performClick();
        assertEquals(String.format("%d年%02d月 第%02d周", newYearsWeek.getYear(), newYearsWeek.getMonthValue(),
                newYearsWeek.get(WEEKS.weekOfYear())), text(picker.getWindow().getDecorView(), R.id.tv_date));
        // nothing changes until the week is confirmed
        assertWeek(reports, inboxMonday);
        picker.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertWeek(reports, newYearsWeek);
        if (newYearsWeek.getDayOfMonth() != 1) {
            // 1 January is not a Monday: its week is the last one of the year before
            assertEquals(inboxMonday.getYear() - 1, newYearsWeek.getYear());
            assertEquals(true, newYearsWeek.get(WEEKS.weekOfYear()) >= 52);
        }

        // the picker opens on the chosen week; cancelling keeps it
        reports.findViewById(R.id.topbar_tv_right).performClick();
        picker = PersonalSteps.dialogWith(R.id.tv_week_last);
        picker.findViewById(R.id.tv_week_next).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        assertWeek(reports, newYearsWeek);

        // the week before last: Liu Yang's report of that week
        reports.findViewById(R.id.topbar_tv_right).performClick();
        picker = PersonalSteps.dialogWith(R.id.tv_week_last);
        for (int i = 0; i < steps; i++) {
            picker.findViewById(R.id.tv_week_next).performClick();
        }
        picker.findViewById(R.id.tv_week_last).performClick();
        if (weekend) {
            picker.findViewById(R.id.tv_week_last).performClick();
        }
        picker.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        LocalDate twoWeeksBack = thisMonday.minusWeeks(2);
        assertWeek(reports, twoWeeksBack);
        assertEquals(Arrays.asList("wk-2008"), ids(reports));

        // the outbox always opens on this week, the inbox again on its own default week
        reports.findViewById(R.id.tv_send).performClick();
        StandIn.settle();
        assertWeek(reports, thisMonday);
        reports.findViewById(R.id.tv_get).performClick();
        StandIn.settle();
        assertWeek(reports, inboxMonday);
    }

    /** The screen names the week by its Monday (top right) and by year and week number (title). */
    private static void assertWeek(WeekReportActivity reports, LocalDate monday) {
        assertEquals(monday.toString(), text(reports, R.id.topbar_tv_right));
        assertEquals(String.format("%d年 第%02d周", monday.getYear(), monday.get(WEEKS.weekOfYear())),
                text(reports, R.id.topbar_title));
    }

    private static List<String> ids(WeekReportActivity reports) {
        List<String> ids = new ArrayList<>();
        for (Object report : PersonalSteps.items(reports.findViewById(R.id.recycler_view))) {
            ids.add(((HomeWeekReportBean) report).getWeekllyPublicationId());
        }
        return ids;
    }
}
