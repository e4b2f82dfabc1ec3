/*
 * Tests the old login and the old main screen against the rule's server. One test logs in through
 * OldShell, then checks what the login stored in RP.user_info and the saved preferences, the ad
 * popup, and the update dialog with its download. It follows that download by fetching the page
 * and the APK through ServerSetting.rewrite. A second login then checks the four bottom-bar pages,
 * the Me page and the card screen. The other tests cover the Me page's links and a refused
 * password.
 */
package com.velnotia.dayrecord.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.check.QRCodeActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.login.LoginActivity;
import com.velnotia.dayrecord.main.util.DownloadUtil;
import com.velnotia.dayrecord.mine.InvoiceActivity;
import com.velnotia.dayrecord.mine.MineFragment;
import com.velnotia.dayrecord.mine.MyCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The old login (login_login) into the old shell: what the login keeps, the ad popup and
 * the version check with its download, the four pages of the bottom bar, the old Me page and the
 * card QR screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldShellJobTest {

    /**
     * Each test logs in against the server this rule runs around it.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void zhangweiLogsInThroughTheOldShell() throws Exception {
        // Makes permission checks report the write permission as granted for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = OldShell.logIn("zhangwei", "Zhang@2024");

        // what the old login keeps
        assertTrue(RP.user_info.hadlogin);
        assertEquals("1001", RP.user_info.user_id);
        assertEquals("张伟", RP.user_info.user_name2);
        assertEquals("40", RP.user_info.seclevel);
        // The session is the server's cookie string; the message shows its value when the check
        // fails.
        assertTrue(RP.user_info.session, RP.user_info.session.startsWith("JSESSIONID="));
        // The login also saves the flag, name and session in the app's user preferences, which
        // must match what is held in memory.
        SharedPreferences saved = NKApplication.getInstance().spUserInfo;
        assertTrue(saved.getBoolean(RP.user_info.key_hadlogin, false));
        assertEquals("zhangwei", saved.getString(RP.user_info.key_user_name, ""));
        assertEquals(RP.user_info.session, saved.getString(RP.user_info.key_session, ""));

        // the ad check: seclevel and the ad page in its popup
        assertTrue(MainActivity.getAdData);
        // The ad check stores a seclevel of its own, 50, beside the user's 40.
        assertEquals(50, MainActivity.seclevel);
        WebView ad = null;
        Dialog update = null;
        // Scans every dialog shown so far and keeps the one holding a webView and the one whose
        // texts include 版本更新; a later match replaces an earlier one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.getWindow().getDecorView();
            if (content.findViewById(R.id.webView) != null) {
                ad = content.findViewById(R.id.webView);
            }
            if (PersonalSteps.texts(content).contains("版本更新")) {
                update = dialog;
            }
        }
        assertNotNull("ad popup", ad);
        assertEquals("https://portal.example/app/notice.html", shadowOf(ad).getLastLoadedUrl());

        // the version check: 4.2.0 is newer than the app's 4.1.6; 更新 opens the download page
        assertNotNull("update dialog", update);
        List<String> texts = PersonalSteps.texts(update.getWindow().getDecorView());
        // The update dialog shows the release notes with their line break.
        assertTrue(texts.toString(), texts.contains("1.消息中心支持批量已读\n2.通讯录按部门筛选"));
        OldShell.click(update.getWindow().getDecorView(), "更新");
        // 更新 starts a view intent on the download page rather than downloading in the app.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(DownloadUtil.DOWNLOAD_URL, browser.getDataString());
        // The page must link the APK, and the APK's own version file must say 4.2.0.
        String page = new String(fetch(browser.getDataString()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains(DownloadUtil.APK_URL));
        assertEquals("4.2.0", apkVersion(fetch(DownloadUtil.APK_URL)));

        // four pages under the bottom bar; the old Me page shows the user and opens the card
        main = OldShell.logIn("zhangwei", "Zhang@2024");
        // The pager's adapter holds the four bottom-bar pages.
        assertEquals(4, main.mainContainer.getAdapter().getCount());
        // Tab 3 is the fourth page; the pager must follow it before the Me page is looked up.
        main.bottomBar.selectTabAtPosition(3);
        StandIn.settle();
        assertEquals(3, main.mainContainer.getCurrentItem());
        MineFragment mine = OldShell.page(main, MineFragment.class);
        assertEquals("张伟", ((TextView) mine.getView().findViewById(R.id.user_name)).getText().toString());
        // The user card row starts AnnuActivity; the intent is only checked, not opened.
        mine.getView().findViewById(R.id.relative_user_card).performClick();
        assertEquals(com.velnotia.dayrecord.databinding.ui.main.mine.AnnuActivity.class.getName(),
                StandIn.nextScreen(main).getComponent().getClassName());

        // the old card screen (started by nothing; Android opens it by explicit intent): the portal's QR
        Activity qr = StandIn.open(new Intent(main, MyCardActivity.class));
        // The card screen's title and its QR bitmap, 500 pixels wide, are read straight from its
        // views.
        assertEquals("年假与存休", ((TextView) qr.findViewById(R.id.topbar_title)).getText().toString());
        ImageView code = qr.findViewById(R.id.img_qrcode);
        assertEquals(500, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theOldMePageOpensTheInvoiceTitlesAndMyQr() throws Exception {
        // A fresh login, then the Me tab, whose two links are checked by the class each starts.
        MainActivity main = OldShell.logIn("zhangwei", "Zhang@2024");
        main.bottomBar.selectTabAtPosition(3);
        StandIn.settle();
        MineFragment mine = OldShell.page(main, MineFragment.class);
        mine.getView().findViewById(R.id.feedback).performClick();
        assertEquals(InvoiceActivity.class.getName(), StandIn.nextScreen(main).getComponent().getClassName());
        mine.getView().findViewById(R.id.iv_erweima).performClick();
        assertEquals(QRCodeActivity.class.getName(), StandIn.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheOldLoginScreen() throws Exception {
        LoginActivity login = OldShell.pressLogin("zhangwei", "wrong");
        StandIn.settle();
        // A refused login only shows a toast, and no screen is started.
        assertEquals("用户名或密码错误！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, StandIn.nextScreen(login));
    }

    /** What a browser does with an address: fetched from the server the app is pointed at. */
    private static byte[] fetch(String url) throws Exception {
        // Rewrites the address to the configured server, then reads the whole response body.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Scans the APK's zip entries in order and returns the text of assets/version.txt, or null if
     * no entry has that name.
     */
    private static String apkVersion(byte[] apk) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(apk))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("assets/version.txt")) {
                    // readAllBytes on a ZipInputStream reads only the current entry, so this is
                    // the version file alone.
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
