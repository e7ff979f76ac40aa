/*
 * Drives the skin editor activity under Robolectric and checks it against a 64x64 skin in which
 * every texel encodes its own coordinates, so any pixel read back from the grid view or the
 * texture names the texel it came from. Helpers turn grid cells into touch events at cell centres,
 * six screen pixels per cell, and idle the main looper after each click or stroke so posted work
 * has run before a check. Later tests follow the save, share and export paths into the DAO tables,
 * files on external storage and the result screen started through AppRun. Others cover recreation,
 * the storage permission and legacy 64x32 skins.
 */
package com.obretix.skineditorminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obretix.skineditorminecraft.model.SkinD;
import com.obretix.skineditorminecraft.model.SkinDDao;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.utils.MyPreference;

import app.core.SkinToolsActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditActTest {
    /**
     * Order matters: the probe table in the first test uses the same index f, so row f describes
     * the face whose button is FACES[f].
     */
    private static final int[] FACES = {R.id.buttontFront, R.id.buttonBack, R.id.buttonSideL, R.id.buttonSideR,
            R.id.buttonTop, R.id.buttonBtm};

    /** Every texel opaque and unique: red = 4x, green = 4y, blue 128. */
    private static Bitmap skin() {
        // With x and y below 64, red and green stay at or below 252, so no channel clamps and
        // dividing a read-back red or green by 4 gives back the texel coordinate, as the first
        // test does.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) b.setPixel(x, y, texel(x, y));
        return b;
    }

    private static int texel(int x, int y) {
        return Color.rgb(x * 4, y * 4, 128);
    }

    /**
     * setup() runs create, start and resume, so the activity is laid out and has views to click.
     * The skin goes in as a base64 PNG under "skinIntent" and the id under "image_id"; the save
     * tests later look up database rows by that id.
     */
    private static ActivityController<EditAct> controller(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditAct.class);
        i.putExtra("skinIntent", SkinToolsActivity.encodeBase64Png(skin()));
        i.putExtra("image_id", id);
        return Robolectric.buildActivity(EditAct.class, i).setup();
    }

    private static EditAct open(String id) {
        return controller(id).get();
    }

    /**
     * Robolectric's main looper is paused, so without this, redraws, dialogs and anything the
     * activity posts would not happen before the assertions run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    private static void touch(View v, int action, int cx, int cy) {
        long t = SystemClock.uptimeMillis();
        // Cell (5,1) becomes screen point (33,9), the middle of its 6-pixel cell, so rounding
        // inside the view cannot land on a neighbouring cell. The last argument is the meta state.
        MotionEvent e = MotionEvent.obtain(t, t, action, cx * 6 + 3, cy * 6 + 3, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** One stroke over the given cells, {x, y} each. */
    private static void stroke(EditAct a, int[]... cells) {
        // DOWN at the first cell, MOVE over every cell including the first, then UP at the last; a
        // single-cell stroke therefore still gets one move. The idle afterwards lets the stroke's
        // undo step and redraw land before the caller checks anything.
        touch(a.gridImage, MotionEvent.ACTION_DOWN, cells[0][0], cells[0][1]);
        for (int[] c : cells) touch(a.gridImage, MotionEvent.ACTION_MOVE, c[0], c[1]);
        touch(a.gridImage, MotionEvent.ACTION_UP, cells[cells.length - 1][0], cells[cells.length - 1][1]);
        idle();
    }

    private static Bitmap shown(EditAct a) {
        // Reading pixel (cx*6, cy*6) of this bitmap gives the top-left corner of cell (cx, cy),
        // the convention the tests use.
        return ((BitmapDrawable) a.gridImage.getDrawable()).getBitmap();
    }

    private static String snack(Activity a) {
        TextView t = a.findViewById(R.id.snackbar_text);
        // Null when no snackbar has been shown yet, so callers can compare the message directly.
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void eachFaceOfBothLayersPaintsTheTexelsItShows() {
        // For each layer (the second chosen through imageViewBody2) and each face, the test checks
        // one probe cell, records every texel the face shows, strokes across the whole view and
        // then requires that exactly those texels became 0xFF333333 while every other texel kept
        // its value. Example: on the front face, cell (4,0) must show texel (8,8) on the first
        // layer and (40,8) on the second.
        EditAct a = open("7");
        // Per face (front, back, left, right, top, bottom): a cell and the texel it shows on each layer
        // (the head's top-left; from below, the left leg's sole, upside down).
        int[][] probe = {{4, 0, 8, 8, 40, 8}, {4, 0, 24, 8, 56, 8}, {0, 0, 16, 8, 48, 8}, {0, 0, 0, 8, 32, 8},
                {4, 0, 8, 0, 40, 0}, {4, 2, 8, 19, 8, 35}};
        for (int layer = 0; layer < 2; layer++) {
            if (layer == 1) click(a, R.id.imageViewBody2);
            for (int f = 0; f < 6; f++) {
                click(a, FACES[f]);
                // Both copies are taken before the stroke, because painting changes the texture
                // and the displayed bitmap.
                Bitmap view = shown(a).copy(Bitmap.Config.ARGB_8888, false);
                Bitmap before = a.skinTexture.copy(Bitmap.Config.ARGB_8888, false);
                int[] p = probe[f];
                // p[2 + 2 * layer] and p[3 + 2 * layer] select the first texel pair on layer 0 and
                // the second pair on layer 1.
                assertEquals(texel(p[2 + 2 * layer], p[3 + 2 * layer]), view.getPixel(p[0] * 6, p[1] * 6));
                boolean[][] seen = new boolean[64][64];
                // The view's size divided by the 6-pixel cell gives the grid size in cells, so
                // every cell gets a place in the stroke.
                int w = view.getWidth() / 6, h = view.getHeight() / 6;
                int[][] cells = new int[w * h][];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        cells[y * w + x] = new int[]{x, y};
                        int c = view.getPixel(x * 6, y * 6);
                        // Transparent cells show no texel; opaque ones must carry blue 128, which
                        // shows they come from the skin and not from grid lines, before red/4 and
                        // green/4 mark the texel as seen.
                        if (Color.alpha(c) != 0) {
                            assertEquals(128, Color.blue(c));
                            seen[Color.red(c) / 4][Color.green(c) / 4] = true;
                        }
                    }
                }
                stroke(a, cells);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        // Texels the face does not show must keep their colour from before the
                        // stroke, so a face edits only what it displays.
                        int want = seen[x][y] ? 0xFF333333 : before.getPixel(x, y);
                        assertEquals("face " + f + " layer " + layer + " texel " + x + "," + y, want, a.skinTexture.getPixel(x, y));
                    }
                }
            }
        }
    }

    @Test
    public void toolsPaintLightenEraseAndPickTheTexelsUnderTheTouchedCells() {
        EditAct a = open("7");
        // With the default brush, front cell (5,1) maps to head texel (9,9), one step right and
        // down from the probe cell (4,0) that shows (8,8).
        stroke(a, new int[]{5, 1});
        assertEquals(0xFF333333, a.skinTexture.getPixel(9, 9));

        click(a, R.id.brush2);
        // brush2 lightens instead of painting. Each touched texel must come out grey, with equal
        // channels at one of the listed levels, rather than keeping its original coloured value.
        stroke(a, new int[]{6, 1}, new int[]{7, 1});
        for (int x = 10; x < 12; x++) {
            int lit = a.skinTexture.getPixel(x, 9);
            assertTrue(Color.red(lit) == Color.green(lit) && Color.green(lit) == Color.blue(lit));
            assertTrue(java.util.Arrays.asList(51, 77, 102, 128, 153, 179).contains(Color.red(lit)));
        }

        click(a, R.id.eraser);
        stroke(a, new int[]{8, 1});
        // The eraser leaves the texel fully transparent, not painted.
        assertEquals(0, Color.alpha(a.skinTexture.getPixel(12, 9)));

        click(a, R.id.eyedropper);
        // The eyedropper on cell (6,3) picks texel (10,11) and reselects the brush, so the next
        // stroke on cell (9,1) paints texel (13,9) with the picked colour.
        stroke(a, new int[]{6, 3});
        assertEquals(texel(10, 11), a.brushColor);
        assertTrue(a.brushButton.isSelected());
        stroke(a, new int[]{9, 1});
        assertEquals(texel(10, 11), a.skinTexture.getPixel(13, 9));

        // The mesh button toggles the grid colour between 0 (hidden) and gray; switching to the
        // second layer sets it to black.
        click(a, R.id.imageViewMesh);
        assertEquals(0, a.gridImage.gridColor);
        assertFalse(a.meshButton.isSelected());
        click(a, R.id.imageViewMesh);
        assertEquals(Color.GRAY, a.gridImage.gridColor);
        click(a, R.id.imageViewBody2);
        assertEquals(Color.BLACK, a.gridImage.gridColor);
    }

    @Test
    public void colourWheelHexCodeAndPaletteSetTheBrushColour() {
        // The wheel is touched at 60% of its width and half its height, right of centre, so the
        // colour picked differs from the starting 0xFF333333. The hex field then shows the RGB
        // part as six upper-case digits, and OK copies the colour to the brush.
        EditAct a = open("7");
        click(a, R.id.circleImage);
        click(ShadowDialog.getLatestDialog(), R.id.ColorWheel);
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.ColorPicker);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, wheel.getWidth() * 0.6f, wheel.getHeight() / 2f, 0);
            wheel.dispatchTouchEvent(e);
        }
        int picked = ((com.obretix.skineditorminecraft.color.ColorPicker) wheel).getColor();
        assertNotEquals(0xFF333333, picked);
        assertEquals(String.format("%06X", picked & 0xFFFFFF), ((EditText) picker.findViewById(R.id.edtColorCode)).getText().toString());
        click(picker, R.id.btnOk);
        assertEquals(picked, a.brushColor);

        click(a, R.id.circleImage);
        click(ShadowDialog.getLatestDialog(), R.id.ColorWheel);
        picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.edtColorCode)).setText("12AB34");
        click(picker, R.id.btnOk);
        assertEquals(0xFF12AB34, a.brushColor);

        click(a, R.id.circleImage);
        click(ShadowDialog.getLatestDialog(), R.id.colorPallet);
        // The palette dialog's swatch grid is the first child of its content view; the seventh
        // swatch (index 6) paints pure red.
        ViewGroup grid = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        grid.getChildAt(6).performClick();
        stroke(a, new int[]{5, 1});
        assertEquals(0xFFFF0000, a.skinTexture.getPixel(9, 9));
    }

    @Test
    public void bodyPartDialogHidesAndShowsParts() {
        // Hiding the head makes its cells transparent while other parts, such as cell (4,8)
        // showing texel (20,20), stay visible. A stroke over the hidden head leaves texel (9,9)
        // untouched, and selecting the head again shows it once more.
        EditAct a = open("7");
        click(a, R.id.imageViewVisibleOrNot);
        click(ShadowDialog.getLatestDialog(), R.id.head);
        click(ShadowDialog.getLatestDialog(), R.id.set);
        assertEquals(0, Color.alpha(shown(a).getPixel(5 * 6, 6)));
        assertEquals(texel(20, 20), shown(a).getPixel(4 * 6, 8 * 6));
        stroke(a, new int[]{5, 1});
        assertEquals(texel(9, 9), a.skinTexture.getPixel(9, 9));

        click(a, R.id.imageViewVisibleOrNot);
        click(ShadowDialog.getLatestDialog(), R.id.head);
        click(ShadowDialog.getLatestDialog(), R.id.set);
        assertEquals(texel(9, 9), shown(a).getPixel(5 * 6, 6));
    }

    @Test
    public void undoRedoStepThroughTheEditsAndResetRestoresTheOpenedSkin() {
        // Each stroke adds one undo step: the first undo removes the second stroke, the second
        // removes the first, and a third only shows a snackbar. Redo replays both strokes and
        // redraws the grid, which the shown pixel confirms. Reset keeps the edits on No and
        // restores the opened skin on Yes.
        EditAct a = open("7");
        stroke(a, new int[]{5, 1});
        stroke(a, new int[]{6, 1});
        click(a, R.id.linearLayoutUndo);
        assertEquals(texel(10, 9), a.skinTexture.getPixel(10, 9));
        assertEquals(0xFF333333, a.skinTexture.getPixel(9, 9));
        click(a, R.id.linearLayoutUndo);
        assertEquals(texel(9, 9), a.skinTexture.getPixel(9, 9));
        click(a, R.id.linearLayoutUndo);
        assertEquals("No more steps to undo", snack(a));
        click(a, R.id.linearLayoutRedo);
        click(a, R.id.linearLayoutRedo);
        assertEquals(0xFF333333, a.skinTexture.getPixel(10, 9));
        assertEquals(0xFF333333, shown(a).getPixel(6 * 6, 6));
        click(a, R.id.linearLayoutRedo);
        assertEquals("No more steps to redo", snack(a));

        click(a, R.id.linearLayoutReset);
        click(ShadowDialog.getLatestDialog(), R.id.buttonNo);
        assertEquals(0xFF333333, a.skinTexture.getPixel(10, 9));
        click(a, R.id.linearLayoutReset);
        click(ShadowDialog.getLatestDialog(), R.id.btnYes);
        assertTrue(skin().sameAs(a.skinTexture));
    }

    private static String texts(View v) {
        // A TextView contributes its text followed by "|", so dialog messages can be checked with
        // contains() without knowing their view ids.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static List<SkinD> savedSteps(String id) {
        // Rows saved as undo steps for one image id, in the order the query returns them; the
        // tests expect index 0 to be the opened skin.
        return MyPreference.getDaoSession().getSkinDDao().queryBuilder().where(SkinDDao.Properties.ImageId.eq(id)).list();
    }

    private static List<WorkSkinD> works() {
        return MyPreference.getDaoSession().getWorkSkinDDao().loadAll();
    }

    private static Intent save(EditAct a, int option) throws Exception {
        click(a, R.id.linearLayoutSave);
        click(ShadowDialog.getLatestDialog(), option);
        // Opens the save dialog, picks an option and returns the intent started afterwards; the
        // tests expect null when the save is refused or nothing changed.
        return AppRun.idleUntilStarted(3000);
    }

    private static Bitmap png(File f) throws Exception {
        try (java.io.FileInputStream in = new java.io.FileInputStream(f)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static File newest(File dir) {
        File[] files = dir.listFiles();
        // Sorting by name puts the latest save last, because the saved names start with "Skin"
        // followed by the time digits.
        java.util.Arrays.sort(files);
        return files[files.length - 1];
    }

    private static String message(Intent threed) throws Exception {
        // Saves must lead to ThreedSkinAct; starting that intent and reading messageTv gives the
        // message the user would see.
        assertEquals(ThreedSkinAct.class.getName(), threed.getComponent().getClassName());
        return ((TextView) AppRun.start(threed).findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void saveToMyWorksStoresTheSkinUnderItsImageIdAndShowsIt() throws Exception {
        // Granting the permission first means Save opens the options dialog instead of requesting
        // it, the path the permission test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditAct a = open("7");
        stroke(a, new int[]{5, 1});
        Intent threed = save(a, R.id.saveToMyWorks);
        assertEquals("Skin saved to My Work", snack(a));
        List<SkinD> steps = savedSteps("7");
        // Two steps: the opened skin first, then the edited one with texel (9,9) painted.
        assertEquals(2, steps.size());
        assertTrue(skin().sameAs(SkinToolsActivity.decodeBase64Bitmap(steps.get(0).getSkinBitMaps())));
        assertEquals(0xFF333333, SkinToolsActivity.decodeBase64Bitmap(steps.get(1).getSkinBitMaps()).getPixel(9, 9));
        assertEquals("7", works().get(0).getImageId());
        assertEquals("Skin saved to My Work", message(threed));
    }

    @Test
    public void savingAgainReplacesTheWorkAnUnchangedSkinIsNotSavedAndTheLimitIs25() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditAct a = open("7");
        stroke(a, new int[]{5, 1});
        save(a, R.id.saveToMyWorks);
        stroke(a, new int[]{6, 1});
        // A second save after a new change still goes through, but it replaces step 1 and the
        // single work rather than adding rows.
        assertNotNull(save(a, R.id.saveToMyWorks));
        List<SkinD> steps = savedSteps("7");
        assertEquals(2, steps.size());
        assertTrue(skin().sameAs(SkinToolsActivity.decodeBase64Bitmap(steps.get(0).getSkinBitMaps())));
        assertEquals(0xFF333333, SkinToolsActivity.decodeBase64Bitmap(steps.get(1).getSkinBitMaps()).getPixel(10, 9));
        assertEquals(1, works().size());
        // A save with nothing changed starts nothing and only shows a snackbar.
        assertEquals(null, save(a, R.id.saveToMyWorks));
        assertEquals("Skin not changed", snack(a));

        // Opened again under its id, the editor shows the saved skin with the opened one as its undo step.
        EditAct again = open("7");
        assertEquals(0xFF333333, again.skinTexture.getPixel(10, 9));
        click(again, R.id.linearLayoutUndo);
        assertTrue(skin().sameAs(again.skinTexture));
        // Undone back to the opened skin, saving keeps the work as that skin.
        save(again, R.id.saveToMyWorks);
        assertEquals(2, savedSteps("7").size());
        assertTrue(skin().sameAs(SkinToolsActivity.decodeBase64Bitmap(savedSteps("7").get(1).getSkinBitMaps())));
        assertEquals(1, works().size());

        // These 24 rows plus the one already saved make 25 works, so the next changed save is
        // refused with a "My Work is full" dialog and starts nothing.
        for (int i = 0; i < 24; i++) MyPreference.getDaoSession().getWorkSkinDDao().insert(new WorkSkinD("w" + i, ""));
        stroke(again, new int[]{7, 1});
        assertEquals(null, save(again, R.id.saveToMyWorks));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("My Work is full"));
    }

    @Test
    public void recreationKeepsTheEditsAndSettingsAndBackAsksToSave() throws Exception {
        // Using the controller lets recreate() rebuild the same activity through its saved state.
        // The eyedropper on cell (6,9) picks texel (22,21), which must survive together with the
        // hidden head, the painted texel (9,9) and the redo step for texel (10,9).
        ActivityController<EditAct> c = controller("7");
        EditAct a = c.get();
        stroke(a, new int[]{5, 1});
        stroke(a, new int[]{6, 1});
        click(a, R.id.linearLayoutUndo);
        click(a, R.id.imageViewVisibleOrNot);
        click(ShadowDialog.getLatestDialog(), R.id.head);
        click(ShadowDialog.getLatestDialog(), R.id.set);
        click(a, R.id.eyedropper);
        stroke(a, new int[]{6, 9});

        a = c.recreate().get();
        assertEquals(0xFF333333, a.skinTexture.getPixel(9, 9));
        assertEquals(texel(10, 9), a.skinTexture.getPixel(10, 9));
        assertEquals(texel(22, 21), a.brushColor);
        assertEquals(0, Color.alpha(shown(a).getPixel(5 * 6, 6)));
        click(a, R.id.linearLayoutRedo);
        assertEquals(0xFF333333, a.skinTexture.getPixel(10, 9));
        click(a, R.id.linearLayoutUndo);
        click(a, R.id.linearLayoutUndo);
        assertTrue(skin().sameAs(a.skinTexture));

        stroke(a, new int[]{4, 8});
        // After a fresh change, Back asks to save; Yes saves one work, starts DrawerAct and
        // finishes the editor.
        click(a, R.id.linearLayoutBack);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Save your skin to My Work?"));
        click(ShadowDialog.getLatestDialog(), R.id.btnYes);
        assertEquals(DrawerAct.class.getName(), AppRun.idleUntilStarted(3000).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(1, works().size());
    }

    @Test
    public void galleryShareAndExportWriteTheSkinFileAndShowIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditAct a = open("7");
        // As on a phone, DCIM lies in the external storage root (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Skin Editor for Minecraft");
        // Pairs of a format radio button and the saved PNG height: the upgrade format stays 64x64
        // and the universal one becomes 64x32.
        int[][] formats = {{R.id.upgradeRadio, 64}, {R.id.universalRadio, 32}};
        for (int[] format : formats) {
            click(a, R.id.linearLayoutSave);
            click(ShadowDialog.getLatestDialog(), R.id.saveToGallery);
            click(ShadowDialog.getLatestDialog(), format[0]);
            click(ShadowDialog.getLatestDialog(), R.id.okBtn);
            File file = newest(dir);
            // The first 13 characters are "Skin" plus the current millisecond time without its
            // last four digits, so the check holds while the save and the check fall in the same
            // ten-second window.
            assertEquals("Skin" + System.currentTimeMillis() / 10000, file.getName().substring(0, 13));
            Bitmap png = png(file);
            assertEquals(64, png.getWidth());
            assertEquals(format[1], png.getHeight());
            assertEquals(texel(9, 9), png.getPixel(9, 9));
            assertEquals("Skin saved to gallery", message(AppRun.idleUntilStarted(3000)));
        }

        click(a, R.id.linearLayoutSave);
        click(ShadowDialog.getLatestDialog(), R.id.share);
        click(ShadowDialog.getLatestDialog(), R.id.upgradeRadio);
        click(ShadowDialog.getLatestDialog(), R.id.okBtn);
        // Share starts a chooser for a result; its send intent carries a file-provider Uri whose
        // path maps the "gallery" root onto the DCIM folder, and querying it reports the size of
        // the newest saved file.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obretix.skineditorminecraft.fileprovider", uri.getAuthority());
        assertEquals("gallery/Skin Editor for Minecraft/" + newest(dir).getName(), uri.getPath().substring(1));
        Cursor row = a.getContentResolver().query(uri, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(newest(dir).length(), row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        // Only after the chooser returns RESULT_OK does the result screen open with "Skin shared".
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("Skin shared", message(AppRun.idleUntilStarted(3000)));

        click(a, R.id.linearLayoutSave);
        click(ShadowDialog.getLatestDialog(), R.id.exportToMineCraft);
        click(ShadowDialog.getLatestDialog(), R.id.upgradeRadio);
        click(ShadowDialog.getLatestDialog(), R.id.okBtn);
        // Export writes the skin, unchanged and at full 64x64 size, to custom.png under external
        // storage.
        File custom = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png");
        assertTrue(skin().sameAs(png(custom)));
        assertEquals("Open Minecraft Pocket Edition and go to the skin section", message(AppRun.idleUntilStarted(3000)));
    }

    @Test
    public void savingAsksForTheStoragePermissionFirst() {
        EditAct a = open("7");
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(a, R.id.linearLayoutSave);
        // Without the permission, Save only requests it with code 99. A denied result shows a
        // snackbar, while a granted one opens the save options dialog.
        assertEquals(99, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(99, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", snack(a));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        a.onRequestPermissionsResult(99, write, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.saveToMyWorks));
    }

    @Test
    public void aBlankLegacySkinOpensAs64x64NewWorkThatSavesUnedited() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 64x32 skin sent as "blankSkinIntent" opens 64 tall, and its pixel (0,20) reappears at
        // (19,52). Saved without edits, it still becomes a work under an id starting "BLANK_",
        // with a single step.
        Bitmap legacy = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        legacy.setPixel(0, 20, Color.RED);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditAct.class);
        i.putExtra("blankSkinIntent", SkinToolsActivity.encodeBase64Png(legacy));
        EditAct a = Robolectric.buildActivity(EditAct.class, i).setup().get();
        assertEquals(64, a.skinTexture.getHeight());
        assertEquals(Color.RED, a.skinTexture.getPixel(19, 52));
        assertNotNull(save(a, R.id.saveToMyWorks));
        assertTrue(works().get(0).getImageId().startsWith("BLANK_"));
        assertEquals(1, savedSteps(works().get(0).getImageId()).size());
    }
}
