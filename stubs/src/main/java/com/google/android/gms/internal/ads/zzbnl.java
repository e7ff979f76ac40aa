// Stand-in for Google Mobile Ads' internal zzbnl (an ad-loader builder argument type).
package com.google.android.gms.internal.ads;

public interface zzbnl {
}
