/*
 * Checks the day view reached from the monthly attendance list. Both shifts are widened to
 * 00:00–23:59, so punches made at any hour of the run fall inside shift hours. Two punches are
 * made, one at the square and one 1 km north and out of range. Row 1 of tile 102004's list is then
 * tapped. The day's punch-record screen must list both punches in time order, with their range
 * flags, shift name, today's date and the two addresses. Opened this way, its top-right button
 * must read as the appeal action.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.north;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckAdapter;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * A day's punches. Home ▸ tile 102004 ▸ a day ▸ CheckListActivity (queryClockByDate):
 * the clock-in punches of that day, in time order, with place, shift and range.
 */
@RunWith(RobolectricTestRunner.class)
public class DayPunchesJobTest {

    /**
     * The first row's time must start with LocalDate.now(), so the whole run must stay within one
     * day.
     */
    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void aDayOfMyAttendanceListsItsPunchesInOrder() throws Exception {
        // shiftTimes rewrites the start and end of S201701 and S202301 in the seed before the
        // server uses it.
        AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.shiftTimes(seed, "S201701", "00:00", "23:59");
            AttendanceSteps.shiftTimes(seed, "S202301", "00:00", "23:59");
        });
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // The first punch is made at the square itself, so it is in range and its address starts
        // with 31.2304.
        AttendanceSteps.punch(main, 0);
        // The second punch from about 1 km away, outside the range, confirmed.
        phoneAt(north(PEOPLES_SQUARE_LAT, 1000), PEOPLES_SQUARE_LON);
        AttendanceSteps.punch(main, 0);

        Activity mine = AttendanceSteps.openTile(main, 102004);
        // Row 0 of the monthly list is the month header, so row 1 is the first day.
        AttendanceSteps.clickRow(mine.findViewById(R.id.rv_check), 1);
        Activity day = StandIn.open(StandIn.nextScreen(mine));
        assertEquals(CheckListActivity.class, day.getClass());
        assertEquals("打卡记录", text(day.getWindow().getDecorView(), R.id.topbar_title));
        // Opened from my attendance, the day can be appealed.
        assertEquals("考勤申诉", topRight(day).getText().toString());

        RecyclerView list = day.findViewById(R.id.rv_check);
        List<CheckBean> punches = ((CheckAdapter) list.getAdapter()).getData();
        assertEquals(2, punches.size());
        // The check uses <=, so two punches with equal times still pass.
        assertTrue(punches.get(0).getTime() <= punches.get(1).getTime());
        assertFalse(punches.get(0).isOutOfRange());
        assertTrue(punches.get(1).isOutOfRange());
        View first = AttendanceSteps.row(list, 0);
        assertTrue(text(first, R.id.card_time).startsWith(LocalDate.now().toString()));
        assertEquals("早班", text(first, R.id.tv_type));
        assertTrue(text(first, R.id.tv_address).startsWith("纬度31.2304"));
        // 1000 m north is about 0.009 degrees of latitude, which moves 31.2304 to 31.2394.
        assertTrue(text(AttendanceSteps.row(list, 1), R.id.tv_address).startsWith("纬度31.2394"));
        // With punches present, the test requires data_relative to be hidden.
        assertEquals(View.GONE, day.findViewById(R.id.data_relative).getVisibility());
    }
}
