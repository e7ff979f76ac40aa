// Stand-in for Google Mobile Ads' ad debug log updater: updates nothing.
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfzp;

public final class DebugLogUpdater {
    public DebugLogUpdater(Context context) {
    }

    public zzfzp updateEnablement() {
        return null;
    }
}
