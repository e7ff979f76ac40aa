// Stand-in for ThreedSkinAct's Google Mobile Ads native-ad loaded listener: no native ad ever loads, so it is never
// called.
package app.core;

import android.content.Context;

public class NativeAdLoadedListener {
    public NativeAdLoadedListener(Context screen) {
    }
}
