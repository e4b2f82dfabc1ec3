package com.velnotia.dayrecord.databinding.ui.tender.tender.helper;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openForResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.pickSeller;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.returnResult;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.rowOf;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapButton;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapFormRow;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapRight;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tenders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.SellersActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The sales assistant signs, returns, assigns and re-types tenders. */
@RunWith(RobolectricTestRunner.class)
public class HelperTenderJobTest {

    private static final String POWER = "某省电力公司营销系统运维服务项目";
    private static final String FUND = "某市住房公积金中心业务系统升级项目";
    private static final String CAMPUS = "安徽省某高校校园网升级改造项目";
    private static final String COMMUNITY = "宁波某区智慧社区平台建设项目";

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void assistantSignsReturnsAssignsAndChangesType() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("heli", "He@2024");
        View lists = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        assertEquals(Arrays.asList("待办(2)", "不投标(3)", "确认投标(3)", "理由修正(1)"), tabs(lists));
        assertEquals(Arrays.asList(FUND, POWER), names(lists));
        // a type-one tender cannot be refused: its 不投 button is hidden
        assertEquals(View.GONE, rowOf(lists, POWER).findViewById(R.id.tv_second).getVisibility());

        // 签收 (投标) with a seller and whom the assistant consulted
        tapButton(lists, POWER, R.id.tv_first, "投标");
        HelperOperationActivity sign = (HelperOperationActivity) openNext(tender);
        tapRight(sign);
        assertEquals("请选择销售！", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        tapFormRow(sign.findViewById(android.R.id.content), "销售人员");
        SellersActivity sellers = openForResult(sign, SellersActivity.class);
        pickSeller(sellers, "吴霞");
        returnResult(sellers);
        tapFormRow(sign.findViewById(android.R.id.content), "已征询赵总");
        tapRight(sign);
        assertTrue(sign.isFinishing());

        // 退回 to the department's manager
        tapButton(lists, FUND, R.id.tv_second, "不投");
        HelperOperationActivity giveBack = (HelperOperationActivity) openNext(tender);
        tapRight(giveBack);
        assertTrue(giveBack.isFinishing());
        TenderScreens.comeBack(tender);
        assertEquals(Arrays.asList("待办(0)", "不投标(3)", "确认投标(4)", "理由修正(1)"), tabs(lists));

        // 确认投标: 指派 and 修改分类
        selectTab(lists, 2);
        assertEquals(Arrays.asList(POWER, "上海某三甲医院信息化集成项目", CAMPUS, COMMUNITY), names(lists));
        TenderBean signed = tenders(lists).get(0);
        assertEquals("吴霞", signed.getUserName());
        assertEquals("100", signed.getVpconfirm());
        assertEquals("要求吴霞投标（已征询赵总）", signed.getTenderOperationBeanList().get(0).getRemark());

        tapButton(lists, CAMPUS, R.id.tv_first, "指派");
        HelperOperationActivity assign = (HelperOperationActivity) openNext(tender);
        tapFormRow(assign.findViewById(android.R.id.content), "销售人员");
        SellersActivity others = openForResult(assign, SellersActivity.class);
        pickSeller(others, "高磊");
        returnResult(others);
        tapRight(assign);
        assertTrue(assign.isFinishing());

        tapButton(lists, COMMUNITY, R.id.tv_second, "修改分类");
        HelperOperationActivity type = (HelperOperationActivity) openNext(tender);
        tapFormRow(type.findViewById(android.R.id.content), "一类");
        tapRight(type);
        assertTrue(type.isFinishing());

        selectTab(lists, 0);
        selectTab(lists, 2);
        assertEquals("高磊", tenders(lists).get(2).getUserName());
        assertEquals("100", tenders(lists).get(3).getProjectType());

        // the returned tender waits for the manager of its department, who is told
        NewTenderActivity manager = TenderScreens.openTender("sunhao", "Sun@2024");
        View managerTodo = TenderScreens.shown(manager, TenderScreens.TENDER_TAB).getView();
        assertEquals(FUND, names(managerTodo).get(0));
        assertEquals("退回", tenders(managerTodo).get(0).getTenderOperationBeanList().get(0).getOperation());
    }
}
