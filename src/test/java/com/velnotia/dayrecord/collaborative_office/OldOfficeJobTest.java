/*
 * Drives the old office to-do screens in Robolectric against the StandIn server, after
 * OldShell.logIn has signed the user in. The first test opens the list and then a flow's detail
 * screen. It fetches that flow's page itself with the stored office session key and hands the
 * attachment link to the web view's client. It then reads the HTML file the web view was pointed
 * at. The second test points the app at an unreachable address during a search, restores it, then
 * drags the list up and checks that no rows were lost or added.
 */
package com.velnotia.dayrecord.collaborative_office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.collaborative_office.adapter.OfficeMattersAdapter;
import com.velnotia.dayrecord.collaborative_office.bean.OfficeMattersInfo;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The old office to-do: the list (office login, then the to-do module), a flow's page and
 * its Excel attachment downloaded and rendered to HTML by OfficeToHTML.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOfficeJobTest {

    /**
     * A fresh server is started from the seed before each test, and shared static state is cleared
     * after it, so the two tests do not depend on their order.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void zhangweiOpensAToDoAndItsSpreadsheet() throws Exception {
        // The grant is made on the shadow application, so a permission check in the app sees it as
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a phone with its storage mounted: OfficeToHTML writes the page there
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        OldShell.logIn("zhangwei", "Zhang@2024");

        // as the old home opens it for a user below the shell's level: office login first
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfficeMattersActivity.class).putExtra("login", true);
        // StandIn.open runs create, start and resume and settles once. The extra settle gives the
        // office login and the list request that follows it more time to finish.
        OfficeMattersActivity todo = (OfficeMattersActivity) StandIn.open(start);
        StandIn.settle();
        assertEquals("待办事宜", ((TextView) todo.findViewById(R.id.topbar_title)).getText().toString());
        CusRecycleView rows = todo.findViewById(R.id.recycler_view);
        OfficeMattersAdapter adapter = (OfficeMattersAdapter) rows.getAdapter();
        List<String> titles = new ArrayList<>();
        for (OfficeMattersInfo.WfsBean flow : adapter.getDatas()) {
            titles.add(flow.getWftitle() + " " + flow.getIsnew());
        }
        // Each entry is the flow title followed by its isnew flag, so the first flow is marked new
        // and the second is not.
        assertEquals("[办公用品领用申请-李娜-2024-06-03 1, 出差申请-刘洋-2024-05-30 0]", titles.toString());

        // the first flow's page
        rows.measure(0, 0);
        // The RecyclerView only creates view holders after measure and layout. Without them,
        // findViewHolderForAdapterPosition returns null and the click below fails.
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // nextScreen skips started intents that have no component, such as permission requests.
        Intent detailIntent = StandIn.nextScreen(todo);
        assertEquals(OfficeMattersDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        OfficeMattersDetailActivity detail = (OfficeMattersDetailActivity) StandIn.open(detailIntent);
        assertEquals("办公用品领用申请", ((TextView) detail.findViewById(R.id.topbar_title)).getText().toString());

        // what the web view shows for the page: its attachment link, tapped
        String session = RP.user_info.getValueByKey("key_office_session");
        // The shadow web view does not fetch pages, so the test posts the same form the page would
        // send and reads the HTML itself.
        String page = post(RP.urls.url_office, "method=getpage&detailid=565001&module=1&scope=0&sessionkey=" + session);
        // Matches the first href that contains download.do; group 1 is the URL without its quotes.
        Matcher link = Pattern.compile("href=\"([^\"]*download\\.do[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        WebView web = detail.findViewById(R.id.webview);
        // The href is HTML-escaped, so &amp; is turned back into &. Calling the client's
        // shouldOverrideUrlLoading stands for the user tapping the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        // Up to five settles, each of which idles the looper about 31 times with 20 ms sleeps,
        // until the last loaded URL ends in .html. String.valueOf turns a null URL into "null" so
        // the check does not throw.
        for (int i = 0; i < 5 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(".html"); i++) {
            StandIn.settle();
        }

        // the spreadsheet rendered to an HTML table
        String shown = String.valueOf(shadowOf(web).getLastLoadedUrl());
        // The latest toast is added to the failure message so a failed download shows its reason.
        assertTrue(shown + " / " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), shown.startsWith("file:///") && shown.endsWith("办公用品领用明细.html"));
        String html = new String(Files.readAllBytes(new File(shown.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
        for (String cell : new String[]{"品名", "签字笔", "0.5mm 黑色", "A4复印纸", "文件夹"}) {
            assertTrue(cell + " in " + html, html.contains(cell));
        }
        assertTrue(html, html.contains("<table"));
    }

    @Test
    public void aSearchThatFailsOfflineKeepsTheNextLoadMoreOnPageTwo() throws Exception {
        OldShell.logIn("zhangwei", "Zhang@2024");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfficeMattersActivity.class).putExtra("login", true);
        OfficeMattersActivity todo = (OfficeMattersActivity) StandIn.open(start);
        StandIn.settle();
        OfficeMattersAdapter adapter = (OfficeMattersAdapter) ((CusRecycleView) todo.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(2, adapter.getDatas().size());

        // the network is down while the list is searched again: the rows shown stay
        String server = System.getProperty(ServerSetting.PROPERTY);
        // The property is pointed at port 1 on loopback, where the test expects no server, so the
        // repeated search fails as if the device were offline.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        todo.findViewById(R.id.topbar_btn_right).performClick();
        todo.findViewById(R.id.topbar_btn_right).performClick();
        StandIn.settle();
        // The real address is restored before the drag, so the load-more request reaches the
        // server.
        System.setProperty(ServerSetting.PROPERTY, server);
        assertEquals(2, adapter.getDatas().size());

        // back online, a drag up at the list's end asks for page 2, which holds nothing more
        View list = todo.findViewById(R.id.refreshView);
        // Down at y=800, move to y=200, up at y=200: a 600-pixel upward drag over 20 ms, which the
        // refresh view reads as a pull at the list's end.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
        StandIn.settle();
        assertEquals("没有更多了~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Still two rows after the empty page 2: the failed search neither cleared the list nor
        // made the load-more repeat page 1.
        assertEquals(2, adapter.getDatas().size());
    }

    /** A form post as the web view sends it, through the server the app is pointed at. */
    private static String post(String url, String form) throws Exception {
        // rewrite is applied so the post reaches the same server the app is pointed at through the
        // property.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a rejected page fails the test here.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
