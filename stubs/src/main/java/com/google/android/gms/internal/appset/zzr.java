// Stand-in for Play services' internal appset zzr (task continuation target): yields nothing.
package com.google.android.gms.internal.appset;

import app.core.CompleteEvent;

public class zzr {
    public static Object zza(zzr target, CompleteEvent task) {
        return null;
    }
}
