/*
 * Checks the home screen's upgrade offer. Each test may first rewrite the seed's appUpgrades
 * records through the rule's restartWith, then logs in and looks for the showing dialog titled
 * "升级提示". The offer is checked right after logIn because the home load runs the upgrade check with
 * it. The cases are: a newer version, whose confirm starts a view intent and finishes the main
 * screen; a cancel, which holds for the rest of the run; a forced record, which hides cancel; an
 * equal version, which shows nothing; and a version with an extra part.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade check of the home screen (edm-parameter/AuAppUpgrade/queryLastAuAppUpgrade). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobTest {

    /**
     * A new rule instance per test, so a seed rewritten by restartWith in one test does not carry
     * into the next.
     */
    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void aNewerVersionOpensTheUpgradeDialogWhoseConfirmOpensTheDownload() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        Dialog upgrade = upgradeDialog();
        assertNotNull("upgrade dialog", upgrade);
        // the notes keep their lines
        assertEquals("1. 首页新增待参加会议提醒\n2. 流程待办支持搜索\n3. 修复已知问题", text(upgrade, R.id.tv_message));
        // 4.2.0 is not forced: it can be put off.
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.tv_cancel).getVisibility());
        // Confirming leaves the app: the next activity the main screen started must be an
        // ACTION_VIEW intent for the package, and the main screen must be finishing.
        upgrade.findViewById(R.id.tv_sure).performClick();

        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://files.example/app/dayrecord-4.2.0.apk", download.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCancelledOfferIsNotMadeAgainInThatRun() throws Exception {
        StandIn.logIn("zhangwei", "Zhang@2024");
        // upgradeDialog returns only dialogs that are still showing, so after cancel it yields
        // null.
        upgradeDialog().findViewById(R.id.tv_cancel).performClick();
        assertNull(upgradeDialog());

        // Home loads again (a new login in the same run): the offer stays put off.
        assertHomeLoaded(StandIn.logIn("zhangwei", "Zhang@2024"));
        assertNull(upgradeDialog());
    }

    @Test
    public void aForcedUpgradeCanNotBePutOff() throws Exception {
        standIn.restartWith(seed -> {
            for (JsonElement record : seed.getAsJsonArray("appUpgrades")) {
                // Every record is marked forced, so whichever record is picked, the cancel button
                // must be GONE.
                record.getAsJsonObject().addProperty("isForce", "TRUE");
            }
        });
        StandIn.logIn("zhangwei", "Zhang@2024");

        Dialog upgrade = upgradeDialog();
        assertNotNull("upgrade dialog", upgrade);
        assertEquals(View.GONE, upgrade.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void onlyTheSameVersionOnTheServerShowsNoDialog() throws Exception {
        standIn.restartWith(seed -> {
            JsonArray sameOnly = new JsonArray();
            for (JsonElement record : seed.getAsJsonArray("appUpgrades")) {
                // Only records whose version is exactly 4.1.6 are kept, so the server has nothing
                // newer to offer and no dialog may appear.
                if ("4.1.6".equals(record.getAsJsonObject().get("version").getAsString())) {
                    sameOnly.add(record);
                }
            }
            seed.add("appUpgrades", sameOnly);
        });

        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");

        // The home data did load (so the check ran too), but no upgrade was offered.
        assertHomeLoaded(main);
        assertNull(upgradeDialog());
    }

    @Test
    public void aVersionWithOneMorePartIsOffered() throws Exception {
        standIn.restartWith(seed -> {
            for (JsonElement record : seed.getAsJsonArray("appUpgrades")) {
                record.getAsJsonObject().addProperty("version", "4.1.6.1");
            }
        });
        StandIn.logIn("zhangwei", "Zhang@2024");

        assertNotNull("upgrade dialog", upgradeDialog());
    }

    /** The home screen's data loaded: zhangwei's three to-dos (the upgrade check runs with it). */
    private static void assertHomeLoaded(MainActivity main) {
        // Finds the home fragment by its tag "工作"; the "3条" count shows that its data request
        // finished.
        View home = main.getSupportFragmentManager().findFragmentByTag("工作").getView();
        assertEquals("3条", ((TextView) home.findViewById(R.id.tv_more_todo)).getText().toString());
    }

    private static Dialog upgradeDialog() {
        // getShownDialogs also keeps dialogs that were dismissed, hence the isShowing test; the
        // tv_title null check keeps text() from failing on dialogs without a title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_title) != null
                    && "升级提示".equals(text(dialog, R.id.tv_title))) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        // Casts to TextView, so the id must exist in the dialog and name a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
