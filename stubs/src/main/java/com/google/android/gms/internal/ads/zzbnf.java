// Stand-in for Google Mobile Ads' internal zzbnf (an ad-loader builder argument type).
package com.google.android.gms.internal.ads;

public interface zzbnf {
}
