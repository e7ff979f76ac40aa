// Stand-in for Play services' internal appset zza (binder proxy base): sends nothing.
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zza implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public zza(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void zzb(int code, Parcel data) {
        // Only recycles data; Play services' proxy first transacts it on binder.
        data.recycle();
    }
}
