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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.zxing.encoding.EncodingUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

/**
 * The rules the attendance jobs rest on: the clock-in range, the shift times, and the checks that
 * refuse on the phone before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceRulesTest {

    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    /**
     * In range means within the radius of any clock-in place of the shift (the nearest place is
     * sent); the radius itself still counts as inside; beyond every radius the screen asks first.
     */
    @Test
    public void rangeRules() throws Exception {
        CheckBean onTheEdge = new CheckBean();
        onTheEdge.setRange(300);
        onTheEdge.setDistance(300);
        assertFalse(onTheEdge.isOutOfRange());
        onTheEdge.setDistance(300.1);
        assertTrue(onTheEdge.isOutOfRange());

        JsonObject state = AttendanceSteps.liveState(standIn, seed -> { });
        // 150 m from 徐家汇客户机房, the morning shift's second place (radius 200 m).
        phoneAt(north(31.195121, 150), 121.437402);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity check = ClockInJobTest.openProject(AttendanceSteps.openTile(main, 119001), 0);
        punchAndClose(check);
        JsonArray clocks = recordsOf(state, "signClocks", "1001");
        assertEquals("L201702", clocks.get(0).getAsJsonObject().get("clockLocationId").getAsString());
        assertEquals("Normal", clocks.get(0).getAsJsonObject().get("atteStatus").getAsString());

        // The phone moves while the screen is open: 250 m from 人民广场 (radius 300 m) is inside.
        phoneAt(north(PEOPLES_SQUARE_LAT, 250), PEOPLES_SQUARE_LON);
        StandIn.settle();
        punchAndClose(check);
        clocks = recordsOf(state, "signClocks", "1001");
        assertEquals("L201701", clocks.get(1).getAsJsonObject().get("clockLocationId").getAsString());
        assertEquals("Normal", clocks.get(1).getAsJsonObject().get("atteStatus").getAsString());

        // 350 m is outside every place: the screen asks, and cancelling sends nothing.
        phoneAt(north(PEOPLES_SQUARE_LAT, 350), PEOPLES_SQUARE_LON);
        StandIn.settle();
        check.findViewById(R.id.push_card).performClick();
        Dialog ask = dialogWith(R.id.tv_cancel);
        assertEquals("您打卡的位置不在范围之内，确认提交吗？", text(ask, R.id.tv_message));
        ask.findViewById(R.id.tv_cancel).performClick();
        StandIn.settle();
        assertEquals(2, recordsOf(state, "signClocks", "1001").size());
    }

    /**
     * Shift times: a fixed shift shows its hours and the clock-in window widened by its limits
     * (in minutes); another shift can be picked. The clock-out reminder is scheduled only while the
     * first project's shift end is still to come. A day's status: a rest day reads 休息 even with
     * punches, a normal attendance 正常, otherwise the day-end status's name.
     */
    @Test
    public void timeRules() throws Exception {
        // The morning shift ended at 00:00 today: nothing to remind of.
        JsonObject state = AttendanceSteps.liveState(standIn,
                seed -> AttendanceSteps.shiftTimes(seed, "S201701", "00:00", "00:00"));
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity projects = AttendanceSteps.openTile(main, 119001);
        AttendanceSteps.waitFor(() -> false, 2);
        assertEquals(0, recordsOf(state, "pushMessages", "").size());

        Activity check = ClockInJobTest.openProject(projects, 0);
        View screen = check.getWindow().getDecorView();
        ((View) check.findViewById(R.id.tv_shift).getParent()).performClick();
        Dialog picker = AttendanceSteps.wheelPicker();
        assertNotNull("shift picker", picker);
        AttendanceSteps.pick(picker, 1);
        assertEquals("晚班", text(screen, R.id.tv_shift));
        assertEquals("13:00-22:00", text(screen, R.id.tv_shift_time));
        // 30 minutes before the begin, 60 after the end.
        assertEquals("12:30-23:00", text(screen, R.id.tv_shift_limit_time));

        MyCheckBean day = new MyCheckBean();
        day.setAtteStatus("Normal");
        day.setDayEndStatus("holiday");
        assertEquals("休息", day.getStatus());
        assertTrue(day.getIsRest());
        day.setDayEndStatus(null);
        assertEquals("正常", day.getStatus());
        assertTrue(day.getIsNormal());
        day.setAtteStatus("Abnormal");
        day.setDayEndStatus("lateEarly");
        assertEquals("迟到早退", day.getStatus());
        day.setDayEndStatus("absence");
        assertTrue(day.isKg());
        day.setDayEndStatus("sickLeave");
        assertTrue(day.isQj());
        assertFalse(day.isKg());
    }

    /**
     * Refused on the phone, nothing sent: an appeal of a normal day; a scanned code that is not a
     * project's; joining a project that has no shift.
     */
    @Test
    public void checksThatSendNothing() throws Exception {
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> {
            // A punch at any time of today is on time (late counts whole minutes); the day is not over.
            AttendanceSteps.shiftTimes(seed, "S201701", "23:59", "23:59");
            AttendanceSteps.shiftTimes(seed, "S202301", "00:00", "23:59");
            AttendanceSteps.workDay(seed, LocalDate.now());
            seed.getAsJsonArray("signProjects").add(JsonParser.parseString(
                    "{\"projectId\":\"P2024031\",\"projectNo\":\"XM-2024-031\",\"projectName\":\"杭州客服中心外包项目\","
                            + "\"attendConfig\":\"TRUE\",\"leaderUserIds\":[\"1001\"]}"));
        });
        phoneAt(PEOPLES_SQUARE_LAT, PEOPLES_SQUARE_LON);
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        AttendanceSteps.punch(main, 0);

        Activity mine = AttendanceSteps.openTile(main, 102004);
        AttendanceSteps.clickRow(mine.findViewById(R.id.rv_check), 1);
        Activity day = StandIn.open(StandIn.nextScreen(mine));
        ShadowToast.reset();
        topRight(day).performClick();
        assertEquals("考勤状态正常，不需要申诉", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith(R.id.ed_remark));
        assertEquals(0, recordsOf(state, "signDayEndApproves", "1001").size());

        Bitmap notAProject = EncodingUtils.createQRCode("https://portal.example/app/index.html", 500, 500, null);
        File picture = AttendanceSteps.savePicture(notAProject, "qr_portal.png");
        Activity projects = AttendanceSteps.openTile(main, 119001);
        Activity capture = AttendanceSteps.scanFromAlbum(projects, picture, 3);
        assertFalse(capture.isFinishing());
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请扫描二维码获取项目信息！", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());

        // A code of a project with no shift: the screen finds none and refuses to add.
        Intent join = new Intent(RuntimeEnvironment.getApplication(), ProjectAddUserActivity.class)
                .putExtra(Constants.INTENT_DATA_QR_VALUE, "{\"projectId\":\"P2024031\",\"projectName\":\"杭州客服中心外包项目\","
                        + "\"projectCode\":\"XM-2024-031\"}");
        Activity add = StandIn.open(join);
        assertEquals("项目未设置班次", ShadowToast.getTextOfLatestToast());
        topRight(add).performClick();
        StandIn.settle();
        assertEquals("没有班次无法添加！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, recordsOf(state, "signMembers", "1001").size());
    }

    private static void punchAndClose(Activity check) throws InterruptedException {
        check.findViewById(R.id.push_card).performClick();
        StandIn.settle();
        Dialog done = dialogWith(R.id.btn_know);
        assertEquals("范围内打卡成功!", text(done, R.id.tv_message));
        done.findViewById(R.id.btn_know).performClick();
    }
}
