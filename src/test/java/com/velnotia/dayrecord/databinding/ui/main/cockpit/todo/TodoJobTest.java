/*
 * Logs in, opens the coordination tile, checks its title, header and the open matters in order,
 * then taps a row and reads the name and full description in the detail dialog.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.todo;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The matters awaiting coordination, the soonest expected first; a row shows the matter. */
@RunWith(RobolectricTestRunner.class)
public class TodoJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void openMattersAreListedByExpectedDateAndShowTheirDescription() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity todo = CockpitScreens.openTile(main, 101012);
        assertEquals("待协调事宜", text(todo, R.id.topbar_title));
        // No date column is shown, so the order by expected date can be checked only through the
        // order of the three names below.
        assertEquals(Arrays.asList("协调事项名称", "重要程度", "提出部门"), title(todo));
        // The completed 上海交付部网络专线升级 is no longer awaiting coordination.
        assertEquals(Arrays.asList(
                Arrays.asList("天府银行投标资质借用", "重要且紧急", "华北交付中心"),
                Arrays.asList("华南交付中心办公场地扩租", "紧急", "华南交付中心"),
                Arrays.asList("杭州交付部社保基数调整", "正常", "华东交付中心")), rows(todo));
        // Index 1 is the second row, so the dialog's title is that matter's name and its message
        // is the description, which the list itself does not show.
        clickRow(todo, 1);
        assertEquals("华南交付中心办公场地扩租", dialogText(R.id.tv_title));
        assertEquals("深圳交付部新增坐席 80 个，现有场地不足，需总部审批扩租预算。", dialogText(R.id.tv_message));
    }
}
