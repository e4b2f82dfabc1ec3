/*
 * Builds TenderAdapter rows directly inside a bare Activity, with RP.user_info.user_type set, and
 * reads each row's labels, texts and colours. It also opens ProjectTypeTenderListActivity with no
 * extras and with explicit extras to check its title, its batch menu and its list. The row()
 * helper changes the static user type, which later code in the same test also sees.
 */
package com.velnotia.dayrecord.tender;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.tender.model.Tender;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the old tender lists: the row's actions by role, what a row shows, and the by-type list's defaults. */
@RunWith(RobolectricTestRunner.class)
public class OldTenderRulesTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void aRowOffersTheActionsOfTheUsersRole() {
        // For project type 200, user type 1 has no third action, types 3 and 5 get 转移, and type 9
        // gets 修改分类; only type 5 sees 建议不投 in place of 不投.
        assertEquals(Arrays.asList("投标", "不投", null), actions(1, "200"));
        assertEquals(Arrays.asList("投标", "不投", "转移"), actions(3, "200"));
        assertEquals(Arrays.asList("投标", "建议不投", "转移"), actions(5, "200"));
        assertEquals(Arrays.asList("投标", "不投", "修改分类"), actions(9, "200"));
        // the assistant may not refuse a type-one tender
        assertEquals(Arrays.asList("投标", null, "修改分类"), actions(9, "100"));
    }

    @Test
    public void aRowShowsStatusOpinionReasonsAndWhetherItWasRead() {
        Tender tender = tender("100");
        tender.setStatus("400");
        // With status 400 and vpconfirm 200, the expected status text is 拟不投 followed by the
        // consultation note, and the same note appears in child_vp.
        tender.setVpconfirm("200");
        tender.setMiddleleadRefuseview("资质不够,需要 CMMI5 级资质");
        tender.setIsread("1");
        View row = row(1, tender);
        assertEquals("拟不投已征询周总", text(row, R.id.child_status));
        assertEquals("征询意见：已征询周总", text(row, R.id.child_vp));
        assertEquals("项目分类：一类", text(row, R.id.child_project_type));
        // The ASCII comma in the refusal reason is expected to show as a line break.
        assertEquals("资质不够\n需要 CMMI5 级资质", text(row, R.id.child_reason));
        // A read tender (isread "1") shows its name in grey, while the unread row below expects
        // blue.
        assertEquals(Color.parseColor("#C6C6C6"), ((TextView) row.findViewById(R.id.child_name)).getCurrentTextColor());

        Tender unread = tender("300");
        unread.setStatus("600");
        View plain = row(1, unread);
        assertEquals("待投标", text(plain, R.id.child_status));
        // The unread tender has no refusal reason set, so its reason view is expected to be gone.
        assertEquals(View.GONE, plain.findViewById(R.id.child_reason).getVisibility());
        assertEquals(Color.parseColor("#0F92E4"), ((TextView) plain.findViewById(R.id.child_name)).getCurrentTextColor());
    }

    @Test
    public void theByTypeListDefaultsToTheTypeOneToDoWithItsBatchMenu() throws Exception {
        OldShell.signIn("zhaoyuan", "Zhao@2024");
        // user_type is forced to 1 after sign-in, because RP.user_info is static and the value
        // must not depend on what ran before.
        RP.user_info.user_type = 1;
        // With a null Intent the screen is expected to fall back to the type-one to-do, with the
        // batch menu visible.
        ProjectTypeTenderListActivity todo = OldShell.start(ProjectTypeTenderListActivity.class, null);
        assertEquals("待办(一类)", text(todo.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals(View.VISIBLE, todo.findViewById(R.id.sateMenu).getVisibility());
        assertEquals(Arrays.asList("北京某央企财务共享平台实施项目"), OldTenderSteps.names(todo));

        Intent refused = new Intent().putExtra("projectType", "300").putExtra("status", "200");
        ProjectTypeTenderListActivity done = OldShell.start(ProjectTypeTenderListActivity.class, refused);
        assertEquals("不投标(三类)", text(done.getWindow().getDecorView(), R.id.topbar_title));
        // For this list the batch menu is expected to be gone.
        assertEquals(View.GONE, done.findViewById(R.id.sateMenu).getVisibility());
        assertEquals(Arrays.asList("苏州某开发区安防监控硬件采购"), OldTenderSteps.names(done));
    }

    private static Tender tender(String projectType) {
        Tender tender = new Tender();
        // The uuid is built from the project type, for example "t-100". No status is set.
        tender.setUuid("t-" + projectType);
        tender.setInviteTendersName("某项目");
        tender.setProjectType(projectType);
        return tender;
    }

    /** The labels of the row's three actions (null when hidden) for a user of this type, in the to-do (600). */
    private static List<String> actions(int userType, String projectType) {
        View row = row(userType, tender(projectType));
        List<String> labels = new ArrayList<>();
        for (int button : new int[]{R.id.tv_first, R.id.tv_second, R.id.tv_third}) {
            TextView view = row.findViewById(button);
            // A hidden slot is recorded as null, so the three entries always line up with
            // tv_first, tv_second and tv_third.
            labels.add(view.getVisibility() == View.VISIBLE ? view.getText().toString() : null);
        }
        return labels;
    }

    private static View row(int userType, Tender tender) {
        // The type is set before the adapter binds the row, and it stays set after this helper
        // returns.
        RP.user_info.user_type = userType;
        // A plain Activity built through setup() gives the list a window to lay out in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CusRecycleView list = new CusRecycleView(activity);
        activity.setContentView(list);
        TenderAdapter adapter = new TenderAdapter(activity, null);
        list.setAdapter(adapter);
        // The single tender is wrapped in an ArrayList and then bound with notifyDataSetChanged.
        adapter.setmDatas(new ArrayList<>(Arrays.asList(tender)));
        adapter.notifyDataSetChanged();
        return TenderScreens.row(list, 0);
    }
}
