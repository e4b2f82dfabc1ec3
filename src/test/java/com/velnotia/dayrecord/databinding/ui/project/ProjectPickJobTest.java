/*
 * Logs in as a project manager and reads the project list screen. The list is narrowed by a
 * keyword search, and one project's menu screen is opened to check its number, its name and that
 * each of its five entry views is visible.
 */
package com.velnotia.dayrecord.databinding.ui.project;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Pick a managed project. Home ▸ tile 104005 ▸ ProjectListActivity (isGroupLeader, then
 * pageProjInfo for a project manager, with its search) ▸ a row ▸ ProjectInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectPickJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void theManagerFindsHisProjectBySearchAndOpensItsMenu() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        Activity projects = ManagerSteps.projects(main);
        assertEquals("选择项目", PersonalSteps.text(projects, R.id.topbar_title));
        // The list starts with all three managed projects, in this order. Searching 苏州 leaves only
        // the one project whose name contains it.
        assertEquals(Arrays.asList("人民广场驻场运维项目", "苏州工业园区数据中心项目", "杭州滨江研发中心运维项目"),
                ManagerSteps.names(projects));

        ManagerSteps.search(projects, "苏州");
        assertEquals(Collections.singletonList("苏州工业园区数据中心项目"), ManagerSteps.names(projects));

        Activity info = ManagerSteps.openProject(projects, "苏州工业园区数据中心项目", ProjectInfoActivity.class);
        assertEquals("项目管理", PersonalSteps.text(info, R.id.topbar_title));
        assertEquals("XM-2024-023", PersonalSteps.text(info, R.id.project_no));
        assertEquals("苏州工业园区数据中心项目", PersonalSteps.text(info, R.id.project_name));
        // A project manager is no group leader: every entry shows, one-key transfer included.
        for (int entry : new int[]{R.id.ll_attend, R.id.ll_shift, R.id.ll_attend_approve, R.id.ll_one_key, R.id.tv_one_key}) {
            assertEquals(View.VISIBLE, info.findViewById(entry).getVisibility());
        }
    }
}
