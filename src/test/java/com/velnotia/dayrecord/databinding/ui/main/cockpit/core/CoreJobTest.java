/*
 * Opens the core-customer table and checks the VIP rows with their decision makers. It then
 * filters them by typing into the search box and firing the keyboard's search action. Finally it
 * builds CoreInfoActivity directly, with the third customer's bean and joined names as extras.
 * Each decision maker must get a tab, and selecting a tab loads that person's profile.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.core;

import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.rows;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.selectTab;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.tabs;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.text;
import static com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens.title;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.cockpit.CoreBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.cockpit.CockpitScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The core (VIP) customers with their decision makers, the local keyword search, and a decision maker's profile. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void vipCustomersAreSearchedLocallyAndAPersonsProfileLoads() throws Exception {
        MainActivity main = CockpitScreens.logIn();
        Activity core = CockpitScreens.openTile(main, 101018);
        assertEquals("核心客户", text(core, R.id.topbar_title));
        assertEquals(Arrays.asList("企业名称", "关键决策人"), title(core));
        // 海滨保险 is a customer but not a VIP one.
        List<List<String>> all = Arrays.asList(
                Arrays.asList("华夏银行", "孙建国,钱晓梅"),
                Arrays.asList("南粤银行", "黄志强"),
                Arrays.asList("江南保险", "林静,何伟,罗丹"),
                Arrays.asList("北方证券", "马骏"));
        // The second cell joins each customer's decision makers with commas, as CoreBean.getSecond
        // does.
        assertEquals(all, rows(core));

        EditText search = core.findViewById(R.id.ed_search);
        search.setText("保险");
        // The keyword is matched against the company name, and only the third row contains it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList(all.get(2)), rows(core));
        // A decision maker's name also matches, picking the fourth row by its second cell.
        search.setText("马骏");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList(all.get(3)), rows(core));
        // An empty keyword brings back every row in the original order.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(all, rows(core));

        // CoreInfoActivity, which nothing in the app starts, opened as Android would for 江南保险.
        RecyclerView list = core.findViewById(R.id.recycler_view);
        // With the filter cleared the adapter data is the full list again, so index 2 is the third
        // customer.
        CoreBean insurer = (CoreBean) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().get(2);
        // The bean goes in whole; the name extra is the comma-joined string, and the profile
        // screen shows one tab per name in it.
        Intent intent = new Intent(core, CoreInfoActivity.class)
                .putExtra(Constants.INTENT_DATA_CORE, insurer)
                .putExtra(Constants.INTENT_DATA_CORE_NAME, insurer.getSecond());
        // setup() takes the activity through create, start and resume; settle then lets the first
        // profile load.
        Activity info = Robolectric.buildActivity(CoreInfoActivity.class, intent).setup().get();
        StandIn.settle();
        assertEquals("客户详情", text(info, R.id.topbar_title));
        assertEquals(Arrays.asList("林静", "何伟", "罗丹"), tabs(info));
        assertEquals(Arrays.asList("林静", "1979-02-14", "本科", "汉族", "13903030004", "茶艺", "本科", "江南保险:运营总监"),
                profile(info));
        // Selecting the second tab replaces every profile field with the second person's.
        selectTab(info, 1);
        assertEquals(Arrays.asList("何伟", "1973-06-30", "硕士", "回族", "13903030005", "钓鱼", "硕士", "江南保险:理赔部总经理"),
                profile(info));
    }

    private static List<String> profile(Activity info) {
        // The last two fields are trimmed, so their leading and trailing whitespace is no part of
        // the expected values.
        return Arrays.asList(text(info, R.id.tv_name), text(info, R.id.tv_birthday), text(info, R.id.tv_education),
                text(info, R.id.tv_native), text(info, R.id.tv_phone), text(info, R.id.tv_hobby),
                text(info, R.id.tv_education_info).trim(), text(info, R.id.tv_work_info).trim());
    }
}
