// Stand-in for Google Mobile Ads listeners as the screens name them: DressAct's and EditAct's native-ad loaded
// listener, ThreedSkinAct's AdListener. No ad ever loads, so it is never called.
package app.core;

import android.content.Context;

public class NativeAdListener {
    public NativeAdListener() {
    }

    public NativeAdListener(Context screen) {
    }
}
