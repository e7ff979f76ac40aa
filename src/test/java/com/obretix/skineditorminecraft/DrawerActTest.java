/*
 * Drives DrawerAct under Robolectric against SkinServer, which serves an allskins list built from
 * the SKINS table before each test. The cached skin list in MyPreference is emptied first, so each
 * activity fetches from the server. Tests wait for the progress bar to go away, then read the
 * category title, the skin ids and the works through small helpers over the activity's fields. The
 * tests cover the New count, caching and the offline fallback, drawer entries and arrow paging,
 * the sponsor dialog on every n-th page change, deleting saved works, and the share, rate, ad and
 * promo-image entries.
 */
package com.obretix.skineditorminecraft;

import static com.obretix.skineditorminecraft.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.core.SkinToolsActivity;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.utils.MyPreference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.SkinServer;

/** The home screen over the server's skin list: categories, paging, sponsor, my works, share, rate, promo. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActTest {
    /** id, category id, special tag: newest first, as the server sends them. */
    private static final String[] SKINS = {"1003,4,2", "1002,3,1", "1001,4,", "950,2,2", "940,1,", "930,5,", "920,6,",
        "910,7,", "905,8,", "900,9,1"};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * A fresh server and folder are used per test, so nothing served carries over between tests.
     */
    private SkinServer server;

    @Before
    public void serve() throws Exception {
        // The JSON is built by hand. Each SKINS row gives id, skin_name as id.png, category_id and
        // special_tag.
        StringBuilder json = new StringBuilder();
        for (String skin : SKINS) {
            // The limit of -1 keeps a trailing empty tag, so "1001,4," splits into three fields:
            // 1001, 4 and an empty tag.
            String[] f = skin.split(",", -1);
            // The first entry opens the object and its data array, and each later entry adds a
            // comma first.
            json.append(json.length() == 0 ? "{\"data\":[" : ",").append("{\"id\":").append(f[0]).append(",\"skin_name\":\"")
                    .append(f[0]).append(".png\",\"category_id\":\"").append(f[1]).append("\",\"special_tag\":\"").append(f[2]).append("\"}");
        }
        AppRun.serve(folder.getRoot(), "allskins", (json + "]}").getBytes(StandardCharsets.UTF_8));
        // Empties the cached list, so the activity asks the server instead of showing skins cached
        // by an earlier test.
        MyPreference.setServerSkinList(new ArrayList<>());
        server = AppRun.server(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void skinsLoadFromServerAndNewShowsThoseAboveLastCount() throws Exception {
        // With no counts saved, the total becomes 1003, the newest id, and the last count becomes
        // 963, which is 40 below it. New then holds the three ids above 963.
        DrawerAct home = loaded();
        assertEquals("New", title(home));
        assertEquals("1003 1002 1001", ids(home));
        assertEquals(1003, MyPreference.getTotalSkins());
        assertEquals(963, MyPreference.getLastCount());
        assertTrue(home.viewPager.isShown());
    }

    @Test
    public void unchangedTotalKeepsLastCountCacheShowsAtOnceOfflineShowsEmptyHuman() throws Exception {
        // The total is already 1003, so the fetch sees no change and lastCount stays 1001. New
        // then shows only 1003 and 1002.
        MyPreference.setTotalSkins(1003);
        MyPreference.setLastCount(1001);
        loaded();
        assertEquals(1001, MyPreference.getLastCount());

        // A second activity shows the cached list at once, with no loading bar.
        DrawerAct cached = Robolectric.buildActivity(DrawerAct.class).setup().get();
        assertEquals("1003 1002", ids(cached));
        assertEquals(View.GONE, cached.progressBar.getVisibility());

        // With the cache emptied and no network, the home falls back to the Human category with
        // nothing to show.
        MyPreference.setServerSkinList(new ArrayList<>());
        shadowOf((ConnectivityManager) cached.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DrawerAct offline = Robolectric.buildActivity(DrawerAct.class).setup().get();
        assertEquals("Human", title(offline));
        assertEquals("", ids(offline));
        assertEquals(View.VISIBLE, offline.noSkinLayout.getVisibility());
        assertEquals(View.GONE, offline.viewPager.getVisibility());
    }

    @Test
    public void drawerEntriesSetTitleAndListArrowsPageAndCountShows() throws Exception {
        DrawerAct home = loaded();
        // Two saved works make the drawer's count read 2.
        works("a", "b");
        View drawer = home.drawerLayout.d(Gravity.START);
        home.findViewById(R.id.linearLayoutmenu).performClick();
        assertTrue(drawer.isShown());
        assertEquals("2", home.countText.getText().toString());
        // Each entry gives the view id, the title and the ids shown. By the SKINS table, Hot is
        // special tag 2 and Popular is tag 1. Categories 4, 3, 2, 1, 5, 6, 7, 8 and 9 map in order
        // to Human through Any Category, and Daily Free Skin lists nothing.
        Object[][] entries = {{R.id.ll_hot, "Hot", "1003 950"}, {R.id.ll_popular, "Popular", "1002 900"},
            {R.id.ll_human, "Human", "1003 1001"}, {R.id.ll_game, "Gaming", "1002"}, {R.id.ll_robot, "Robot", "950"},
            {R.id.ll_famous_ppl, "Famous People", "940"}, {R.id.ll_experimental, "Experimental", "930"},
            {R.id.ll_cartoon, "Cartoon", "920"}, {R.id.ll_animal, "Animal", "910"}, {R.id.ll_other, "Other", "905"},
            {R.id.ll_anycategory, "Any Category", "900"}, {R.id.ll_daily, "Daily Free Skin", ""},
            {R.id.ll_new, "New", "1003 1002 1001"}};
        // Every entry must also close the drawer.
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            assertEquals(entry[1], title(home));
            assertEquals(entry[2], ids(home));
            assertFalse(drawer.isShown());
        }
        // The arrows of the three New skins: 0, 1, 2, past the end, then back to 0.
        int[] taps = {R.id.relativeNextArrow, R.id.relativeNextArrow, R.id.relativeNextArrow, R.id.relativeBackArrow,
            R.id.relativeBackArrow};
        // Each state gives the page, then whether the back and next arrows show. Next at the last
        // page and back at the first leave the page as it is.
        String[] shown = {"0 back- next+", "1 back+ next+", "2 back+ next-", "2 back+ next-", "1 back+ next+", "0 back- next+"};
        assertEquals(shown[0], arrows(home));
        for (int i = 0; i < taps.length; i++) {
            home.findViewById(taps[i]).performClick();
            assertEquals(shown[i + 1], arrows(home));
        }
    }

    @Test
    public void everyNthPageChangeShowsSponsorDialogOrGoesTheInterstitialWay() throws Exception {
        // The slider sponsor count is 2, so every second page change can trigger a sponsor.
        MyPreference.setSprCountForSlider(2);
        DrawerAct home = loaded();
        // Changes one and two: the second reaches the count, but sponsor ads are off, so no dialog
        // appears.
        page(home, R.id.relativeNextArrow, R.id.relativeNextArrow);
        assertNull(ShadowDialog.getLatestDialog());
        MyPreference.setShowSponsorAD(true);
        // Change three is not a multiple of two, so there is still no dialog.
        page(home, R.id.relativeBackArrow);
        assertNull(ShadowDialog.getLatestDialog());
        // Change four reaches the count with sponsor ads on, so the sponsor dialog shows.
        page(home, R.id.relativeBackArrow);
        Dialog sponsor = ShadowDialog.getLatestDialog();
        assertTrue(sponsor.isShowing());
        // Setting another pending action before OK shows that the button replaces it with 5000.
        home.pendingAction = 20;
        sponsor.findViewById(R.id.okBtn).performClick();
        assertFalse(sponsor.isShowing());
        assertEquals(5000, home.pendingAction);

        // With the dialog turned off and an interstitial id set, change six takes the interstitial
        // path. It shows no new dialog and sets pendingAction to 5000 again.
        MyPreference.setWithDialog(false);
        MyPreference.setI1("interstitial");
        home.pendingAction = 20;
        page(home, R.id.relativeNextArrow, R.id.relativeNextArrow);
        assertSame(sponsor, ShadowDialog.getLatestDialog());
        assertEquals(5000, home.pendingAction);
        // No activity starts within 200 ms of that path.
        assertNull(AppRun.idleUntilStarted(200));
    }

    @Test
    public void myWorkListsNewestFirstAndRemovesTheShownOneAfterConfirmation() throws Exception {
        // Three works are saved before the activity starts, in the order a, b, c.
        works("a", "b", "c");
        DrawerAct home = loaded();
        home.findViewById(R.id.ll_mywork).performClick();
        assertEquals("My Work", title(home));
        // My Work shows the newest first.
        assertEquals("c b a", works(home));
        assertEquals(View.VISIBLE, home.optionImage.getVisibility());
        // Moves to the second work, b, so the deletes below target it.
        home.findViewById(R.id.relativeNextArrow).performClick();

        // Answering No keeps all three rows in the database.
        remove(home, R.id.btnNo);
        assertEquals(3, MyPreference.getDaoSession().getWorkSkinDDao().count());
        remove(home, R.id.btnYes);
        until(() -> "Skin removed from My Work".equals(ShadowToast.getTextOfLatestToast()));
        // After b is deleted, the pager returns to the first item, and the next arrow still shows
        // because c and a remain.
        assertEquals("c a", works(home));
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.nextArrowLayout.getVisibility());
        // The shown work is removed twice more. First c goes, leaving a, then a goes, leaving
        // nothing.
        for (String left : new String[] {"a", ""}) {
            ShadowToast.reset();
            remove(home, R.id.btnYes);
            // Each deletion shows exactly one toast, and the reset clears the count before it.
            until(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(left, works(home));
        }
        // An empty My Work hides the pager and shows the no-skin layout.
        assertEquals(View.VISIBLE, home.noSkinLayout.getVisibility());
        assertEquals(View.GONE, home.viewPager.getVisibility());
    }

    @Test
    public void shareRateAdEntryAndPromoImage() throws Exception {
        DrawerAct home = loaded();
        // The promo image stays hidden while no promo link is set.
        assertEquals(View.GONE, home.findViewById(R.id.gZop).getVisibility());
        home.findViewById(R.id.ll_shareit).performClick();
        // The share entry starts a chooser, and its wrapped intent carries the plain-text message
        // with the store link.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Share App\nhttp://play.google.com/store/apps/details?id=" + home.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing leaves the selected category unchanged.
        assertEquals("New", title(home));
        home.findViewById(R.id.ll_rateit).performClick();
        // The rate dialog's button opens the app's market page.
        ShadowDialog.getLatestDialog().findViewById(R.id.rateItBtn).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.linearLayoutAds).performClick();
        // The ads entry opens AppPromotionAct.
        assertEquals(AppPromotionAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AppRun.serve(folder.getRoot(), "promo.png", AppRun.png(4, 4, 0xffff0000));
        // With a link and an image URL set, a new home loads the image into the promo view, and a
        // tap on it opens the link.
        MyPreference.setgZop("https://example.org/offer");
        MyPreference.setGZimg("http://127.0.0.1:8085/promo.png");
        DrawerAct promo = Robolectric.buildActivity(DrawerAct.class).setup().get();
        ImageView image = promo.findViewById(R.id.gZop);
        until(() -> image.getDrawable() instanceof BitmapDrawable);
        // The pixel check ties the shown image to the red PNG that was served.
        assertEquals(0xffff0000, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        image.performClick();
        Intent open = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/offer", open.getDataString());
    }

    /**
     * Waits for the first load to finish, which the progress bar going away marks.
     */
    private static DrawerAct loaded() throws Exception {
        DrawerAct home = Robolectric.buildActivity(DrawerAct.class).setup().get();
        until(() -> home.progressBar.getVisibility() == View.GONE);
        return home;
    }

    /** Saves works in this order (ids grow). */
    private static void works(String... imageIds) {
        // Every work gets the same blank 64x64 skin, so only the image ids tell them apart.
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (String id : imageIds) {
            MyPreference.getDaoSession().getWorkSkinDDao().insert(new WorkSkinD(id, SkinToolsActivity.encodeBase64Png(skin)));
        }
    }

    /** The option button's delete, then the confirmation's answer. */
    private static void remove(DrawerAct home, int answer) {
        // Each step reads the newest dialog, so the confirmation must open after the options
        // dialog for the answer to land on it.
        home.optionImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
    }

    private static void page(DrawerAct home, int... arrows) {
        for (int arrow : arrows) {
            home.findViewById(arrow).performClick();
        }
    }

    /**
     * Returns the image ids of workSkins in list order, joined by spaces.
     */
    private static String works(DrawerAct home) {
        return home.workSkins.stream().map(WorkSkinD::getImageId).collect(Collectors.joining(" "));
    }

    private static String ids(DrawerAct home) {
        return home.currentSkins.stream().map(s -> "" + s.getId()).collect(Collectors.joining(" "));
    }

    private static String title(DrawerAct home) {
        return ((TextView) home.findViewById(R.id.textViewCategorySelected)).getText().toString();
    }

    /**
     * For example, page 1 with both arrows visible gives "1 back+ next+".
     */
    private static String arrows(DrawerAct home) {
        return home.viewPager.getCurrentItem() + (home.backArrowLayout.getVisibility() == View.VISIBLE ? " back+" : " back-")
                + (home.nextArrowLayout.getVisibility() == View.VISIBLE ? " next+" : " next-");
    }
}
