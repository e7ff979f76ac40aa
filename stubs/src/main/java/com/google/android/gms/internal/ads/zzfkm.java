// Stand-in for Google Mobile Ads' internal zzfkm (URL pinger).
package com.google.android.gms.internal.ads;

public interface zzfkm {
    void zzc(String url, Object extra);
}
