/*
 * Handles the server's verification reply for InternetCheckAct and decides where the user goes
 * next. When the reply flags isbnd, it saves the logo link, package name and message, then moves
 * to UpgradeAct. Otherwise it copies the remaining settings into MyPreference and starts ad
 * loading. It applies a reduced-ad profile when any comma-separated promotion name appears in the
 * activity's message. A vcode above 33 shows the update dialog; otherwise the app-open manager's
 * listeners are attached and onStart is called. Any exception along this path goes to onFailure.
 */
package app.core;

import android.content.Intent;

import com.obretix.skineditorminecraft.AdsManager;
import com.obretix.skineditorminecraft.AppOpenManager;
import com.obretix.skineditorminecraft.InternetCheckAct;
import com.obretix.skineditorminecraft.R;
import com.obretix.skineditorminecraft.UpgradeAct;
import com.obretix.skineditorminecraft.api.VerivcodRlt;
import com.obretix.skineditorminecraft.utils.MyPreference;

public final class VerificationCallback implements ApiCallback<VerivcodRlt> {

    public final InternetCheckAct activity;

    public VerificationCallback(InternetCheckAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<VerivcodRlt> response) {
		try {
            if (response.body.getHandle().getIsbnd()) {
                MyPreference.setLogoLink(response.body.getHandle().getLogolnk());
                MyPreference.setPackage(response.body.getHandle().getPkgname());
                MyPreference.setNewAppMessage(response.body.getHandle().getNewappmsg());
                // Finishing the check activity after starting the upgrade screen keeps back
                // navigation from returning to it.
                activity.startActivity(new Intent(activity, UpgradeAct.class));
                activity.finish();
            } else {
                MyPreference.setSprCount(response.body.getHandle().getSprcnt());
                MyPreference.setSprTyp(response.body.getHandle().getSprtyp());
                MyPreference.setSprCountForSlider(response.body.getHandle().getSprcntforslider());
                MyPreference.setShowSponsorAD(response.body.getHandle().getSponsorad());
                MyPreference.setUpdateCatch(response.body.getHandle().getUpdatecatch());

                MyPreference.setO1(response.body.getHandle().getO1());
                MyPreference.setI1(response.body.getHandle().getI1());
                MyPreference.setB1(response.body.getHandle().getB1());
                MyPreference.setN1(response.body.getHandle().getN1());

                MyPreference.setgZop(response.body.getHandle().getgZop());
                MyPreference.setGZimg(response.body.getHandle().getgZopImg());
                MyPreference.setOptionscount(response.body.getHandle().getOptionscount());

                MyPreference.setWithDialog(response.body.getHandle().getWithdialog());
                AdsManager.getInstance().loadInterstitialAd();

                // The length check matters: splitting an empty string yields one empty name, and
                // contains("") is true for any message, which would always enable the reduced
                // profile.
                if (response.body.getHandle().getPromotionon().length() > 0) {
                    String[] promotionNames = response.body.getHandle().getPromotionon().split(",");
                    for (String name : promotionNames) {
                        // Each part is trimmed before matching, so a list such as "a, b" matches
                        // "b" despite the space after the comma.
                        if (activity.message.contains(name.trim())) {
                        	// The flag is static and this code never clears it, so a match here
                        	// also affects later responses in the same process.
                        	SafetyChecker.isBeSafe = true;
                            break;
                        }
                    }
                }

                // The reduced profile fixes the option count at 25, turns sponsor ads off and sets
                // the spr count to 1000. It also skips the server's ib value and the back
                // interstitial.
                if (SafetyChecker.isBeSafe) {
                    MyPreference.setOptionscount(25);
                    MyPreference.setShowSponsorAD(false);
                    MyPreference.setSprCount(1000L);
                } else {
                    MyPreference.setIb(response.body.getHandle().getIb());
                    AdsManager.getInstance().loadInterstitialBackAd_();
                }

                // Compares the server's vcode with the constant 33. For example, vcode 34 shows
                // the update dialog and never starts the app-open ad, while vcode 33 continues to
                // the ad.
                if (response.body.getHandle().getVcode() > 33) {
                    activity.showUpdateDialog();
                } else {
                    AppOpenManager appOpenManager = MyPreference.appOpenManager;
                    // The listeners are set before onStart so that a close or failure
                    // during that call reaches this callback.
                    appOpenManager.activityHolder = new ActivityHolder(this);
                    appOpenManager.adFailureHandler = new AdDismissCallback(this);
                    appOpenManager.onStart();
                }
            }
        } catch (Exception e) {
            // Catches any failure in this chain, including a null body or handle, and reports it
            // the same way as a failed request.
            onFailure(e);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Ignores the throwable and always shows the same generic message.
        activity.showSnackbar(activity.getString(R.string.something_went_wrong));
    }
}
