// Stand-in for Google Mobile Ads' internal zzdcm (signal config type).
package com.google.android.gms.internal.ads;

public interface zzdcm {
}
