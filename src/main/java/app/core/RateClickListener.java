/*
 * Opens the app's own store listing from the rating dialog.
 */
package app.core;

import android.view.View;

import com.obretix.skineditorminecraft.DrawerAct;

/** The rating dialog's button: the app's store page. */
public final class RateClickListener implements View.OnClickListener {
    public final DrawerAct drawer;

    public RateClickListener(DrawerAct drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        // The application context's package name is this app's id, which is what openInPlayStore
        // receives.
        drawer.openInPlayStore(drawer.getApplicationContext().getPackageName());
    }
}
