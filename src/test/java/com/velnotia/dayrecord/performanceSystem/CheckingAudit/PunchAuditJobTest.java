/*
 * Leads the manager zhangwei through AuditListActivity's pages (0 abnormal attendance, 1 waiting
 * field check-ins, 2 returned) and two detail screens, then signs in as lina and checks
 * MyCheckingListActivity. Page fragments are reached through the ViewPager with id vp and its
 * FragmentPagerAdapter; rows are counted with the adapter's getAdapterItemCount, and the record a
 * row holds is read from the fragment's auditInfos field by reflection. Detail screens are built
 * from an Intent with type 0, the CheckInInfo and its position rather than by clicking rows. Each
 * page switch is followed by an until wait on that page's count, and later counts rely on the
 * earlier steps.
 */
package com.velnotia.dayrecord.performanceSystem.CheckingAudit;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.text;
import static com.velnotia.dayrecord.main.OldShell.confirm;
import static com.velnotia.dayrecord.main.OldShell.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingListActivity;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

/**
 * The manager audits punches (打卡审核): annotates an abnormal day, returns a make-up card
 * and passes a returned work-hour report on their detail screens, approves the field check-ins in
 * one batch; the employee's own lists then show the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchAuditJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void managerAuditsPunches() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        // The screen is built right after the sign-in, so it loads zhangwei's audit lists.
        AuditListActivity audit = Robolectric.buildActivity(AuditListActivity.class).setup().get();

        // 异常考勤: a note on the first abnormal day takes it off the list
        RecyclerView errors = list(audit, 0);
        // count() reads 0 until the adapter is set, so this waits for the first rows.
        until(() -> count(errors) > 0);
        int abnormal = count(errors);
        // The first date is kept to show, after the note, that another day has moved to the top.
        String firstDay = text(OldShell.row(errors, 0), R.id.item_date);
        OldShell.row(errors, 0).performClick();
        // The row click opens a dialog, read as the latest one shown.
        Dialog note = ShadowDialog.getLatestDialog();
        ((RadioButton) note.findViewById(R.id.error_radio)).setChecked(true);
        ((EditText) note.findViewById(R.id.content_check_exception_tip)).setText("项目现场停电，已报备");
        // After confirming, the list must shrink by exactly one row.
        confirm();
        until(() -> count(errors) == abnormal - 1);
        assertNotEquals(firstDay, text(OldShell.row(errors, 0), R.id.item_date));

        // 外勤打卡: lina's field check-in of yesterday and her make-up card of the day before
        pager(audit).setCurrentItem(1);
        RecyclerView waiting = list(audit, 1);
        // Both rows must arrive before the top-bar button and the row contents are checked; row 0
        // carries yesterday's date from day(-1).
        until(() -> count(waiting) == 2);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.topbar_btn_right).getVisibility());
        assertEquals(day(-1), text(OldShell.row(waiting, 0), R.id.item_date));
        assertEquals("李娜", text(OldShell.row(waiting, 1), R.id.name));

        // the make-up card's detail: returned with a reason
        CheckInInfo card = item(audit, 1, 1);
        AuditAddCardActivity cardScreen = detail(AuditAddCardActivity.class, card, 1);
        assertEquals("李娜的补打卡", text(cardScreen, R.id.topbar_title));
        assertEquals("早上忘记打卡", text(cardScreen, R.id.normal_info));
        assertEquals(View.VISIBLE, cardScreen.findViewById(R.id.linear_0).getVisibility());
        cardScreen.findViewById(R.id.relative_sendBack).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_in)).setText("门禁记录显示9点20分到岗");
        confirm();
        // The card screen finishes once the return is sent and must report RESULT_OK.
        until(cardScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(cardScreen).getResultCode());

        // 已退回: the make-up card with its reason, and the report returned before
        pager(audit).setCurrentItem(2);
        RecyclerView returned = list(audit, 2);
        // Two rows are expected: the card just returned and the report returned earlier.
        until(() -> count(returned) == 2);
        OldShell.row(returned, 0).performClick();
        assertEquals("门禁记录显示9点20分到岗",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content_check_exception_tip)).getText().toString());
        // The reason dialog is dismissed so it does not stay open over the next steps.
        ShadowDialog.getLatestDialog().dismiss();

        // the returned report's detail: the return revoked, so it passes
        CheckInInfo report = item(audit, 2, 1);
        AuditBGActivity reportScreen = detail(AuditBGActivity.class, report, 1);
        assertEquals("11小时", text(reportScreen, R.id.bg_time));
        assertEquals("报工时长与实际不符", text(reportScreen, R.id.tv_back_info2));
        assertEquals(View.VISIBLE, reportScreen.findViewById(R.id.linear_2).getVisibility());
        reportScreen.findViewById(R.id.linear_2).performClick();
        confirm();
        until(reportScreen::isFinishing);

        // 外勤打卡 again: select all and approve in one batch; the page empties
        pager(audit).setCurrentItem(1);
        // After the card's return one waiting row is left, the field check-in.
        until(() -> count(waiting) == 1);
        // The top-bar button switches the page to selection mode, and its label changes to 取消.
        audit.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        assertEquals("取消", text(audit, R.id.topbar_tv_right));
        // sate_center makes sate_pass visible; sate_all then selects every row before the batch
        // pass.
        audit.findViewById(R.id.sate_center).performClick();
        assertEquals(View.VISIBLE, audit.findViewById(R.id.sate_pass).getVisibility());
        audit.findViewById(R.id.sate_all).performClick();
        audit.findViewById(R.id.sate_pass).performClick();
        assertEquals("确定一键通过吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString());
        confirm();
        until(() -> count(waiting) == 0);
        assertEquals("考勤处理成功！", ShadowToast.getTextOfLatestToast());
        // data_relative is shown on page 1 once its last row is gone.
        assertEquals(View.VISIBLE, fragment(audit, 1).getView().findViewById(R.id.data_relative).getVisibility());

        // lina's own records: nothing waits any more, the make-up card alone is returned
        OldShell.signIn("lina", "Lina@2024");
        // The screen is built after signing in as lina, so it lists her own records.
        MyCheckingListActivity mine = Robolectric.buildActivity(MyCheckingListActivity.class).setup().get();
        RecyclerView mineWaiting = mineList(mine, 0);
        // count() is 0 before loading too, so the wait is on page 0's data_relative becoming
        // visible before asserting zero rows.
        until(() -> mine.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.data_relative).getVisibility() == View.VISIBLE);
        assertEquals(0, count(mineWaiting));
        pager(mine).setCurrentItem(2);
        RecyclerView mineReturned = mineList(mine, 2);
        until(() -> count(mineReturned) == 1);
        // The one returned row is the make-up card, dated two days back.
        assertEquals(day(-2), text(OldShell.row(mineReturned, 0), R.id.item_date));
    }

    /**
     * Builds the detail screen straight from extras (type 0, checkInItem, position) and settles
     * once so it has loaded before it is read.
     */
    static <T extends Activity> T detail(Class<T> screen, CheckInInfo record, int position) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent()
                .putExtra("type", 0).putExtra("checkInItem", record).putExtra("position", position));
        T activity = controller.setup().get();
        StandIn.settle();
        return activity;
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.vp);
    }

    static Fragment fragment(Activity activity, int page) {
        return ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(page);
    }

    /**
     * The audit fragments hold their list under recyclerView; the employee's fragments use
     * auditRecycleView, read by mineList.
     */
    static RecyclerView list(Activity activity, int page) {
        return fragment(activity, page).getView().findViewById(R.id.recyclerView);
    }

    static RecyclerView mineList(Activity activity, int page) {
        return fragment(activity, page).getView().findViewById(R.id.auditRecycleView);
    }

    /** The record that the page's row holds, as the page passes it on. */
    static CheckInInfo item(Activity activity, int page, int position) {
        // Reads the fragment's private auditInfos list by reflection; position indexes it
        // directly.
        List<CheckInInfo> records = ReflectionHelpers.getField(fragment(activity, page), "auditInfos");
        return records.get(position);
    }

    static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, and otherwise counts through
        // BaseRecyclerAdapter.getAdapterItemCount rather than getItemCount.
        return list.getAdapter() == null ? 0 : ((BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount();
    }

    static String day(int days) {
        // Gives the ISO date in the default time zone, e.g. day(-1) is yesterday and day(-2) the
        // day before, matching the item_date texts.
        return LocalDate.now().plusDays(days).toString();
    }
}
