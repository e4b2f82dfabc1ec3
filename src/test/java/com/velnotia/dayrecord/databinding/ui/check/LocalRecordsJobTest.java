/*
 * Checks that punches from both clock-in paths are saved on the phone and listed by the
 * local-records screen. Two punches go through the main flow, and one comes from
 * OneKeyCheckActivity after the phone moves to Suzhou. Together they must add exactly three
 * entries under the month's check_list key, and none of the new entries may contain the user's
 * display name. The monthly attendance header then opens the local list, which must show every
 * entry stored for the month. Each row reads as name, time and a third part joined by ~. Picking
 * the previous month from the top-right control must change its label and empty the list.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.SUZHOU_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.SUZHOU_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.project.ManagerSteps;
import com.velnotia.dayrecord.databinding.utils.PreferenceUtil;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The punches saved on the phone. Home ▸ tile 102004 ▸ 本地打卡记录 in the header ▸
 * LocalCheckListActivity, which reads the month's encrypted copies that the clock-in screens
 * (the clock-in's NormalCheckActivity and the reminder's OneKeyCheckActivity) saved.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordsJobTest {

    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void theMonthsPunchesShowAsLocalRecords() throws Exception {
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // The month is formatted as yyyy-MM with the month zero-padded. ClockInJobTest reaches the
        // same key through StringUtil.getDateMonth.
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        // Entries from earlier punches this month stay in preferences, so every count is taken
        // relative to keptBefore.
        int keptBefore = new JSONArray(PreferenceUtil.getInstance().get("check_list" + month)).length();
        AttendanceSteps.punch(main, 0);
        AttendanceSteps.punch(main, 0);
        // The reminder's screen, opened as its notification does, punches for the project it finds.
        phoneAt(SUZHOU_LAT, SUZHOU_LON);
        // The screen is started from the application context rather than from an activity, and
        // Android needs FLAG_ACTIVITY_NEW_TASK for that.
        Activity oneKey = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), OneKeyCheckActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // settle lets the screen settle on its project at the Suzhou fix before punch taps it.
        StandIn.settle();
        AttendanceSteps.punch(oneKey);

        // The copies are kept encrypted, never in plain text.
        JSONArray copies = new JSONArray(PreferenceUtil.getInstance().get("check_list" + month));
        assertEquals(keptBefore + 3, copies.length());
        // Only the three new entries are checked. Entries stored before this test are skipped.
        for (int i = keptBefore; i < copies.length(); i++) {
            assertFalse(copies.getString(i).contains("张伟"));
        }

        Activity mine = AttendanceSteps.openTile(main, 102004);
        // Row 0 of the monthly list is the header, and its tv_date_name carries the local-records
        // link.
        View header = AttendanceSteps.row(mine.findViewById(R.id.rv_check), 0);
        assertEquals("本地打卡记录", text(header, R.id.tv_date_name));
        header.findViewById(R.id.tv_date_name).performClick();
        Activity local = StandIn.open(StandIn.nextScreen(mine));
        assertEquals(LocalCheckListActivity.class, local.getClass());
        assertEquals("本地打卡记录", text(local.getWindow().getDecorView(), R.id.topbar_title));
        // The top-right text is the month being shown, in the same yyyy-MM form as the key.
        assertEquals(month, topRight(local).getText().toString());
        RecyclerView list = local.findViewById(R.id.rv_check);
        // The local list shows all of the month's entries, old and new, so its count equals
        // keptBefore + 3.
        assertEquals(keptBefore + 3, list.getAdapter().getItemCount());
        String today = LocalDate.now().toString();
        for (int i = keptBefore; i < keptBefore + 3; i++) {
            // Each row's tv_date text splits on ~ into the display name, a date-time and a third
            // part. The date-time must be today followed by HH:mm:ss, and the third part must not
            // be empty.
            String[] record = text(AttendanceSteps.row(list, i), R.id.tv_date).split("~");
            assertEquals("张伟", record[0]);
            assertTrue(record[1], record[1].matches(today + " \\d\\d:\\d\\d:\\d\\d"));
            assertFalse(record[2].isEmpty());
        }

        // The previous month holds none.
        ManagerSteps.pickDay(topRight(local), LocalDate.now().minusMonths(1));
        assertEquals(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-MM")),
                topRight(local).getText().toString());
        // The list must be empty for the previous month.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
