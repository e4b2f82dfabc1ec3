package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.SUZHOU_LAT;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.SUZHOU_LON;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.dialogWith;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.phoneAt;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.recordsOf;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * The clock-out reminder. Loading the project list (tile 119001) has MyPush.sendMessage
 * schedule "下班不要忘记打卡哟" for the end of the first project's shift through the push server's
 * send API (the stand-in checks the sign and keeps the message); the notification opens
 * OneKeyCheckActivity, which picks the project itself (the "Out" one) and punches.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {

    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void theReminderIsScheduledForTheShiftEndAndItsScreenPunchesForTheOutProject() throws Exception {
        // The morning shift ends at 23:59 today, so its end is still to come whenever the test runs.
        JsonObject state = AttendanceSteps.liveState(standIn,
                seed -> AttendanceSteps.shiftTimes(seed, "S201701", "00:00", "23:59"));
        phoneAt(SUZHOU_LAT, SUZHOU_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        Activity projects = AttendanceSteps.openTile(main, 119001);
        AttendanceSteps.waitFor(() -> recordsOf(state, "pushMessages", "").size() > 0, 10);
        JsonArray messages = recordsOf(state, "pushMessages", "");
        assertEquals(1, messages.size());
        JsonObject reminder = messages.get(0).getAsJsonObject();
        String shiftEnd = LocalDate.now() + " 23:59:00";
        assertEquals("YOUR_UM_APP_KEY", reminder.get("appkey").getAsString());
        assertEquals("groupcast", reminder.get("type").getAsString());
        assertEquals(shiftEnd, reminder.getAsJsonObject("policy").get("start_time").getAsString());
        // The group is the phones tagged with the shift end, which is the tag this phone added.
        assertEquals(shiftEnd, reminder.getAsJsonObject("filter").getAsJsonObject("where")
                .getAsJsonArray("and").get(0).getAsJsonObject().get("tag").getAsString());
        JsonObject body = reminder.getAsJsonObject("payload").getAsJsonObject("body");
        assertEquals("打卡提醒", body.get("title").getAsString());
        assertEquals("下班不要忘记打卡哟", body.get("text").getAsString());
        assertEquals("go_activity", body.get("after_open").getAsString());

        // Loading the list again schedules the same reminder (same out_biz_no): it is kept once.
        projects.finish();
        AttendanceSteps.openTile(main, 119001);
        AttendanceSteps.waitFor(() -> false, 2);
        assertEquals(1, recordsOf(state, "pushMessages", "").size());

        // Tapping the notification opens its activity as the push SDK does.
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), body.get("activity").getAsString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity oneKey = StandIn.open(open);
        assertEquals(OneKeyCheckActivity.class, oneKey.getClass());
        StandIn.settle();
        View screen = oneKey.getWindow().getDecorView();
        assertEquals("苏州工业园区数据中心项目", text(screen, R.id.pm_name));
        assertEquals("弹性班", text(screen, R.id.tv_shift));
        assertEquals("10:00-16:00", text(screen, R.id.tv_shift_time));
        View punch = oneKey.findViewById(R.id.push_card);
        assertTrue(punch.isEnabled());
        punch.performClick();
        StandIn.settle();
        assertEquals("范围内打卡成功!", text(dialogWith(R.id.btn_know), R.id.tv_message));
        JsonArray clocks = recordsOf(state, "signClocks", "1001");
        assertEquals(1, clocks.size());
        assertEquals("P2024023", clocks.get(0).getAsJsonObject().get("projectId").getAsString());
        assertEquals("L202301", clocks.get(0).getAsJsonObject().get("clockLocationId").getAsString());
    }
}
