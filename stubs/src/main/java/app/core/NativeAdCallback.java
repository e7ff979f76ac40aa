// Stand-in for DrawerAct's Google Mobile Ads native-ad loaded listener: no native ad ever loads, so it is never
// called.
package app.core;

import android.content.Context;

public class NativeAdCallback {
    public NativeAdCallback(Context screen) {
    }
}
