/*
 * Robolectric tests that the group-creation and member-transfer screens refuse bad input with a
 * toast and stay open. Each test signs in first, then opens its screen with a ProjectInfo built by
 * project(). The create test fills one more field before each save tap and expects the
 * missing-field messages in a fixed order: name, then range, then place. The transfer test waits
 * for a two-entry target spinner, picks position 0 and expects the same-project refusal.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import static com.velnotia.dayrecord.performanceSystem.pm.ProjectAdminJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks of the project administration forms that refuse before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ProjectAdminRulesTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own StandIn.Server.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Before
    public void logIn() throws Exception {
        // Both screens are opened only after this sign-in has run.
        OldShell.signIn("zhangwei", "Zhang@2024");
    }

    @Test
    public void aNewGroupNeedsNameRangeAndPlace() throws Exception {
        // The project reaches the screen under the "infos" extra, and isChange is passed as false.
        Activity create = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("infos", project("P2024001", "城东数据中心运维项目")).putExtra("isChange", false));
        // Nothing is filled yet, so the first refusal must be the empty group name.
        create.findViewById(R.id.topbar_btn_right).performClick();
        assertEquals("组名不能为空！", ShadowToast.getTextOfLatestToast());
        type(create, R.id.groupName_layout, "运维二组");
        create.findViewById(R.id.topbar_btn_right).performClick();
        // With the name set, the same tap now stops at the empty range, which shows the checks run
        // in order.
        assertEquals("打卡范围不能为空！", ShadowToast.getTextOfLatestToast());
        type(create, R.id.range_layout, "300");
        create.findViewById(R.id.topbar_btn_right).performClick();
        // The third toast is read only after StandIn.settle(), while the first two are read
        // straight after the click.
        StandIn.settle();
        assertEquals("请选择打卡位置！", ShadowToast.getTextOfLatestToast());
        // A refused form must not finish, so the user can keep editing.
        assertFalse(create.isFinishing());
    }

    @Test
    public void membersDoNotMoveToTheSameProject() throws Exception {
        Activity trans = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), TransMemberActivity.class)
                .putExtra("projectInfo", project("P2024001", "城东数据中心运维项目")));
        Spinner target = trans.findViewById(R.id.to_projectName_spinner);
        // The selection waits until the adapter exists and holds exactly two projects, since
        // setting it earlier would have nothing to choose.
        OldShell.until(() -> target.getAdapter() != null && target.getAdapter().getCount() == 2);
        // Position 0 is expected to be the project the screen was opened with, because the toast
        // checked below is the same-project refusal.
        target.setSelection(0);
        StandIn.settle();
        trans.findViewById(R.id.btn_ok).performClick();
        StandIn.settle();
        assertEquals("不能移动到同一个项目组！", ShadowToast.getTextOfLatestToast());
        assertFalse(trans.isFinishing());
    }

    /**
     * Only the number and name are set; every other ProjectInfo field keeps its default.
     */
    private static ProjectInfo project(String no, String name) {
        ProjectInfo project = new ProjectInfo();
        project.projectNo = no;
        project.projectName = name;
        return project;
    }
}
