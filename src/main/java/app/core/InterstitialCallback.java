/*
 * Routes the ad-close signal to the screen that created this callback, and that screen then runs
 * its stored pending action.
 */
package app.core;

import android.app.Activity;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.DressAct;
import com.obretix.skineditorminecraft.EditAct;
import com.obretix.skineditorminecraft.OnAdsListner;

/** Once the interstitial is closed (or none shows), the screen's pending action runs. */
public final class InterstitialCallback implements OnAdsListner {
    public final Activity activity;

    public InterstitialCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // The activity must be a DrawerAct, EditAct or DressAct; any other type reaches the
        // DressAct cast and throws ClassCastException.
        if (activity instanceof DrawerAct) {
            ((DrawerAct) activity).performPendingAction();
        } else if (activity instanceof EditAct) {
            ((EditAct) activity).runPendingAction();
        } else {
            ((DressAct) activity).performPendingAction();
        }
    }
}
