// Stand-in for Google Mobile Ads' AdError parcel (full-screen content event).
package app.core;

import android.os.Parcelable;

public final class AdEventParcel {
    public static final Parcelable.Creator<AdEventParcel> CREATOR = null;
}
