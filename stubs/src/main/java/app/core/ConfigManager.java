// Stand-in for Google Mobile Ads' start-up state (zzej): there is no ad service, so its setting manager's calls fail
// and start-up only marks itself done.
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbvh;

public class ConfigManager {
    private static final ConfigManager manager = new ConfigManager();
    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public SettingManager settingManager;

    public static ConfigManager getInstance() {
        return manager;
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public void startInitialization(Context context) {
        isInitializing = false;
        isInitialized = true;
    }

    public void initialize(Context context) {
        startInitialization(context);
    }

    public static final class SettingManager {
        public void zzr(InitializationCallback callback) throws RemoteException {
            throw NativeAdAdapter.noService();
        }

        public void zzn(zzbvh adapterCreator) throws RemoteException {
            throw NativeAdAdapter.noService();
        }
    }
}
