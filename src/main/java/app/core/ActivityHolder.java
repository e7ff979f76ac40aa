package app.core;

import android.content.Intent;

import com.obretix.skineditorminecraft.DrawerAct;

/** Holds the start-up screen's callback while the app-open ad shows; when it closes, the home screen opens. */
public final class ActivityHolder {
    public final VerificationCallback host;

    public ActivityHolder(VerificationCallback host) {
        this.host = host;
    }

    public void onAdClosed() {
        host.activity.startActivity(new Intent(host.activity, DrawerAct.class));
        host.activity.finish();
    }
}
