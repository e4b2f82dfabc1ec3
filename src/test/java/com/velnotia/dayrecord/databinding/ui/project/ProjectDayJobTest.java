/*
 * Drives the project attendance screens as the project manager, with the StandIn server. The first
 * test seeds a work day on which one member punched in late. It checks the per-shift groups and
 * the header counts, files an exception note through the approval dialog and opens that member's
 * punch list. It then logs in as the member to see the day shown as normal, with the note's reason
 * and remark. The second test checks that the header's absence bars get a width on a day where no
 * record is normal.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.CheckBean;
import com.velnotia.dayrecord.databinding.bean.check.MyCheckBean;
import com.velnotia.dayrecord.databinding.bean.check.ProjectCheckBean;
import com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps;
import com.velnotia.dayrecord.databinding.ui.check.CheckListActivity;
import com.velnotia.dayrecord.databinding.ui.check.MyCheckListActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A project's day. Home ▸ tile 104005 ▸ 人民广场 ▸ 项目考勤 ▸ ProjectCheckListActivity
 * (queryDayEndGroupByShift, computed from the members' punches) ▸ 未批注 (updateDayEnd) ▸ a member's
 * row ▸ CheckListActivity; the member then sees the note in her own attendance.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDayJobTest {

    /**
     * Order -2 is lower than the default order of the server rule below, so JUnit makes this rule
     * the outer one and the server rule runs inside it.
     */
    @Rule(order = -2)
    public final TestRule notAroundMidnight = AttendanceSteps.notAroundMidnight();

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        // Runs after every test, so screens opened by one test do not stay open into the next.
        PersonalSteps.closeScreens();
    }

    @Test
    public void linasLateDayIsAnnotatedAndShowsAsNormalInHerAttendance() throws Exception {
        // Yesterday, made a work day; it may lie in last month.
        LocalDate day = LocalDate.now().minusDays(1);
        // 李娜 came 25 minutes late to the morning shift (09:00-18:00) and left on time.
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> {
            AttendanceSteps.workDay(seed, day);
            // Member 1002 punches at 09:25 and 18:10; against the 09:00 start that is 25 minutes
            // late, which the member's row shows further down.
            ManagerSteps.punches(seed, "1002", day, "09:25", "18:10");
        });
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity info = ManagerSteps.openProject(ManagerSteps.projects(main), "人民广场驻场运维项目", ProjectInfoActivity.class);
        Activity attendance = ManagerSteps.entry(info, R.id.ll_attend, ProjectCheckListActivity.class);
        assertEquals("项目考勤统计", PersonalSteps.text(attendance, R.id.topbar_title));
        View header = attendance.findViewById(R.id.view_check_info);
        // The header's date picker sets the day, and the date text must then read as
        // LocalDate.toString does, in yyyy-MM-dd form.
        ManagerSteps.pickDay(header.findViewById(R.id.ll_date), day);
        assertEquals(day.toString(), PersonalSteps.text(header, R.id.tv_ch_date));

        // Two shifts in use; on that day the morning shift had 李娜 (late) and 周婷 (no punch:
        // absent), the evening shift 欧阳明 (absent). 张伟 joined today.
        RecyclerView rows = attendance.findViewById(R.id.rv_check);
        List<ProjectCheckBean> groups = PersonalSteps.items(rows);
        assertEquals(2, groups.size());
        assertEquals("早班", groups.get(0).getShiftName());
        // The group counts add up to the three people in the header: 2 in the morning shift plus 1
        // in the evening shift.
        assertEquals("2", groups.get(0).getNum());
        assertEquals("晚班", groups.get(1).getShiftName());
        assertEquals("1", groups.get(1).getNum());
        // The header reads 0/3 because no record of the three is normal; the late member counts as
        // the 1 in tv_qq and the two members without punches as the 2 in tv_kg.
        assertEquals("0/3", PersonalSteps.text(header, R.id.tv_no));
        assertEquals("1", PersonalSteps.text(header, R.id.tv_qq));
        assertEquals("2", PersonalSteps.text(header, R.id.tv_kg));

        // Clicking group row 0 expands it, so its two members follow as rows 1 and 2. Row 1's
        // first six texts are the name, the 25 minutes, the late state, two zeros and the
        // not-yet-annotated status.
        PersonalSteps.clickRow(rows, 0);
        View lina = PersonalSteps.row(rows, 1);
        assertEquals(Arrays.asList("李娜", "25", "迟到", "0", "0", "未批注"), PersonalSteps.texts(lina).subList(0, 6));
        assertEquals("旷工一天", PersonalSteps.text(PersonalSteps.row(rows, 2), R.id.tv_absenteeism));

        lina.findViewById(R.id.tv_annotation).performClick();
        // The dialog is found by its spinner view. Tapping the spinner shows a popup window whose
        // recycler holds the reasons, and the reason at position 1 is the one later shown as 远程办公.
        Dialog note = ManagerSteps.dialog(R.id.sp_anno);
        assertEquals("异常审批", PersonalSteps.text(note.findViewById(R.id.tv_title), R.id.tv_title));
        note.findViewById(R.id.sp_anno).performClick();
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler_view);
        PersonalSteps.row(reasons, 1).performClick();
        ((EditText) note.findViewById(R.id.ed_remark)).setText("地铁2号线故障，已交延误证明");
        // Cleared here, so the toast read after the tap is the one this confirmation raises.
        ShadowToast.reset();
        note.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertFalse(note.isShowing());
        // After the approval, the JSON state returned by the seeding holds exactly one note.
        assertEquals(1, state.getAsJsonObject("signDayEndNotes").size());

        // 李娜's row opens her punches of that day.
        PersonalSteps.clickRow(rows, 1);
        // Row 1 is still the late member because the group stays expanded. The click starts a
        // screen, which is opened from the next intent as a CheckListActivity.
        Activity punches = PersonalSteps.open(StandIn.nextScreen(attendance), CheckListActivity.class).get();
        assertEquals("打卡记录", PersonalSteps.text(punches, R.id.topbar_title));
        List<CheckBean> clocks = PersonalSteps.items(punches.findViewById(R.id.rv_check));
        assertEquals(2, clocks.size());
        // The first punch is compared in epoch milliseconds: 09:25 on that day, taken in the
        // system default zone.
        long nine25 = day.atTime(9, 25).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(Long.valueOf(nine25), Long.valueOf(clocks.get(0).getTime()));

        // 李娜's own attendance: the day is normal now, and its note shows the reason and remark.
        MainActivity linaMain = StandIn.logIn("lina", "Lina@2024");
        // Tile 102004 on the member's own home screen opens her attendance list.
        Activity mine = PersonalSteps.open(PersonalSteps.tapTile(linaMain, 102004), MyCheckListActivity.class).get();
        RecyclerView days = mine.findViewById(R.id.rv_check);
        // Her attendance opens on this month: its month picker turns it to the day's month.
        ManagerSteps.pickDay(PersonalSteps.row(days, 0).findViewById(R.id.tv_ch_date), day);
        List<MyCheckBean> items = PersonalSteps.items(days);
        List<Long> dates = new ArrayList<>();
        items.forEach(item -> dates.add(item.getAtteDate()));
        // Row positions are one past the item index because row 0 of this list holds the month
        // picker. If the day is missing, indexOf gives -1, which lands on row 0.
        int position = dates.indexOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()) + 1;
        View row = PersonalSteps.row(days, position);
        assertEquals("正常", PersonalSteps.text(row, R.id.tv_absenteeism));
        row.findViewById(R.id.tv_annotation).performClick();
        Dialog shown = ManagerSteps.dialog(R.id.sp_anno);
        // The reopened dialog shows the reason picked at position 1 and the remark typed before.
        assertEquals("远程办公", PersonalSteps.text(shown.findViewById(R.id.sp_anno), R.id.sp_anno));
        assertEquals("地铁2号线故障，已交延误证明", PersonalSteps.text(shown.findViewById(R.id.ed_remark), R.id.ed_remark));
    }

    @Test
    public void aDayWithNoNormalRecordStillDrawsTheAbsenceBars() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        AttendanceSteps.liveState(standIn, seed -> {
            // This is the same seed as the first test: a work day with one late member and two
            // members without punches.
            AttendanceSteps.workDay(seed, day);
            ManagerSteps.punches(seed, "1002", day, "09:25", "18:10");
        });
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity info = ManagerSteps.openProject(ManagerSteps.projects(main), "人民广场驻场运维项目", ProjectInfoActivity.class);
        Activity attendance = ManagerSteps.entry(info, R.id.ll_attend, ProjectCheckListActivity.class);
        View header = attendance.findViewById(R.id.view_check_info);
        ManagerSteps.pickDay(header.findViewById(R.id.ll_date), day);
        assertEquals("0/3", PersonalSteps.text(header, R.id.tv_no));
        // 1 of 3 缺勤 and 2 of 3 旷工: their bars have a width although no record is normal.
        assertTrue(header.findViewById(R.id.view_queqin).getLayoutParams().width > 0);
        assertTrue(header.findViewById(R.id.view_kuanggong).getLayoutParams().width > 0);
    }
}
