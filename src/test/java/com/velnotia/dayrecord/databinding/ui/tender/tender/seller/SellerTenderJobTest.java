package com.velnotia.dayrecord.databinding.ui.tender.tender.seller;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.answerDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.dialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openForResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.returnResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapButton;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapInDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapRight;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.typeRemark;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.typeRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A seller works through the tenders assigned to them: bid, abandon, move, confirm all. */
@RunWith(RobolectricTestRunner.class)
public class SellerTenderJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void sellerBidsAbandonsMovesAndConfirmsAndTheCountsFollow() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("zhoujie", "Zhou@2024");
        View todo = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        assertEquals(Arrays.asList("待办(4)", "不投标(2)", "确认投标(1)", "理由修正(1)"), tabs(todo));
        assertEquals(Arrays.asList("今日招标信息 3", "上级要求投标 1"), typeRows(todo));

        // 今日招标信息: bid on one, abandon one with a reason, move one to another department
        row(todo.findViewById(R.id.recyclerView), 0).performClick();
        SellerTenderListActivity today = (SellerTenderListActivity) openNext(tender);
        View list = today.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("江苏省某市智慧交通信号控制系统建设项目", "上海市某区政务云平台运维服务采购项目",
                "浙江某银行数据中心机房改造工程"), names(list));

        tapButton(list, "上海市某区政务云平台运维服务采购项目", R.id.tv_first, "投标");
        SellerOperationActivity bid = openForResult(today, SellerOperationActivity.class);
        tapRight(bid);
        returnResult(bid);
        assertEquals("是否创建立项流程？", answerDialog(R.id.tv_cancel));

        tapButton(list, "江苏省某市智慧交通信号控制系统建设项目", R.id.tv_second, "建议不投");
        SellerOperationActivity abandon = openForResult(today, SellerOperationActivity.class);
        ShadowToast.reset();
        tapRight(abandon);
        // 没有案例或案例不足 is preselected and asks for a remark: the form says so and sends nothing
        assertEquals("请填写备注！", ShadowToast.getTextOfLatestToast());
        assertFalse(abandon.isFinishing());
        typeRemark(abandon.findViewById(android.R.id.content), "信号控制案例只有 1 个");
        tapRight(abandon);
        returnResult(abandon);

        tapButton(list, "浙江某银行数据中心机房改造工程", R.id.tv_third, "转移");
        Dialog departments = dialog();
        tapInDialog(departments, R.id.rv_area, "华南区");
        assertEquals("是否转移至\n<<华南区>>?", answerDialog(R.id.tv_sure));
        assertEquals("转移成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), names(list));
        today.finish();

        // back on the tabs: one abandoned more, one bid, one left for the superior's request
        TenderScreens.comeBack(tender);
        assertEquals(Arrays.asList("待办(1)", "不投标(3)", "确认投标(2)", "理由修正(1)"), tabs(todo));
        assertEquals(Arrays.asList("今日招标信息 0", "上级要求投标 1"), typeRows(todo));

        // 上级要求投标: confirm all
        row(todo.findViewById(R.id.recyclerView), 1).performClick();
        SellerTenderListActivity back = (SellerTenderListActivity) openNext(tender);
        View backList = back.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("上海某三甲医院信息化集成项目"), names(backList));
        tapRight(back);
        assertEquals(Arrays.asList(), names(backList));
        assertEquals(View.VISIBLE, back.findViewById(R.id.rl_no_data).getVisibility());

        selectTab(todo, 2);
        assertEquals(Arrays.asList("待办(0)", "不投标(3)", "确认投标(3)", "理由修正(1)"), tabs(todo));
        assertEquals(Arrays.asList("上海市某区政务云平台运维服务采购项目", "上海某三甲医院信息化集成项目",
                "安徽省某高校校园网升级改造项目"), names(todo));
        selectTab(todo, 1);
        assertEquals(Arrays.asList("江苏省某市智慧交通信号控制系统建设项目", "上海某港口视频监控系统采购",
                "苏州某开发区安防监控硬件采购"), names(todo));
        assertEquals("信号控制案例只有 1 个", TenderScreens.tenders(todo).get(0).getTenderOperationBeanList().get(0).getRemark());
    }
}
