// Stand-in for Google Mobile Ads' internal zzasb (parcel helpers).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzasb {
    public static Object zza(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void zzc(Parcel parcel) {
    }

    public static void zzd(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
