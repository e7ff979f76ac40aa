// Stand-in for Google Mobile Ads' internal zzfzc (future callback).
package com.google.android.gms.internal.ads;

public interface zzfzc {
    void zzb(Object result);

    void zza(Throwable throwable);
}
