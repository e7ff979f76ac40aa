/*
 * Serves a settings file, a two-skin list and one skin image from a temporary folder through the
 * local stub server, then builds the launcher activity and runs the splash step on it. It then
 * hands the launcher to AppRun.follow and checks that the screen reached is the home DrawerAct.
 * That screen must show the "New" category with one skin, id 1001, and a visible pager.
 */
package com.obretix.skineditorminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.core.SplashRunnable;
import com.obretix.skineditorminecraft.utils.MyPreference;
import java.io.File;
import java.nio.charset.StandardCharsets;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SkinServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * TemporaryFolder makes a new directory for each test and deletes it afterwards, so files
     * served here do not leak into other tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void behindTheDeviceChecksTheAppReachesTheNewSkins() throws Exception {
        File data = folder.getRoot();
        AppRun.serve(data, "apidata27012023", AppRun.SETTINGS.getBytes(StandardCharsets.UTF_8));
        // Both skins are in category "1", and only a.png gets an image below; the assertions
        // expect only id 1001 to be kept.
        AppRun.serve(data, "allskins", ("{\"data\":[{\"id\":1001,\"skin_name\":\"a.png\",\"category_id\":\"1\"},"
                + "{\"id\":900,\"skin_name\":\"b.png\",\"category_id\":\"1\"}]}").getBytes(StandardCharsets.UTF_8));
        AppRun.serve(data, "skins/a.png", AppRun.png(64, 64, 0xff3050c0));
        SkinServer server = new SkinServer(8085, data);
        // The finally stops the server even when an assertion fails, which frees port 8085 for the
        // next test that binds it.
        try {
            // Checks that the preference singleton is the Application object Robolectric is
            // running.
            assertSame(RuntimeEnvironment.getApplication(), MyPreference.getInstance());
            InternetCheckAct launcher = Robolectric.buildActivity(InternetCheckAct.class).setup().get();
            // The splash step is called directly, on the test thread, with the launcher built
            // above.
            new SplashRunnable(launcher).run();
            DrawerAct home = (DrawerAct) AppRun.follow(launcher, 3000);

            assertEquals("New", ((TextView) home.findViewById(R.id.textViewCategorySelected)).getText().toString());
            assertEquals(1, home.currentSkins.size());
            assertEquals(1001, home.currentSkins.get(0).getId());
            assertTrue(home.viewPager.isShown());
        } finally {
            server.stop();
        }
    }
}
