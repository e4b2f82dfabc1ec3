package com.velnotia.dayrecord.performanceSystem.CheckingAudit;

import static com.velnotia.dayrecord.performanceSystem.CheckingAudit.PunchAuditJobTest.count;
import static com.velnotia.dayrecord.performanceSystem.CheckingAudit.PunchAuditJobTest.detail;
import static com.velnotia.dayrecord.performanceSystem.CheckingAudit.PunchAuditJobTest.item;
import static com.velnotia.dayrecord.performanceSystem.CheckingAudit.PunchAuditJobTest.list;
import static com.velnotia.dayrecord.performanceSystem.CheckingAudit.PunchAuditJobTest.pager;
import static com.velnotia.dayrecord.main.OldShell.confirm;
import static com.velnotia.dayrecord.main.OldShell.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the punch audit: a note, a return or a batch needs its text or its selection (else
 * nothing is sent), and the detail screens offer pass/return for a waiting record and only the
 * revoke for a returned one.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchAuditRulesTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void auditNeedsANoteAReasonOrASelectionAndFollowsTheRecordsState() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        AuditListActivity audit = Robolectric.buildActivity(AuditListActivity.class).setup().get();

        // an abnormal day's note without text
        RecyclerView errors = list(audit, 0);
        until(() -> count(errors) > 0);
        int abnormal = count(errors);
        OldShell.row(errors, 0).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((RadioButton) note.findViewById(R.id.error_radio)).setChecked(true);
        confirm();
        assertEquals("异常说明不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isShowing());
        note.dismiss();

        // a field check-in marked abnormal without a note
        pager(audit).setCurrentItem(1);
        RecyclerView waiting = list(audit, 1);
        until(() -> count(waiting) == 2);
        OldShell.row(waiting, 0).performClick();
        Dialog out = ShadowDialog.getLatestDialog();
        ((RadioButton) out.findViewById(R.id.error_radio)).setChecked(true);
        confirm();
        assertEquals("退回说明不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(out.isShowing());
        out.dismiss();

        // a batch with nothing selected
        audit.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        audit.findViewById(R.id.sate_center).performClick();
        audit.findViewById(R.id.sate_pass).performClick();
        assertEquals("请选择审核项！", ShadowToast.getTextOfLatestToast());

        // a waiting make-up card: pass or return, and no return without a reason
        AuditAddCardActivity card = detail(AuditAddCardActivity.class, item(audit, 1, 1), 1);
        assertEquals(View.VISIBLE, card.findViewById(R.id.linear_0).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.linear_2).getVisibility());
        card.findViewById(R.id.relative_sendBack).performClick();
        confirm();
        assertEquals("请填写退回理由！", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());

        // a returned report: only the revoke, with the reason shown
        pager(audit).setCurrentItem(2);
        RecyclerView returned = list(audit, 2);
        until(() -> count(returned) == 1);
        AuditBGActivity report = detail(AuditBGActivity.class, item(audit, 2, 0), 0);
        assertEquals(View.GONE, report.findViewById(R.id.linear_0).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.linear_2).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_back_info2).getVisibility());

        // nothing of the above reached the server
        AuditListActivity again = Robolectric.buildActivity(AuditListActivity.class).setup().get();
        RecyclerView errorsAgain = list(again, 0);
        until(() -> count(errorsAgain) == abnormal);
        pager(again).setCurrentItem(1);
        RecyclerView waitingAgain = list(again, 1);
        until(() -> count(waitingAgain) == 2);
    }
}
