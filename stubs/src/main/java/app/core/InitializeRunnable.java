// Stand-in for Google Mobile Ads' start-up runnable: starts the SDK on an executor.
package app.core;

import android.content.Context;

public class InitializeRunnable implements Runnable {
    private final ConfigManager manager;
    private final Context context;

    public InitializeRunnable(ConfigManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
