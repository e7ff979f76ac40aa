// Stand-in for Google Mobile Ads' internal zzbjc (flag registry): every flag is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbjc {
    public static final Object zzgB = Boolean.FALSE;
    public static final Object zziL = Boolean.FALSE;

    public static void zzc(Context context) {
    }
}
