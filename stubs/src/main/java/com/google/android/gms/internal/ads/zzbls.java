// Stand-in for Google Mobile Ads' internal zzbls (an ad-loader builder argument type).
package com.google.android.gms.internal.ads;

public interface zzbls {
}
