/*
 * Opens the loss-project tile 101005 and checks the published projects, their order as the profit
 * and profit-rate headers are tapped, and the dialog a row opens. A header tap flips only that
 * column's arrow, and the rows follow the column tapped last.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.loss;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.dialogText;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The published loss-making projects, sorted by profit or profit rate. */
@RunWith(RobolectricTestRunner.class)
public class LossJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void publishedLossesAreListedAndSortedByEitherColumn() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity loss = CockpitScreens.openTile(main, 101005);
        assertEquals("亏损项目", text(loss, R.id.topbar_title));
        // Both sort arrows start pointing down.
        assertEquals(Arrays.asList("合同名称", "收入金额", "利润↓", "利润率↓"), title(loss));
        // Highest profit first. 江南保险理赔单证处理 also runs at a loss but is not published to the cockpit.
        List<String> cloud = Arrays.asList("粤港保险云迁移合同", "316,000", "-33,000", "-10.44%");
        List<String> hotline = Arrays.asList("申城政务热线外包合同", "2,265,000", "-218,000", "-9.62%");
        assertEquals(Arrays.asList(cloud, hotline), rows(loss));

        // The profit arrow flips up and the rows sort ascending by profit: -218,000 now comes
        // before -33,000.
        loss.findViewById(R.id.table_title).findViewById(R.id.tv_third).performClick();
        assertEquals(Arrays.asList("合同名称", "收入金额", "利润↑", "利润率↓"), title(loss));
        assertEquals(Arrays.asList(hotline, cloud), rows(loss));

        // The rate column now sorts ascending: -10.44% comes before -9.62%, so the order reverses
        // again while the profit arrow stays up.
        loss.findViewById(R.id.table_title).findViewById(R.id.tv_forth).performClick();
        assertEquals(Arrays.asList("合同名称", "收入金额", "利润↑", "利润率↑"), title(loss));
        assertEquals(Arrays.asList(cloud, hotline), rows(loss));

        // Tapping a row shows the full contract name in a dialog titled with the column's heading.
        clickRow(loss, 1);
        assertEquals("合同名称", dialogText(R.id.tv_title));
        assertEquals("申城政务热线外包合同", dialogText(R.id.tv_message));
    }
}
