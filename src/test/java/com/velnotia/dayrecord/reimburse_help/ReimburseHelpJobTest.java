/*
 * Checks that the reimbursement help screen, started with no extras, shows its title and loads the
 * help.html page shipped in the app's assets. It then reads that asset directly to confirm its
 * title tag, and taps back to check that the screen finishes.
 */
package com.velnotia.dayrecord.reimburse_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.OldShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The reimbursement how-to (code 103) shows the page bundled in the app, with no server. */
@RunWith(RobolectricTestRunner.class)
public class ReimburseHelpJobTest {

    @Test
    public void theHowToShowsTheBundledHelpPage() throws Exception {
        ReimburseDemoActivity help = OldShell.start(ReimburseDemoActivity.class, null);
        assertEquals("费用报销", PersonalSteps.text(help, R.id.topbar_title));
        WebView page = help.findViewById(R.id.webView);
        // The WebView shadow reports the last URL it was asked to load, so no page is actually
        // rendered.
        assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
        String html;
        // The asset is read as UTF-8 because its title is Chinese, and try-with-resources closes
        // the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("help.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("<title>费用报销</title>"));

        // The left top-bar button is expected to finish the screen.
        help.findViewById(R.id.topbar_btn_left).performClick();
        assertTrue(help.isFinishing());
    }
}
