package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Toast;

import com.obretix.skineditorminecraft.DressAct;
import com.obretix.skineditorminecraft.EditAct;
import com.obretix.skineditorminecraft.utils.MyPreference;

/** The home screen's base: toasts, the pager's fragment manager and hint, skin hand-offs and previews. */
public class ThemedActivity extends SkinToolsActivity {
    /** Front faces as SkinOverlayEditor.showFront, then showFrontOverlay, crop them: x, y, w, h, to x, to y. */
    private static final int[] FRONT = {8, 8, 8, 8, 4, 0, 20, 20, 8, 12, 4, 8, 36, 52, 4, 12, 12, 8, 44, 20, 4, 12, 0, 8,
            20, 52, 4, 12, 8, 20, 4, 20, 4, 12, 4, 20, 40, 8, 8, 8, 4, 0, 20, 36, 8, 12, 4, 8, 52, 52, 4, 12, 12, 8,
            44, 36, 4, 12, 0, 8, 4, 52, 4, 12, 8, 20, 4, 36, 4, 12, 4, 20};
    /**
     * Static, and getSkinPreview reads it, so it must be set before a preview is asked for.
     */
    public static Bitmap skinBitmap;
    public GsonHelper gsonHelper = new GsonHelper();

    /** skinBitmap's front view, 16x32 scaled by 10 without smoothing. */
    public static Bitmap getSkinPreview() {
        Bitmap preview = Bitmap.createBitmap(16, 32, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        // Each crop takes six entries; the first copies the 8x8 area at (8,8) and draws it at
        // (4,0).
        for (int i = 0; i < FRONT.length; i += 6) {
            // A crop that fails, such as one outside a smaller skin, is logged and skipped, so
            // that area stays transparent.
            try {
                canvas.drawBitmap(Bitmap.createBitmap(skinBitmap, FRONT[i], FRONT[i + 1], FRONT[i + 2], FRONT[i + 3]), FRONT[i + 4], FRONT[i + 5], null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 16x32 times 10 gives 160x320; scaling without filtering keeps each skin pixel a sharp
        // block.
        return Bitmap.createScaledBitmap(preview, 160, 320, false);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showPagerHint() {
        showToast("Tap a skin for its options, swipe for more");
        // Clears the first-time flag once the hint has been shown.
        MyPreference.setISFirstTimeHintPager(false);
    }

    public FragmentManagerHolder getFragmentManagerCompat() {
        return new FragmentManagerHolder(this);
    }

    /** Opens the skin in the editor under its image id. */
    public void openInEditor(Bitmap bitmap, String imageId) {
        Intent intent = new Intent(this, EditAct.class);
        // The skin goes in the intent as a Base64 PNG string, not as a Bitmap.
        intent.putExtra("skinIntent", encodeBase64Png(bitmap));
        intent.putExtra("image_id", imageId);
        startActivity(intent);
    }

    /** Opens the skin in dress-up under its image id. */
    public void openInDressUp(Bitmap bitmap, String imageId) {
        Intent intent = new Intent(this, DressAct.class);
        intent.putExtra("dressIntent", encodeBase64Png(bitmap));
        intent.putExtra("dressIntentSkinID", imageId);
        startActivity(intent);
    }
}
