/*
 * Takes a loaded skin bitmap and opens it under the skin's id, in the editor for action 17 and in
 * dress-up for any other action. open shares a counter in MyPreference with the other skin-opening
 * paths. When the current count equals the configured options count, the count resets to 1 and the
 * action goes through DrawerAct.showAdThenAction. Otherwise the count goes up by one and the skin
 * opens directly.
 */
package app.core;

import android.graphics.Bitmap;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.api.SkinVerification;
import com.obretix.skineditorminecraft.utils.MyPreference;

/** A server skin, once loaded, goes to the editor (action 17) or to dress-up (19) under its id. */
public final class SkinLoadListener extends ResourceCallback<Bitmap> {
    public final DrawerAct drawer;
    public final SkinVerification skin;
    public final int action;

    public SkinLoadListener(DrawerAct drawer, SkinVerification skin) {
        this(drawer, skin, 17);
    }

    public SkinLoadListener(DrawerAct drawer, SkinVerification skin, int action) {
        super(64, 64);
        this.drawer = drawer;
        this.skin = skin;
        this.action = action;
    }

    @Override
    public void onResourceReady(Object source, TransitionOptions transition) {
        open(drawer, (Bitmap) source, "" + skin.getId(), action);
    }

    /** As SkinEditClickListener does: every options-count-th time through the interstitial. */
    public static void open(DrawerAct drawer, Bitmap bitmap, String imageId, int action) {
        // The bitmap and id are stored before either branch, so the action that runs after the ad
        // has them to open.
        drawer.pendingBitmap = bitmap;
        drawer.pendingName = imageId;
        // With an options count of 3 and a current count of 3, this call resets the count to 1 and
        // shows the ad. The next two calls raise it to 2 and then 3 and open at once.
        if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
            MyPreference.setCurrentoptionscount(1);
            // The action is kept on the activity so the ad's follow-up knows whether to open the
            // editor or dress-up.
            drawer.pendingAction = action;
            drawer.showAdThenAction();
        } else {
            MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
            if (action == 17) {
                drawer.openInEditor(bitmap, imageId);
            } else {
                drawer.openInDressUp(bitmap, imageId);
            }
        }
    }
}
