/*
 * Drives one income from entry to approval against the server that the StandIn.Server rule runs,
 * with two sign-ins sharing that server's data within the one test. Lina signs in through
 * OldShell, opens her income list by explicit intent and walks the three entry screens with
 * IncomeSteps. Each next screen is opened from the intent the previous one started, so every click
 * is followed by a settle before that intent is read. Zhangwei then approves one income and
 * returns the other, and Lina's list is read again to see both results. List rows are compared as
 * "project code, status text" in the order the list shows them.
 */
package com.velnotia.dayrecord.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/** Confirm a received income in three steps with its file; the superior approves or returns it. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {

    /**
     * JUnit runs this rule around each test; the logins, lists and saves below all go to the
     * server it runs.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void linaEntersAnIncomeWithItsFileZhangweiPassesItAndReturnsAnother() throws Exception {
        // Formats today as year and month, e.g. a run in June 2024 gives "202406" and the file
        // "confirm-202406.png", so the name shown later can be rebuilt here.
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        // RP read the external storage once, in the run's first test; a phone keeps it for the process
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(RP.local_info.CACHE_DIR).getParent().getParent());
        // Signing in only leaves the session in place; each list below is started directly by
        // IncomeSteps.incomes.
        OldShell.signIn("lina", "Lina@2024");
        IncomeActivity mine = IncomeSteps.incomes(100001);
        // Before she adds anything, her list holds one income under review and one passed, newest
        // first.
        assertEquals(Arrays.asList("RD-24-0102-01 审核中", "RD-24-0101-01 已通过"), IncomeSteps.rows(mine));

        // Steps 1 and 2: the project as offered, two and one people confirmed, 500 taken off.
        IncomeAdd02PersonInfoActivity people = IncomeSteps.stepsOneAndTwo(mine, new String[]{"2", "1"}, "-500");
        // With the first level's 22000 per person (see IncomeRulesTest), 2 × 22000 + 1 × 25000 −
        // 500 = 68500; the field shows it as a double.
        assertEquals("68500.0", PersonalSteps.text(people, R.id.et_new_income_total));
        people.findViewById(R.id.topbar_btn_right).performClick();
        // Lets the save reply come back, since the step 3 screen is started only after it.
        StandIn.settle();

        // Step 3: the confirmation file, then submit.
        IncomeAdd03UploadActivity upload = OldShell.open(IncomeAdd03UploadActivity.class, StandIn.nextScreen(people));
        // Writes the file and returns it to the screen as the photo picker would.
        IncomeSteps.pickFile(upload, "confirm-" + month + ".png");
        assertEquals("confirm-" + month + ".png", PersonalSteps.text(upload, R.id.tv_attach_name));
        // Tapping the attachment must open a viewer, checked by the helper below.
        assertViewedThroughTheFileProvider(upload, R.id.ll_file_attach);
        upload.findViewById(R.id.topbar_btn_right).performClick();
        // Submitting asks first; confirm() reads the message and presses 确定.
        assertEquals("收入提交之后将不能修改，\n是否确认提交？", OldShell.confirm());
        OldShell.open(IncomeActivity.class, StandIn.nextScreen(upload));
        StandIn.settle();
        // her list, read on a new start
        IncomeActivity after = IncomeSteps.incomes(100001);
        // The new income comes first and shows 审核中 as soon as it is submitted.
        assertEquals(Arrays.asList("RD-24-0101-01 审核中", "RD-24-0102-01 审核中", "RD-24-0101-01 已通过"), IncomeSteps.rows(after));
        // mData holds the list's beans in row order, so index 0 is the income just added.
        assertEquals("68500.0", after.mData.get(0).getTotal_amount());

        // Her superior approves it, with its file and steps on the detail page.
        OldShell.signIn("zhangwei", "Zhang@2024");
        // Role 100002 lists the incomes waiting on the signed-in approver: both of Lina's that are
        // under review.
        IncomeActivity toApprove = IncomeSteps.incomes(100002);
        assertEquals(Arrays.asList("RD-24-0101-01 待审批", "RD-24-0102-01 待审批"), IncomeSteps.rows(toApprove));
        IncomeDetailActivity detail = IncomeSteps.tap(toApprove, 0, IncomeDetailActivity.class);
        assertEquals("项目编号 RD-24-0101-01", PersonalSteps.text(detail, R.id.tv_pro_id));
        assertEquals("confirm-" + month + ".png", PersonalSteps.text(detail, R.id.tv_attach_filename));
        assertViewedThroughTheFileProvider(detail, R.id.tv_attach_filename);
        ViewGroup steps = detail.findViewById(R.id.layout_approve_process);
        // The first step row is Lina's submission, its name and opinion joined with a space.
        assertEquals("李娜 已提交", PersonalSteps.text(steps.getChildAt(0), R.id.tv_operate_name) + " "
                + PersonalSteps.text(steps.getChildAt(0), R.id.tv_operate_opnion));
        // The approve and reject panel shows because the income waits on him.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_approve_operate).getVisibility());
        ((TextInputLayout) detail.findViewById(R.id.tl_app_opinion)).getEditText().setText("同意");
        detail.findViewById(R.id.btn_approve_OK).performClick();
        assertEquals("是否确认同意此条收入？", OldShell.confirm());
        IncomeActivity left = OldShell.open(IncomeActivity.class, StandIn.nextScreen(detail));
        // The approved income leaves his list; only the other one still waits.
        assertEquals(Arrays.asList("RD-24-0102-01 待审批"), IncomeSteps.rows(left));

        // ... and returns the other one.
        IncomeDetailActivity other = IncomeSteps.tap(left, 0, IncomeDetailActivity.class);
        ((TextInputLayout) other.findViewById(R.id.tl_app_opinion)).getEditText().setText("请按考勤核对人天数");
        other.findViewById(R.id.btn_approve_NO).performClick();
        assertEquals("是否确认拒绝此条收入？", OldShell.confirm());
        IncomeActivity none = OldShell.open(IncomeActivity.class, StandIn.nextScreen(other));
        // After the return nothing waits on him, and the list shows its empty-data view.
        assertTrue(none.mData.isEmpty());
        assertEquals(View.VISIBLE, none.findViewById(R.id.data_relative).getVisibility());

        // Lina: the returned one is a draft again; the passed one moved on with his opinion.
        OldShell.signIn("lina", "Lina@2024");
        IncomeActivity back = IncomeSteps.incomes(100001);
        // The returned income is a draft again and goes back to the top; the passed one stays
        // under review for the next step.
        assertEquals(Arrays.asList("RD-24-0102-01 草 稿", "RD-24-0101-01 审核中", "RD-24-0101-01 已通过"), IncomeSteps.rows(back));
        // Row 1 is the approved income; its status code is now "300".
        assertEquals("300", back.mData.get(1).getStatus());
        IncomeDetailActivity moved = IncomeSteps.tap(back, 1, IncomeDetailActivity.class);
        ViewGroup movedSteps = moved.findViewById(R.id.layout_approve_process);
        // The first step row now holds his approval, its description and his opinion.
        assertEquals("张伟 已审批 同意", PersonalSteps.text(movedSteps.getChildAt(0), R.id.tv_operate_name) + " "
                + PersonalSteps.text(movedSteps.getChildAt(0), R.id.tv_operate_opnion) + " "
                + ((TextView) movedSteps.getChildAt(0).findViewById(R.id.tv_operate_desc)).getText());
    }

    /** A viewer gets the file as a content: address, as a file: address crashes the app from Android 7. */
    private static void assertViewedThroughTheFileProvider(Activity screen, int name) {
        // The click must start exactly one activity; getNextStartedActivity returns it, or null if
        // none was started.
        screen.findViewById(name).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Only the address scheme is checked, not which provider serves it.
        assertEquals("content", viewer.getData().getScheme());
    }
}
