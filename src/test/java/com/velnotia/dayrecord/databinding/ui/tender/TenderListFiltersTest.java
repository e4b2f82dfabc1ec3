/*
 * Works the tender list filters. The first part is the manager's keyword search on the to-do tab.
 * Then, as another user, the all-tenders screen is opened from the top bar and narrowed in turn by
 * day, area, bid state and one more spinner, down to an empty list with its no-data view shown.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.names;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.openNext;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.pickDate;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.row;
import static com.velnotia.dayrecord.databinding.ui.tender.TenderScreens.tapRight;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Arrays;

/** The lists' filters: the manager's keyword search, and the history's day, area and bid-state filters. */
@RunWith(RobolectricTestRunner.class)
public class TenderListFiltersTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void keywordDayAreaAndStateNarrowTheLists() throws Exception {
        NewTenderActivity manager = TenderScreens.openTender("sunhao", "Sun@2024");
        View todo = TenderScreens.shown(manager, TenderScreens.TENDER_TAB).getView();
        EditText search = todo.findViewById(R.id.ed_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("上海");
        // The search runs on the keyboard's search action, which is sent here after typing, and
        // settle lets the narrowed list load.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        assertEquals(Arrays.asList("上海某港口视频监控系统采购", "上海某区人社局社保卡服务平台运维项目"), names(todo));

        NewTenderActivity boss = TenderScreens.openTender("zhaoyuan", "Zhao@2024");
        tapRight(boss);
        AllTenderListActivity all = (AllTenderListActivity) openNext(boss);
        View list = all.findViewById(android.R.id.content);
        // The date filter starts at today, in LocalDate.toString form, with all 17 tenders listed.
        assertEquals(LocalDate.now().toString(), ((android.widget.TextView) all.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(17, names(list).size());

        // taken in on or before a day two days ago
        all.findViewById(R.id.tv_date).performClick();
        // pickDate moves the showing date picker to that day, passing the month minus one because
        // the picker counts months from zero, and then confirms it.
        pickDate(LocalDate.now().minusDays(2));
        assertEquals(Arrays.asList("杭州某物流园区网络建设项目", "上海某三甲医院信息化集成项目", "南京某区教育局智慧课堂设备采购",
                "安徽省某高校校园网升级改造项目", "苏州某开发区安防监控硬件采购", "宁波某区智慧社区平台建设项目"), names(list));

        // an area, then 同意投标 (bidding) within it
        choose(all, R.id.sp_area, 2);
        assertEquals("华东区", ((android.widget.TextView) all.findViewById(R.id.sp_area)).getText().toString());
        assertEquals(6, names(list).size());
        // Position 1 of sp_sign keeps three of the six. Position 1 of sp_han then leaves none, and
        // the empty list shows rl_no_data.
        choose(all, R.id.sp_sign, 1);
        assertEquals(Arrays.asList("上海某三甲医院信息化集成项目", "安徽省某高校校园网升级改造项目", "宁波某区智慧社区平台建设项目"),
                names(list));
        choose(all, R.id.sp_han, 1);
        assertEquals(Arrays.asList(), names(list));
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_no_data).getVisibility());
    }

    /** Opens a spinner's drop-down and picks the entry at that position. */
    private static void choose(AllTenderListActivity all, int spinner, int position) throws Exception {
        // The spinner's click shows a popup window, and the choices' recycler is taken from the
        // latest popup. Settle after the pick lets the list reload before the next check.
        all.findViewById(spinner).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler_view);
        row(choices, position).performClick();
        StandIn.settle();
    }
}
