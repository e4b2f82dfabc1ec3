package com.velnotia.dayrecord.databinding.ui.tender.tender.seller;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.answerDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openForResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.returnResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapButton;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapRight;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tenders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.flow.FlowBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.main.bean.MainPageMenu;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** After a bid the seller starts the project-initiation flow; it is their request and their manager's to-do. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInitiationJobTest {

    private static final String CLOUD = "上海市某区政务云平台运维服务采购项目";

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void bidThenStartTheInitiationFlowWhichShowsInMyRequests() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("zhoujie", "Zhou@2024");
        MainActivity main = TenderScreens.main();
        View todo = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        row(todo.findViewById(R.id.recyclerView), 0).performClick();
        Activity today = openNext(tender);
        tapButton(today.findViewById(android.R.id.content), CLOUD, R.id.tv_first, "投标");
        SellerOperationActivity bid = openForResult(today, SellerOperationActivity.class);
        tapRight(bid);
        returnResult(bid);
        assertEquals("是否创建立项流程？", answerDialog(R.id.tv_sure));
        assertEquals("创建立项流程成功！", ShadowToast.getTextOfLatestToast());
        today.finish();

        String title = "销售立项审批-周杰-" + LocalDate.now();
        TenderScreens.comeBack(tender);
        selectTab(todo, 2);
        assertEquals(CLOUD, names(todo).get(0));
        assertEquals("立项", tenders(todo).get(0).getTenderOperationBeanList().get(0).getOperation());
        assertEquals("发起销售立项审批，待孙浩审批", tenders(todo).get(0).getTenderOperationBeanList().get(0).getRemark());

        // 公文协同 (8888) -> 我的请求
        tile(main, 8888).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.getSupportFragmentManager().findFragmentByTag("CollaborativeMenuFragment").getView()
                .findViewById(R.id.ll_mine).performClick();
        Activity mine = TenderScreens.open(StandIn.nextScreen(main));
        assertEquals("我的请求", ((TextView) mine.findViewById(R.id.topbar_title)).getText().toString());
        assertTrue(flowNames(mine.findViewById(R.id.recycler_view)).contains(title));

        // the manager of the seller's department has it to approve
        MainActivity manager = StandIn.logIn("sunhao", "Sun@2024");
        View home = manager.getSupportFragmentManager().findFragmentByTag("工作").getView();
        assertEquals("1条", ((TextView) home.findViewById(R.id.tv_more_todo)).getText().toString());
        assertEquals(title, flowNames(home.findViewById(R.id.rv_flow_todo)).get(0));
    }

    private static View tile(MainActivity main, int code) {
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("工作").getView().findViewById(R.id.rv_quick);
        List<?> menus = ((BaseRecyclerAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < menus.size(); i++) {
            if (((MainPageMenu) menus.get(i)).getId() == code) {
                return row(grid, i);
            }
        }
        throw new AssertionError("no tile " + code);
    }

    private static List<String> flowNames(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView
                ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
        List<String> names = new ArrayList<>();
        for (Object flow : ((BaseRecyclerAdapter<?, ?>) adapter).getData()) {
            names.add(((FlowBean) flow).getName());
        }
        return names;
    }
}
