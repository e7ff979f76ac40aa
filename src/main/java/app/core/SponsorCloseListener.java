/*
 * Closes the sponsor dialog and then shows the host's interstitial. pendingAction is set to 5000
 * before the ad, so the follow-up after the ad carries that code.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.DressAct;

/** The sponsor dialog's close and ok buttons: the dialog goes, then the interstitial with no follow-up action. */
public final class SponsorCloseListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public SponsorCloseListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The host must be DrawerAct or DressAct. Each class has its own name for the method that
        // shows the interstitial and then acts.
        if (activity instanceof DrawerAct) {
            ((DrawerAct) activity).pendingAction = 5000;
            ((DrawerAct) activity).showAdThenAction();
        } else {
            ((DressAct) activity).pendingAction = 5000;
            ((DressAct) activity).showInterstitialThenAction();
        }
    }
}
