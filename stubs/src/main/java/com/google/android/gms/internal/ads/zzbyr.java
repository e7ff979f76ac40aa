// Stand-in for Google Mobile Ads' zzbyr (a native-ad listener wrapped for the ad service): no ad reaches it.
package com.google.android.gms.internal.ads;

public class zzbyr {
    public zzbyr(Object nativeAdListener) {
    }
}
