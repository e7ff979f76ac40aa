// Stand-in for Google Mobile Ads' internal zzcgo (client checks): debug logging is never on.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzcgo {
    public static boolean zzk(Context context) {
        return false;
    }

    public static boolean zzm() {
        return false;
    }
}
