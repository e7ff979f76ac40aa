/*
 * Covers the launcher activity and the splash work that follows it, against a stub skin server
 * that AppRun starts over a temporary folder. Each test first empties the stored server skin list,
 * then serves a settings answer made from AppRun.SETTINGS by text swaps. It runs SplashRunnable on
 * the launcher directly and follows the activity it starts, or polls with until() for dialogs and
 * snackbars that arrive asynchronously. The first test shows that on this host the device checks
 * refuse with a toast and never create the api.
 */
package com.obretix.skineditorminecraft;

import static com.obretix.skineditorminecraft.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import app.core.SplashRunnable;
import com.obretix.skineditorminecraft.utils.MyPreference;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.SkinServer;

/** Start-up: the device checks, then (behind them, as the splash runs next) the settings and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class InternetCheckActTest {
    /**
     * Each test gets a fresh root for the server to serve from, so files written by serve() or
     * settings() do not carry over into the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SkinServer server;

    @Before
    public void serve() throws Exception {
        // Cleared before the server starts so skins stored by an earlier test cannot affect what
        // this one loads.
        MyPreference.setServerSkinList(new ArrayList<>());
        server = AppRun.server(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void deviceChecksRefuseOnThisHostAndOfflineShowsNoInternet() throws Exception {
        String rooted = "We found your device rooted try with non rooted device";
        InternetCheckAct online = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        assertEquals(rooted, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, online.loadDataLayout.getVisibility());
        assertEquals(View.GONE, online.noInternetLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(online.api);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ConnectivityManager connectivity = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        InternetCheckAct offline = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        assertEquals(View.GONE, offline.loadDataLayout.getVisibility());
        assertEquals(View.VISIBLE, offline.noInternetLayout.getVisibility());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(rooted, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAreStoredAndTheHomeScreenOpens() throws Exception {
        // Each pair swaps a default in the served settings for a test value; the assertion below
        // reads the stored preferences back in a fixed order. A vcode of 33 leads straight to
        // DrawerAct, unlike 34 in the update test.
        settings("\"vcode\":1", "\"vcode\":33", "\"sprcnt\":5", "\"sprcnt\":7", "\"sprtyp\":\"\"", "\"sprtyp\":\"Y\"",
                "\"sprcntforslider\":5", "\"sprcntforslider\":3", "\"sponsorad\":false", "\"sponsorad\":true",
                "\"updatecatch\":1", "\"updatecatch\":9", "\"o1\":\"\"", "\"o1\":\"o\"", "\"i1\":\"\"", "\"i1\":\"i\"",
                "\"b1\":\"\"", "\"b1\":\"b\"", "\"n1\":\"\"", "\"n1\":\"n\"", "\"ib\":\"\"", "\"ib\":\"ib\"",
                "\"gZop\":\"\"", "\"gZop\":\"http://promo\"", "\"gZopImg\":\"\"", "\"gZopImg\":\"http://promo.png\"",
                "\"optionscount\":3", "\"optionscount\":4", "\"withdialog\":true", "\"withdialog\":false",
                "\"promotionon\":\"\"", "\"promotionon\":\"other.app\"");
        InternetCheckAct launcher = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        // Calling run() directly starts the settings step that the refused device checks never
        // reach on this host.
        new SplashRunnable(launcher).run();
        assertTrue(AppRun.follow(launcher, 3000) instanceof DrawerAct);
        assertTrue(launcher.isFinishing());
        assertEquals("7 Y 3 true 9 o i b n ib http://promo http://promo.png 4 false",
                MyPreference.getSprCount() + " " + MyPreference.getSprTyp() + " " + MyPreference.getSprCountForSlider()
                + " " + MyPreference.getShowSponsorAD() + " " + MyPreference.getUpdateCatch() + " " + MyPreference.getO1()
                + " " + MyPreference.getI1() + " " + MyPreference.getB1() + " " + MyPreference.getN1() + " " + MyPreference.getIb()
                + " " + MyPreference.getgZop() + " " + MyPreference.getGZimg() + " " + MyPreference.getOptionscount()
                + " " + MyPreference.getWithDialog());
    }

    @Test
    public void isbndOpensUpgradeWhoseButtonOpensTheNewApp() throws Exception {
        // The upgrade screen loads this 8x8 green logo asynchronously, so the check polls until
        // the image view holds a bitmap with that colour.
        AppRun.serve(folder.getRoot(), "logo.png", AppRun.png(8, 8, 0xff00ff00));
        settings("\"isbnd\":false", "\"isbnd\":true", "\"logolnk\":\"\"", "\"logolnk\":\"http://127.0.0.1:8085/logo.png\"",
                "\"pkgname\":\"\"", "\"pkgname\":\"com.example.next\"", "\"newappmsg\":\"\"", "\"newappmsg\":\"Get the new app\"",
                "\"sprcnt\":5", "\"sprcnt\":7");
        InternetCheckAct launcher = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        new SplashRunnable(launcher).run();
        UpgradeAct upgrade = (UpgradeAct) AppRun.follow(launcher, 3000);
        assertTrue(launcher.isFinishing());
        // On this path the stored count is 46, not the served 7.
        assertEquals(46, MyPreference.getSprCount());
        assertEquals("Get the new app", upgrade.messageText.getText().toString());
        until(() -> upgrade.appImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) upgrade.appImage.getDrawable()).getBitmap().getPixel(1, 1) == 0xff00ff00);
        upgrade.findViewById(R.id.downloadBt).performClick();
        assertEquals("market://details?id=com.example.next", shadowOf(upgrade).getNextStartedActivity().getDataString());
    }

    @Test
    public void newerVersionShowsUpdateDialogAndServerErrorShowsMessage() throws Exception {
        // A vcode of 34 shows an update dialog that cannot be cancelled and starts nothing within
        // 500 ms; its button opens the store page for this app's own package.
        settings("\"vcode\":1", "\"vcode\":34");
        InternetCheckAct launcher = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        new SplashRunnable(launcher).run();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        assertNull(AppRun.idleUntilStarted(500));
        update.findViewById(R.id.updateBtn).performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());

        // With the settings file deleted, and later with an answer whose data array is empty, the
        // splash only shows "Something went wrong" and starts nothing.
        new File(folder.getRoot(), "apidata27012023").delete();
        InternetCheckAct failed = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        new SplashRunnable(failed).run();
        until(() -> "Something went wrong".equals(AppRun.snack(failed)));
        assertNull(AppRun.idleUntilStarted(500));

        AppRun.serve(folder.getRoot(), "apidata27012023", "{\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        InternetCheckAct noSettings = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
        new SplashRunnable(noSettings).run();
        until(() -> "Something went wrong".equals(AppRun.snack(noSettings)));
    }

    /** Serves the settings answer with each pair's first text replaced by its second. */
    private void settings(String... swaps) throws Exception {
        // Swaps apply in order, each to every occurrence of its first text; a pair whose first
        // text is absent leaves the answer unchanged.
        String json = AppRun.SETTINGS;
        for (int i = 0; i < swaps.length; i += 2) {
            json = json.replace(swaps[i], swaps[i + 1]);
        }
        AppRun.serve(folder.getRoot(), "apidata27012023", json.getBytes(StandardCharsets.UTF_8));
    }
}
