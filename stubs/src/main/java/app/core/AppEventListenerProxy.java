// Stand-in for Google Mobile Ads' IAppEventListener proxy: forwards nothing.
package app.core;

import android.os.IBinder;

public final class AppEventListenerProxy implements AppEventListener {
    public AppEventListenerProxy(IBinder binder) {
    }

    @Override
    public void onAppEvent(String name, String info) {
    }
}
