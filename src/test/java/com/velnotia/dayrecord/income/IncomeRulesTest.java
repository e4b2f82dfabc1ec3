/*
 * Checks the rules the income screens enforce, in two tests against the rule's server. The first
 * computes the step 2 total from the per-level counts and the adjustment, then shows that an
 * estimated income without a file stays a draft. That draft reopens step 1 with its project
 * locked. The second shows that approving without an opinion is stopped on the detail screen and
 * sends nothing.
 */
package com.velnotia.dayrecord.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules of the income steps: the total, the file an estimated income needs, the approver's opinion. */
@RunWith(RobolectricTestRunner.class)
public class IncomeRulesTest {

    /**
     * Each test here runs against the server that this rule runs around it.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void theTotalIsTheLinesPlusTheAdjustmentAndAFilelessEstimateStaysADraft() throws Exception {
        OldShell.signIn("lina", "Lina@2024");
        IncomeActivity mine = IncomeSteps.incomes(100001);
        // Counts "1.5" and "" for the two levels, and a lone minus as the adjustment.
        IncomeAdd02PersonInfoActivity people = IncomeSteps.stepsOneAndTwo(mine, new String[]{"1.5", ""}, "-");
        EditText adjust = people.findViewById(R.id.et_new_income_adjust);
        // 22000 x 1.5 and an empty line; a lone "-" counts as no adjustment.
        assertEquals("33000.0", PersonalSteps.text(people, R.id.et_new_income_total));
        // The adjustment field does not keep a lone dot, so it reads back empty.
        adjust.setText(".");
        assertEquals("", adjust.getText().toString());
        adjust.setText("250");
        // 33000 + 250 = 33250; the total follows each change to the adjustment.
        assertEquals("33250.0", PersonalSteps.text(people, R.id.et_new_income_total));
        people.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();

        // An estimated income (预估收入, the first type offered) is not submitted without its file.
        IncomeAdd03UploadActivity upload = OldShell.open(IncomeAdd03UploadActivity.class, StandIn.nextScreen(people));
        // Clears earlier toasts, so the one read below comes from this submit.
        ShadowToast.reset();
        upload.findViewById(R.id.topbar_btn_right).performClick();
        // The submit question is answered with 确定 first; the check for the file comes after it.
        OldShell.confirm();
        assertEquals("请上传附件...", ShadowToast.getTextOfLatestToast());
        // No next screen was started, so the income was not submitted.
        assertNull(StandIn.nextScreen(upload));

        // Saved by step 2 but not submitted: a draft, which opens the steps again with its project fixed.
        IncomeActivity again = IncomeSteps.incomes(100001);
        // The income saved at step 2 heads her list as a draft, with the total that step saved.
        assertEquals("RD-24-0101-01 草 稿", IncomeSteps.rows(again).get(0));
        assertEquals("33250.0", again.mData.get(0).getTotal_amount());
        IncomeAdd01ProjectInfoActivity draft = IncomeSteps.tap(again, 0, IncomeAdd01ProjectInfoActivity.class);
        // Reopening a draft keeps its project: the project spinner is disabled.
        assertFalse(draft.findViewById(R.id.spinner_income_new_proid).isEnabled());
        assertEquals("预估收入", PersonalSteps.text(draft, R.id.spinner_income_new_type));
    }

    @Test
    public void anApprovalNeedsAnOpinion() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        IncomeActivity toApprove = IncomeSteps.incomes(100002);
        IncomeDetailActivity detail = IncomeSteps.tap(toApprove, 0, IncomeDetailActivity.class);
        // Counts the dialogs shown so far, to prove below that the click adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        detail.findViewById(R.id.btn_approve_OK).performClick();
        TextInputLayout opinion = detail.findViewById(R.id.tl_app_opinion);
        // An empty opinion puts this error on the opinion field instead of asking to confirm.
        assertEquals("请填写审批意见~", String.valueOf(opinion.getError()));
        // No confirm dialog appeared, so nothing was sent.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Nothing was sent: it still waits on him.
        IncomeActivity still = IncomeSteps.incomes(100002);
        assertEquals(Arrays.asList("RD-24-0102-01 待审批"), IncomeSteps.rows(still));
        // The waiting income still has a single step in its process list, as before the click.
        assertTrue(still.mData.get(0).getDetail().getSpFloatInfo().size() == 1);
    }
}
