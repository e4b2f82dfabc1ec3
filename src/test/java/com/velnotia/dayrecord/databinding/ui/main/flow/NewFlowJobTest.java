/*
 * Checks that the collaborative menu's 新建流程 entry opens the flow centre's new-flow page in a
 * WebActivity. The WebView must load the page with the user's token in a Bearer header, and the
 * page must name the user. A second plain request to the same address, sent without the header,
 * must get 401, which shows that the page relies on the token.
 */
package com.velnotia.dayrecord.databinding.ui.main.flow;

import static com.velnotia.dayrecord.databinding.ui.main.flow.FlowScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** 新建流程 opens the flow centre's new-flow page, signed in with the user's token; without it the page is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewFlowJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void newFlowOpensTheNewFlowPage() throws Exception {
        // openFromMenu clicks the ll_new entry and opens whichever screen it starts; the class
        // check below confirms that it is the WebActivity.
        Activity page = FlowScreens.openFromMenu(StandIn.logIn("lina", "Lina@2024"), R.id.ll_new);

        assertEquals(WebActivity.class, page.getClass());
        assertEquals("新建流程", text(page, R.id.topbar_title));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(FlowScreens.throughServerSetting("https://portal.example/flowCenter/flowNew"),
                shadowOf(webView).getLastLoadedUrl());
        // The token is read from GlobalParams.user right after the login, so it belongs to the
        // account that just logged in.
        assertEquals("Bearer " + GlobalParams.user.getAccessToken(),
                shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
        String shown = PersonalSteps.page(page);
        assertTrue(shown, shown.contains("<title>新建流程</title>") && shown.contains("李娜"));
        // without the token the page is the 401 page
        HttpURLConnection anonymous = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // The plain connection sends no Authorization header, so the server refuses the request
        // with 401 Unauthorized.
        assertEquals(401, anonymous.getResponseCode());
    }
}
