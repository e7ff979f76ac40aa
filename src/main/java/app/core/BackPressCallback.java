/*
 * Sends dress-up back to the home screen once the back-press ad closes.
 */
package app.core;

import android.content.Intent;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.DressAct;
import com.obretix.skineditorminecraft.OnAdsListner;

/** After the back-press ad, dress-up goes back to the home screen. */
public final class BackPressCallback implements OnAdsListner {
    public final DressAct activity;

    public BackPressCallback(DressAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Finishing takes dress-up off the back stack, so back from the home screen does not
        // return to it.
        activity.startActivity(new Intent(activity, DrawerAct.class));
        activity.finish();
    }
}
