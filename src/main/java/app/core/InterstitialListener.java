package app.core;

import com.obretix.skineditorminecraft.EditAct;
import com.obretix.skineditorminecraft.OnAdsListner;

/** When the editor's interstitial closes (or none shows), its pending action runs. */
public final class InterstitialListener implements OnAdsListner {
    public final EditAct activity;

    public InterstitialListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.runPendingAction();
    }
}
