// Stand-in for Google Mobile Ads' zzbvh (mediation adapter creator): nothing to create, as no ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbvh {
}
