/*
 * Opens the event tile as the cockpit user and checks each tab's title row and rows, latest
 * discovery date first. On the risk tab it also checks that the title row and a striped row pass a
 * brightness contrast threshold. Tapping a risk row must open a dialog with the event's name and
 * handling, while on the disciplinary tab a tap must leave no dialog showing.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.bad;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialog;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Risk events and disciplinary events, latest first. */
@RunWith(RobolectricTestRunner.class)
public class BadJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void riskAndDisciplinaryEventsAreListedLatestFirst() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity events = CockpitScreens.openTile(main, 101017);
        assertEquals("违纪风险事件", text(events, R.id.topbar_title));
        assertEquals(Arrays.asList("风险事件", "违纪事件"), tabs(events));
        assertEquals(Arrays.asList("发现日期", "事件名称", "处理方式"), title(events));
        // Discovery dates fall from top to bottom; the third cell is the handling, which the row's
        // dialog repeats as its message.
        assertEquals(Arrays.asList(
                Arrays.asList("2026-05-12", "南粤银行核心系统上线延期", "增派 6 名开发，周报跟踪"),
                Arrays.asList("2026-04-21", "申城政务热线接通率低于合同要求", "高峰时段加开坐席"),
                Arrays.asList("2026-03-30", "粤港保险云迁移成本超预算", "重新评估迁移批次"),
                Arrays.asList("2026-02-09", "江南保险单证处理差错率上升", "增加双人复核")), rows(events));
        // the title row and the striped rows read: dark text on light grey
        assertReadable(events.findViewById(R.id.table_title));
        // Row 1 is the second row, so the check covers a striped row as well as the title row.
        assertReadable(CockpitScreens.row(events, 1));
        clickRow(events, 1);
        assertEquals("申城政务热线接通率低于合同要求", dialogText(R.id.tv_title));
        assertEquals("高峰时段加开坐席", dialogText(R.id.tv_message));
        // dialog() returns the latest dialog only while it shows, so dismissing this one lets the
        // null check below prove the disciplinary tap opened no new dialog.
        dialog().dismiss();

        // Switching tabs reloads the table, and its last column becomes the punished person.
        selectTab(events, 1);
        assertEquals(Arrays.asList("发现日期", "事件名称", "被处罚人"), title(events));
        assertEquals(Arrays.asList(
                Arrays.asList("2026-05-08", "违规外发客户数据", "周磊"),
                Arrays.asList("2026-03-17", "虚报加班工时", "吴倩"),
                Arrays.asList("2026-01-22", "未按规定办理门禁交接", "郑浩")), rows(events));
        // Disciplinary rows open nothing.
        clickRow(events, 0);
        assertNull(dialog());
    }

    /** The row's text against its background: a brightness difference of at least 125 (W3C). */
    private static void assertReadable(View row) {
        // Takes the background from the row's first child and expects a ColorDrawable; the
        // tv_second text colour stands for the row's cells.
        int background = ((ColorDrawable) ((ViewGroup) row).getChildAt(0).getBackground()).getColor();
        int text = ((TextView) row.findViewById(R.id.tv_second)).getCurrentTextColor();
        assertTrue(Integer.toHexString(text) + " on " + Integer.toHexString(background),
                Math.abs(brightness(background) - brightness(text)) >= 125);
    }

    /**
     * Weighted brightness on a 0 to 255 scale: a #EEEEEE background gives (299+587+114)×238/1000 =
     * 238, so black text at 0 differs by 238, well over 125.
     */
    private static int brightness(int color) {
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }
}
