/*
 * Opens the store page of the running app's own package, which getPackageName gives, through
 * InternetCheckAct.openInPlayStore.
 */
package app.core;

import android.view.View;

import com.obretix.skineditorminecraft.InternetCheckAct;

/** The update dialog's button: opens this app's store page. */
public final class UpdateClickListener implements View.OnClickListener {
    public final InternetCheckAct activity;

    public UpdateClickListener(InternetCheckAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openInPlayStore(activity.getPackageName());
    }
}
