// Stand-in for Google Mobile Ads' internal zzasa (binder stub base): attaches its descriptor.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class zzasa extends Binder implements IInterface {
    public zzasa(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean zzbI(int code, Parcel data, Parcel reply, int flags);
}
