/*
 * Checks the limits of the old punch and work-report screens. The first test punches on the
 * one-key screen far from the project, accepts the out-of-range prompt and expects a 超出范围 card. It
 * then files a 满勤 report and expects 8 hours with no overtime, and tries a batch report whose
 * dates are in the wrong order before one for today, which is already reported. The second test
 * signs in an account with no project and expects the one-key screen's record button to answer
 * with a toast. The ProjectInfo handed to the report screen is built by hand to match the project
 * the one-key screen used.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import static com.velnotia.dayrecord.performanceSystem.checking.PunchSteps.dialogText;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_views.PickerView;
import com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules of the old check-in: the punch range and the hours of a work-hour report (报工). */
@RunWith(RobolectricTestRunner.class)
public class OldCheckInRulesTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void punchRangeAndReportHours() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        OldShell.signIn("lina", "Lina@2024");

        // about 10 km from the project's place (500 m range): asked again, kept as out of range
        AttendanceSteps.phoneAt(39.9000, 116.4000);
        // The screen is built while the phone is at the far point, and the wait lasts until the
        // map view exists and the project name has loaded.
        OnekeyCheckingActivity onekey = Robolectric.buildActivity(OnekeyCheckingActivity.class).setup().get();
        OldShell.until(() -> onekey.findViewById(R.id.mMapView) != null
                && "城东数据中心运维项目".equals(((TextView) onekey.findViewById(R.id.pm_name)).getText().toString()));
        // A second fix close to the first keeps the phone out of range while letting the punch
        // button become enabled.
        AttendanceSteps.phoneAt(39.9001, 116.4001);
        OldShell.until(() -> onekey.findViewById(R.id.push_card).isEnabled());
        onekey.findViewById(R.id.push_card).performClick();
        StandIn.settle();
        // The first confirm answers the punch's own prompt. The out-of-range question only appears
        // after that, and a second confirm accepts it.
        OldShell.confirm();
        assertEquals("您打卡的位置不在范围之内，确认提交吗？", dialogText(R.id.my_dialog_message));
        OldShell.confirm();
        OldShell.until(() -> "打卡成功!".equals(dialogText(R.id.tv_message)));
        onekey.findViewById(R.id.topbar_tv_right).performClick();
        CardListActivity cards = (CardListActivity) StandIn.open(StandIn.nextScreen(onekey));
        RecyclerView cardList = cards.findViewById(R.id.card_recycler);
        OldShell.until(() -> cardList.getAdapter() != null);
        // The accepted punch is stored as out of range, so the day's first card reads 超出范围 instead
        // of a normal punch.
        assertEquals("超出范围", ((TextView) OldShell.row(cardList, 0).findViewById(R.id.tv_type)).getText().toString());

        // 满勤 is reported as a full day of 8 hours, without overtime
        BaogongCheckingActivity report = Robolectric.buildActivity(BaogongCheckingActivity.class,
                new Intent().putExtra("projectInfo", onekeyProject())).setup().get();
        OldShell.until(() -> report.findViewById(R.id.push_card).isEnabled());
        // Picker index 12 is the 满勤 entry, as the tv_time check shows. It is sent as 8小时 with 0小时
        // overtime, that is, a full day with nothing beyond it.
        report.findViewById(R.id.relative_baoGongTime).performClick();
        ((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.picker)).setSelected(12);
        OldShell.confirm();
        assertEquals("满勤", ((TextView) report.findViewById(R.id.tv_time)).getText().toString());
        report.findViewById(R.id.push_card).performClick();
        OldShell.until(() -> dialogText(R.id.tv_Overtime) != null);
        assertEquals("8小时", dialogText(R.id.tv_bg));
        assertEquals("0小时", dialogText(R.id.tv_Overtime));
        OldShell.confirm();
        OldShell.until(() -> "报工成功！".equals(dialogText(R.id.tv_message)));

        // a batch whose start is after its end is refused on the phone; today is reported already
        report.findViewById(R.id.topbar_tv_right).performClick();
        // The batch dialog opened from the top bar, kept so its date fields can be changed between
        // confirms.
        Dialog batch = ShadowDialog.getLatestDialog();
        ((TextView) batch.findViewById(R.id.date_start)).setText("2099-01-02");
        ((TextView) batch.findViewById(R.id.date_end)).setText("2099-01-01");
        // Clearing the toasts first ensures that the assertion sees a toast raised by this
        // confirm, not an older one.
        ShadowToast.reset();
        OldShell.confirm();
        // A start of 2099-01-02 after an end of 2099-01-01 is refused with a toast, and the dialog
        // stays open for the next try.
        assertEquals("请选择正确的日期！", ShadowToast.getTextOfLatestToast());
        ((TextView) batch.findViewById(R.id.date_start)).setText(today);
        ((TextView) batch.findViewById(R.id.date_end)).setText(today);
        OldShell.confirm();
        // The server's answer arrives later, so the test polls for the toast; today already has
        // the 满勤 report from above, which makes the batch fail with the date followed by 已经报工.
        OldShell.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("已经报工"));
        assertEquals(today + " 已经报工", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecordListWaitsForAProject() throws Exception {
        // 王强 is in no project, so the one-key screen gets none
        OldShell.signIn("wangqiang", "Wang@2024");
        OnekeyCheckingActivity onekey = Robolectric.buildActivity(OnekeyCheckingActivity.class).setup().get();
        StandIn.settle();
        ShadowToast.reset();
        // With no project loaded, the record button cannot open the card list and shows
        // 项目信息获取失败，请稍后重试！ instead. The toasts are reset just before, so the assertion only sees
        // this one.
        onekey.findViewById(R.id.topbar_tv_right).performClick();
        assertEquals("项目信息获取失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    /** The project the one-key screen punched in, as the project list hands it on. */
    private static ProjectInfo onekeyProject() {
        // Only projectNo and projectName are set; the report screen is expected to need nothing
        // else from the Intent.
        ProjectInfo project = new ProjectInfo();
        project.projectNo = "P2024001";
        project.projectName = "城东数据中心运维项目";
        return project;
    }
}
