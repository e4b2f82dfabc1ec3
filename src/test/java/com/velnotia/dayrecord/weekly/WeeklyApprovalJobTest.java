/*
 * Walks a superior through approving a staff member's submitted weeks. First comes the staff list
 * in WeeklyApprovalActivity, then that person's weeks in WeeklyApprovalItemActivity, then
 * check-all approval back on the staff list. Expected week starts are computed from the Sunday of
 * the current week, so the checks follow today's date. Each fresh start of WeeklyApprovalActivity
 * shows what is still waiting, and that is how the approvals are shown to have been stored.
 */
package com.velnotia.dayrecord.weekly;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.weekly.bean.ApproveUser;
import com.velnotia.dayrecord.weekly.bean.WeekRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/** A superior approves the staff's submitted weekly logs (WeeklyApprovalActivity → WeeklyApprovalItemActivity). */
@RunWith(RobolectricTestRunner.class)
public class WeeklyApprovalJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void zhangweiApprovesOneOfLinasWeeksThenTheRestOfHerWeeks() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        // Sunday on or before today; the two waiting weeks start one and two weeks before it.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));

        WeeklyApprovalActivity staff = OldShell.start(WeeklyApprovalActivity.class, null);
        // The ListView must be measured and laid out before getChildAt can return row views to
        // click or read.
        ListView people = (ListView) WorkLogSteps.laidOut(staff.findViewById(R.id.form_approve_list));
        assertEquals(1, people.getAdapter().getCount());
        assertEquals("李娜", ((ApproveUser.UsersBean) people.getAdapter().getItem(0)).getName());

        // Her submitted weeks, newest first; the week before last is approved on its own.
        people.performItemClick(people.getChildAt(0), 0, 0);
        WeeklyApprovalItemActivity weeks = OldShell.open(WeeklyApprovalItemActivity.class, StandIn.nextScreen(staff));
        assertEquals("李娜", PersonalSteps.text(weeks, R.id.topbar_title));
        ListView rows = (ListView) WorkLogSteps.laidOut(weeks.findViewById(R.id.form_approve_item_list));
        assertEquals(2, rows.getAdapter().getCount());
        // Newest first: row 0 is last week and row 1 the week before it.
        assertEquals(sunday.minusWeeks(1).toString(), ((WeekRecord) rows.getAdapter().getItem(0)).getStartDate());
        // A row shows its range as the start date, 至, then the start plus six days, which is the
        // Saturday.
        assertEquals(sunday.minusWeeks(2) + "至" + sunday.minusWeeks(2).plusDays(6),
                PersonalSteps.text(rows.getChildAt(1), R.id.form_dayrecord_time));
        // Only the second row is checked, so submitting approves just that week. The adapter then
        // holds the one remaining row, which is still last week.
        rows.getChildAt(1).findViewById(R.id.form_approve_list_item_check).performClick();
        weeks.findViewById(R.id.form_approve_btn_submit).performClick();
        StandIn.settle();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(sunday.minusWeeks(1).toString(), ((WeekRecord) rows.getAdapter().getItem(0)).getStartDate());

        // Back on the staff list: 全选 and 审批通过 approve what she still has waiting.
        WeeklyApprovalActivity again = OldShell.start(WeeklyApprovalActivity.class, null);
        ListView stillWaiting = (ListView) WorkLogSteps.laidOut(again.findViewById(R.id.form_approve_list));
        // The person is still listed because one of her weeks is waiting.
        assertEquals(1, stillWaiting.getAdapter().getCount());
        // Check-all and submit on the staff list approve her remaining week from here, and the
        // adapter already on screen empties without a restart.
        again.findViewById(R.id.form_approve_check_all).performClick();
        again.findViewById(R.id.form_approve_btn_submit).performClick();
        StandIn.settle();
        assertEquals(0, stillWaiting.getAdapter().getCount());

        // A fresh start shows that nothing is left waiting, not just that the on-screen adapter
        // emptied.
        WeeklyApprovalActivity last = OldShell.start(WeeklyApprovalActivity.class, null);
        assertEquals(0, ((ListView) last.findViewById(R.id.form_approve_list)).getAdapter().getCount());
    }
}
