/*
 * Exercises the make-up punch screen, which is started directly by an explicit intent after the
 * test checks that the manifest resolves it. The screen must show the Suzhou project, today's date
 * and an HH:mm time. makeUp taps the button and confirms the question. The first attempt, with an
 * empty reason, must fail with the server's message and store nothing in signNoneClocks. The
 * second, with a reason, must succeed, finish the screen and store one record. The make-up is then
 * read back through tile 102004's day list and the day's punch records, where the address holds
 * the reason behind a fixed prefix.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.dialogWith;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.recordsOf;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckAdapter;
import com.velnotia.dayrecord.databinding.ui.check.adapter.MyCheckAdapter;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/**
 * A make-up punch. Nothing in the app opens FillCheckActivity; Android starts it from the
 * manifest by an explicit intent. It picks the "Out" project, asks, and sends addNoneClock; the
 * make-up then shows among the day's punches (tile 102004 ▸ the day).
 */
@RunWith(RobolectricTestRunner.class)
public class FillCheckJobTest {

    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void aMakeUpPunchNeedsAReasonAndThenShowsAmongTheDaysPunches() throws Exception {
        // Both shifts cover the whole day, and workDay seeds today as a work day, as
        // MyAttendanceJobTest does.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.shiftTimes(seed, "S201701", "00:00", "23:59");
            AttendanceSteps.shiftTimes(seed, "S202301", "00:00", "23:59");
            AttendanceSteps.workDay(seed, LocalDate.now());
        });
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), FillCheckActivity.class);
        // resolveActivity returns null when no declared activity matches the explicit intent, so
        // this check shows that FillCheckActivity is declared before the screen is opened.
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0);
        assertNotNull("FillCheckActivity is in the manifest", declared);
        Activity fill = StandIn.open(start);
        View screen = fill.getWindow().getDecorView();
        assertEquals("补打卡", text(screen, R.id.topbar_title));
        assertEquals("苏州工业园区数据中心项目", text(screen, R.id.pm_name));
        assertEquals("XM-2024-023", text(screen, R.id.pm_id));
        assertEquals(LocalDate.now().toString(), text(screen, R.id.tv_date));
        // The time must be exactly two digits, a colon and two digits, for example 09:05.
        assertTrue(text(screen, R.id.tv_time).matches("\\d\\d:\\d\\d"));

        // Without a reason the stand-in refuses and the screen shows why.
        makeUp(fill);
        Dialog failed = dialogWith(R.id.btn_know);
        assertEquals("补打卡失败!", text(failed, R.id.tv_message));
        assertEquals("补卡原因不能为空", text(failed, R.id.tv_message2));
        failed.findViewById(R.id.btn_know).performClick();
        // The refused attempt must leave no record for 1001.
        assertEquals(0, recordsOf(state, "signNoneClocks", "1001").size());

        ((EditText) fill.findViewById(R.id.normal_info)).setText("上午在客户现场巡检，忘记打卡");
        makeUp(fill);
        Dialog done = dialogWith(R.id.btn_know);
        assertEquals("补打卡成功!", text(done, R.id.tv_message));
        done.findViewById(R.id.btn_know).performClick();
        // Once the make-up succeeds, the dialog's button finishes the screen.
        assertTrue(fill.isFinishing());
        assertEquals(1, recordsOf(state, "signNoneClocks", "1001").size());

        Activity mine = AttendanceSteps.openTile(main, 102004);
        RecyclerView days = mine.findViewById(R.id.rv_check);
        List<MyCheckBean> rows = ((MyCheckAdapter) days.getAdapter()).getData();
        // The list has one day, and it belongs to project P2024023.
        assertEquals(1, rows.size());
        assertEquals("P2024023", rows.get(0).getProjectId());
        // Position 0 is the month header, so position 1 is today's row.
        AttendanceSteps.clickRow(days, 1);
        Activity day = StandIn.open(StandIn.nextScreen(mine));
        List<CheckBean> punches = ((CheckAdapter) ((RecyclerView) day.findViewById(R.id.rv_check)).getAdapter()).getData();
        assertEquals(1, punches.size());
        // The address column holds the typed reason after the 补打卡： prefix. The shift is 弹性班, the
        // same one the join test shows for this project.
        assertEquals("补打卡：上午在客户现场巡检，忘记打卡", punches.get(0).getAddress());
        assertEquals("弹性班", punches.get(0).getShiftName());
    }

    /** 补打卡 button, then 确定 in the question 是否补打卡？. */
    private static void makeUp(Activity fill) throws InterruptedException {
        // No settle comes between the tap and dialogWith, so the question is found without
        // waiting. settle runs only after 确定, which sends the request, so callers can read the
        // result dialog right away.
        fill.findViewById(R.id.push_card).performClick();
        Dialog ask = dialogWith(R.id.tv_sure);
        assertEquals("是否补打卡？", text(ask, R.id.tv_message));
        ask.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
    }
}
