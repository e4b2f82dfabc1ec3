/*
 * Logs a seeded user in against the StandIn server, opens two home tiles and checks that each one
 * lands on a RecruitWebActivity with its own title, page path and page content. The helper works
 * on the web view's Robolectric shadow. It checks the last loaded URL and the headers sent with
 * it, and requires a Bearer token other than the app's own access token before it returns the page
 * text. The server rule and the @After cleanup bracket each test, so screens and server state do
 * not carry into the next test.
 */
package com.velnotia.dayrecord.databinding.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Recruitment (tiles 119003, 119004). The screen trades the app's token for one of the
 * recruitment site (auth/changeToken) and opens the page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobTest {

    /**
     * A JUnit rule, so the server is set up before and torn down after each test method.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void zhangweiOpensResumeScreeningAndTheInterviewScheduleWithARecruitmentToken() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        // The tile code picks the screen, and get() yields the started RecruitWebActivity, whose
        // top bar title is then read.
        RecruitWebActivity resumes = PersonalSteps.open(PersonalSteps.tapTile(main, 119003), RecruitWebActivity.class).get();
        assertEquals("简历筛选", PersonalSteps.text(resumes, R.id.topbar_title));
        String page = shown(resumes, "/recruit.example/resumeSearchMobile/resumeSearchMobileIndex");
        assertTrue(page, page.contains("张伟") && page.contains("马骁") && page.contains("Java 开发工程师"));

        RecruitWebActivity interviews = PersonalSteps.open(PersonalSteps.tapTile(main, 119004), RecruitWebActivity.class).get();
        assertEquals("面试安排", PersonalSteps.text(interviews, R.id.topbar_title));
        page = shown(interviews, "/recruit.example/resumeSearchMobile/interviewListQuery");
        assertTrue(page, page.contains("何川") && page.contains("总部 5 楼 503 会议室"));
    }

    /** The page the screen's web view loads: its address, and the page fetched with the headers it sends. */
    private static String shown(RecruitWebActivity screen, String path) throws Exception {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webView));
        // Passing the URL as the message makes a failure show the address that was actually
        // loaded.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith(path));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        String authorization = headers.get("Authorization");
        // The test does not fix the token value, so only the Bearer prefix is checked here.
        assertTrue(authorization, authorization.startsWith("Bearer "));
        // the recruitment site's own token, not the app's
        assertNotEquals("Bearer " + GlobalParams.user.getAccessToken(), authorization);
        return PersonalSteps.page(screen);
    }
}
