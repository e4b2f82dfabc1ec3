/*
 * Checks the monthly performance flow against StandIn.Server: the manager zhangwei scores and
 * approves lina on PerformanceScoreOrAuditActivity, whose inType extra selects "score" or "audit",
 * and lina then reads the result in MyPerformanceActivity. Every test signs in through OldShell
 * and calls scoreAndApproveLina before checking its own outcome, so none depends on another test
 * having run. Lists fill asynchronously, so each check waits with OldShell.until, and page() reads
 * the fragment the ViewPager currently shows. row and collect walk the view tree by text and by
 * type.
 */
package com.velnotia.dayrecord.performance;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.texts;
import static com.velnotia.dayrecord.main.OldShell.next;
import static com.velnotia.dayrecord.main.OldShell.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.main.OldShell;
import com.velnotia.dayrecord.performance.bean.MyPerformanceBean;
import com.velnotia.dayrecord.performanceSystem.pm.CispScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager scores a member's month (打分), approves it (核定), and the member
 * sees it in my performance (我的绩效) beside the earlier approved months.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceJobTest {

    /**
     * Each test instance has its own rule field, and every test scores and approves lina again
     * rather than reusing another test's work.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Before
    public void freshRequests() throws Exception {
    }

    @Test
    public void managerScoresThenApproves() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        scoreAndApproveLina();

        // approved: no longer waiting, among the approved
        Activity audit = screen("audit");
        // Waiting for loaded first keeps the absence check below from passing on a page that has
        // not shown its rows yet.
        until(() -> loaded(audit));
        assertTrue(!texts(page(audit)).contains("李娜"));
        ((ViewPager) audit.findViewById(R.id.viewpager_performance)).setCurrentItem(1);
        // page() reads the pager's current item, so setCurrentItem(1) must come before this wait
        // for the approved list.
        until(() -> texts(page(audit)).contains("李娜"));
    }

    @Test
    public void memberSeesHerApprovedPerformance() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        scoreAndApproveLina();

        OldShell.signIn("lina", "Lina@2024");
        Activity mine = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), MyPerformanceActivity.class));
        // The wait ends only when the list exists and a row shows "5", the month of an approved
        // entry, so the list is loaded before it is read.
        until(() -> mine.findViewById(R.id.recycleView) != null && texts(mine.findViewById(R.id.recycleView)).contains("5"));
        ViewGroup list = mine.findViewById(R.id.recycleView);
        List<String> shown = texts(list);
        // With 3, 3 and 1 stars, 0.06 + 0.06 + 0.02 shows each star counting 0.02 here.
        assertTrue(shown.toString(), shown.contains("0.14"));   // this month: 0.06 + 0.06 + 0.02
        assertTrue(shown.toString(), shown.contains("本月按期完成"));
        assertTrue(shown.toString(), shown.contains("0.22"));   // May 2024
        assertTrue(shown.toString(), shown.contains("机房巡检按期完成"));
        // The first row's click starts the detail screen, which is opened from the Intent
        // next(mine) returns.
        list.getChildAt(0).performClick();
        Activity detail = StandIn.open(next(mine));
        assertTrue(texts(detail.getWindow().getDecorView()).toString().contains("城东数据中心运维项目"));
    }

    @Test
    public void memberOpensAMonthOfTheYearSheChose() throws Exception {
        OldShell.signIn("zhangwei", "Zhang@2024");
        scoreAndApproveLina();

        OldShell.signIn("lina", "Lina@2024");
        Activity mine = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), MyPerformanceActivity.class));
        until(() -> mine.findViewById(R.id.recycleView) != null && texts(mine.findViewById(R.id.recycleView)).contains("5"));
        mine.findViewById(R.id.topbar_btn_right).performClick();
        // The year list is found in the application's latest popup window, so it must be read
        // right after the top-bar click opened it.
        RecyclerView years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleView);
        OldShell.row(years, 1).performClick();   // this year first, then 2024
        // Row 0 after choosing the year is checked through the performanceInfo extra of the Intent
        // it started, without opening that screen.
        OldShell.row((RecyclerView) mine.findViewById(R.id.recycleView), 0).performClick();
        MyPerformanceBean.EmployeeDetailListBean opened = (MyPerformanceBean.EmployeeDetailListBean) next(mine).getSerializableExtra("performanceInfo");
        assertEquals("2024", opened.getYear());
        assertEquals("5", opened.getMonth());
    }

    /** Scores 李娜 this month (3, 3 and 1 stars) and approves it. */
    private static void scoreAndApproveLina() throws Exception {
        // row() throws an AssertionError if 李娜 is not listed, so the wait must come first.
        Activity score = screen("score");
        until(() -> texts(page(score)).contains("李娜"));
        row(page(score), "李娜").performClick();
        Activity detail = StandIn.open(next(score));
        List<RatingBar> bars = new ArrayList<>();
        // collect walks the card list depth first, so bars 0, 1 and 2 are the first three rating
        // bars in tree order.
        collect(detail.findViewById(R.id.list_carditem), RatingBar.class, bars);
        bars.get(0).setRating(3);
        bars.get(1).setRating(3);
        bars.get(2).setRating(1);
        ((EditText) detail.findViewById(R.id.tv_remark)).setText("本月按期完成");
        // The detail finishing is what shows the score was handled; the approval waits for it.
        detail.findViewById(R.id.btn_ok).performClick();
        until(detail::isFinishing);

        // A new audit screen is opened so its list is loaded after the score was submitted and can
        // show 李娜.
        Activity audit = screen("audit");
        until(() -> texts(page(audit)).contains("李娜"));
        row(page(audit), "李娜").performClick();
        Activity approve = StandIn.open(next(audit));
        approve.findViewById(R.id.btn_ok).performClick();
        until(approve::isFinishing);
    }

    /**
     * The inType extra, "score" or "audit", selects what the screen lists.
     */
    private static Activity screen(String type) throws Exception {
        return StandIn.open(new Intent(RuntimeEnvironment.getApplication(), PerformanceScoreOrAuditActivity.class)
                .putExtra("inType", type));
    }

    /** The view of the page that the pager shows. */
    static ViewGroup page(Activity activity) {
        // instantiateItem at the current index returns the fragment for the page being shown.
        ViewPager pager = activity.findViewById(R.id.viewpager_performance);
        androidx.fragment.app.Fragment shown = (androidx.fragment.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, pager.getCurrentItem());
        // Before the fragment has a view an empty FrameLayout is returned, so text lookups find
        // nothing and until keeps waiting instead of failing on null.
        return shown.getView() == null ? new android.widget.FrameLayout(activity) : (ViewGroup) shown.getView();
    }

    /** The page shows its rows, or that it has none. */
    static boolean loaded(Activity activity) {
        // True once the empty-page view is shown, or the list is shown with at least one child.
        ViewGroup page = page(activity);
        View empty = page.findViewById(R.id.relative_all_no_data);
        ViewGroup list = page.findViewById(R.id.recycleView);
        return (empty != null && empty.isShown()) || (list != null && list.isShown() && list.getChildCount() > 0);
    }

    static View row(ViewGroup page, String text) {
        // When the page has no recycleView the page itself is searched.
        ViewGroup list = page.findViewById(R.id.recycleView) != null ? page.findViewById(R.id.recycleView) : page;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text found, to show what rows were there.
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    /**
     * Adds the view itself before its children, so matches come out in depth-first pre-order.
     */
    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
