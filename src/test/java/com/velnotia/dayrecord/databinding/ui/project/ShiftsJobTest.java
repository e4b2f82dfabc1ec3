/*
 * Opens a project's shift list as its manager and checks that every shift is listed, the stopped
 * one included. It reads the morning shift's row: its times, its two places and a hidden third
 * place. It then opens the shift's detail screen and checks the labelled values in order.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A project's shifts. Home ▸ tile 104005 ▸ 人民广场 ▸ 项目班次 ▸ ShiftListActivity (queryShift) ▸ ShiftInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShiftsJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void theMorningShiftShowsItsPlacesHoursAndClockInWindow() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        ProjectInfoActivity info = ManagerSteps.openProject(ManagerSteps.projects(main), "人民广场驻场运维项目",
                ProjectInfoActivity.class);
        ShiftListActivity shifts = ManagerSteps.entry(info, R.id.ll_shift, ShiftListActivity.class);
        assertEquals("项目班次", PersonalSteps.text(shifts, R.id.topbar_title));
        // The shift list's recycler sits inside the view_refresh_list layout, so it is found
        // through that container.
        RecyclerView list = shifts.findViewById(R.id.view_refresh_list).findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // The items come back untyped and are cast to ShiftBean to read each name, in adapter
        // order.
        for (Object shift : PersonalSteps.items(list)) {
            names.add(((ShiftBean) shift).getName());
        }
        // Every shift of the project, the stopped one too.
        assertEquals(Arrays.asList("早班", "晚班", "周末值守班（已停用）"), names);
        View morning = PersonalSteps.row(list, 0);
        assertEquals("早班", PersonalSteps.text(morning, R.id.group_name));
        assertEquals("09:00:00", PersonalSteps.text(morning, R.id.start_time));
        assertEquals("18:00:00", PersonalSteps.text(morning, R.id.end_time));
        assertEquals("上海市黄浦区人民大道200号", PersonalSteps.text(morning, R.id.location));
        assertEquals("上海市徐汇区漕溪北路88号", PersonalSteps.text(morning, R.id.location1));
        // The morning shift has two places, so the third place view is GONE.
        assertEquals(View.GONE, morning.findViewById(R.id.location2).getVisibility());

        PersonalSteps.clickRow(list, 0);
        ShiftInfoActivity detail = PersonalSteps.open(StandIn.nextScreen(shifts), ShiftInfoActivity.class).get();
        // All texts of the detail screen are read in view order. The check takes the eight that
        // start at the 班次名称 label, label and value in turn. Its window 08:30-18:30 is 09:00-18:00
        // opened 30 minutes on each side.
        List<String> texts = PersonalSteps.texts(detail.findViewById(android.R.id.content));
        // The shift's name, type, working hours and the clock-in window widened by its 30-minute limits.
        assertEquals(Arrays.asList("班次名称", "早班", "打卡类型", "固定班次", "上下班时间", "09:00-18:00",
                "打卡时间段", "08:30-18:30"), texts.subList(texts.indexOf("班次名称"), texts.indexOf("班次名称") + 8));
    }
}
