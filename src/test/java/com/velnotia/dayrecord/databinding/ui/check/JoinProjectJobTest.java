/*
 * Follows joining a project by QR code across two logins in one Robolectric run. The first account
 * renders the second project's code through ProjectQrJobTest's helpers, and AttendanceSteps saves
 * that image to a file. The second account, whose list holds one project, scans the file from the
 * album. The capture screen finishes, and the join screen opens from the project list. Its shift
 * row loads the shifts into a wheel picker. With rb_out_true checked, the top-right button sends
 * the join, shows a toast and starts MainActivity. It also adds a second signMembers record for
 * user 1002, whose outAssiFlag is Out. Native graphics mode makes the image real pixels that can
 * be drawn and decoded.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.recordsOf;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.bean.check.ShiftBean;
import com.velnotia.dayrecord.databinding.ui.check.adapter.CheckProjectAdapter;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.views.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Join a project by its QR code. A colleague's phone shows the code (as in ProjectQrJobTest); lina saves
 * it to her album, then Home ▸ tile 119001 ▸ the QR button ▸ QRCaptureActivity ("CKUser") ▸ 相册
 * decodes it ▸ ProjectAddUserActivity (shifts from queryShift) ▸ 添加 (entryProject) ▸ MainActivity;
 * the project is then in her list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinProjectJobTest {

    /**
     * No midnight rule here, since nothing in this test compares dates.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void linaScansTheSuzhouProjectFromHerAlbumPicksItsShiftAndHasItInHerList() throws Exception {
        JsonObject state = AttendanceSteps.liveState(standIn, seed -> { });
        // zhangwei shows the Suzhou project's code; lina keeps a picture of it.
        MainActivity his = StandIn.logIn("zhangwei", "Zhang@2024");
        // showQr is given row 1, the second project of the first account. image turns the result
        // into a picture, and savePicture writes it as qr_suzhou.png for the album pick.
        File picture = AttendanceSteps.savePicture(ProjectQrJobTest.image(
                ProjectQrJobTest.showQr(AttendanceSteps.openTile(his, 119001), 1)), "qr_suzhou.png");

        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        Activity projects = AttendanceSteps.openTile(main, 119001);
        // Before joining, the second account's list holds only the first project.
        assertEquals(Arrays.asList("人民广场驻场运维项目"), projectNames(projects));

        Activity capture = AttendanceSteps.scanFromAlbum(projects, picture, 10);
        // The capture screen must finish once the album image has been decoded.
        assertTrue(capture.isFinishing());

        // The join screen is taken as the next screen started from the project list, after the
        // capture screen has finished.
        Activity join = StandIn.open(StandIn.nextScreen(projects));
        assertEquals(ProjectAddUserActivity.class, join.getClass());
        View screen = join.getWindow().getDecorView();
        assertEquals("添加人员", text(screen, R.id.topbar_title));
        assertEquals("苏州工业园区数据中心项目", text(screen, R.id.tv_name));
        assertEquals("XM-2024-023", text(screen, R.id.tv_code));
        assertEquals("弹性班", text(screen, R.id.tv_shift));

        // The shift row loads the project's shifts and offers them; the user confirms one.
        ((View) join.findViewById(R.id.tv_shift).getParent()).performClick();
        // The row tapped is the parent of tv_shift. settle lets the shift query return before the
        // picker dialog is searched for.
        StandIn.settle();
        Dialog picker = AttendanceSteps.wheelPicker();
        assertNotNull("shift picker", picker);
        WheelView<?> wheel = AttendanceSteps.find(picker.getWindow().getDecorView(), WheelView.class);
        List<String> shifts = new ArrayList<>();
        // getData comes back typed by the wheel's wildcard, so each item is cast to ShiftBean to
        // read its name.
        for (Object shift : wheel.getData()) {
            shifts.add(((ShiftBean) shift).getName());
        }
        assertEquals(Arrays.asList("弹性班"), shifts);
        // Index 0 is the only shift offered, so the label stays 弹性班.
        AttendanceSteps.pick(picker, 0);
        assertEquals("弹性班", text(screen, R.id.tv_shift));

        ((RadioButton) join.findViewById(R.id.rb_out_true)).setChecked(true);
        topRight(join).performClick();
        StandIn.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Only the target class of the intent started from the join screen is compared. That
        // activity is not opened.
        assertEquals(MainActivity.class.getName(), StandIn.nextScreen(join).getComponent().getClassName());
        JsonArray mine = recordsOf(state, "signMembers", "1002");
        // The new membership is the second and last record for 1002.
        assertEquals(2, mine.size());
        assertEquals("Out", mine.get(1).getAsJsonObject().get("outAssiFlag").getAsString());

        // Opening tile 119001 again loads the list afresh, and it must now hold both projects.
        Activity again = AttendanceSteps.openTile(main, 119001);
        assertEquals(Arrays.asList("人民广场驻场运维项目", "苏州工业园区数据中心项目"), projectNames(again));
    }

    /**
     * Reads the project names from the list's adapter data, in the order shown.
     */
    private static List<String> projectNames(Activity projects) {
        RecyclerView list = projects.findViewById(R.id.ck_project_recycler);
        List<String> names = new ArrayList<>();
        for (ProjectBean project : ((CheckProjectAdapter) list.getAdapter()).getData()) {
            names.add(project.getProjectName());
        }
        return names;
    }
}
