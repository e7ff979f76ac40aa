/*
 * Returns the process-wide WebView CookieManager, or null when running as root or system, or when
 * obtaining the manager fails.
 */
package app.core;

import android.annotation.TargetApi;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.zzcgp;

@TargetApi(21)
public class CookieUtil extends ApiLevelUtil {
    public CookieManager getCookieManager() {
        AdsUtilities unused = AdsRuntime.instance.utilities;
        boolean isSystemUid = false;
        int myUid = android.os.Process.myUid();
        if (myUid == 0 || myUid == android.os.Process.SYSTEM_UID) {
            isSystemUid = true;
        }
        // Root and system processes get no cookie manager
        if (isSystemUid) {
            return null;
        }
        // If getInstance throws, the error is logged and reported under the
        // ApiLevelUtil.getCookieManager tag, and null is returned.
        try {
            return CookieManager.getInstance();
        } catch (Throwable throwable) {
            zzcgp.zzh("Failed to obtain CookieManager.", throwable);
            AdsRuntime.instance.reporter.zzt(throwable, "ApiLevelUtil.getCookieManager");
            return null;
        }
    }

    public CookieUtil() {
        super(0);
    }
}
