// Stand-in for Google Mobile Ads' internal zzfzp (listenable future).
package com.google.android.gms.internal.ads;

public interface zzfzp {
}
