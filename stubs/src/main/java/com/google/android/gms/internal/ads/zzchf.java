// Stand-in for Google Mobile Ads' internal zzchf (future watcher): watches nothing.
package com.google.android.gms.internal.ads;

public final class zzchf {
    public static void zza(zzfzp future, String name) {
    }
}
