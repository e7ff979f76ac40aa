// Stand-in for androidx ProcessLifecycleOwner (obfuscated g): the process's lifecycle, started while any activity is.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class g implements Application.ActivityLifecycleCallbacks {
    public static final g i = new g();
    /** The process's lifecycle; adding an observer follows the running Application's activities. */
    public final e f = new e() {
        @Override
        public void a(Object observer) {
            attach(ActivityThread.currentApplication());
            super.a(observer);
        }
    };
    private Application app;
    private int started;

    /** A new Application (a new process; under Robolectric, a new test) starts a fresh, CREATED lifecycle. */
    private void attach(Application current) {
        if (current != app && current != null) {
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(this);
            }
            app = current;
            started = 0;
            f.adapters.clear();
            f.b_3 = Lifecycle.State.CREATED;
            current.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Still STARTED after a configuration change, which sends no ON_STOP.
        if (started++ == 0 && f.b_3 != Lifecycle.State.STARTED) {
            f.handle(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0 && !activity.isChangingConfigurations()) {
            // Sent at once; the library delays it by 700 ms after the last activity stops.
            f.handle(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
