/*
 * Drives one appeal end to end under Robolectric against a StandIn server. It seeds shifts
 * spanning the whole day, makes today a work day and clocks in, so today's record is late. It then
 * opens that day from the attendance list and submits appeals through the day screen's dialog.
 * After each submission it reads the server's live state through recordsOf to count the appeals
 * stored for user 1001, so it checks both the toast shown and what reached the server. It ends on
 * the list of my appeals, whose adapter data must hold the one stored appeal.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.dialogWith;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.recordsOf;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ApproveBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.project.ApproveListActivity;
import com.velnotia.dayrecord.databinding.ui.project.adapter.ApproveAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Appeal an abnormal day and follow my appeals. Home ▸ tile 102004 ▸ the late day ▸
 * CheckListActivity ▸ 考勤申诉 (addDayEndApprove); MyCheckListActivity ▸ 我的申诉 ▸
 * ApproveListActivity (isMy, pageMyDayEndApprove).
 */
@RunWith(RobolectricTestRunner.class)
public class AppealJobTest {

    /**
     * Order -2 puts this rule outside the StandIn rule, so the wait past midnight ends before the
     * server turns its seed days into dates, and every LocalDate.now() below reads that same day.
     */
    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void theLateDayIsAppealedOnceWithAReasonAndShowsUnderReviewInMyAppeals() throws Exception {
        // A punch made now comes after the 00:00 begin, which is what makes the day late, and
        // 23:59 keeps the shift end still to come.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.shiftTimes(seed, "S201701", "00:00", "23:59");
            AttendanceSteps.shiftTimes(seed, "S202301", "00:00", "23:59");
            // Removes today's weekday from the rest days, so the day counts as a work day rather
            // than rest.
            AttendanceSteps.workDay(seed, LocalDate.now());
        });
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        AttendanceSteps.punch(main, 0);

        Activity mine = AttendanceSteps.openTile(main, 102004);
        AttendanceSteps.clickRow(mine.findViewById(R.id.rv_check), 1);
        Activity day = StandIn.open(StandIn.nextScreen(mine));
        topRight(day).performClick();
        Dialog appeal = dialogWith(R.id.ed_remark);
        assertNotNull("appeal dialog", appeal);
        assertEquals("考勤申诉", text(appeal, R.id.tv_title));
        assertEquals(LocalDate.now() + " 迟到", text(appeal, R.id.tv_info));

        // An empty reason is refused on the phone: nothing reaches the stand-in.
        ShadowToast.reset();
        // 确定 is tapped with the reason field empty; the zero count below shows that the refusal
        // came before any request.
        appeal.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("申诉理由不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, recordsOf(state, "signDayEndApproves", "1001").size());

        ((EditText) appeal.findViewById(R.id.ed_remark)).setText("地铁2号线故障延误，附延误证明");
        appeal.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        // A successful appeal closes the dialog and stores exactly one record for 1001.
        assertFalse(appeal.isShowing());
        assertEquals(1, recordsOf(state, "signDayEndApproves", "1001").size());

        // The same day again: the stand-in refuses while the first appeal is under review.
        topRight(day).performClick();
        Dialog again = dialogWith(R.id.ed_remark);
        ((EditText) again.findViewById(R.id.ed_remark)).setText("再次申诉");
        again.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("该日的申诉正在审批中，请勿重复提交", ShadowToast.getTextOfLatestToast());
        assertEquals(1, recordsOf(state, "signDayEndApproves", "1001").size());
        // Cancelling and finishing the day screen brings the attendance list back, whose own
        // top-right button opens my appeals.
        again.findViewById(R.id.tv_cancel).performClick();
        day.finish();

        topRight(mine).performClick();
        Activity appeals = StandIn.open(StandIn.nextScreen(mine));
        assertEquals(ApproveListActivity.class, appeals.getClass());
        assertEquals("考勤申诉", text(appeals.getWindow().getDecorView(), R.id.topbar_title));
        // The top-right text is expected to be the current year and month, formatted yyyy-MM.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")), topRight(appeals).getText().toString());
        RecyclerView list = appeals.findViewById(R.id.recycler_view);
        // Reads the adapter's data instead of laid-out rows, so no measuring is needed.
        List<ApproveBean> rows = ((ApproveAdapter) list.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("地铁2号线故障延误，附延误证明", rows.get(0).getReason());
        // The stored appeal must carry the typed reason, UnderReview, the day-end status late and
        // the punched project, dated today.
        assertEquals("UnderReview", rows.get(0).getApproveStatus());
        assertEquals("late", rows.get(0).getDayEndStatus());
        assertEquals("人民广场驻场运维项目", rows.get(0).getProjName());
        assertEquals(LocalDate.now().toString(), rows.get(0).getDate());
    }
}
