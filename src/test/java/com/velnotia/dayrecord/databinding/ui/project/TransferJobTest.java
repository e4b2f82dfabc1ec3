/*
 * Runs the one-key transfer of a project's members. The manager opens the transfer screen from the
 * project menu, picks the target project and confirms the dialog, and the screen finishes with a
 * success toast. The check-in project lists of the manager and of a member are then read through a
 * home tile, to see that the members moved.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.check.ProjectBean;
import com.velnotia.dayrecord.databinding.ui.check.CheckProjectListActivity;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Move all members to another project. Home ▸ tile 104005 ▸ 人民广场 ▸ 一键转移 ▸
 * TransferProjectActivity (pageProjInfo, transferProject); the members' check-in projects then show
 * the new project.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void peoplesSquaresMembersMoveToBinjiangAndTheirProjectListsShowIt() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        ProjectInfoActivity info = ManagerSteps.openProject(ManagerSteps.projects(main), "人民广场驻场运维项目",
                ProjectInfoActivity.class);
        TransferProjectActivity transfer = ManagerSteps.entry(info, R.id.ll_one_key, TransferProjectActivity.class);
        assertEquals("选择项目", PersonalSteps.text(transfer, R.id.topbar_title));
        // The project itself is no target.
        assertEquals(Arrays.asList("苏州工业园区数据中心项目", "杭州滨江研发中心运维项目"), ManagerSteps.names(transfer));

        // Row 1 of the two remaining targets is the Binjiang project, the one the confirm message
        // names.
        PersonalSteps.clickRow(ManagerSteps.list(transfer), 1);
        Dialog ask = ManagerSteps.dialog(R.id.tv_message);
        assertEquals("转移项目成员", PersonalSteps.text(ask.findViewById(R.id.tv_title), R.id.tv_title));
        assertEquals("是否从《人民广场驻场运维项目》\n转移到《杭州滨江研发中心运维项目》？",
                PersonalSteps.text(ask.findViewById(R.id.tv_message), R.id.tv_message));
        // Reset, so the latest toast after confirming is the transfer's own.
        ShadowToast.reset();
        ask.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("转移成功", ShadowToast.getTextOfLatestToast());
        // A successful transfer also finishes the transfer screen.
        assertTrue(transfer.isFinishing());

        // 张伟 was a member of 人民广场 as well; 李娜 was only there.
        assertEquals(Arrays.asList("苏州工业园区数据中心项目", "杭州滨江研发中心运维项目"), checkInProjects(main));
        MainActivity lina = StandIn.logIn("lina", "Lina@2024");
        assertEquals(Arrays.asList("杭州滨江研发中心运维项目"), checkInProjects(lina));
    }

    /** Home ▸ tile 119001 ▸ CheckProjectListActivity: the names of the user's projects. */
    private static List<String> checkInProjects(MainActivity main) throws Exception {
        // Tile 119001 opens the check-in project list. Its items are cast to ProjectBean to read
        // their names, in adapter order.
        Activity projects = PersonalSteps.open(PersonalSteps.tapTile(main, 119001), CheckProjectListActivity.class).get();
        RecyclerView list = projects.findViewById(R.id.ck_project_recycler);
        List<String> names = new ArrayList<>();
        for (Object project : PersonalSteps.items(list)) {
            names.add(((ProjectBean) project).getProjectName());
        }
        return names;
    }
}
