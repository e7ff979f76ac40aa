/*
 * Runs AppPromotionAct against the local SkinServer on port 8085, whose temporary data folder
 * holds the catalog and the logo. One test checks that named entries fill the list and nameless
 * ones fill the slider, and that taps on either open market URLs. The other checks that a failed
 * request hides the list and that being offline shows a snackbar.
 */
package com.obretix.skineditorminecraft;

import static com.obretix.skineditorminecraft.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SkinServer;

/** The promoted apps from the catalog at its fixed https address (the stand-in, through the test hosts file). */
@RunWith(RobolectricTestRunner.class)
public class AppPromotionActTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The server is started before each test and stopped after it, so every test gets its own
     * empty data folder.
     */
    private SkinServer server;

    @Before
    public void serve() throws Exception {
        server = AppRun.server(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void namedAppsAreListedUnnamedOnesSlideAndTapsOpenTheirStorePages() throws Exception {
        // Every entry points its logo at the same 4x4 blue PNG served from the data folder.
        String logo = "\"logo\":\"http://127.0.0.1:8085/logo.png\"";
        AppRun.serve(folder.getRoot(), "logo.png", AppRun.png(4, 4, 0xff0000ff));
        // Named and nameless entries alternate, so the test sees each group keep its catalog
        // order: Alpha then Beta, slide1 then slide2.
        AppRun.serve(folder.getRoot(), "apppromotion/app.json", ("{\"data\":["
                + "{\"name\":\"Alpha\",\"description\":\"First app\",\"star\":\"4.5\"," + logo + ",\"pakage\":\"com.example.alpha\"},"
                + "{\"name\":\"\",\"description\":\"\",\"star\":\"\"," + logo + ",\"pakage\":\"com.example.slide1\"},"
                + "{\"name\":\"Beta\",\"description\":\"Second app\",\"star\":\"3\"," + logo + ",\"pakage\":\"com.example.beta\"},"
                + "{\"name\":\"\",\"description\":\"\",\"star\":\"\"," + logo + ",\"pakage\":\"com.example.slide2\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        AppPromotionAct promotion = Robolectric.buildActivity(AppPromotionAct.class).setup().get();
        try {
            // The progress bar going away marks the end of the catalog request.
            until(() -> promotion.progressBar.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, promotion.mainContainer.getVisibility());
            // Only Alpha and Beta become list rows, because the nameless entries go to the slider.
            assertEquals(2, promotion.recyclerView.getChildCount());
            assertEquals("Alpha First app 4.5", text(promotion.recyclerView.getChildAt(0)));
            View row = promotion.recyclerView.getChildAt(1);
            assertEquals("Beta Second app 3", text(row));
            ImageView thumbnail = row.findViewById(R.id.thumbnail);
            // The test waits until the logo has loaded into the row before tapping it.
            until(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
            row.performClick();
            // The tap opens a market URL built from the entry's pakage field.
            assertEquals("market://details?id=com.example.beta", shadowOf(promotion).getNextStartedActivity().getDataString());

            assertEquals(View.VISIBLE, promotion.pagerContainer.getVisibility());
            // The slider holds the two nameless entries as its two pages.
            assertEquals(2, promotion.pagerAdapter.getCount());
            // The timer's first step (after 1 s) stays on page 0, the next (4 s later) shows page 1.
            Thread.sleep(4000);
            until(() -> promotion.viewPager.getCurrentItem() == 1);
            // Tapping the image on the shown page, slide2, must open that entry's store page.
            promotion.viewPager.findViewById(R.id.imageView).performClick();
            assertEquals("market://details?id=com.example.slide2", shadowOf(promotion).getNextStartedActivity().getDataString());
        } finally {
            // The timer is cancelled even when an assertion fails, so it stops posting slider
            // steps after the test.
            promotion.timer.cancel();
        }
    }

    @Test
    public void failedRequestHidesLoadingAndOfflineSaysNoInternet() throws Exception {
        // No catalog file is served in this test, so the request fails.
        AppPromotionAct failed = Robolectric.buildActivity(AppPromotionAct.class).setup().get();
        until(() -> failed.progressBar.getVisibility() == View.GONE);
        // After the failure the list container stays hidden.
        assertEquals(View.GONE, failed.mainContainer.getVisibility());

        // Clearing the active network means the next activity sees no connection from its start.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AppPromotionAct offline = Robolectric.buildActivity(AppPromotionAct.class).setup().get();
        // Offline, a snackbar says there is no internet and the list never appears.
        assertEquals("Internet not available", AppRun.snack(offline));
        assertEquals(View.GONE, offline.mainContainer.getVisibility());
    }

    /**
     * Joins the row's name, description and star texts with single spaces. For example, Alpha,
     * First app and 4.5 give Alpha First app 4.5.
     */
    private static String text(View row) {
        String text = "";
        for (int id : new int[] {R.id.textName, R.id.textDescription, R.id.textStar}) {
            // No space is added before the first text.
            text += (text.isEmpty() ? "" : " ") + ((TextView) row.findViewById(id)).getText();
        }
        return text;
    }
}
