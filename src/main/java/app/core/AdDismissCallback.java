package app.core;

import android.content.Intent;

import com.obretix.skineditorminecraft.DrawerAct;

/** When the app-open ad fails to load, the start-up screen goes on to the home screen. */
public final class AdDismissCallback {
    public final VerificationCallback host;

    public AdDismissCallback(VerificationCallback host) {
        this.host = host;
    }

    public void onDismiss() {
        // Later failed loads (each return to the foreground) find the start-up screen finished.
        if (host.activity.isFinishing()) {
            return;
        }
        // The home screen starts before finish(), so back from home doesn't return to the start-up
        // screen.
        host.activity.startActivity(new Intent(host.activity, DrawerAct.class));
        host.activity.finish();
    }
}
