package com.velnotia.dayrecord.databinding.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.message.MessageBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Salary slips (Messages tab): this month's slips, one slip's sheet with its sums, and a
 * slip swiped away stays hidden on this device while the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class SalarySlipJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void zhangweiReadsThisMonthsSlipAndHidesTheOther() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        View messages = PersonalSteps.tab(main, 1, "消息");
        String month = YearMonth.now().toString();
        assertEquals(month, PersonalSteps.text(messages, R.id.topbar_tv_right));
        SwipeRecyclerView list = messages.findViewById(R.id.recycler_view);
        // the unsent correction of last month and other people's slips are not listed
        assertEquals(Arrays.asList("ps-4101", "ps-4102"), ids(list));
        View first = PersonalSteps.row(list, 0);
        assertTrue(PersonalSteps.texts(first).containsAll(Arrays.asList("工资条", month + "月工资条")));

        first.findViewById(R.id.ll_message).performClick();
        Intent open = PersonalSteps.started(main);
        SalarySheetActivity sheet = PersonalSteps.open(open, SalarySheetActivity.class).get();
        List<String> shown = PersonalSteps.texts(sheet.findViewById(android.R.id.content));
        // income 24,600.00 less deductions 4,050.00 is 20,550.00 before tax; less 1,523.50 tax leaves 19,026.50
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("工资条", "张伟", "总部信息技术部", month + "月工资明细表",
                "24,600.00", "4,050.00", "20,550.00", "1,523.50", "19,026.50", "4,500.00", "20%")));

        // swipe the second slip away
        View second = PersonalSteps.row(list, 1);
        SwipeMenuLayout swipe = (SwipeMenuLayout) second;
        swipe.smoothOpenRightMenu(0);
        swipe.computeScroll();
        SwipeMenuView menu = PersonalSteps.find(swipe.findViewById(R.id.swipe_right), SwipeMenuView.class);
        ((ViewGroup) menu).getChildAt(0).performClick();
        StandIn.settle();
        assertEquals(Arrays.asList("ps-4101"), ids(list));

        // still hidden when the tab is opened again
        PersonalSteps.tab(main, 0, "工作");
        messages = PersonalSteps.tab(main, 1, "消息");
        assertEquals(Arrays.asList("ps-4101"), ids(messages.findViewById(R.id.recycler_view)));
        // only this device hides it: with the app's local data gone the server's slip is back
        RuntimeEnvironment.getApplication().getSharedPreferences("preference_util", Context.MODE_PRIVATE).edit().clear().commit();
        PersonalSteps.tab(main, 0, "工作");
        messages = PersonalSteps.tab(main, 1, "消息");
        assertEquals(Arrays.asList("ps-4101", "ps-4102"), ids(messages.findViewById(R.id.recycler_view)));
    }

    private static List<String> ids(SwipeRecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object slip : ((BaseRecyclerAdapter<?, ?>) list.getOriginAdapter()).getData()) {
            ids.add(((MessageBean) slip).getPayrollSlipId());
        }
        return ids;
    }
}
