// Stand-in for Play services' internal appset zzc (parcel writers).
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static void zzb(Parcel parcel, Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    public static void zzc(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
