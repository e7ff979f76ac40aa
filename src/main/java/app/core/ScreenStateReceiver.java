/*
 * Keeps a shared ScreenState flag current from broadcasts. The flag becomes true when the user is
 * present and false when the screen turns off; any other action leaves it unchanged.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver implementation which updates the given {@link ScreenState} for Intent.ACTION_USER_PRESENT
 * and Intent.ACTION_SCREEN_OFF broadcasts.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final ScreenState screenState;

    public ScreenStateReceiver(ScreenState screenState) {
        this.screenState = screenState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            screenState.screenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenState.screenOn = false;
        }
    }
}
