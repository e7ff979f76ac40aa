// Stand-in for Play services' internal appset zze (app set callback stub).
package com.google.android.gms.internal.appset;

import android.os.Binder;
import android.os.IBinder;

public abstract class zze extends Binder implements zzf {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
