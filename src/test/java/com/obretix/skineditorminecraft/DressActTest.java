/*
 * Drives DressAct under Robolectric. Each test opens it on a solid-colour 64x64 skin passed as a
 * Base64 extra, clicks through its panels and dialogs, and checks pixel 8,8 of the renderer
 * texture, the counters, the snackbars and the next started intent. serve() writes player skins, a
 * part preview and solid-colour part layers into a temporary data folder, serves them with
 * SkinServer on port 8085, gives public storage one shared root, and grants both storage
 * permissions. click and dialogClick idle the main looper after each click so that posted work
 * runs, and tests wait with until for results that arrive asynchronously.
 */
package com.obretix.skineditorminecraft;

import static com.obretix.skineditorminecraft.AppRun.snack;
import static com.obretix.skineditorminecraft.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import app.core.SkinToolsActivity;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.utils.MyPreference;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.SkinServer;

/** Dress-up as the home screen's Dress up opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DressActTest {
    /**
     * Distinct opaque colours: BASE is the handed-over skin, RED, BLUE and GREEN are the eyes, hat
     * and jacket layers, and PLAYER is the searched or picked image, so one pixel shows which
     * layer is on top.
     */
    static final int BASE = 0xFF336699, RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, PLAYER = 0xFF808000;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SkinServer server;

    @Before
    public void serve() throws Exception {
        File data = tmp.newFolder("data");
        // alex is a proper 64x64 skin, while tiny at 10x10 must be rejected with "Not found".
        png(new File(data, "players/alex"), PLAYER, 64, 64);
        png(new File(data, "players/tiny"), PLAYER, 10, 10);
        png(new File(data, "preview/ic_eyes1.png"), RED, 64, 64);
        // Writes a fully transparent empty.png for each of the three parts.
        for (String part : new String[] {"eyes", "hat", "jacket"}) {
            png(new File(data, "skineffect/" + part + "/empty.png"), 0, 64, 64);
        }
        // There is one solid layer per part in the boy folder, so each dressed part colours pixel
        // 8,8 completely.
        png(new File(data, "skineffect/eyes/boy/eyes1.png"), RED, 64, 64);
        png(new File(data, "skineffect/hat/boy/hat1.png"), BLUE, 64, 64);
        png(new File(data, "skineffect/jacket/boy/jacket1.png"), GREEN, 64, 64);
        server = new SkinServer(8085, data);
        // One shared storage as on a phone (Robolectric keeps the public folders apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // With both permissions granted up front, the import and save paths run without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void opensOnTheHandedOverSkin() throws Exception {
        DressAct a = open(BASE, "42");
        assertEquals(BASE, texture(a));
        // Handing a skin in must also mark the renderer's texture as dirty.
        assertTrue(a.renderer.textureDirty);
    }

    @Test
    public void opensOnDressBaseWithoutAHandedOverSkin() throws Exception {
        DressAct a = Robolectric.buildActivity(DressAct.class).setup().get();
        Bitmap base = SkinToolsActivity.loadAssetBitmap(a, "dress_base.png");
        // Without extras, the texture is the dress_base.png asset after mirrorBottomFaces, not the
        // raw asset.
        assertTrue(a.renderer.textureBitmap.sameAs(a.mirrorBottomFaces(base)));
    }

    @Test
    public void dressesAPartOverTheBase() throws Exception {
        DressAct a = open(BASE, "42");
        click(a, R.id.linearLayoutBoy);
        click(a, R.id.linearLayoutBoyEye);
        // Index 0 means no effect; the eyes list shows 35 entries.
        assertEquals("0/35", text(a, R.id.textViewNumber));
        click(a, R.id.imageButtonNextArrow);
        assertEquals("1/35", text(a, R.id.textViewNumber));
        // Moving to 1/35 loads eyes1 over the base, so pixel 8,8 turns red, and the preview comes
        // from preview/ic_eyes1.png.
        until(() -> texture(a) == RED);
        until(() -> a.previewImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap().getPixel(1, 1) == RED);
        // Cancelling goes back to index 0, and the texture returns to BASE.
        click(a, R.id.imageViewCancelEffect);
        assertEquals("0/35", text(a, R.id.textViewNumber));
        until(() -> texture(a) == BASE);
    }

    @Test
    public void panelsOpenAndCloseAndArrowsWrapAround() throws Exception {
        DressAct a = open(BASE, "42");
        int[][] panels = {
            {R.id.linearLayoutBoy, R.id.linearLayoutBoyDress, R.id.linearLayoutBoyClose},
            {R.id.linearLayoutGirl, R.id.linearLayoutGirlDress, R.id.linearLayoutGirlClose},
            {R.id.linearLayoutSpecial, R.id.linearLayoutSpecialDress, R.id.linearLayoutSpecialClose}};
        // The totals each panel must show when it opens, in the same order as panels.
        String[] counts = {"0/45", "0/27", "0/185"};
        for (int i = 0; i < 3; i++) {
            click(a, panels[i][0]);
            assertEquals(View.VISIBLE, a.findViewById(panels[i][1]).getVisibility());
            // Opening a panel hides the main menu and shows the bottom bar; closing it undoes
            // both.
            assertEquals(View.GONE, a.findViewById(R.id.linearLayoutMain).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.relativeLayoutBottom).getVisibility());
            assertEquals(counts[i], text(a, R.id.textViewNumber));
            click(a, panels[i][2]);
            assertEquals(View.GONE, a.findViewById(panels[i][1]).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutMain).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.relativeLayoutBottom).getVisibility());
        }
        click(a, R.id.linearLayoutBoy);
        click(a, R.id.linearLayoutBoyEye);
        click(a, R.id.imageButtonNextArrow);
        until(() -> a.previewImage.getDrawable() instanceof BitmapDrawable);
        click(a, R.id.imageButtonBackArrow);
        until(() -> texture(a) == BASE);
        // The real-time sleep followed by an idle gives work that arrives late or from another
        // thread time to reach the looper before the preview is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at index 0, the preview must be the no_image_preview drawable.
        assertEquals(R.drawable.no_image_preview, shadowOf(a.previewImage.getDrawable()).getCreatedFromResId());
        click(a, R.id.imageButtonBackArrow);
        // Going back from 0 wraps to the last entry, 35/35, and going forward from 35 wraps to
        // 0/35.
        assertEquals("35/35", text(a, R.id.textViewNumber));
        click(a, R.id.imageButtonNextArrow);
        assertEquals("0/35", text(a, R.id.textViewNumber));
    }

    @Test
    public void layersDrawInTheCodesOrderAndResetStartsOver() throws Exception {
        DressAct a = open(BASE, "42");
        click(a, R.id.linearLayoutBoy);
        click(a, R.id.linearLayoutBoyHat);
        click(a, R.id.imageButtonNextArrow);
        until(() -> texture(a) == BLUE);
        click(a, R.id.linearLayoutBoyJacket);
        click(a, R.id.imageButtonNextArrow);
        // The jacket does not change pixel 8,8, so the test waits for the progress view to hide
        // instead of a colour.
        until(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The hat stays on top of the jacket at this pixel, which shows that layers stack in a
        // fixed order rather than the order they were picked.
        assertEquals(BLUE, texture(a));
        click(a, R.id.linearLayoutBoyHat);
        click(a, R.id.imageViewCancelEffect);
        // Removing the hat uncovers the green jacket.
        until(() -> texture(a) == GREEN);
        click(a, R.id.linearLayoutBoyEye);
        click(a, R.id.imageButtonNextArrow);
        until(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The eyes go under the jacket, so the pixel stays green.
        assertEquals(GREEN, texture(a));
        click(a, R.id.linearLayoutReset);
        // Reset returns to BASE right away, with no wait.
        assertEquals(BASE, texture(a));
    }

    @Test
    public void importsAPlayersSkinByName() throws Exception {
        DressAct a = open(BASE, "42");
        search(a, "alex");
        Intent threed = AppRun.idleUntilStarted(5000);
        // A successful search starts the 3D view with fromClick "search" and the player skin,
        // which also replaces the texture.
        assertEquals("search", threed.getStringExtra("fromClick"));
        assertEquals(PLAYER, texture(a));
        assertEquals(PLAYER, SkinToolsActivity.decodeBase64Bitmap(threed.getStringExtra("threedSkinIntent")).getPixel(8, 8));
    }

    @Test
    public void importKeepsTheSizeRulesAndMessages() throws Exception {
        DressAct a = open(BASE, "42");
        search(a, "nobody");
        until(() -> "Not found".equals(snack(a)));
        pick(a, 10, 10);
        // A 10x10 gallery image gets the size message, while a server image of that size only
        // gives "Not found".
        until(() -> "Please select a proper skin image (64x64 or 64x32)".equals(snack(a)));
        search(a, "tiny");
        until(() -> "Not found".equals(snack(a)));
        pick(a, 64, 32);
        Intent threed = AppRun.idleUntilStarted(5000);
        assertEquals("search", threed.getStringExtra("fromClick"));
        // A 64x32 image covers rows 0 to 31, so PLAYER at row 52 shows that the lower half was
        // filled from it.
        assertEquals(PLAYER, a.renderer.textureBitmap.getPixel(20, 52));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.linearLayoutImport);
        // Denied permission makes the import click ask again; the test then answers request code
        // 11 with a denial.
        a.onRequestPermissionsResult(11, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", snack(a));
    }

    @Test
    public void savesToMyWorksUnderTheHandedOverId() throws Exception {
        DressAct a = open(BASE, "42");
        dressEyes(a);
        save(a, R.id.saveToMyWorks);
        assertEquals("Skin saved to My Work", snack(a));
        Intent threed = AppRun.idleUntilStarted(5000);
        assertEquals("saveindb", threed.getStringExtra("fromClick"));
        assertEquals(RED, SkinToolsActivity.decodeBase64Bitmap(threed.getStringExtra("threedSkinIntent")).getPixel(8, 8));
        save(a, R.id.saveToMyWorks);
        List<WorkSkinD> works = MyPreference.getDaoSession().getWorkSkinDDao().loadAll();
        // A second save under id 42 leaves one work row, while the other table gains a row per
        // save, giving 2.
        assertEquals(1, works.size());
        assertEquals("42", works.get(0).getImageId());
        assertEquals(2, MyPreference.getDaoSession().getSkinDDao().loadAll().size());
    }

    @Test
    public void myWorksRefusesAnUndressedSkinAndNamesANewOne() throws Exception {
        DressAct a = open(BASE, null);
        save(a, R.id.saveToMyWorks);
        // An undressed skin is refused with a message, and nothing is started within 200 ms.
        assertEquals("Skin not changed", snack(a));
        assertNull(AppRun.idleUntilStarted(200));
        dressEyes(a);
        save(a, R.id.saveToMyWorks);
        // With no handed-over id, the work gets a new id that begins with DRESS_.
        assertTrue(MyPreference.getDaoSession().getWorkSkinDDao().loadAll().get(0).getImageId().startsWith("DRESS_"));
    }

    @Test
    public void savesToGallerySharesAndExports() throws Exception {
        DressAct a = open(BASE, "42");
        dressEyes(a);
        save(a, R.id.saveToGallery);
        dialogClick(R.id.okBtn);
        assertEquals("Skin saved to gallery", snack(a));
        assertEquals("save", AppRun.idleUntilStarted(5000).getStringExtra("fromClick"));
        // The saved file goes under DCIM in a folder named after the app, and the first file
        // listed must hold the red eyes.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), a.getString(R.string.app_name)).listFiles();
        assertEquals(RED, read(saved[0]).getPixel(8, 8));

        save(a, R.id.share);
        dialogClick(R.id.okBtn);
        Intent chooser = AppRun.idleUntilStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share step only starts the 3D view once the chooser result comes back.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("share", AppRun.idleUntilStarted(5000).getStringExtra("fromClick"));

        save(a, R.id.exportToMineCraft);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.universalRadio)).setChecked(true);
        dialogClick(R.id.okBtn);
        // With no game installed, the universal export still writes custom.png to the game's
        // folder in storage, as a 32-tall image.
        assertEquals("No game found. Please download Minecraft PE", ShadowToast.getTextOfLatestToast());
        assertEquals("Open Minecraft Pocket Edition and go to the skin section", snack(a));
        Bitmap custom = read(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png"));
        assertEquals(32, custom.getHeight());
        assertEquals("export", AppRun.idleUntilStarted(5000).getStringExtra("fromClick"));
    }

    @Test
    public void adsPaceTheActions() throws Exception {
        DressAct a = open(BASE, "42");
        dressEyes(a);
        // Setting the current options count to the options count makes the next action reach the
        // threshold; after the save, the counter restarts at 1.
        MyPreference.setI1("unit");
        MyPreference.setCurrentoptionscount(MyPreference.getOptionscount());
        save(a, R.id.saveToMyWorks);
        assertEquals("saveindb", AppRun.idleUntilStarted(5000).getStringExtra("fromClick"));
        assertEquals(1, MyPreference.getCurrentoptionscount());
        MyPreference.setShowSponsorAD(true);
        // The sponsor count is set one above the action count; the test expects a new sponsor
        // dialog after the panel closes, not when it opens.
        MyPreference.setSprCount(a.actionCount + 1);
        click(a, R.id.linearLayoutGirl);
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.linearLayoutGirlClose);
        Dialog sponsor = ShadowDialog.getLatestDialog();
        assertTrue(sponsor != before && sponsor.isShowing());
        dialogClick(R.id.okBtn);
        assertFalse(sponsor.isShowing());
        // Dismissing the sponsor dialog must not start any activity.
        assertNull(AppRun.idleUntilStarted(200));
    }

    @Test
    public void backGoesHome() throws Exception {
        DressAct a = open(BASE, "42");
        a.onBackPressed();
        assertEquals(DrawerAct.class.getName(), AppRun.idleUntilStarted(5000).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    static DressAct open(int colour, String id) {
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        skin.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DressAct.class)
                .putExtra("dressIntent", Base64.encodeToString(out.toByteArray(), 0));
        // A null id leaves the extra out, which is the path that generates a DRESS_ id.
        if (id != null) {
            intent.putExtra("dressIntentSkinID", id);
        }
        return Robolectric.buildActivity(DressAct.class, intent).setup().get();
    }

    /**
     * Brings the texture to a dressed state (red at 8,8), which the save tests need, since an
     * undressed skin is refused.
     */
    static void dressEyes(DressAct a) throws Exception {
        click(a, R.id.linearLayoutBoy);
        click(a, R.id.linearLayoutBoyEye);
        click(a, R.id.imageButtonNextArrow);
        until(() -> texture(a) == RED);
    }

    static void search(DressAct a, String name) {
        click(a, R.id.linearLayoutImport);
        dialogClick(R.id.searchOnline);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.searchNameEdt)).setText(name);
        dialogClick(R.id.searchBtn);
    }

    /** Picks a gallery image of the given size through the load dialog. */
    void pick(DressAct a, int w, int h) throws Exception {
        // newFile gives each pick its own file, so repeated picks in one test do not overwrite
        // each other.
        File image = tmp.newFile();
        png(image, PLAYER, w, h);
        click(a, R.id.linearLayoutImport);
        dialogClick(R.id.fromGallery);
        // The gallery picker is the next started intent, and it is answered with RESULT_OK and the
        // image's URI.
        Intent picker = AppRun.idleUntilStarted(1000);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(AppRun.picked(image)));
    }

    static void save(DressAct a, int item) {
        // Opens the save menu, then picks one of its options.
        click(a, R.id.linearLayoutSave);
        dialogClick(item);
    }

    static Bitmap read(File png) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static int texture(DressAct a) {
        // Every layer in these tests is a solid colour, so pixel 8,8 shows the topmost layer.
        return a.renderer.textureBitmap.getPixel(8, 8);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted, so the next assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    static void png(File file, int colour, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
