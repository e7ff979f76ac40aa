/*
 * Drives DrawerAct under Robolectric through every route that hands a 64-wide skin to the next
 * activity as a Base64 extra. Before each test, serve() writes a one-entry skin list and PNGs into
 * a temporary folder, resets the stored server list and RequestManager's static memory cache, and
 * starts a SkinServer on that folder; stop() shuts the server down afterwards. Tests reach the
 * dialogs through search, pick and tapOption. extra() decodes the intent that was started and
 * checks its width. png() paints blue images with a few chosen pixels, so a single pixel check
 * shows whether a repair, mirror or substitution happened.
 */
package com.obretix.skineditorminecraft;

import static com.obretix.skineditorminecraft.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.utils.MyPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.RequestManager;
import app.core.SkinToolsActivity;
import stubserver.SkinServer;

/** DrawerAct's ways into the editor: create new, search online, gallery, the skin option dialog. */
@RunWith(RobolectricTestRunner.class)
public class DrawerIntoEditorTest {
    /**
     * Both the search test and the gallery test grant this permission, and the gallery test also
     * expects the drawer to request it.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * BLUE is the background that png() paints, and RED marks the single pixels the assertions
     * look for.
     */
    private static final int BLUE = Color.BLUE;
    private static final int RED = Color.RED;
    /**
     * Each test gets a fresh folder, and its root is the directory the server serves.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private SkinServer server;

    @Before
    public void serve() throws Exception {
        // The id 1001 and the file name a.png tie this list to skins/a.png below and to the
        // image_id the skin-page test asserts.
        write("allskins", "{\"data\":[{\"id\":1001,\"skin_name\":\"a.png\",\"category_id\":\"4\",\"special_tag\":\"0\"}]}");
        // Red at 10,10 lets the skin-page test tell the server skin from the green saved work that
        // it inserts later.
        png("skins/a.png", 64, 64, 10, 10, RED);
        // Empties the stored list and the static cache so that no list or image from an earlier
        // test is reused.
        MyPreference.setServerSkinList(new ArrayList<>());
        RequestManager.memoryCache.clear();
        server = AppRun.server(data.getRoot());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void createNewOpensBlankSkinThroughInterstitial() throws Exception {
        // With this preference value, the test still expects the editor to start and the drawer to
        // finish.
        MyPreference.setI1("interstitial");
        DrawerAct drawer = Robolectric.buildActivity(DrawerAct.class).setup().get();
        drawer.findViewById(R.id.linearLayoutCreateNew).performClick();
        Bitmap skin = extra(AppRun.idleUntilStarted(2000), "blankSkinIntent");
        // The blank skin must be 64 tall, with an opaque pixel at 0,0 and a fully transparent one
        // at 40,0 in the top row.
        assertEquals(64, skin.getHeight());
        assertEquals(0xFF, Color.alpha(skin.getPixel(0, 0)));
        assertEquals(0, Color.alpha(skin.getPixel(40, 0)));
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void searchOnlineOpensRepairedOrMirroredSkinElseNotFound() throws Exception {
        // Granting read access first means the search does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // 64x64 without pixel 54,22: the layer repair moves limb strips (50,20 -> 52,20).
        png("players/alex", 64, 64, 50, 20, RED, 54, 22, 0);
        // 64x32: the right leg's column 4 is mirrored into the left leg at column 23.
        png("players/old", 64, 32, 4, 20, RED);
        // A 64x48 image is neither 64x64 nor 64x32, so the search should end in "Not found", just
        // as an unknown name does.
        png("players/wide", 64, 48, 0, 0, RED);

        DrawerAct drawer = Robolectric.buildActivity(DrawerAct.class).setup().get();
        search(drawer, "alex", false);
        Bitmap skin = extra(AppRun.idleUntilStarted(5000), "searchIntent");
        assertEquals(RED, skin.getPixel(52, 20));
        assertTrue(drawer.isFinishing());

        // The first drawer has finished, so a new one runs the keyboard route.
        search(Robolectric.buildActivity(DrawerAct.class).setup().get(), "old", true);
        skin = extra(AppRun.idleUntilStarted(5000), "searchIntent");
        assertEquals(64, skin.getHeight());
        // The red pixel moves from row 20 of the 32-tall image to row 52 (20 + 32), in the lower
        // half that the conversion adds.
        assertEquals(RED, skin.getPixel(23, 52));

        drawer = Robolectric.buildActivity(DrawerAct.class).setup().get();
        // One drawer serves both failed searches, since a failure must not finish it.
        for (String name : new String[]{"nobody", "wide"}) {
            // Resetting first makes until wait for this search's toast rather than one left from
            // the previous loop pass.
            ShadowToast.reset();
            search(drawer, name, false);
            until(() -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(drawer.isFinishing());
    }

    @Test
    public void galleryAsksPermissionThenTakesOnly64WideImages() throws Exception {
        File narrow = png("narrow.png", 32, 32, 0, 0, RED);
        File skinFile = png("mine.png", 64, 64, 54, 22, RED);
        DrawerAct drawer = Robolectric.buildActivity(DrawerAct.class).setup().get();
        ShadowActivity shadow = shadowOf(drawer);
        drawer.importLayout.performClick();
        // Robolectric records the permission request as a started activity with this action; the
        // test expects request code 88.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(88, asked.requestCode);
        assertEquals(READ, asked.requestedPermissions[0]);
        // The denial is fed straight into the callback, and the drawer must answer with a toast.
        drawer.onRequestPermissionsResult(88, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // After a granted result, the import dialog is expected to be showing, because pick()
        // clicks inside the latest dialog.
        drawer.onRequestPermissionsResult(88, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        pick(drawer, narrow);
        // A 32-wide image is refused with the resource message, and no editor intent is expected.
        until(() -> drawer.getString(R.string.please_select_proper_image).equals(ShadowToast.getTextOfLatestToast()));

        drawer.importLayout.performClick();
        pick(drawer, skinFile);
        Bitmap skin = extra(AppRun.idleUntilStarted(5000), "galleryIntent");
        // This image already has pixel 54,22 set, so it passes through unchanged: red at 54,22 and
        // the blue background at 0,0.
        assertEquals(RED, skin.getPixel(54, 22));
        assertEquals(BLUE, skin.getPixel(0, 0));
    }

    @Test
    public void skinPageTapEditsSavedWorkOrServerSkinAndDressesUp() throws Exception {
        DrawerAct drawer = Robolectric.buildActivity(DrawerAct.class).setup().get();
        // The tap only works once the pager has built a page from the served list.
        until(() -> drawer.viewPager.getChildCount() > 0);

        // No work is saved for 1001 yet, so the editor gets the server skin with red at 10,10.
        tapOption(drawer, R.id.skinEdit);
        Intent edit = AppRun.idleUntilStarted(5000);
        assertEquals(EditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals("1001", edit.getStringExtra("image_id"));
        assertEquals(RED, extra(edit, "skinIntent").getPixel(10, 10));

        Bitmap work = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        work.eraseColor(Color.GREEN);
        // A saved work under the same id 1001 must win over the server skin on the next tap, which
        // turns pixel 10,10 green.
        MyPreference.getDaoSession().getWorkSkinDDao().insert(new WorkSkinD("1001", SkinToolsActivity.encodeBase64Png(work)));
        tapOption(drawer, R.id.skinEdit);
        edit = AppRun.idleUntilStarted(5000);
        assertEquals("1001", edit.getStringExtra("image_id"));
        assertEquals(Color.GREEN, extra(edit, "skinIntent").getPixel(10, 10));

        // Dress up uses the same id and the same saved green work.
        tapOption(drawer, R.id.skinDressUp);
        Intent dress = AppRun.idleUntilStarted(5000);
        assertEquals(DressAct.class.getName(), dress.getComponent().getClassName());
        assertEquals("1001", dress.getStringExtra("dressIntentSkinID"));
        assertEquals(Color.GREEN, extra(dress, "dressIntent").getPixel(10, 10));
    }

    /** Opens import, then search online; types the name and runs the search by button or keyboard. */
    private static void search(DrawerAct drawer, String name, boolean keyboard) {
        drawer.importLayout.performClick();
        // The search option opens a second dialog, so the latest dialog is looked up again on the
        // next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.searchOnline).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.searchNameEdt);
        edit.setText(name);
        if (keyboard) {
            // Sends the search action the way the keyboard's search key would, instead of clicking
            // the button.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            dialog.findViewById(R.id.searchBtn).performClick();
        }
    }

    /** Chooses "from gallery" in the import dialog and answers the picker with the file. */
    private static void pick(DrawerAct drawer, File file) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.fromGallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(drawer).getNextStartedActivityForResult();
        // The drawer must ask for content with request code 77.
        assertEquals(77, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Removes the same picker intent from the plain started-activity queue, so the next lookup
        // returns the editor intent instead.
        shadowOf(drawer).getNextStartedActivity();
        // Answers RESULT_OK with a content URI that AppRun.picked makes for the file.
        shadowOf(drawer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(AppRun.picked(file)));
    }

    /** A single tap on the pager, confirmed once the double-tap time has passed; then a dialog choice. */
    private static void tapOption(DrawerAct drawer, int option) {
        long now = SystemClock.uptimeMillis();
        drawer.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Down and up at 50,50, 50 ms apart, form a single tap.
        drawer.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idling past the double-tap timeout lets the pending single-tap confirmation run; for
        // example, a 300 ms timeout advances the looper 350 ms, and without this the dialog never
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(option).performClick();
    }

    private static Bitmap extra(Intent intent, String key) {
        // A null intent means no activity was started in time.
        assertNotNull(intent);
        Bitmap bitmap = SkinToolsActivity.decodeBase64Bitmap(intent.getStringExtra(key));
        assertEquals(64, bitmap.getWidth());
        return bitmap;
    }

    private void write(String path, String text) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A blue w x h PNG with the given pixels set (x, y, colour triples). */
    private File png(String path, int w, int h, int... pixels) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        for (int i = 0; i < pixels.length; i += 3) {
            // Reads the arguments in x, y, colour triples, so (54, 22, 0) makes pixel 54,22 fully
            // transparent; a count that is not a multiple of three throws.
            bitmap.setPixel(pixels[i], pixels[i + 1], pixels[i + 2]);
        }
        File file = new File(data.getRoot(), path);
        // Nested paths such as players/alex need their parent folders created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
