package com.obretix.skineditorminecraft;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.g;

import com.obretix.skineditorminecraft.utils.MyPreference;

import app.core.ActivityHolder;
import app.core.AdDismissCallback;
import app.core.AdLoadError;
import app.core.AppOpenContentCallback;
import app.core.BaseHolder;
import app.core.LifecycleListener;
import app.core.OpenAppAd;

/**
 * Loads an app-open ad and shows it on ON_START in the most recently started or resumed activity.
 * ON_START reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleListener, Application.ActivityLifecycleCallbacks {
	
	/**
	 * Static, so it is shared by every instance. onStart shows nothing while it is true.
	 */
	public static boolean isShowingAd = false;
	public Activity currentActivity;
	
	public OpenAppAd appOpenAd = null;
	public OpenAppAd.LoadCallback loadCallback;
	
	public ActivityHolder activityHolder;
	public AdDismissCallback adFailureHandler;
	
	public final MyPreference application;
	
	public AppOpenManager(MyPreference application) {
		
		this.application = application;
		// These activity callbacks keep currentActivity pointing at the latest started or resumed
		// activity.
		application.registerActivityLifecycleCallbacks(this);
		g.i.f.a(this);
	}
	
	public final void loadAd() {
		
		// Do not load another ad while an unused one exists and an ad unit id is set.
		if (appOpenAd != null && MyPreference.getO1().length() > 0) {
			return;
		}
		
		loadCallback = new OpenAppAd.LoadCallback() {
			@Override
			public void onAdLoaded(Object ad) {
				
				// The ad is stored before the try block, so a failure while showing it still
				// leaves it ready for the next onStart.
				appOpenAd = (OpenAppAd) ad;
				
				try{
					// Called when an app open ad has loaded.
					// Shows the ad at once only if the held activity is alive and checkEnabled is
					// set. Otherwise the ad waits for the next ON_START, and any exception here is
					// swallowed.
					if(!activityHolder.host.activity.isDestroyed()){
						if(InternetCheckAct.checkEnabled){
							MyPreference.appOpenManager.onStart();
						}
					}
				}catch (Exception e){
				}
			}
			
			@Override
			public void onAdFailedToLoad(AdLoadError loadAdError) {
				// Handle the error.
				try {
					// On a load failure the dismiss handler runs so waiting callers can move on.
					// Exceptions thrown by it are ignored.
					adFailureHandler.onDismiss();
				}
				catch (Exception ex){
				
				}
			}
		};
		
		BaseHolder.Builder builder = new BaseHolder.Builder();
		BaseHolder holder = new BaseHolder(builder);
		OpenAppAd.load(application, MyPreference.getO1(), holder, 1, loadCallback);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		// Shows a loaded ad unless one is already on screen. In every other case it asks for a new
		// one, which loadAd skips while an unused ad is held.
		if (!isShowingAd && appOpenAd != null) {
			appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
			appOpenAd.show(currentActivity);
			
		} else {
			loadAd();
		}
	}
	
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	
	}
	
	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}
	
	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}
	
	@Override
	public void onActivityStopped(Activity activity) {
	
	}
	
	@Override
	public void onActivityPaused(Activity activity) {
	
	}
	
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	
	}
	
	@Override
	public void onActivityDestroyed(Activity activity) {
		// Cleared when an activity is destroyed. The next start or resume sets it again.
		currentActivity = null;
	}
}
