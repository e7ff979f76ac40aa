/*
 * Paints two marked pixels on a blank 64x64 skin and passes it to the editor as a Base64 PNG
 * extra. A click on the editor's 3D button then opens the 3D screen. The test checks the screen's
 * title, how the renderer received the texture, and that a drag turns the model. Finally, a click
 * on exit must finish the 3D screen.
 */
package com.obretix.skineditorminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obretix.skineditorminecraft.render.SkinGLSurfaceView;

import app.core.SkinToolsActivity;
import app.core.SkinRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThreedSkinActTest {
    @Test
    public void theEditorsSkinTurnsOnTheFigureUnderItsMessageUntilExit() throws Exception {
        // 64x64 ARGB_8888 is the full skin size. All pixels other than the two set below stay
        // transparent.
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // x=16 is the first column of the 8-wide area that starts at x=16 in the top rows.
        // Mirroring inside that area sends 16 to 16+(8-1)-0=23, so the red is looked for at
        // (23,0).
        skin.setPixel(16, 0, Color.RED);
        // (9,9) lies outside the mirrored areas, so it must keep its place.
        skin.setPixel(9, 9, Color.BLUE);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditAct.class);
        edit.putExtra("skinIntent", SkinToolsActivity.encodeBase64Png(skin));
        edit.putExtra("image_id", "7");
        Activity editor = Robolectric.buildActivity(EditAct.class, edit).setup().get();
        editor.findViewById(R.id.linearLayout360).performClick();
        // The 3D screen is the activity started by the click, obtained through AppRun and allowed
        // up to 3000 ms.
        Activity threed = AppRun.start(AppRun.idleUntilStarted(3000));

        assertEquals("3D Preview", ((TextView) threed.findViewById(R.id.messageTv)).getText().toString());
        SkinGLSurfaceView view = threed.findViewById(R.id.characterSk);
        SkinRenderer renderer = view.renderer;
        // The renderer must be enabled and must also mark its texture as changed.
        assertTrue(renderer.settings.enabled && renderer.textureDirty);
        // The texture goes over with the tops' and bottoms' areas mirrored, as the model maps them.
        assertEquals(Color.RED, renderer.textureBitmap.getPixel(23, 0));
        assertEquals(Color.BLUE, renderer.textureBitmap.getPixel(9, 9));

        long t = SystemClock.uptimeMillis();
        // The drag moves 50 px along x and then 60 px along y. After it, rotation[1] and
        // rotation[0] must each be exactly 3.
        float[][] drag = {{100, 100}, {150, 100}, {150, 160}};
        for (int i = 0; i < drag.length; i++) {
            // The first event is ACTION_DOWN and the rest are ACTION_MOVE; no ACTION_UP is sent.
            // Every event uses the same timestamp t.
            MotionEvent e = MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, drag[i][0], drag[i][1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        assertEquals(3f, renderer.model.rotation[1], 0f);
        assertEquals(3f, renderer.model.rotation[0], 0f);

        threed.findViewById(R.id.exitIm).performClick();
        // isFinishing is true right after the click, so exit calls finish at once.
        assertTrue(threed.isFinishing());
    }
}
