// Stand-in for Google Mobile Ads' internal zzcgr (binder-to-proxy converter).
package com.google.android.gms.internal.ads;

public interface zzcgr {
    Object zza(Object binder);
}
