/*
 * Drives the clock-in flow end to end under Robolectric. Each test seeds the StandIn server
 * through AttendanceSteps.liveState, places the phone with phoneAt, logs in, then goes from tile
 * 119001 through openProject to the check screen and taps the punch button. Results are checked in
 * three places: the dialog shown, the signClocks records the server state holds for user 1001, and
 * the rows that punchRecords reads from the punch-record screen. The first test also compares the
 * month's local JSON array in PreferenceUtil before and after the punch. StandIn.settle has to run
 * after every tap that starts network work, before anything that work produces is read.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.PEOPLES_SQUARE_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.dialogWith;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.north;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.recordsOf;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckAdapter;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckProjectAdapter;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.utils.PreferenceUtil;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clock in at my project. Home ▸ tile 119001 (CheckProjectListActivity, queryProject) ▸ a
 * project ▸ NormalCheckActivity (location, address, range) ▸ punch (addClock), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInJobTest {

    /**
     * Order -2 puts this rule outside the StandIn server rule, which has the default order. The
     * tests read today's date and month key in several places, so a run that crossed midnight
     * would compare values taken on two different days.
     */
    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    /**
     * JUnit builds a new test object for each test method, so each test gets its own
     * StandIn.Server instance.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void insideTheRangeThePunchIsSentListedAndKeptEncryptedOnThePhone() throws Exception {
        // The empty seed lambda keeps the default seeded data. The returned JsonObject is the live
        // server state that recordsOf reads later.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> { });
        // The phone is 40 m north of the square, which is inside that place's range. The row's
        // distance is later required to lie between 30 and 50.
        phoneAt(north(PEOPLES_SQUARE_LAT, 40), PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        // Tile 119001 must open the project list, and the adapter must hold this user's two
        // projects in the order the server returns them.
        Activity projects = AttendanceSteps.openTile(main, 119001);
        assertEquals(CheckProjectListActivity.class, projects.getClass());
        assertEquals("选择项目", text(projects.getWindow().getDecorView(), R.id.topbar_title));
        RecyclerView list = projects.findViewById(R.id.ck_project_recycler);
        List<String> names = new ArrayList<>();
        for (ProjectBean project : ((CheckProjectAdapter) list.getAdapter()).getData()) {
            names.add(project.getProjectName());
        }
        assertEquals(Arrays.asList("人民广场驻场运维项目", "苏州工业园区数据中心项目"), names);

        // Position 0 is the first project. The check screen then shows that project's name, number
        // and first shift with its times and allowed window.
        Activity check = openProject(projects, 0);
        assertEquals("移动考勤", text(check.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals("人民广场驻场运维项目", text(check.getWindow().getDecorView(), R.id.pm_name));
        assertEquals("XM-2024-017", text(check.getWindow().getDecorView(), R.id.pm_no));
        assertEquals("早班", text(check.getWindow().getDecorView(), R.id.tv_shift));
        assertEquals("09:00-18:00", text(check.getWindow().getDecorView(), R.id.tv_shift_time));
        assertEquals("08:30-18:30", text(check.getWindow().getDecorView(), R.id.tv_shift_limit_time));
        // Two shifts in use (the stopped one is not offered), so the shift can be changed.
        assertEquals(View.VISIBLE, check.findViewById(R.id.iv_shift_arrow).getVisibility());
        // No geocoder here: the AMap stand-in gives the fix's coordinates as the address.
        String place = text(check.getWindow().getDecorView(), R.id.tv_punchPlace);
        // The address text is the fix's latitude and longitude. 40 m is about 0.00036 degrees of
        // latitude, so the square's 31.2304 becomes 31.2307…, which is why the assertion matches
        // on that prefix.
        assertTrue(place, place.startsWith("纬度31.2307") && place.contains("经度121.4737"));
        View punch = check.findViewById(R.id.push_card);
        assertTrue(punch.isEnabled());
        // The key is check_list followed by StringUtil.getDateMonth of now. LocalRecordsJobTest
        // builds the same key from a yyyy-MM date.
        String month = "check_list" + StringUtil.getDateMonth(System.currentTimeMillis());
        // Earlier punches this month may already be stored, so the count is taken before punching
        // and the test later requires exactly one more entry.
        int keptBefore = new JSONArray(PreferenceUtil.getInstance().get(month)).length();

        punch.performClick();
        // settle lets the addClock request and its callback finish. Without it, dialogWith could
        // run before the success dialog exists.
        StandIn.settle();
        Dialog done = dialogWith(R.id.btn_know);
        assertNotNull("success dialog", done);
        assertEquals("范围内打卡成功!", text(done, R.id.tv_message));
        done.findViewById(R.id.btn_know).performClick();

        // The server keeps the punch under user 1001 with location L201701 and status Normal.
        JsonArray clocks = recordsOf(state, "signClocks", "1001");
        assertEquals(1, clocks.size());
        assertEquals("L201701", clocks.get(0).getAsJsonObject().get("clockLocationId").getAsString());
        assertEquals("Normal", clocks.get(0).getAsJsonObject().get("atteStatus").getAsString());

        // The screen's 打卡记录 lists today's punch as the stand-in keeps it.
        List<CheckBean> rows = punchRecords(check);
        assertEquals(1, rows.size());
        assertEquals(place, rows.get(0).getAddress());
        assertEquals("早班", rows.get(0).getShiftName());
        assertFalse(rows.get(0).isOutOfRange());
        // The bounds 30 and 50 bracket the 40 m offset and allow for rounding in how the distance
        // is computed.
        assertTrue(rows.get(0).getDistance() > 30 && rows.get(0).getDistance() < 50);

        // A local copy of the punch, encrypted, under this month's key.
        JSONArray local = new JSONArray(PreferenceUtil.getInstance().get(month));
        assertEquals(keptBefore + 1, local.length());
        // The newest copy is the last element of the array. It must contain neither the user's
        // display name nor the address text, which both appear on screen in plain form.
        String copy = local.getString(local.length() - 1);
        assertFalse(copy.contains("张伟"));
        assertFalse(copy.contains(place));
    }

    @Test
    public void outsideTheRangeTheScreenAsksFirstAndOnlyAConfirmedPunchIsSent() throws Exception {
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> { });
        // About 2 km north of 人民广场 and 5 km from 徐家汇: outside both places of the morning shift.
        phoneAt(north(PEOPLES_SQUARE_LAT, 2000), PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity check = openProject(AttendanceSteps.openTile(main, 119001), 0);

        View punch = check.findViewById(R.id.push_card);
        punch.performClick();
        StandIn.settle();
        // Outside the range, the tap does not send the punch at once. A question dialog with
        // cancel and confirm buttons appears first.
        Dialog ask = dialogWith(R.id.tv_cancel);
        assertNotNull("out-of-range question", ask);
        assertEquals("温馨提示", text(ask, R.id.tv_title));
        assertEquals("您打卡的位置不在范围之内，确认提交吗？", text(ask, R.id.tv_message));
        ask.findViewById(R.id.tv_cancel).performClick();
        StandIn.settle();
        // Cancelling must leave signClocks for 1001 empty, so nothing was sent.
        assertEquals(0, recordsOf(state, "signClocks", "1001").size());

        // A second tap asks the same question again. This time confirming sends the punch, and the
        // server stores it with status outOfRange.
        punch.performClick();
        StandIn.settle();
        dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("范围外打卡成功!", text(dialogWith(R.id.btn_know), R.id.tv_message));
        assertEquals("outOfRange", recordsOf(state, "signClocks", "1001").get(0).getAsJsonObject()
                .get("atteStatus").getAsString());

        List<CheckBean> rows = punchRecords(check);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isOutOfRange());
        // The row carries the 300 m range of the place it was checked against. Its distance must
        // lie near 2000 m, between 1900 and 2100.
        assertEquals(300.0, rows.get(0).getRange(), 0.0);
        assertTrue(rows.get(0).getDistance() > 1900 && rows.get(0).getDistance() < 2100);
    }

    /**
     * From 400 m north, the phone is outside the nearer place's 300 m range but inside the 10000 m
     * range that the seed gives clockLocations[1] of signShifts[0]. The punch therefore counts as
     * in range and is sent with that place's id, L201702.
     */
    @Test
    public void insideOnlyAFartherPlacesRangeThePunchNamesThatPlace() throws Exception {
        // 徐家汇 (about 5 km away) covers 10 km here; 人民广场, 400 m away, is nearer but covers 300 m.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> seed.getAsJsonArray("signShifts").get(0)
                .getAsJsonObject().getAsJsonArray("clockLocations").get(1).getAsJsonObject().addProperty("distance", 10000));
        phoneAt(north(PEOPLES_SQUARE_LAT, 400), PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity check = openProject(AttendanceSteps.openTile(main, 119001), 0);

        check.findViewById(R.id.push_card).performClick();
        StandIn.settle();
        assertEquals("范围内打卡成功!", text(dialogWith(R.id.btn_know), R.id.tv_message));
        assertEquals("L201702", recordsOf(state, "signClocks", "1001").get(0).getAsJsonObject()
                .get("clockLocationId").getAsString());
    }

    /** Taps the project row and opens NormalCheckActivity, which locates the phone. */
    static Activity openProject(Activity projects, int position) throws Exception {
        // clickRow taps the row at the given position. nextScreen gives the intent the list
        // started, and open launches it. settle then lets the location fix and address arrive
        // before the caller reads the screen.
        AttendanceSteps.clickRow(projects.findViewById(R.id.ck_project_recycler), position);
        Activity check = StandIn.open(StandIn.nextScreen(projects));
        assertEquals(NormalCheckActivity.class, check.getClass());
        StandIn.settle();
        return check;
    }

    /** 打卡记录 in the top bar opens CheckListActivity; its rows. */
    static List<CheckBean> punchRecords(Activity check) throws Exception {
        // topRight is the top bar's right-hand button. The records screen lists what the server
        // returns for today, so callers punch before reading it.
        topRight(check).performClick();
        Activity records = StandIn.open(StandIn.nextScreen(check));
        assertEquals(CheckListActivity.class, records.getClass());
        assertEquals("打卡记录", text(records.getWindow().getDecorView(), R.id.topbar_title));
        RecyclerView list = records.findViewById(R.id.rv_check);
        return ((CheckAdapter) list.getAdapter()).getData();
    }
}
