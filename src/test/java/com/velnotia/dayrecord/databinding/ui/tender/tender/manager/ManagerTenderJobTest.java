package com.velnotia.dayrecord.databinding.ui.tender.tender.manager;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.answerDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.batchMenu;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.dialog;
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
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapInDialog;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapRight;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tenders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderTipBean;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.SellersActivity;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A department manager triages the department's tenders and reads the notices. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTenderJobTest {

    private static final String HARBOUR = "上海某港口视频监控系统采购";
    private static final String SOCIAL = "上海某区人社局社保卡服务平台运维项目";
    private static final String ENERGY = "无锡某工业园区能耗监测系统建设项目";
    private static final String CLASSROOM = "南京某区教育局智慧课堂设备采购";

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void managerRefusesSignsAssignsAbandonsChangesTypeMovesAndReadsNotices() throws Exception {
        NewTenderActivity tender = TenderScreens.openTender("sunhao", "Sun@2024");
        View todo = TenderScreens.shown(tender, TenderScreens.TENDER_TAB).getView();
        assertEquals(Arrays.asList("待办(4)", "不投标(2)", "确认投标(3)", "理由修正(1)"), tabs(todo));
        assertEquals(Arrays.asList(HARBOUR, SOCIAL, ENERGY, CLASSROOM), names(todo));
        assertEquals(View.VISIBLE, rowOf(todo, CLASSROOM).findViewById(R.id.tv_timeout).getVisibility());
        assertEquals(R.drawable.tender_notice_dot, bell(tender));

        // batch 不投标: of all rows only the one its seller advised against goes to the boss
        batchMenu(todo, R.id.menu4);
        batchMenu(todo, R.id.menu2);
        assertEquals(Arrays.asList(SOCIAL, ENERGY, CLASSROOM), names(todo));
        assertEquals(Arrays.asList("待办(3)", "不投标(3)", "确认投标(3)", "理由修正(1)"), tabs(todo));

        // 投标 needs a seller: the form says so, then the seller is chosen in 选择销售
        tapButton(todo, CLASSROOM, R.id.tv_first, "投标");
        ManagerOperationActivity sign = openForResult(tender, ManagerOperationActivity.class);
        tapRight(sign);
        assertEquals("请选择销售！", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        tapFormRow(sign.findViewById(android.R.id.content), "销售人员");
        SellersActivity sellers = openForResult(sign, SellersActivity.class);
        pickSeller(sellers, "高磊");
        returnResult(sellers);
        tapRight(sign);
        returnResult(sign);

        // 不投 with a reason, 转移 to an industry department
        tapButton(todo, SOCIAL, R.id.tv_second, "不投");
        ManagerOperationActivity abandon = openForResult(tender, ManagerOperationActivity.class);
        tapFormRow(abandon.findViewById(android.R.id.content), "没有解决方案");
        tapRight(abandon);
        returnResult(abandon);
        tapButton(todo, ENERGY, R.id.tv_third, "转移");
        tapInDialog(dialog(), R.id.rv_department, "行业");
        tapInDialog(dialog(), R.id.rv_area, "大客户二部");
        answerDialog(R.id.tv_sure);
        assertEquals(Arrays.asList(), names(todo));
        assertEquals(Arrays.asList("待办(0)", "不投标(4)", "确认投标(4)", "理由修正(1)"), tabs(todo));

        // 确认投标: 指派 another seller, 修改分类
        selectTab(todo, 2);
        assertEquals(Arrays.asList("上海某三甲医院信息化集成项目", CLASSROOM, "安徽省某高校校园网升级改造项目",
                "宁波某区智慧社区平台建设项目"), names(todo));
        assertEquals("高磊", tenders(todo).get(1).getUserName());
        tapButton(todo, CLASSROOM, R.id.tv_first, "指派");
        ManagerOperationActivity assign = openForResult(tender, ManagerOperationActivity.class);
        tapFormRow(assign.findViewById(android.R.id.content), "销售人员");
        SellersActivity others = openForResult(assign, SellersActivity.class);
        pickSeller(others, "周杰");
        returnResult(others);
        tapRight(assign);
        returnResult(assign);
        assertEquals("周杰", tenders(todo).get(1).getUserName());
        assertEquals("指派", tenders(todo).get(1).getTenderOperationBeanList().get(0).getOperation());

        tapButton(todo, "安徽省某高校校园网升级改造项目", R.id.tv_second, "修改分类");
        ManagerOperationActivity type = openForResult(tender, ManagerOperationActivity.class);
        tapFormRow(type.findViewById(android.R.id.content), "一类");
        tapRight(type);
        returnResult(type);
        assertEquals("项目分类：一类", ((TextView) rowOf(todo, "安徽省某高校校园网升级改造项目")
                .findViewById(R.id.tv_project_type)).getText().toString());
        selectTab(todo, 1);
        assertEquals(Arrays.asList(HARBOUR, SOCIAL, "杭州某物流园区网络建设项目", "苏州某开发区安防监控硬件采购"), names(todo));
        TenderBean abandoned = tenders(todo).get(1);
        assertEquals("没有解决方案", abandoned.getTenderOperationBeanList().get(0).getReason());

        // notices: one unread; 全部已读, and the bell loses its dot
        tender.findViewById(R.id.topbar_iv_right).performClick();
        TipTenderListActivity tips = (TipTenderListActivity) openNext(tender);
        assertEquals(Arrays.asList("周杰 建议不投标《上海某港口视频监控系统采购》:0", "周杰 投标《安徽省某高校校园网升级改造项目》:1"),
                notices(tips));
        tips.findViewById(R.id.tv_read).performClick();
        StandIn.settle();
        assertEquals(Arrays.asList("周杰 建议不投标《上海某港口视频监控系统采购》:1", "周杰 投标《安徽省某高校校园网升级改造项目》:1"),
                notices(tips));
        tips.finish();
        TenderScreens.comeBack(tender);
        assertEquals(R.drawable.tender_notice, bell(tender));
    }

    private static int bell(NewTenderActivity tender) {
        return shadowOf(((ImageView) tender.findViewById(R.id.topbar_iv_right)).getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private static List<String> notices(TipTenderListActivity tips) {
        RecyclerView list = tips.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (TenderTipBean tip : (List<TenderTipBean>) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add(tip.getOperation() + ":" + tip.getIsread());
        }
        return rows;
    }
}
