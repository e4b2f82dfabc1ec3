/*
 * Exercises WeeklyReportActivity under the roles chosen by the currentRole extra: staff with their
 * own weekly logs, a project manager with per-project reports, and the project summary. The staff
 * test edits this week in WeeklyReportEditActivity and sets Monday's hours through the hour list
 * dialog. It hands the editor's result back with receiveResult, submits the week and reloads it.
 * The manager tests edit a report in WeeklyReportProjectEditActivity, check the summary view, and
 * pick an earlier day then pull up to load older weeks. After each save, a fresh start of the
 * activity confirms what was stored.
 */
package com.velnotia.dayrecord.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportAdapter;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportProjectAdapter;
import com.velnotia.dayrecord.weekly.bean.MProWeeklyInfo;
import com.velnotia.dayrecord.weekly.bean.WeekRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Work logs and weekly summaries by role (WeeklyReportActivity, its two editors, WorkHourDialog). */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void staffWritesThisWeeksLogWithItsHoursThenSubmitsIt() throws Exception {
        OldShell.signIn("lina", "Lina@2024");
        String sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).toString();
        // The staff week runs from the Sunday to the Saturday six days later.
        String saturday = LocalDate.parse(sunday).plusDays(6).toString();

        WeeklyReportActivity list = OldShell.start(WeeklyReportActivity.class, staff());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        List<WeekRecord> weeks = ((WeeklyReportAdapter) rows.getAdapter()).getDatas();
        // At first, this account has only the current week listed, with empty content.
        assertEquals(1, weeks.size());
        assertEquals(sunday + "至" + saturday, PersonalSteps.text(OldShell.row(rows, 0), R.id.dx_form_dayrecord_time));
        assertEquals("", weeks.get(0).getContent());

        // The week opens in the editor; Monday's hours are changed in the hour picker.
        OldShell.row(rows, 0).performClick();
        Intent toEditor = StandIn.nextScreen(list);
        WeeklyReportEditActivity editor = OldShell.open(WeeklyReportEditActivity.class, toEditor);
        ((TextView) editor.findViewById(R.id.dx_dayrecord_edit)).setText("完成客户甲报表模块上线，整理驻场周报。");
        // hour_2 is the Monday field; in the reloaded hours below, its 6 sits second, after
        // Sunday.
        editor.findViewById(R.id.form_calendar_week_hour_2).performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        ListView picker = hours.findViewById(R.id.workhour_list);
        // 25 entries for 0 through 24 hours, so position 6 picks 6 hours, as the next assertion
        // shows.
        assertEquals(25, picker.getAdapter().getCount());
        picker.performItemClick(null, 6, 6);
        assertEquals("6", PersonalSteps.text(editor, R.id.form_calendar_week_hour_2));
        editor.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        // Saving here finishes the editor with no prompt.
        assertTrue(editor.isFinishing());
        // The editor's result intent is handed to the list with result code 0, the value of
        // RESULT_CANCELED. The row still shows the new content below, so the list refreshes on
        // this code too.
        shadowOf(list).receiveResult(toEditor, 0, shadowOf(editor).getResultIntent());
        StandIn.settle();
        assertEquals("完成客户甲报表模块上线，整理驻场周报。", PersonalSteps.text(OldShell.row(rows, 0), R.id.dx_form_dayrecord_content));

        // 提交: the week is handed in and can no longer be edited.
        OldShell.row(rows, 0).findViewById(R.id.dx_img_commit).performClick();
        StandIn.settle();
        // The committed marker is visible on the row right after the click, before any reload.
        assertEquals(View.VISIBLE, OldShell.row(rows, 0).findViewById(R.id.dx_img_commited).getVisibility());

        // A new start reads it back from the server.
        WeeklyReportActivity again = OldShell.start(WeeklyReportActivity.class, staff());
        WeekRecord kept = ((WeeklyReportAdapter) ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter()).getDatas().get(0);
        assertEquals("完成客户甲报表模块上线，整理驻场周报。", kept.getContent());
        // getIfEdit is a string, and after submission it reads false, matching a week that can no
        // longer be edited.
        assertEquals("false", kept.getIfEdit());
        List<String> kept7 = new ArrayList<>();
        for (WeekRecord.DateAndLogsBean day : kept.getDateAndLogs()) {
            kept7.add(day.getWorkHour());
        }
        // Seven daily hours, Sunday first: Monday holds the 6 picked above, and the other days are
        // as the editor filled them.
        assertEquals(Arrays.asList("0", "6", "8", "8", "8", "8", "0"), kept7);
    }

    @Test
    public void managerWritesAProjectReportAndTheProjectSummaryShowsTheWeeksReports() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        // Project reports are keyed to the Monday of their week.
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();

        WeeklyReportActivity list = OldShell.start(WeeklyReportActivity.class, role("projectManager"));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        List<MProWeeklyInfo> reports = ((WeeklyReportProjectAdapter) rows.getAdapter()).getDatas();
        // His two projects over the five weeks up to this one.
        assertEquals(10, reports.size());
        // Fails with the project name and Monday if the row is missing, rather than going on with
        // an index of -1.
        int mine = indexOf(reports, "城东数据中心运维项目", monday);
        assertEquals("100", reports.get(mine).getStatus());

        View row = OldShell.row(rows, mine);
        assertEquals(View.VISIBLE, row.findViewById(R.id.week_edit).getVisibility());
        row.findViewById(R.id.week_edit).performClick();
        Intent toEditor = StandIn.nextScreen(list);
        WeeklyReportProjectEditActivity editor = OldShell.open(WeeklyReportProjectEditActivity.class, toEditor);
        ((TextView) editor.findViewById(R.id.et_content_00)).setText("完成核心交换机割接。");
        ((TextView) editor.findViewById(R.id.et_content_01)).setText("配合容灾演练。");
        ((TextView) editor.findViewById(R.id.et_content_02)).setText("割接窗口紧张。");
        editor.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());
        // Unlike the staff editor's result, this one is returned as RESULT_OK.
        shadowOf(list).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        StandIn.settle();
        // The row's done field shows what went into et_content_00, while et_content_02 comes back
        // as getProjectRisk.
        assertEquals("完成核心交换机割接。", PersonalSteps.text(OldShell.row(rows, mine), R.id.week_done));
        // what was left unfilled shows empty
        assertEquals("", PersonalSteps.text(OldShell.row(rows, mine), R.id.week_need));

        WeeklyReportActivity again = OldShell.start(WeeklyReportActivity.class, role("projectManager"));
        List<MProWeeklyInfo> kept = ((WeeklyReportProjectAdapter) ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter()).getDatas();
        MProWeeklyInfo report = kept.get(indexOf(kept, "城东数据中心运维项目", monday));
        assertEquals("完成核心交换机割接。", report.getThisWeekWorks());
        assertEquals("割接窗口紧张。", report.getProjectRisk());

        // 项目周报汇总 (204): this week's written reports of every manager, without an edit button.
        WeeklyReportActivity sum = OldShell.start(WeeklyReportActivity.class, role("projectSum"));
        RecyclerView sumRows = sum.findViewById(R.id.recyclerview);
        List<MProWeeklyInfo> summary = ((WeeklyReportProjectAdapter) sumRows.getAdapter()).getDatas();
        List<String> projects = new ArrayList<>();
        for (MProWeeklyInfo info : summary) {
            projects.add(info.getProjectName());
            // Every summary row must start on this week's Monday.
            assertEquals(monday, info.getStartDate());
        }
        // Compared as sets, so row order and repeats do not matter; each of the two projects must
        // appear.
        assertEquals(new HashSet<>(Arrays.asList("城东数据中心运维项目", "客户甲驻场开发项目")), new HashSet<>(projects));
        // Summary rows hide the edit button that the manager's own rows show.
        assertEquals(View.GONE, OldShell.row(sumRows, 0).findViewById(R.id.week_edit).getVisibility());
    }

    @Test
    public void aManagerWhoPicksAnEarlierDayLoadsTheWeeksBeforeIt() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        // Twelve weeks back puts the picked day well before the five weeks of the first load.
        LocalDate picked = LocalDate.now().minusWeeks(12);
        String pickedMonday = picked.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();

        WeeklyReportActivity list = OldShell.start(WeeklyReportActivity.class, role("projectManager"));
        // Pages the date dialog back to the picked month and taps the day, which reloads the list
        // up to that week.
        WorkLogSteps.pick(list, picked);
        // Dragging up from the end of the list loads the next five older weeks.
        WorkLogSteps.pullUp(list);
        List<MProWeeklyInfo> reports = ((WeeklyReportProjectAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter()).getDatas();
        // the five weeks up to the picked day, then the five before them
        assertEquals(20, reports.size());
        // Two projects over ten weeks give the 20 rows; the newest week, first in the list, is the
        // picked day's own week.
        assertEquals(pickedMonday, reports.get(0).getStartDate());
        for (MProWeeklyInfo report : reports) {
            // Comparing strings works because yyyy-MM-dd dates sort in calendar order; the date
            // itself is the failure message.
            assertTrue(report.getStartDate(), report.getStartDate().compareTo(pickedMonday) <= 0);
        }
    }

    /**
     * Looks a row up by project name and week start, so the assertions do not depend on row order.
     */
    private static int indexOf(List<MProWeeklyInfo> reports, String project, String monday) {
        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i).getProjectName().equals(project) && reports.get(i).getStartDate().equals(monday)) {
                return i;
            }
        }
        // Throwing AssertionError makes a missing report fail the test with the project and date
        // named.
        throw new AssertionError("no report of " + project + " for " + monday);
    }

    private static Intent staff() {
        return role(WeeklyReportActivity.ROLE_STAFF);
    }

    /**
     * Package-private so that the other weekly tests build their start intents the same way.
     */
    static Intent role(String role) {
        return new Intent().putExtra("currentRole", role);
    }
}
