/*
 * Checks, under Robolectric, how WeeklyReportActivity turns a date into a Sunday-to-Saturday week
 * and how its week editor guards saving. The first test calls getFirstAndLastOfWeek and
 * getLastWeek on a bare activity. It reads each result back by reflection from the static fields
 * data1 and data2, so every call's outcome stays in shared static state until the next call. The
 * second test signs in a staff account and opens the first week row in WeeklyReportEditActivity.
 * It then presses save three times: once with nothing to submit, once cancelling the prompt and
 * once accepting it, restarting the list to see what content was stored.
 */
package com.velnotia.dayrecord.weekly;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.weekly.adapter.WeeklyReportAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The rules of the staff weekly log: weeks run Sunday to Saturday, and what the editor refuses or asks. */
@RunWith(RobolectricTestRunner.class)
public class WeekRulesTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void aWeekRunsFromItsSundayToItsSaturdayAndTheWeekBeforeIsSevenDaysBack() throws Exception {
        // The activity is built with new rather than started, and the test only reads the static
        // fields that its week methods set.
        WeeklyReportActivity screen = new WeeklyReportActivity();
        screen.getFirstAndLastOfWeek("2026-12-16");
        assertEquals("2026-12-13 2026-12-19", week());
        // A Sunday starts its own week and a Saturday ends it, so both ends of the range give the
        // same week as the Wednesday above.
        screen.getFirstAndLastOfWeek("2026-12-13");
        assertEquals("2026-12-13 2026-12-19", week());
        screen.getFirstAndLastOfWeek("2026-12-19");
        assertEquals("2026-12-13 2026-12-19", week());
        // A week can span the turn of the year: the first of January is a Friday here, so its week
        // runs from the last Sunday of December to the Saturday the second.
        screen.getFirstAndLastOfWeek("2027-01-01");
        assertEquals("2026-12-27 2027-01-02", week());
        // getLastWeek gives the week seven days before the given date's week, so from a Sunday it
        // steps back to the previous Sunday through Saturday.
        screen.getLastWeek("2026-12-13");
        assertEquals("2026-12-06 2026-12-12", week());
        // This also crosses the year: a Tuesday in early January falls in the week from the third
        // to the ninth, and the week before it is the one that spans the New Year.
        screen.getLastWeek("2027-01-05");
        assertEquals("2026-12-27 2027-01-02", week());
        // A date that does not parse leaves the last week as it was.
        screen.getFirstAndLastOfWeek("17.12.2026");
        assertEquals("2026-12-27 2027-01-02", week());
    }

    @Test
    public void theEditorRefusesAnEmptyWeekAndAsksBeforeSavingAShortOne() throws Exception {
        OldShell.signIn("lina", "Lina@2024");
        // WeeklyReportJobTest.role builds the start intent with the currentRole extra, here for
        // the staff view.
        WeeklyReportActivity list = OldShell.start(WeeklyReportActivity.class, WeeklyReportJobTest.role("staff"));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        OldShell.row(rows, 0).performClick();
        WeeklyReportEditActivity editor = OldShell.open(WeeklyReportEditActivity.class, StandIn.nextScreen(list));

        // Clears earlier toasts so that the assertion reads the toast raised by this click.
        ShadowToast.reset();
        editor.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        assertEquals("没有找到可提交的内容哦~", ShadowToast.getTextOfLatestToast());

        // Three working days: the editor asks first; 手误 keeps the week unsaved.
        ((TextView) editor.findViewById(R.id.dx_dayrecord_edit)).setText("调休两天。");
        ((TextView) editor.findViewById(R.id.form_calendar_week_hour_5)).setText("0");
        ((TextView) editor.findViewById(R.id.form_calendar_week_hour_6)).setText("0");
        // With the fifth and sixth hour fields set to zero, the editor's prompt counts 3 days.
        editor.findViewById(R.id.topbar_btn_right).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您本周的工作量为 3 天，确定吗？落“指”无悔哦~", PersonalSteps.text(ask.getWindow().getDecorView(), R.id.my_dialog_message));
        // The negative button dismisses the prompt without saving, so a fresh start of the list
        // still shows the week's content as empty.
        ask.findViewById(R.id.my_dialog_negative).performClick();
        StandIn.settle();
        WeeklyReportActivity unchanged = OldShell.start(WeeklyReportActivity.class, WeeklyReportJobTest.role("staff"));
        assertEquals("", ((WeeklyReportAdapter) ((RecyclerView) unchanged.findViewById(R.id.recyclerview)).getAdapter())
                .getDatas().get(0).getContent());

        // 保存周报内容 saves it.
        editor.findViewById(R.id.topbar_btn_right).performClick();
        OldShell.confirm();
        // A new start of the list, not the editor still on screen, shows that the text was stored.
        WeeklyReportActivity saved = OldShell.start(WeeklyReportActivity.class, WeeklyReportJobTest.role("staff"));
        assertEquals("调休两天。", ((WeeklyReportAdapter) ((RecyclerView) saved.findViewById(R.id.recyclerview)).getAdapter())
                .getDatas().get(0).getContent());
    }

    /**
     * Joins the two static fields in the same yyyy-MM-dd form that the assertions use.
     */
    private static String week() throws Exception {
        return field("data1") + " " + field("data2");
    }

    private static String field(String name) throws Exception {
        Field field = WeeklyReportActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) works only because the field is static; on an instance field it would throw
        // NullPointerException.
        return (String) field.get(null);
    }
}
