/*
 * Lazily creates one shared AdsManager and forwards its interstitial calls to inherited
 * SafetyChecker methods. The extra and back-press variants depend on SafetyChecker's static flags,
 * and when a flag blocks the ad, the listener's onClose runs at once so the caller proceeds as if
 * an ad had closed.
 */
package com.obretix.skineditorminecraft;

import android.app.Activity;

import androidx.annotation.Keep;

import app.core.SafetyChecker;

@Keep
public class AdsManager extends SafetyChecker {
	
	public static AdsManager mInstance;
	
	public static AdsManager getInstance() {
		if (mInstance == null) {
			mInstance = new AdsManager();
		}
		return mInstance;
	}
	
	public void loadInterstitialAd() {
		loadInterstitialAd("F");
	}
	
	private void loadInterstitialAd(String isCallShow) {
		loadInterstitialAd_();
	}
	
	public void showInterstitialAd(Activity activity, OnAdsListner listner) {
		showInterstitialAd_(activity, listner, Boolean.FALSE);
	}
	
	public void showInterstitialAdExtra(Activity activity, OnAdsListner listner) {
		// An extra ad needs isBeSafe false and isMoreads true; if either fails, onClose is called
		// instead.
		if (!SafetyChecker.isBeSafe && SafetyChecker.isMoreads) {
			showInterstitialAd_(activity, listner, Boolean.TRUE);
		} else {
			listner.onClose();
		}
	}
	
	public void showOnbackPressAdExtra(Activity activity, OnAdsListner listner) {
		if (!SafetyChecker.isBeSafe) {
			showInterstitialBackAd_(activity, listner);
		} else {
			listner.onClose();
		}
	}
}
