/*
 * Drives the field check-in screen from scan to card list. The phone is placed at a location, and
 * the screen must show today's date with its punch button disabled. Handing back a scanned project
 * result enables the button, and a punch then brings up the success dialog. A card list opened
 * with the same project number and today's date must show that punch as a 外勤 card with a non-empty
 * address. The steps must run in this order, because the button is only expected to be enabled
 * once the scan result has been delivered.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.performanceSystem.pm.CispScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A field check-in (外勤签到) after scanning the project's QR code, then seen in the day's cards. */
@RunWith(RobolectricTestRunner.class)
public class FieldCheckInJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void scanTheProjectAndCheckInInTheField() throws Exception {
        OldShell.signIn("lina", "Lina@2024");
        AttendanceSteps.phoneAt(39.9834, 116.3162);
        OutCheckingActivity screen = Robolectric.buildActivity(OutCheckingActivity.class).setup().get();
        StandIn.settle();
        // The expected date is today formatted in the same JVM as the screen, in the screen's
        // yyyy年MM月dd日 form, so both sides use the same clock and default zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
                ((TextView) screen.findViewById(R.id.card_data)).getText().toString());
        assertTrue(!screen.findViewById(R.id.push_card).isEnabled());

        screen.findViewById(R.id.topbar_btn_right).performClick();
        Intent scan = StandIn.nextScreen(screen);
        // The scan result is a JSON string in the "result" extra, and its projectName is the value
        // the next assertion reads back from pm_name.
        CispScreens.result(screen, scan, new Intent()
                .putExtra("result", "{\"projectNo\":\"P2024001\",\"projectName\":\"城东数据中心运维项目\"}"));
        assertEquals("城东数据中心运维项目", ((TextView) screen.findViewById(R.id.pm_name)).getText().toString());
        assertTrue(screen.findViewById(R.id.push_card).isEnabled());

        // The location is set again just before the punch, at the same point, and settle lets
        // pending work run before the button is clicked.
        AttendanceSteps.phoneAt(39.9834, 116.3162);
        StandIn.settle();
        screen.findViewById(R.id.push_card).performClick();
        // Both checks are needed because the latest dialog may be null or may lack tv_message;
        // polling goes on until the punch's result dialog is the latest one.
        OldShell.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("外勤签到成功!", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());

        // the day's cards show the field check-in
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, new Intent()
                .putExtra("projectNo", "P2024001")
                .putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))).setup().get();
        RecyclerView list = cards.findViewById(R.id.card_recycler);
        // The adapter can still be null while the cards load, so it is checked before its count is
        // read.
        OldShell.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TextView type = OldShell.row(list, 0).findViewById(R.id.tv_type);
        assertEquals("外勤", type.getText().toString());
        assertTrue(((TextView) OldShell.row(list, 0).findViewById(R.id.tv_address)).getText().length() > 0);
    }
}
