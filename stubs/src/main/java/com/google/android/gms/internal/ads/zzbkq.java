// Stand-in for Google Mobile Ads' zzbkq (start-up flags): both off, so the SDK starts on the calling thread.
package com.google.android.gms.internal.ads;

public class zzbkq {
    public static final zzbkq zza = new zzbkq();
    public static final zzbkq zzb = new zzbkq();

    public Object zze() {
        return Boolean.FALSE;
    }
}
