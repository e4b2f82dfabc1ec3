/*
 * Covers the platform weekly log, which is keyed to the Monday of the current week rather than the
 * Sunday used by the staff log. The first test fills two of the form's eleven fields and saves. It
 * checks that a fresh start shows the entries read-only with the save button gone. It then signs
 * in as a manager and finds the same entry in the platform summary of WeeklyReportActivity. The
 * second test picks a day of last week through the summary's date dialog and checks that the last
 * row names its writer and that week's Monday.
 */
package com.velnotia.dayrecord.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportPlatformAdapter;
import com.velnotia.dayrecord.weekly.bean.MPlatformLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

/** The platform weekly log (WeeklyReportPlatformActivity), and the platform summary that shows it (206). */
@RunWith(RobolectricTestRunner.class)
public class WeeklyPlatformJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void linaFillsThisWeeksPlatformLogOnceAndTheSummaryShowsIt() throws Exception {
        OldShell.signIn("lina", "Lina@2024");
        // Monday on or before today; the form's date field is expected to show exactly this value.
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();

        WeeklyReportPlatformActivity form = OldShell.start(WeeklyReportPlatformActivity.class, null);
        assertEquals(monday, PersonalSteps.text(form, R.id.form_pflog_date));
        assertEquals(View.VISIBLE, form.findViewById(R.id.form_pflog_btn).getVisibility());
        ListView rows = (ListView) WorkLogSteps.laidOut(form.findViewById(R.id.form_pflog_list));
        // Eleven prompt rows. Row 0 and row 3 are the ones whose entries come back in the summary
        // as getBidding and getConfirmRevenue.
        assertEquals(11, rows.getAdapter().getCount());
        assertEquals("目前投标情况", PersonalSteps.text(rows.getChildAt(0), R.id.form_pflog_tip));
        assertEquals("已确认收入（万元）", PersonalSteps.text(rows.getChildAt(3), R.id.form_pflog_tip));
        ((EditText) rows.getChildAt(0).findViewById(R.id.form_pflog_edit)).setText("参与客户丙数据治理项目投标。");
        ((EditText) rows.getChildAt(3).findViewById(R.id.form_pflog_edit)).setText("48");
        form.findViewById(R.id.form_pflog_btn).performClick();
        StandIn.settle();

        // Given once: a new start shows it read-only, without the save button.
        WeeklyReportPlatformActivity again = OldShell.start(WeeklyReportPlatformActivity.class, null);
        // GONE rather than disabled: once this week's log exists, the save button leaves the
        // layout.
        assertEquals(View.GONE, again.findViewById(R.id.form_pflog_btn).getVisibility());
        ListView kept = (ListView) WorkLogSteps.laidOut(again.findViewById(R.id.form_pflog_list));
        EditText bidding = kept.getChildAt(0).findViewById(R.id.form_pflog_edit);
        assertEquals("参与客户丙数据治理项目投标。", bidding.getText().toString());
        // The row editors come back disabled, so the saved log cannot be changed from this form.
        assertEquals(false, bidding.isEnabled());
        assertEquals("48", ((EditText) kept.getChildAt(3).findViewById(R.id.form_pflog_edit)).getText().toString());

        // 平台周报汇总 (206) of this month, as the manager sees it.
        OldShell.signIn("zhangwei", "Zhang@2024");
        WeeklyReportActivity sum = OldShell.start(WeeklyReportActivity.class, WeeklyReportJobTest.role("platformSum"));
        RecyclerView sumRows = sum.findViewById(R.id.recyclerview);
        MPlatformLog found = null;
        int row = -1;
        List<MPlatformLog> logs = ((WeeklyReportPlatformAdapter) sumRows.getAdapter()).getDatas();
        // The scan does not stop at a match, so if several rows match, the last one is kept. The
        // row index is kept too, for reading that row's views.
        for (int i = 0; i < logs.size(); i++) {
            if (monday.equals(logs.get(i).getPlanDate()) && "李娜".equals(logs.get(i).getUserName())) {
                found = logs.get(i);
                row = i;
            }
        }
        assertNotNull(found);
        assertEquals("参与客户丙数据治理项目投标。", found.getBidding());
        assertEquals("48", found.getConfirmRevenue());
        // the fields she left unfilled show empty
        assertEquals("", PersonalSteps.text(OldShell.row(sumRows, row), R.id.tx6));
    }

    @Test
    public void aSummaryRowNamesItsWriterAndItsWeek() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        // Monday of last week; its month can differ from the current one, which is why the day is
        // picked before the rows are read.
        LocalDate lastMonday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        WeeklyReportActivity sum = OldShell.start(WeeklyReportActivity.class, WeeklyReportJobTest.role("platformSum"));
        // the month of last week's log, which 李娜 wrote
        WorkLogSteps.pick(sum, lastMonday);
        RecyclerView rows = sum.findViewById(R.id.recyclerview);
        List<MPlatformLog> logs = ((WeeklyReportPlatformAdapter) rows.getAdapter()).getDatas();
        // The assertions expect last week's log in the last row of the month that was picked.
        int row = logs.size() - 1;
        assertEquals(lastMonday.toString(), logs.get(row).getPlanDate());
        assertEquals("李娜", PersonalSteps.text(OldShell.row(rows, row), R.id.dx_name));
        // The row's date view shows the plan date in the same yyyy-MM-dd form as
        // LocalDate.toString.
        assertEquals(lastMonday.toString(), PersonalSteps.text(OldShell.row(rows, row), R.id.dx_date));
    }
}
