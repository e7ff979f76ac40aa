// Stand-in for Google Mobile Ads' internal zzcgp (logging helper): writes to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcgp {
    public static void zze(String message) {
        Log.d("Ads", message);
    }

    public static void zzi(String message) {
        Log.i("Ads", message);
    }

    public static void zzk(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void zzh(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
