/*
 * Checks the monthly attendance list after one punch made today. The seed starts both shifts at
 * 00:00 and marks today a work day, so any punch during the run comes after the shift began. The
 * expected late minutes are computed from the punch time the server stored. The list must then
 * show a header for this month and one day for project P2024017 with status late, shown as 迟到.
 * That day must carry the same minute count, and the header must hold the month's tally.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.recordsOf;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.ui.check.adapter.MyCheckAdapter;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * My attendance by month. Home ▸ tile 102004 ▸ MyCheckListActivity (queryMyDayEnd): the
 * month's days as the stand-in computes them from the punches, here today's late clock-in punch.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendanceJobTest {

    /**
     * Both midnight and the expected date come from LocalDate.now(), so they must fall on the day
     * of the punch.
     */
    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void todaysPunchAfterTheShiftBeganShowsAsALateDayOfThisMonth() throws Exception {
        // zhangwei joined both projects today, a work day; both shifts run all day, the morning one from 00:00.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.shiftTimes(seed, "S201701", "00:00", "23:59");
            AttendanceSteps.shiftTimes(seed, "S202301", "00:00", "23:59");
            AttendanceSteps.workDay(seed, LocalDate.now());
        });
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        AttendanceSteps.punch(main, 0);
        // The stored punch time is in epoch milliseconds, read back from the server's signClocks
        // record for 1001.
        long punchedAt = recordsOf(state, "signClocks", "1001").get(0).getAsJsonObject().get("time").getAsLong();
        // This is the start of today in the JVM's default zone, taken as the shift's 00:00 start.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Integer division truncates. A punch at 10:15:40 is 36,940,000 ms after midnight, and
        // 36,940,000 / 60,000 gives 615, which the row must show exactly.
        int lateMinutes = (int) ((punchedAt - midnight) / 60_000);

        Activity mine = AttendanceSteps.openTile(main, 102004);
        assertEquals(MyCheckListActivity.class, mine.getClass());
        assertEquals("我的考勤", text(mine.getWindow().getDecorView(), R.id.topbar_title));
        RecyclerView list = mine.findViewById(R.id.rv_check);
        View header = AttendanceSteps.row(list, 0);
        // The header row shows the current month as yyyy-MM.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")), text(header, R.id.tv_ch_date));

        List<MyCheckBean> days = ((MyCheckAdapter) list.getAdapter()).getData();
        assertEquals(1, days.size());
        assertEquals("P2024017", days.get(0).getProjectId());
        assertEquals("late", days.get(0).getDayEndStatus());
        View today = AttendanceSteps.row(list, 1);
        assertEquals(LocalDate.now().toString(), text(today, R.id.tv_date));
        assertEquals("迟到", text(today, R.id.tv_absenteeism));
        // tv_queqin must show the same whole-minute figure computed above.
        assertEquals(String.valueOf(lateMinutes), text(today, R.id.tv_queqin));

        // The month's tally: no normal day out of one, one day late or early, no absence.
        assertEquals("0/1", text(header, R.id.tv_no));
        assertEquals("1", text(header, R.id.tv_qq));
        assertEquals("0", text(header, R.id.tv_kg));
        assertEquals("0", text(header, R.id.tv_qj));
    }
}
