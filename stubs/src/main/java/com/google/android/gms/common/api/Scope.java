// Stand-in for Play services' Scope (OAuth scope parcelable).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scope implements Parcelable {
    /**
     * Null here, unlike Play services' Scope, which has a working creator.
     */
    public static final Parcelable.Creator<Scope> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
