// Stand-in for Google Mobile Ads' AppOpenAd: no ad ever loads, so load reports the failure to its callback at once.
package app.core;

import android.app.Activity;
import android.content.Context;

public class OpenAppAd {
    /** request: AppOpenManager's BaseHolder. */
    public static void load(Context context, String adUnitId, Object request, int orientation, LoadCallback callback) {
        callback.onAdFailedToLoad(new AdLoadError());
    }

    public void setFullScreenContentCallback(AppOpenContentCallback callback) {
    }

    public void show(Activity activity) {
    }

    public interface LoadCallback {
        void onAdLoaded(Object ad);

        void onAdFailedToLoad(AdLoadError error);
    }
}
