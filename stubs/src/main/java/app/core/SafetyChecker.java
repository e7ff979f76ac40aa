// Stand-in for the interstitial-ads base of AdsManager: no interstitial ever loads, so show calls the listener's
// onClose at once.
package app.core;

import android.app.Activity;

import com.obretix.skineditorminecraft.OnAdsListner;

public class SafetyChecker {
    public static boolean isBeSafe;
    public static boolean isMoreads;

    public void loadInterstitialAd_() {
    }

    public void loadInterstitialBackAd_() {
    }

    public void showInterstitialAd_(Activity activity, OnAdsListner listener, Boolean extra) {
        listener.onClose();
    }

    public void showInterstitialBackAd_(Activity activity, OnAdsListner listener) {
        listener.onClose();
    }
}
